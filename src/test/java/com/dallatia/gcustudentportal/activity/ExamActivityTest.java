/*
 * Robolectric tests drive the exam screen's three tab pages (timetable, results and exam
 * application), ExamTimeTableActivity, and ExamApplicationFragment.removeDuplicates called
 * directly, all against data served through StubApi. Most tests log a stub student in and reach a
 * page through openTab, which waits until the page view exists and its exam spinner has items.
 * pick then changes the exam and waits for text that only the new load produces. bound and rebound
 * create and recycle row holders by hand, so tests can check that adapters reset per-row state
 * when a holder is reused for another row. StubApi.withRoute replaces one endpoint's answer while
 * a block runs, either to feed crafted back papers or to capture a submitted request body.
 */
package com.dallatia.gcustudentportal.activity;

import static com.dallatia.gcustudentportal.StubApi.idleUntil;
import static com.dallatia.gcustudentportal.StubApi.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.StubApi;
import com.dallatia.gcustudentportal.fragment.ExamApplicationFragment;
import com.dallatia.gcustudentportal.model.SubjectsForSuppExamApplication;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import stubserver.StubServer;

/** The exam screen as the dashboard's Exams tile opens it, against the stub server's exam data. */
@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts with the stub server that StubApi.server()
        // provides.
        StubApi.server();
    }

    /** Logs the student in and opens the exam screen on the given tab, its spinner filled. */
    private View openTab(String user, String password, int tab) {
        // Login comes before the activity is built, so the session exists when setup() lets the
        // screen start its first loads.
        StubApi.login(user, password);
        // setup() takes the activity through create, start and resume, so the pager and tab views
        // exist when the next lines look them up.
        ExamActivity activity = Robolectric.buildActivity(ExamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class)).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Moving the pager is what makes it attach the requested tab's fragment; until then page()
        // returns null, which is why the next line waits.
        pager.setCurrentItem(tab);
        idleUntil(() -> page(pager, tab) != null);
        View page = page(pager, tab);
        // A filled spinner shows the exam list has arrived, so tests can read or change the
        // selection right away.
        idleUntil(() -> spinner(page).getCount() > 0);
        return page;
    }

    private static View page(ViewPager pager, int i) {
        // The adapter's getItem is expected to return the fragment the pager shows, not a fresh
        // one; getView() is null until that fragment's view is created.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static Spinner spinner(View page) {
        Spinner s = page.findViewById(R.id.spinner1);
        // The timetable and result pages use spinner1, while the application page has none and
        // uses spinnerexamNameForApplication instead.
        return s != null ? s : page.findViewById(R.id.spinnerexamNameForApplication);
    }

    /**
     * Selects an exam and waits until the page text contains waitFor, which is how a test knows
     * that exam's load has rendered.
     */
    private static void pick(View page, int position, String waitFor) {
        // the answer to an earlier selection must not land after this one's
        StubApi.idleNetwork();
        spinner(page).setSelection(position);
        idleUntil(() -> visibleText(page).contains(waitFor));
    }

    private static RecyclerView list(View page, int id) {
        return page.findViewById(id);
    }

    private static String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // Returns today shifted by offset days, formatted in English so month and weekday names
        // match the screen whatever the device locale; day(-15, "EEEE") is the weekday of the date
        // fifteen days ago.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(c.getTime());
    }

    /** A new holder for the row at a position, bound there. */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder bound(RecyclerView list, int position) {
        // Raw adapter types force the unchecked call. The holder is created for the view type at
        // that position and bound without RecyclerView layout, so it is never attached to the
        // list.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Recycles a holder and binds another position as RecyclerView does: from the pool when the view type matches. */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder rebound(RecyclerView list, RecyclerView.ViewHolder holder, int position) {
        // A fresh pool per call holds only this holder. getRecycledView returns it only when its
        // view type equals the type at the new position, and returns null otherwise. For example,
        // a header holder from position 0 rebound to a row of another type is replaced by a new
        // holder, just as RecyclerView would do.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.putRecycledView(holder);
        RecyclerView.ViewHolder next = pool.getRecycledView(list.getAdapter().getItemViewType(position));
        if (next == null) return bound(list, position);
        list.getAdapter().bindViewHolder(next, position);
        return next;
    }

    private static String text(View view, int id) {
        // Assumes the id names a TextView inside view; any other id fails with a cast or null
        // error.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A back paper as the server sends it: status "0" applied and paid, "1" open; dates as day offsets. */
    private static JsonObject backPaper(int id, String type, String status, int validity, int extended) {
        // JsonParser accepts the lenient text with unquoted keys and single quotes. Marks are
        // fixed at 10 of 30 and 18 of 70 with Fail, and both dates end in 05:00:00 PM.
        // backPaper(3, "Practical", "1", 5, 15) gives an open practical, BP3 "Subject 3", due in
        // five days, extendable to fifteen.
        return JsonParser.parseString(String.format(Locale.ENGLISH, "{SubjectId:%d,SubjectCode:'BP%d',SubjectName:'Subject %d',"
                + "type:'%s',CiaScored:'10',CiaMax:30,ESEScored:'18',EseMax:70,PassStatus:'Fail',EnableStatus:'%s',PaymentStatus:1,"
                + "ValidityDate:'%s 05:00:00 PM',ExtendedValidityDate:'%s 05:00:00 PM'}",
                id, id, id, type, status, day(validity, "dd MMM yyyy"), day(extended, "dd MMM yyyy"))).getAsJsonObject();
    }

    @Test
    public void showsThreeTabsInOrder() {
        StubApi.login("anna.k", "anna@123");
        // No Intent is passed here; the tab titles need no network data, so no waiting is needed
        // before reading them.
        ExamActivity activity = Robolectric.buildActivity(ExamActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.examtab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Exam Timetable", tabs.getTabAt(0).getText().toString());
        assertEquals("View Result", tabs.getTabAt(1).getText().toString());
        assertEquals("Exam Application", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void timetableTabListsTheSemestersExamsAndTheirPapers() {
        View page = openTab("anna.k", "anna@123", 0);
        assertEquals(4, spinner(page).getCount());
        assertEquals("Mid Semester Examination - Semester 3", spinner(page).getItemAtPosition(0));
        // The first exam loads by itself: its three papers, already held.
        idleUntil(() -> list(page, R.id.recyclerViewExamTimeTable).getChildCount() == 3);
        assertTrue(visibleText(page).contains("Object Oriented Programming with Java"));
        // The date cell shows the date and its weekday on separate lines, both generated for
        // fifteen days ago.
        assertTrue(visibleText(page).contains(day(-15, "dd-MMM-yyyy") + "\n" + day(-15, "EEEE")));

        // The waited text is a whole row: subject, date with weekday, then start and end times.
        // The adapter count of 5 covers every row, not only those laid out.
        pick(page, 1, "Object Oriented Programming with Java\n" + day(40, "dd-MMM-yyyy EEEE") + "\n10:00 AM\n01:00 PM");
        assertEquals(5, list(page, R.id.recyclerViewExamTimeTable).getAdapter().getItemCount());
        assertFalse(visibleText(page).contains("No exam timetable"));

        // The practical exam has no timetable yet.
        pick(page, 2, "No exam timetable");
        // An exam without a timetable leaves the list with no adapter at all, not an empty one.
        assertEquals(null, list(page, R.id.recyclerViewExamTimeTable).getAdapter());
    }

    @Test
    public void examTimeTableActivityShowsTheFirstExamAndGoesBackToExams() {
        StubApi.login("anna.k", "anna@123");
        ExamTimeTableActivity activity = Robolectric.buildActivity(ExamTimeTableActivity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);
        // This activity loads its first exam without a spinner pick; the test waits for the
        // Operating Systems row dated thirteen days ago.
        idleUntil(() -> visibleText(root).contains("Operating Systems\n" + day(-13, "dd-MMM-yyyy EEEE")));
        activity.onBackPressed();
        // Back starts ExamActivity explicitly, so the intent the shadow recorded names it.
        assertEquals(ExamActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resultTabListsMarksPerCourseAndEmptyState() {
        View page = openTab("anna.k", "anna@123", 1);
        assertEquals(4, spinner(page).getCount());
        // Semester 1: Mathematics I failed (10 of 30, 18 of 70).
        idleUntil(() -> visibleText(page).contains("Mathematics I"));
        String text = visibleText(page);
        // The page text is passed as the message so a failure prints it. A marks row reads scored
        // then maximum for CIA, then for ESE.
        assertTrue(text, text.contains("Course Code\nCourse Title\nCourse Type\nCIA\nESE\nStatus"));
        assertTrue(text, text.contains("BCA103\nMathematics I\nTheory\n10\n30\n18\n70\nFail"));
        assertTrue(text, text.contains("BCA104\nC Programming Lab\nPractical\n42\n50\n40\n50\nPass"));

        // Scrolling recycles rows: a result row never keeps the header's look, nor the header a row's.
        RecyclerView rows = list(page, R.id.reyclerViewViewResult);
        int dark = page.getResources().getColor(R.color.textDark);
        // A header holder from position 0 is rebound to row 2; whether it is reused or replaced,
        // the course-code cell must have dark text and no background.
        RecyclerView.ViewHolder row = rebound(rows, bound(rows, 0), 2);
        assertEquals(dark, ((TextView) row.itemView.findViewById(R.id.textViewCourseCodeInExamApplication)).getCurrentTextColor());
        assertEquals(null, row.itemView.findViewById(R.id.textViewCourseCodeInExamApplication).getBackground());
        // The reverse case: a row holder rebound to position 0 must show the header titles again.
        String header = visibleText(rebound(rows, row, 0).itemView);
        assertTrue(header, header.startsWith("Course Code\nCourse Title\nCourse Type\nCIA\nESE\nStatus"));

        // The mid semester exam has no marks yet.
        pick(page, 3, "No results");
        // With no results the whole list is hidden, not just empty.
        assertEquals(View.GONE, list(page, R.id.reyclerViewViewResult).getVisibility());
    }

    @Test
    public void regularExamApplicationOpenThenApplied() {
        View page = openTab("anna.k", "anna@123", 2);
        assertEquals(3, spinner(page).getCount());
        // The apply button is shown only once the open exam's subjects have loaded.
        idleUntil(() -> page.findViewById(R.id.buttonApplyForExam).isShown());
        String text = visibleText(page);
        assertTrue(text, text.contains("BCA305\nDBMS Lab\nPractical"));
        // The deadline is ten days ahead, shown in dd MMM yyyy form with a fixed 05:00:00 PM time.
        assertTrue(text, text.contains("Apply on or before\n" + day(10, "dd MMM yyyy") + " 05:00:00 PM"));

        page.findViewById(R.id.buttonApplyForExam).performClick();
        // The dialog appears only after the submit response arrives, so the test waits for it.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Success", shadowOf(dialog).getTitle().toString());
        assertEquals("You have successfully applied for the exam", shadowOf(dialog).getMessage().toString());

        // Opened again, the exam shows as applied, with the exam fee due.
        View again = openTab("anna.k", "anna@123", 2);
        // A new activity over the same server shows the applied state, so the server keeps the
        // application between screens.
        idleUntil(() -> visibleText(again).contains("Applied for the following courses"));
        assertTrue(visibleText(again).contains("Exam fee due\nRs. 2500 /-"));
        assertFalse(again.findViewById(R.id.buttonApplyForExam).isShown());
    }

    @Test
    public void regularApplicationSendsOnlyTheSelectedExamsSubjects() {
        View page = openTab("anna.k", "anna@123", 2);
        idleUntil(() -> visibleText(page).contains("BCA301"));
        // Switching to the closed exam and back checks that a later load replaces the subject list
        // that is sent, rather than adding to it.
        pick(page, 1, "Registration closed on");
        pick(page, 0, "BCA301");
        // Pending loads finish before the route is replaced, so only the submit call reaches the
        // capturing handler.
        StubApi.idleNetwork();
        JsonObject[] sent = new JsonObject[1];
        StubApi.withRoute("POST", "api/stud/Exam_ApplicationSubmit", r -> {
            // A one-element array lets the lambda store the parsed body, since lambdas may only
            // capture effectively final locals.
            sent[0] = r.json();
            return StubServer.ok("Exam application submitted");
        }, () -> {
            page.findViewById(R.id.buttonApplyForExam).performClick();
            idleUntil(() -> sent[0] != null);
            StubApi.idleNetwork();
        });
        // The body must hold exactly the five ids 1301 to 1305, in order, for exam 0.
        assertEquals("[1301,1302,1303,1304,1305]", sent[0].get("subjectList").toString());
    }

    @Test
    public void regularSubjectWithoutExtendedDateStillListed() {
        // The original handler is kept so the replacement can delegate to it and then null
        // ExtendedValidityDate on every row. The test passes only if the subject still renders.
        StubServer.Handler subjects = StubApi.server().handler("GET", "api/stud/Get_SubjectsForExamApplication");
        StubApi.withRoute("GET", "api/stud/Get_SubjectsForExamApplication", r -> {
            JsonArray out = (JsonArray) subjects.handle(r);
            for (JsonElement e : out) e.getAsJsonObject().add("ExtendedValidityDate", JsonNull.INSTANCE);
            return out;
        }, () -> {
            View page = openTab("anna.k", "anna@123", 2);
            idleUntil(() -> visibleText(page).contains("BCA305\nDBMS Lab\nPractical"));
        });
    }

    @Test
    public void supplementaryRowsKeepTheirStateWhenRecycled() {
        // Positions after the header: 1 is the applied Subject 1, 2 and 4 are open theory papers,
        // and 3 is an open practical.
        JsonArray back = new JsonArray();
        back.add(backPaper(1, "Theory", "0", 5, 15));
        back.add(backPaper(2, "Theory", "1", 5, 15));
        back.add(backPaper(3, "Practical", "1", 5, 15));
        back.add(backPaper(4, "Theory", "1", 5, 15));
        View page = openTab("anna.k", "anna@123", 2);
        // The crafted array is served only while the supplementary exam is picked and its rows
        // arrive.
        StubApi.withRoute("GET", "api/stud/Get_SubjectsForSuplementaryExamApplication", r -> back, () -> {
            pick(page, 2, "Subject 4");
            StubApi.idleNetwork();
        });
        RecyclerView rows = list(page, R.id.recyclerViewExamNameForApplication);
        // The header's holder is not reused for a subject, whose box stays visible.
        RecyclerView.ViewHolder row = rebound(rows, bound(rows, 0), 2);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.checkboxAppluSuppExam).getVisibility());
        // An applied subject's holder reused for an open one shows its box and marks again.
        row = rebound(rows, bound(rows, 1), 3);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.layoutCheckBox).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.layoutCia).getVisibility());
        // A ticked subject's holder reused for another shows that one unticked, and the fee stays.
        row = bound(rows, 2);
        ((CheckBox) row.itemView.findViewById(R.id.checkboxAppluSuppExam)).setChecked(true);
        // Ticking Subject 2 gives a fee of 1550.
        assertEquals("Rs. 1550/-", text(page, R.id.textViewTotalSuppExamFee));
        // After the ticked holder is reused for Subject 4, the box shows unticked but the fee
        // still counts Subject 2's tick, so the tick belongs to the subject, not the holder.
        row = rebound(rows, row, 4);
        assertFalse(((CheckBox) row.itemView.findViewById(R.id.checkboxAppluSuppExam)).isChecked());
        assertEquals("Rs. 1550/-", text(page, R.id.textViewTotalSuppExamFee));
    }

    @Test
    public void supplementaryTickInExtendedPeriodKeepsExtendedDate() {
        JsonArray back = new JsonArray();
        // The regular deadline passed yesterday and the extended one is nine days away, so only
        // the extended period is open.
        back.add(backPaper(1, "Theory", "1", -1, 9));
        View page = openTab("anna.k", "anna@123", 2);
        StubApi.withRoute("GET", "api/stud/Get_SubjectsForSuplementaryExamApplication", r -> back, () -> {
            pick(page, 2, "Subject 1");
            StubApi.idleNetwork();
        });
        String extended = day(9, "dd MMM yyyy") + " 05:00:00 PM";
        // The extended date is already shown before any tick, and the later assert checks that
        // ticking does not replace it.
        assertEquals(extended, text(page, R.id.textViewValideDateOfFeeSubmission));
        RecyclerView rows = list(page, R.id.recyclerViewExamNameForApplication);
        ((CheckBox) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkboxAppluSuppExam)).setChecked(true);
        assertEquals("Rs. 1550/-", text(page, R.id.textViewTotalSuppExamFee));
        assertEquals(extended, text(page, R.id.textViewValideDateOfFeeSubmission));
    }

    @Test
    public void supplementaryApplicationTicksBackPapersThenApplied() {
        View page = openTab("anna.k", "anna@123", 2);
        pick(page, 2, "Data Structures Lab");
        // Mathematics I was failed twice; removeDuplicates lists it once, the first attempt.
        RecyclerView rows = list(page, R.id.recyclerViewExamNameForApplication);
        // Mathematics I, failed twice by this student, still gives one row among the three items.
        assertEquals(3, rows.getAdapter().getItemCount());
        String text = visibleText(page);
        assertTrue(text, text.contains("BCA103\nMathematics I\nTheory\n10\n30\n18\n70\nFail"));
        assertTrue(text, text.contains("Apply on or before\n" + day(5, "dd MMM yyyy")));

        ((CheckBox) rows.getChildAt(1).findViewById(R.id.checkboxAppluSuppExam)).setChecked(true);
        // One tick adds the fee of 1550 to the page.
        assertTrue(visibleText(page).contains("Rs. 1550/-"));
        page.findViewById(R.id.buttonApplyForExam).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Success", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        View again = openTab("anna.k", "anna@123", 2);
        // Waiting for the amount due shows the supplementary exam has reloaded in its applied
        // state.
        pick(again, 2, "Amount due (Rs.)\n1550");
        assertEquals(2, list(again, R.id.recyclerViewExamNameForApplication).getAdapter().getItemCount());
        assertTrue(visibleText(again).contains("Applied for the following courses"));
        assertFalse(visibleText(again).contains("Data Structures Lab"));
        assertFalse(visibleText(again).contains("Apply on or before"));
    }

    @Test
    public void applicationStatesFeeDueClosedAndNoBackPapers() {
        // Ravi's semester fee is unpaid: the open exam asks for it by the extended date.
        View page = openTab("ravi.m", "ravi@123", 2);
        idleUntil(() -> visibleText(page).contains("Fee due. Pay the fee by"));
        // This date uses dashes (dd-MMM-yyyy), unlike the spaced dates on the apply deadlines, and
        // falls twenty days ahead.
        assertTrue(visibleText(page).contains(day(20, "dd-MMM-yyyy")));
        assertFalse(page.findViewById(R.id.buttonApplyForExam).isShown());

        // The practical exam's registration closed ten days ago.
        pick(page, 1, "Registration closed on\n" + day(-10, "dd MMM yyyy"));
        // For a closed exam the subject list is hidden, and the previous exam's fee-due note must
        // not remain.
        assertFalse(page.findViewById(R.id.recyclerViewExamNameForApplication).isShown());
        assertFalse(visibleText(page).contains("Fee due"));

        // Back to the open exam: its subjects show again.
        pick(page, 0, "Fee due. Pay the fee by");
        // Returning to the open exam reloads its subjects, so the closed exam's hidden list does
        // not persist.
        assertTrue(visibleText(page).contains("BCA301"));

        // Ravi has no back papers, so the supplementary exam shows only the message.
        pick(page, 2, "You don't have any back papers");
    }

    @Test
    public void removeDuplicatesKeepsFirstOfEachSubjectInOrder() {
        // removeDuplicates is called on a fragment that is never attached, which shows it needs no
        // view or context.
        Gson gson = new Gson();
        ArrayList<SubjectsForSuppExamApplication> list = new ArrayList<>();
        // Ids 7, 9, 7, 3 with MonthYear "a" on the first 7 and "b" on the second; the expected
        // result is 7, 9, 3 with "a" kept.
        for (String row : new String[]{"{SubjectId:7,MonthYear:'a'}", "{SubjectId:9}", "{SubjectId:7,MonthYear:'b'}", "{SubjectId:3}"}) {
            list.add(gson.fromJson(row, SubjectsForSuppExamApplication.class));
        }
        ArrayList<SubjectsForSuppExamApplication> out = new ExamApplicationFragment().removeDuplicates(list);
        ArrayList<Integer> ids = new ArrayList<>();
        for (SubjectsForSuppExamApplication s : out) ids.add(s.getSubjectId());
        assertEquals(Arrays.asList(7, 9, 3), ids);
        assertEquals("a", out.get(0).getMonthYear());

        // A repeat that comes after the set has rebalanced is dropped as well.
        list.clear();
        // Fields absent from the JSON keep Gson's defaults; only SubjectId matters to the dedup.
        for (int id : new int[]{1, 2, 3, 1}) list.add(gson.fromJson("{SubjectId:" + id + "}", SubjectsForSuppExamApplication.class));
        ids.clear();
        for (SubjectsForSuppExamApplication s : new ExamApplicationFragment().removeDuplicates(list)) ids.add(s.getSubjectId());
        assertEquals(Arrays.asList(1, 2, 3), ids);
    }
}
