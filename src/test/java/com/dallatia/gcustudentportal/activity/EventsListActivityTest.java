/*
 * Checks the events list screen. It shows the logged-in student's events with date, month, title,
 * time and venue, and shows "No events" with no adapter when the student's course has none.
 * Another test serves start dates that lack a time or are missing, under an Indian time zone, and
 * checks that the screen keeps the list. It reuses the dashboard test's altered events route and
 * restores the default time zone afterwards. Each test starts from a reset stub server.
 */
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

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class EventsListActivityTest {

    @Before
    public void setUp() {
        // Resets the shared stub server so routes and data from earlier tests do not carry over.
        StubApi.server();
    }

    @Test
    public void listsTheStudentsEventsOrSaysThereAreNone() {
        StubApi.login("anna.k", "anna@123");
        EventsListActivity events = Robolectric.buildActivity(EventsListActivity.class).setup().get();
        RecyclerView list = events.findViewById(R.id.recyclerViewEventList);
        idleUntil(() -> list.getChildCount() > 0);
        // Three events belong to the first student's course.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        // The event date shows as day, then month and year, then title, start time and venue.
        assertEquals("05 Aug 2026 Annual Sports Meet Starts at 09:00 AM University Ground", String.join(" ",
                text(first, R.id.txtViewEventDate), text(first, R.id.txtViewEventMonth), text(first, R.id.txtViewEventTittle),
                text(first, R.id.txtViewEventTime), text(first, R.id.textViewEventVenue)));

        // her course has no events
        StubApi.login("meera.s", "meera@123");
        EventsListActivity none = Robolectric.buildActivity(EventsListActivity.class).setup().get();
        TextView noEvents = none.findViewById(R.id.textViewNoEvents);
        idleUntil(() -> noEvents.getVisibility() == View.VISIBLE);
        assertEquals("No events", noEvents.getText().toString());
        // With no events, no adapter is set at all, rather than an empty one.
        assertNull(((RecyclerView) none.findViewById(R.id.recyclerViewEventList)).getAdapter());
    }

    @Test
    public void oddStartDatesInAnIndianTimeZoneKeepTheList() {
        TimeZone zone = TimeZone.getDefault();
        // The JVM-wide default zone is changed here and restored in finally, so later tests keep
        // the usual zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            StubApi.login("anna.k", "anna@123");
            // For the duration of the block, the events route answers with the second event's time
            // removed and the third event's start date missing.
            StubApi.withRoute("GET", "api/NoticeEvent/NB_GetEvents_List", DashboardActivityTest.oddStartDates(), () -> {
                EventsListActivity events = Robolectric.buildActivity(EventsListActivity.class).setup().get();
                RecyclerView list = events.findViewById(R.id.recyclerViewEventList);
                idleUntil(() -> list.getChildCount() > 0);
                // one holder bound to the first event, then recycled for the second and third
                RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
                ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(row, 0);
                assertEquals("05 Aug 2026 Starts at 09:00 AM", String.join(" ", text(row.itemView, R.id.txtViewEventDate),
                        text(row.itemView, R.id.txtViewEventMonth), text(row.itemView, R.id.txtViewEventTime)));
                for (int position = 1; position <= 2; position++) {
                    ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(row, position);
                    // Date and month come out empty and the time shows only its "Starts at "
                    // prefix, while the venue still updates for each event.
                    assertEquals("||Starts at |" + (position == 1 ? "Computer Lab 2" : "Seminar Hall"), String.join("|",
                            text(row.itemView, R.id.txtViewEventDate), text(row.itemView, R.id.txtViewEventMonth),
                            text(row.itemView, R.id.txtViewEventTime), text(row.itemView, R.id.textViewEventVenue)));
                }
            });
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static String text(View root, int id) {
        // Reads a TextView's text by id under the given root view.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
