/*
 * Checks the attendance screen opened from the dashboard with no extras. The screen shows the
 * current week's sessions under a "Week from" heading and a per-subject percentage table, and its
 * button leads to the subject-wise screen and back. The shared stub server is set up and a student
 * logged in before each test, so both lists load from stub data. The test waits until both
 * adapters exist and the percentage list has children before reading any row.
 */
package com.dallatia.gcustudentportal.activity;

import static com.dallatia.gcustudentportal.StubApi.idleUntil;
import static com.dallatia.gcustudentportal.StubApi.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.StubApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AttendanceDetailsActivityTest {

    @Before
    public void setUp() {
        StubApi.server();
        // Logging in before the activity is built lets its requests carry this student's session.
        StubApi.login("anna.k", "anna@123");
    }

    private static String row(RecyclerView list, int position) {
        // Flattens a row's visible text onto one line, so "Date\nDay" compares as "Date Day" and
        // the whole row can be matched as one string.
        return visibleText(list.getChildAt(position)).replace('\n', ' ').trim();
    }

    @Test
    public void showsThisWeeksSessionsAndSubjectPercentagesAndLeadsToSubjectWise() {
        // The dashboard starts it with no extras.
        AttendanceDetailsActivity activity = Robolectric.buildActivity(AttendanceDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AttendanceDetailsActivity.class)).setup().get();
        RecyclerView week = activity.findViewById(R.id.recyclerViewAttendance);
        RecyclerView percent = activity.findViewById(R.id.recyclerViewAttendancePercent);
        // The lists fill asynchronously. Reading rows before the percentage list has children
        // would find no child at position 0.
        idleUntil(() -> week.getAdapter() != null && percent.getAdapter() != null && percent.getChildCount() > 0);

        // Today's week runs from its Monday; anna attends Monday's first session (DS, 09:00-10:00).
        Date monday = Date.from(LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault()).toInstant());
        // The format uses the default locale for the month abbreviation, as the screen is expected
        // to. LocalDate.with(DayOfWeek.MONDAY) stays inside the ISO week, so on a Sunday it goes
        // back six days rather than forward one.
        String mondayText = new SimpleDateFormat("dd-MMM-yyyy").format(monday);
        assertEquals("Week from " + mondayText, ((TextView) activity.findViewById(R.id.textViewWeekStart)).getText().toString());
        assertEquals("Date Day No. Timing Subject Att", row(week, 0));
        // Row 0 is the heading, so the week's first session is child 1.
        assertEquals(mondayText + " Monday 1 09:00-10:00 DS P", row(week, 1));

        // This semester: anna misses one DS and one OS session a week, and none of the others.
        assertEquals(6, percent.getAdapter().getItemCount());
        assertEquals("Subject Total Classes Classes Attended %", row(percent, 0));
        // "Data Structures" is two words, so the percentage is read from the last space-separated
        // token rather than a fixed index.
        String[] ds = row(percent, 1).split(" ");
        assertTrue(row(percent, 1), row(percent, 1).startsWith("Data Structures ") && Integer.parseInt(ds[ds.length - 1]) < 100);
        String[] dbms = row(percent, 3).split(" ");
        // For "Database Systems" the tokens are name, name, total, attended, percent. Tokens 2 and
        // 3 being equal and token 4 being "100" means no session was missed.
        assertTrue(row(percent, 3), row(percent, 3).startsWith("Database Systems ") && dbms[2].equals(dbms[3]) && dbms[4].equals("100"));

        // The button leads to the subject-wise screen, whose Back returns here; Back here goes to the dashboard.
        activity.findViewById(R.id.buttonSubWiseAttendance).performClick();
        // Tapping the button finishes this screen as well as starting the next one.
        assertTrue(activity.isFinishing());
        SubWiseAttendanceActivity subWise = StubApi.startNext(activity, SubWiseAttendanceActivity.class);
        subWise.onBackPressed();
        AttendanceDetailsActivity again = StubApi.startNext(subWise, AttendanceDetailsActivity.class);
        again.onBackPressed();
        assertTrue(again.isFinishing());
        // Back on the re-opened screen must both finish it and start the dashboard explicitly.
        assertEquals(DashboardActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
