/*
 * Drives the dashboard through the stub server under Robolectric. The tests cover the header,
 * chart, info cards, event banners and unread badge it fills, and the session data it stores. They
 * also cover the screen each tile and drawer item opens, logout, token expiry, carousel teardown,
 * location-permission paths, the store-update dialog, version comparison, and how LoginActivity
 * routes notification extras. Helpers build the dashboard the way login does and wait for its
 * loads to finish. Other helpers wait for the serial AsyncTask queue and read the next started
 * activity. Tests that swap a stub route, the default time zone or stored store versions restore
 * them afterwards.
 */
package com.dallatia.gcustudentportal.activity;

import static com.dallatia.gcustudentportal.StubApi.idleUntil;
import static com.dallatia.gcustudentportal.activity.DashboardActivity.compareVersions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.StubApi;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Before
    public void setUp() throws Exception {
        // Resets the stub server before each test so routes and data changed by an earlier test do
        // not carry over.
        StubApi.server();
        // Dexter allows one request at a time in a static instance; one an earlier test left
        // unanswered would silently skip the dashboard's location request.
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting the private static field to null through reflection makes the next Dexter call
        // create a fresh instance with no pending request.
        instance.set(null, null);
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View header(DashboardActivity a) {
        return ((NavigationView) a.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    /** Builds the dashboard as LoginActivity starts it and waits for profile, events and fees. */
    private static DashboardActivity start() {
        // Built with no intent extras, as after a normal login.
        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView banner = a.findViewById(R.id.recyclerViewBanner);
        RecyclerView info = a.findViewById(R.id.recyclerViewInfo);
        // Ready once the drawer header has a name, both lists have adapters, and the info list has
        // laid out at least one card.
        idleUntil(() -> text(header(a), R.id.textViewName).length() > 0
                && banner.getAdapter() != null && info.getAdapter() != null && info.getChildCount() > 0);
        return a;
    }

    /** Logs in and opens the dashboard with the location permission granted. */
    private static DashboardActivity open(String userName, String password) {
        StubApi.login(userName, password);
        // Granting location up front keeps the dashboard from starting Dexter's permission
        // activity, which would otherwise be the next started activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return start();
    }

    /** Waits until the update checks started so far (AsyncTasks, run one after another) are done. */
    private static void awaitUpdateCheck() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so this countdown runs
        // only after every update check queued earlier has finished its background work.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // Fails the test if the queue has not drained within 40 seconds.
        assertTrue(done.await(40, TimeUnit.SECONDS));
        // Idling the main looper then runs the tasks' main-thread completion steps, such as
        // showing the update dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String next(DashboardActivity a) {
        // Each call takes the next intent from the shadow's queue, so consecutive calls read
        // successive starts.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void dashboardShowsTheStudentsDataFromTheServer() {
        DashboardActivity a = open("anna.k", "anna@123");
        assertEquals("Anna Kuriakose", text(header(a), R.id.textViewName));
        assertEquals("anna.k@gcu.example", text(header(a), R.id.textViewMail));
        // An image width of 8 pixels shows the decoded profile picture replaced the layout's
        // default.
        assertEquals(8, ((BitmapDrawable) ((ImageView) header(a).findViewById(R.id.imageViewDp)).getDrawable()).getBitmap().getWidth());

        List<Entry> pie = ((PieChart) a.findViewById(R.id.barchart)).getData().getDataSet().getEntries();
        assertEquals(87.5f, pie.get(0).getVal(), 0.01f);
        // The two pie slices sum to 100, so they read as complementary percentages.
        assertEquals(12.5f, pie.get(1).getVal(), 0.01f);
        RecyclerView info = a.findViewById(R.id.recyclerViewInfo);
        assertEquals(3, info.getAdapter().getItemCount());
        assertEquals("FEE DUE", text(info.getChildAt(0), R.id.textViewFieldName));
        assertEquals("Rs. 5000", text(info.getChildAt(0), R.id.textViewFieldValue));

        // three events for her course: the first has an image, served from the notice-file address
        RecyclerView banner = a.findViewById(R.id.recyclerViewBanner);
        assertEquals(3, banner.getAdapter().getItemCount());
        View first = banner.getChildAt(0);
        assertEquals("Aug 2026", text(first, R.id.textViewEventMonth));
        assertEquals("05", text(first, R.id.textViewEventDay));
        assertEquals("Annual Sports Meet", text(first, R.id.textViewBannerText));
        // the image replaces the layout's placeholder banner
        ImageView image = first.findViewById(R.id.imageViewBanner);
        idleUntil(() -> image.getDrawable() != null
                && image.getDrawable().getConstantState() != a.getDrawable(R.drawable.bannerone).getConstantState());
        // the second has none: the coloured card with month, day, title, time and venue
        RecyclerView.ViewHolder card = banner.getAdapter().createViewHolder(banner, 0);
        ((RecyclerView.Adapter) banner.getAdapter()).bindViewHolder(card, 1);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.linearLayoutInBanner).getVisibility());
        assertEquals("Aug 2026 14 Hackathon 2026 Starts at 10 : 30 AM Computer Lab 2",
                String.join(" ", text(card.itemView, R.id.txtViewEventMonthInBanner), text(card.itemView, R.id.txtViewEventDateInBanner),
                        text(card.itemView, R.id.txtViewEventTittleInBanner), text(card.itemView, R.id.txtViewEventTimeInBanner),
                        text(card.itemView, R.id.textViewEventVenueInbanner)));

        // two of her three messages are unread
        TextView badge = a.findViewById(R.id.textViewCountMessage);
        // The unread count loads separately, so the badge is awaited until it becomes visible.
        idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        SharedPreferences sessions = prefs("sessions");
        // Joining the five stored session values checks them in one comparison and shows which one
        // differs on failure.
        assertEquals("Anna Kuriakose|anna.k@gcu.example|1001|11|3", String.join("|", sessions.getString("name", null),
                sessions.getString("mail", null), sessions.getString("stdId", null), sessions.getString("courseId", null),
                sessions.getString("semId", null)));
        assertTrue(prefs("studentProfile").getString("studentObj", "").contains("GCU21BC001"));
        assertNotNull(prefs("studentFee").getString("studentFee", null));
    }

    @Test
    public void unknownTokenClearsSessionAndReturnsToLogin() {
        // commit writes synchronously, so the dashboard reads this expired token when it is built
        // on the next line.
        prefs("sessions").edit().putString("userName", "anna.k").putString("token", "expired-token").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idleUntil(a::isFinishing);
        // An unknown token must wipe every session key, not only the token.
        assertTrue(prefs("sessions").getAll().isEmpty());
        LoginActivity login = StubApi.startNext(a, LoginActivity.class);
        assertTrue(login.findViewById(R.id.btnLogin).isShown());
    }

    @Test
    public void everyTileDrawerItemAndInfoCardOpensItsScreen() {
        DashboardActivity a = open("anna.k", "anna@123");
        int[] tiles = {R.id.layoutFee, R.id.layoutTimeTable, R.id.layoutattendance, R.id.layoutEvent, R.id.layoutCalender,
                R.id.layoutDownloads, R.id.layoutStdyMaterials, R.id.layoutExams};
        // Each tile in tiles[i] must open tileScreens[i]; the two arrays are paired by index.
        Class<?>[] tileScreens = {FeeDetailsActivity.class, TimeTableActivity.class, AttendanceDetailsActivity.class,
                GroupListActivity.class, MessageActivity.class, DownloadListActivity.class, StudyMaterialActivity.class, ExamActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            a.findViewById(tiles[i]).performClick();
            assertEquals(tileScreens[i].getName(), next(a));
        }
        Menu drawer = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
        int[] items = {R.id.actionFeeDetails, R.id.actionAtt, R.id.actionViewTimeTable, R.id.actionStdyMaterial,
                R.id.actionDiscussionForum, R.id.actionDownloads};
        // Paired by index with items, as the tile arrays above are.
        Class<?>[] itemScreens = {FeeDetailsActivity.class, AttendanceDetailsActivity.class, TimeTableActivity.class,
                StudyMaterialActivity.class, EventsListActivity.class, DownloadListActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawer.performIdentifierAction(items[i], 0);
            assertEquals(itemScreens[i].getName(), next(a));
        }
        RecyclerView info = a.findViewById(R.id.recyclerViewInfo);
        info.getChildAt(0).findViewById(R.id.textViewMore).performClick();
        assertEquals(FeeDetailsActivity.class.getName(), next(a));

        ResolveInfo gmail = new ResolveInfo();
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.google.android.gm";
        gmail.activityInfo.name = "ComposeActivity";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("message/rfc822").setPackage("com.google.android.gm"), gmail);
        drawer.performIdentifierAction(R.id.actionfeesbacks, 0);
        Intent mail = shadowOf(a).getNextStartedActivity();
        // The action and subject are compared together so a failure shows both.
        assertEquals(Intent.ACTION_SEND + " Feedback", mail.getAction() + " " + mail.getStringExtra(Intent.EXTRA_SUBJECT));

        drawer.performIdentifierAction(R.id.actionLogout, 0);
        assertEquals(LoginActivity.class.getName(), next(a));
        // Logout must clear the session preferences as well as open the login screen.
        assertTrue(prefs("sessions").getAll().isEmpty());
    }

    @Test
    public void profileCardShowsTheCachedProfile() {
        DashboardActivity a = open("ravi.m", "ravi@123");
        a.findViewById(R.id.layoutProfile).performClick();
        // The profile screen shows the profile the dashboard cached earlier, so each field is
        // checked against the second stub student.
        StudentProfileActivity p = StubApi.startNext(a, StudentProfileActivity.class);
        View v = p.getWindow().getDecorView();
        assertEquals("Ravi Menon 1002 GCU21BC002 ravi.m@gcu.example BCA Mohan Menon Banker",
                String.join(" ", text(v, R.id.textViewStudentName), text(v, R.id.textViewStdId), text(v, R.id.textViewRegNum),
                        text(v, R.id.textViewClgMail), text(v, R.id.textViewCourseName), text(v, R.id.textViewFatherName),
                        text(v, R.id.textViewMotherJob)));
        assertNotNull(((ImageView) p.findViewById(R.id.imageView_avatar)).getDrawable());
    }

    @Test
    public void profileScreenOpensBeforeAnyProfileIsStored() {
        StubApi.login("anna.k", "anna@123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DashboardActivity[] a = new DashboardActivity[1];
        // NO_REPLY on the profile route keeps the profile from ever arriving or being stored while
        // the dashboard starts.
        StubApi.withRoute("GET", "api/stud/Stud_Get_Profile_Details", r -> StubServer.NO_REPLY, () -> {
            // A one-element array lets the lambda hand the built activity back out.
            a[0] = Robolectric.buildActivity(DashboardActivity.class).setup().get();
            StubApi.idleNetwork();
        });
        a[0].findViewById(R.id.layoutProfile).performClick();
        StudentProfileActivity p = StubApi.startNext(a[0], StudentProfileActivity.class);
        // With nothing cached, the profile screen still opens and shows an empty student id.
        assertEquals("", text(p.getWindow().getDecorView(), R.id.textViewStdId));
    }

    @Test
    public void finishedDashboardStopsItsCarousels() {
        StubApi.login("anna.k", "anna@123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<DashboardActivity> c = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity a = c.get();
        idleUntil(() -> ((RecyclerView) a.findViewById(R.id.recyclerViewBanner)).getAdapter() != null);
        a.findViewById(R.id.layoutFee).performClick();
        // Drives the activity through pause, stop and destroy so that teardown, not the test, must
        // remove the carousels' pending posts.
        c.pause().stop().destroy();
        // a posted runnable is a message with what 0
        assertFalse(a.infoHandler.hasMessages(0));
        assertFalse(a.handler.hasMessages(0));
    }

    /** The events answer with the second start date lacking its time and the third start date missing. */
    static StubServer.Handler oddStartDates() {
        // Takes the default events handler from the freshly reset server so the wrapper can start
        // from its normal answer.
        StubServer.Handler events = StubApi.server().handler("GET", "api/NoticeEvent/NB_GetEvents_List");
        return r -> {
            JsonObject o = (JsonObject) events.handle(r);
            JsonArray list = o.getAsJsonArray("NoticeEvents");
            // Index 1 gets a date with no time part and index 2 loses the field entirely; index 0
            // stays as served.
            list.get(1).getAsJsonObject().addProperty("Event_Start_Date", "14 Aug 2026");
            list.get(2).getAsJsonObject().remove("Event_Start_Date");
            return o;
        };
    }

    @Test
    public void bannersShowOddStartDatesInAnIndianTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // The default time zone is JVM-wide, so it is restored in finally to keep later tests
        // unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            StubApi.withRoute("GET", "api/NoticeEvent/NB_GetEvents_List", oddStartDates(), () -> {
                DashboardActivity a = open("anna.k", "anna@123");
                RecyclerView banner = a.findViewById(R.id.recyclerViewBanner);
                // The untouched first event still shows its month and day.
                assertEquals("Aug 2026 05", text(banner.getChildAt(0), R.id.textViewEventMonth) + " " + text(banner.getChildAt(0), R.id.textViewEventDay));
                for (int position = 1; position <= 2; position++) {
                    RecyclerView.ViewHolder card = banner.getAdapter().createViewHolder(banner, 0);
                    ((RecyclerView.Adapter) banner.getAdapter()).bindViewHolder(card, position);
                    // The expected string starts with "|", meaning the month text is empty for
                    // both odd dates while the title still shows.
                    assertEquals("|" + (position == 1 ? "Hackathon 2026" : "Guest Lecture: Cloud Computing"),
                            text(card.itemView, R.id.txtViewEventMonthInBanner) + "|" + text(card.itemView, R.id.txtViewEventTittleInBanner));
                }
            });
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void updateDialogOnlyForANewerStoreVersion() throws Exception {
        open("anna.k", "anna@123");
        awaitUpdateCheck();
        // With the store's stored version, no update dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        JsonObject store = StubApi.server().data.getAsJsonObject("storeVersions");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        DashboardActivity a;
        // The edit is made while holding the server data's lock, so it cannot interleave with
        // other code that locks the same object.
        synchronized (StubApi.server().data) {
            store.addProperty(pkg, "1.0.6");
        }
        try {
            a = start();
            awaitUpdateCheck();
        } finally {
            synchronized (StubApi.server().data) {
                // Restored in finally so a failed start still leaves the stored version as other
                // tests expect.
                store.addProperty(pkg, "1.0.5");
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New Upadte 1.0.6", text(dialog.getWindow().getDecorView(), R.id.textViewVersion));
        dialog.findViewById(R.id.buttonUpdate).performClick();
        // The update button opens the store address built from STORE_URL followed by the package
        // name.
        assertEquals(DashboardActivity.STORE_URL + pkg, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void compareVersionsRules() {
        // Parts are compared as numbers: 5 < 10, whereas comparing the text "5" with "10" would
        // put "5" after.
        assertTrue(compareVersions("1.0.5", "1.0.10") < 0); // numeric parts, not text
        assertTrue(compareVersions("1.0.6", "1.0.5") > 0);
        assertEquals(0, compareVersions("1.0.5", "1.0.5"));
        assertTrue(compareVersions("1.2.3", "1.2.3.4") < 0); // equal parts: the longer is newer
        assertTrue(compareVersions("2.0", "1.9.9") > 0);
        assertEquals(0, compareVersions(null, "1.0.6")); // no installed version: no dialog
        // "x" is not a number, so the part-wise comparison gives no answer; the first version has
        // fewer parts (2 against 3), so it counts as older.
        assertTrue(compareVersions("1.x", "1.0.1") < 0); // a part that is no number: lengths decide
    }

    @Test
    public void dashboardWorksWithLocationRefusedOrGranted() {
        // refused: Dexter asks, the user says no (for good), the app's settings page is offered
        StubApi.login("anna.k", "anna@123");
        DashboardActivity refused = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Without the permission, the dashboard starts Dexter's activity; building it from that
        // intent lets the test answer the request.
        DexterActivity ask = Robolectric.buildActivity(DexterActivity.class, shadowOf(refused).getNextStartedActivity()).setup().get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(ask).getLastRequestedPermission().requestedPermissions[0]);
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        // Idling lets Dexter deliver the denial to the dashboard, which then opens the app's
        // details settings page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(refused).getNextStartedActivity().getAction());
        // Data still loads with location refused, so the header fills and tiles still work.
        idleUntil(() -> text(header(refused), R.id.textViewName).length() > 0);
        refused.findViewById(R.id.layoutFee).performClick();
        assertEquals(FeeDetailsActivity.class.getName(), next(refused));

        // granted: the location settings check fails here (no location service) and the data still loads
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DashboardActivity granted = start();
        // Runs the failed location-settings callback so its effect on the screen is included
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Anna Kuriakose", text(header(granted), R.id.textViewName));
        granted.findViewById(R.id.layoutFee).performClick();
        assertEquals(FeeDetailsActivity.class.getName(), next(granted));
    }

    @Test
    public void notificationExtrasRouteTheLoginScreen() {
        // Granted before any LoginActivity is built in assertRoute.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertRoute(TopicListActivity.class, "7", "3", null, null);
        assertRoute(AskedQuestionListActivity.class, "7", "3", "40", null);
        // The text "null" as a reply id routes like an absent one, to the question list.
        assertRoute(AskedQuestionListActivity.class, "7", "3", "40", "null");
        assertRoute(AddReplyToQuestionActivity.class, "7", "3", "40", "9");
        // every id empty opens the inbox; incomplete ids open no forum screen
        assertRoute(MessageActivity.class, "", "", "", "");
        // A missing subject id, or a missing topic id, opens nothing.
        assertRoute(null, "", "3", "", null);
        assertRoute(null, "7", "", "40", "null");
        // a subject with no topic or message id opens nothing, and no check throws on the missing ids
        PrintStream err = System.err;
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        // Any stack trace printed while the screen handles missing ids goes into trace, so the
        // test can check that no NullPointerException was printed.
        System.setErr(new PrintStream(trace));
        try {
            assertRoute(null, "7", null, null, null);
        } finally {
            System.setErr(err);
        }
        assertFalse(trace.toString(), trace.toString().contains("NullPointerException"));
    }

    private static void assertRoute(Class<?> expected, String subjectId, String topicId, String messageId, String replyId) {
        // A null argument means the extra is left out altogether, which differs from an empty
        // string.
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("subjectId", subjectId);
        if (topicId != null) notification.putExtra("topicId", topicId);
        if (messageId != null) notification.putExtra("messageId", messageId);
        if (replyId != null) notification.putExtra("replyId", replyId);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, notification).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        if (expected == null) {
            assertNull(next);
            return;
        }
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The inbox route checks no extras.
        if (expected == MessageActivity.class) return;
        assertEquals(subjectId, next.getStringExtra("subId"));
        // The topic list gets only the subject id; the deeper screens also get the topic id, and
        // the reply screen the message id as "msgId".
        if (expected != TopicListActivity.class) assertEquals(topicId, next.getStringExtra("topicId"));
        if (expected == AddReplyToQuestionActivity.class) assertEquals(messageId, next.getStringExtra("msgId"));
    }
}
