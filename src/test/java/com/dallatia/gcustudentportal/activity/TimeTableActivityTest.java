/*
 * Robolectric tests of TimeTableActivity against the StubApi backend. setUp starts the stub
 * server, logs in, builds the activity with no extras and waits for its first load. pick then taps
 * a day on the horizontal calendar strip and waits for that day's load. The tests check three
 * things: the toolbar title follows the chosen date in dd-MMM-yyyy form, a weekday lists its
 * sessions, and a day with no sessions swaps the list for the empty-state image and text.
 */
package com.dallatia.gcustudentportal.activity;

import static com.dallatia.gcustudentportal.StubApi.idleUntil;
import static com.dallatia.gcustudentportal.StubApi.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.StubApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

@RunWith(RobolectricTestRunner.class)
public class TimeTableActivityTest {

    private TimeTableActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        StubApi.server();
        StubApi.login("anna.k", "anna@123");
        // The dashboard starts it with no extras.
        activity = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerViewTimeTable);
        // The progress bar reaching GONE marks the first load as finished, so every test reads the
        // title and the list only after that load.
        idleUntil(() -> activity.findViewById(R.id.progressBarTimeTable).getVisibility() == View.GONE);
    }

    private static String text(LocalDate date) {
        // SimpleDateFormat formats a Date, not a LocalDate, so the date is turned into the instant
        // of its midnight in the system zone. The month comes out as the default locale's
        // abbreviation, which is the form the toolbar title is compared against.
        return new SimpleDateFormat("dd-MMM-yyyy").format(Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }

    private String title() {
        return ((Toolbar) activity.findViewById(R.id.toolbarTimeTable)).getTitle().toString();
    }

    /** Taps the date's cell on the calendar strip, which runs from two years back. */
    private void pick(LocalDate date) {
        HorizontalCalendarView calendar = activity.findViewById(R.id.calendarView);
        // The adapter position is the number of days from the strip's first day. For today it is
        // 730, or 731 when a leap day lies within the last two years.
        int position = (int) ChronoUnit.DAYS.between(LocalDate.now().minusYears(2), date);
        calendar.scrollToPosition(position);
        // The cell's view holder exists only once the scroll has been laid out, so the click waits
        // for it.
        idleUntil(() -> calendar.findViewHolderForAdapterPosition(position) != null);
        calendar.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The tap starts a new load. Waiting for the progress bar to hide again keeps the next
        // assertion from reading the previous day's list.
        idleUntil(() -> activity.findViewById(R.id.progressBarTimeTable).getVisibility() == View.GONE);
    }

    @Test
    public void startsOnTodayAndPickedDateListsItsSessions() {
        assertEquals(text(LocalDate.now()), title());

        // next() gives a day strictly after today, so the pick moves the selection off today even
        // when the test runs on a Monday.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        pick(monday);
        assertEquals(text(monday), title());
        // Monday is expected to have four sessions. getChildCount() > 0 ensures row 0 has been
        // bound before its text is read.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);
        // The row's visible text lists, one per line, the session number, start and end times,
        // subject, teacher and room.
        assertEquals("1\n09:00\n10:00\nData Structures\nDr. Meera Rao\nB-201\n", visibleText(list.getChildAt(0)));
        assertEquals(View.GONE, activity.findViewById(R.id.imageViewNoTimeTable).getVisibility());
    }

    @Test
    public void dayWithoutClassesShowsNoTimetableImage() {
        // Sunday has no classes; the list of the day before is cleared.
        pick(LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SATURDAY)));
        // Waiting for Saturday's two sessions makes the Sunday pick start from a non-empty list,
        // so the null adapter checked below shows that the list was cleared.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        pick(LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SUNDAY)));
        idleUntil(() -> activity.findViewById(R.id.imageViewNoTimeTable).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewNoTimeTable).getVisibility());
        // An empty day removes the adapter rather than setting an empty one.
        assertNull(list.getAdapter());
    }
}
