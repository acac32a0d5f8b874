/*
 * Checks the subject-wise attendance screen: a default date range ending today, a table of
 * per-subject rows, and totals below it. setUp builds the screen with no intent extras and waits
 * until the list has rows. rows() reads each data row's visible text as name, total, attended and
 * percent. pickRange drives the menu's date-range dialog by finding its two DatePickers in the
 * dialog's view tree. The remaining tests check the reloaded rows and totals, the empty case, and
 * number formatting under a German locale.
 */
package com.dallatia.gcustudentportal.activity;

import static com.dallatia.gcustudentportal.StubApi.idleUntil;
import static com.dallatia.gcustudentportal.StubApi.visibleText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.StubApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubWiseAttendanceActivityTest {

    private SubWiseAttendanceActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        StubApi.server();
        StubApi.login("anna.k", "anna@123");
        // AttendanceDetailsActivity starts it with no extras.
        activity = Robolectric.buildActivity(SubWiseAttendanceActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerViewSubWiseAtt);
        // Both an adapter and at least one row are required, so assertions never see the list
        // before the first load.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<String[]> rows() {
        List<String[]> rows = new ArrayList<>();
        // The list's first child is skipped. Each later row's text splits on newlines into name,
        // total, attended and percent, e.g. "Data Structures", "10", "8", "80".
        for (int i = 1; i < list.getChildCount(); i++) rows.add(visibleText(list.getChildAt(i)).trim().split("\n"));
        return rows;
    }

    /** Opens the range picker from the menu, sets both ends (months 1-based) and presses OK. */
    private void pickRange(int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay) {
        shadowOf(activity).clickMenuItem(R.id.actionDateRange);
        // The dialog is found by its fragment tag, which may appear only after idling.
        idleUntil(() -> activity.getFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag("Datepickerdialog")).getDialog();
        List<DatePicker> pickers = new ArrayList<>();
        // The search is depth-first, and the first DatePicker found is treated as the start and
        // the second as the end.
        collect(dialog.getWindow().getDecorView(), pickers);
        // DatePicker months count from 0, so August, passed in as 8, becomes 7.
        pickers.get(0).updateDate(fromYear, fromMonth - 1, fromDay);
        pickers.get(1).updateDate(toYear, toMonth - 1, toDay);
        // Pressing the positive button submits the picked range.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void collect(View view, List<DatePicker> pickers) {
        if (view instanceof DatePicker) pickers.add((DatePicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), pickers);
        }
    }

    @Test
    public void lastSevenDaysByDefaultWithTotalsOfTheRows() {
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar calendar = Calendar.getInstance();
        // The end date is today in dd-MMM-yyyy and the start is seven days earlier, giving eight
        // days counting both ends.
        assertEquals(format.format(calendar.getTime()), text(R.id.textViewEndDtae));
        calendar.add(Calendar.DATE, -7);
        assertEquals(format.format(calendar.getTime()), text(R.id.textViewStartDate));

        // Eight days hold every weekday, so every subject has classes; the totals add up the rows.
        assertEquals(5, rows().size());
        int total = 0, attended = 0;
        for (String[] row : rows()) {
            total += Integer.parseInt(row[1]);
            attended += Integer.parseInt(row[2]);
            // Each row's percent is attended over total, rounded to a whole number; e.g. 8 of 10
            // gives 80.
            assertEquals(Math.round(Integer.parseInt(row[2]) * 100f / Integer.parseInt(row[1])), Integer.parseInt(row[3]));
        }
        // The totals are the sums of the row columns.
        assertEquals(String.valueOf(total), text(R.id.textViewSumOfTotalClass));
        assertEquals(String.valueOf(attended), text(R.id.textViewSumClassAttended));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutTotal).getVisibility());
    }

    @Test
    public void pickedRangeReloadsPercentagesAndTotals() {
        // Two whole weeks: anna misses Tuesday's DS and Friday's OS session each week.
        pickRange(2026, 8, 3, 2026, 8, 16);
        // 3 to 16 August 2026 runs Monday to Sunday twice. The rows below total 10 + 10 + 8 + 8 +
        // 8 = 44 classes.
        idleUntil(() -> text(R.id.textViewSumOfTotalClass).equals("44"));
        assertEquals("03-Aug-2026", text(R.id.textViewStartDate));
        assertEquals("16-Aug-2026", text(R.id.textViewEndDtae));
        String[] expected = {"Data Structures 10 8 80", "Operating Systems 10 8 80", "Database Systems 8 8 100",
                "Computer Networks 8 8 100", "Discrete Mathematics 8 8 100"};
        assertEquals(expected.length, rows().size());
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i], String.join(" ", rows().get(i)));
        // Attended is 8 in every row, 40 in all, and 40 / 44 × 100 = 90.909…, shown rounded to two
        // places.
        assertEquals("40", text(R.id.textViewSumClassAttended));
        assertEquals("90.91", text(R.id.textViewSumOftotalPercent));
    }

    @Test
    public void rangeWithoutClassesShowsNothingFound() {
        // A Sunday alone.
        pickRange(2026, 8, 9, 2026, 8, 9);
        // A Sunday has no classes, so the nothing-found layout replaces both the list and the
        // totals.
        idleUntil(() -> activity.findViewById(R.id.layoutNothingFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutTotal).getVisibility());
        // The picked date is still shown even when nothing is found.
        assertEquals("09-Aug-2026", text(R.id.textViewStartDate));
    }

    @Test
    @Config(qualifiers = "en-rDE")
    public void totalsShowUnderALocaleWithADecimalComma() {
        pickRange(2026, 8, 3, 2026, 8, 16);
        // The progress bar going away marks the end of the reload.
        idleUntil(() -> activity.findViewById(R.id.progressBarInsubWiswAtte).getVisibility() == View.GONE);
        assertEquals("44", text(R.id.textViewSumOfTotalClass));
        // Under this locale a default decimal format would print a comma, yet the percentage must
        // still read 90.91 with a point.
        assertEquals("90.91", text(R.id.textViewSumOftotalPercent));
    }
}
