package com.dallatia.gcustudentportal.activity;

import static com.dallatia.gcustudentportal.StubApi.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.StubApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventsListActivityTest {

    @Before
    public void setUp() {
        StubApi.server();
    }

    @Test
    public void listsTheStudentsEventsOrSaysThereAreNone() {
        StubApi.login("anna.k", "anna@123");
        EventsListActivity events = Robolectric.buildActivity(EventsListActivity.class).setup().get();
        RecyclerView list = events.findViewById(R.id.recyclerViewEventList);
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("05 Aug 2026 Annual Sports Meet Starts at 09:00 AM University Ground", String.join(" ",
                text(first, R.id.txtViewEventDate), text(first, R.id.txtViewEventMonth), text(first, R.id.txtViewEventTittle),
                text(first, R.id.txtViewEventTime), text(first, R.id.textViewEventVenue)));

        // her course has no events
        StubApi.login("meera.s", "meera@123");
        EventsListActivity none = Robolectric.buildActivity(EventsListActivity.class).setup().get();
        TextView noEvents = none.findViewById(R.id.textViewNoEvents);
        idleUntil(() -> noEvents.getVisibility() == View.VISIBLE);
        assertEquals("No events", noEvents.getText().toString());
        assertNull(((RecyclerView) none.findViewById(R.id.recyclerViewEventList)).getAdapter());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
