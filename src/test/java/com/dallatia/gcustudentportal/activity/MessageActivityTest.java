/*
 * Follows a student's inbox from the dashboard: the unread count on the badge, the list with
 * unread rows in bold, opening one message, and going back. Opening a message changes the shared
 * stub server's inboxMessages array, which isRead reads directly, so setUp keeps a deep copy and
 * tearDown puts it back. loadedList waits for a given number of rows, and row turns one row into a
 * "subject | sender | read/unread" string for the assertions.
 */
package com.dallatia.gcustudentportal.activity;

import static com.dallatia.gcustudentportal.StubApi.idleUntil;
import static com.dallatia.gcustudentportal.StubApi.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.StubApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.plumillonforge.android.chipview.ChipView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Deep copy of inboxMessages taken before each test, so later tests see the read flags as
     * seeded.
     */
    private JsonArray saved;

    @Before
    public void setUp() {
        // Marking a message read changes the shared server's data: put it back afterwards.
        saved = StubApi.server().array("inboxMessages").deepCopy();
        // The permission is granted on the application, so it holds for every activity the tests
        // build or start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // Replaces the array under the same key rather than editing it, which undoes any IsRead
        // changes.
        StubApi.server().data.add("inboxMessages", saved);
    }

    /**
     * Checks the server's data, not the screen, so it proves the read flag actually reached the
     * server. An unknown MsgId fails the test instead of returning false.
     */
    private static boolean isRead(int msgId) {
        for (JsonElement e : StubApi.server().array("inboxMessages")) {
            if (e.getAsJsonObject().get("MsgId").getAsInt() == msgId) return e.getAsJsonObject().get("IsRead").getAsBoolean();
        }
        throw new AssertionError("no message " + msgId);
    }

    private static RecyclerView loadedList(MessageActivity inbox, int rows) {
        RecyclerView list = inbox.findViewById(R.id.recyclerViewMessage);
        // Waiting for the exact row count avoids reading a list that is only partly filled.
        idleUntil(() -> list.getChildCount() == rows);
        return list;
    }

    /** Subject, sender, and whether the row is shown bold (unread). */
    private static String row(RecyclerView list, int i) {
        TextView subject = list.getChildAt(i).findViewById(R.id.textViewMessageSubject);
        TextView from = list.getChildAt(i).findViewById(R.id.textViewMessageFrom);
        // A null typeface counts as not bold.
        boolean bold = subject.getTypeface() != null && subject.getTypeface().getStyle() == Typeface.BOLD;
        // Subject and sender must agree on boldness, so a row with only one of them bold fails
        // here.
        assertEquals(bold, from.getTypeface() != null && from.getTypeface().getStyle() == Typeface.BOLD);
        return subject.getText() + " | " + from.getText() + (bold ? " | unread" : " | read");
    }

    @Test
    public void openingAnUnreadMessageMarksItReadAndTheDashboardCountsOneFewer() {
        StubApi.login("anna.k", "anna@123");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        TextView badge = dashboard.findViewById(R.id.textViewCountMessage);
        // Two unread messages are seeded for this student, matching the two unread rows below.
        idleUntil(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("2"));

        dashboard.findViewById(R.id.layoutCalender).performClick();
        MessageActivity inbox = startNext(dashboard, MessageActivity.class);
        RecyclerView list = loadedList(inbox, 3);
        assertEquals("Internal assessment 2 schedule | Dr. Priya Nair,Exam Cell | unread", row(list, 0));
        assertEquals("Book due for return | Library | unread", row(list, 1));
        assertEquals("Fee receipt available | Accounts Office | read", row(list, 2));

        list.getChildAt(0).performClick();
        // Clicking row 0 must mark message 501 read on the server before the message view is
        // checked.
        idleUntil(() -> isRead(501));
        ViewInBoxMessageActivity message = startNext(inbox, ViewInBoxMessageActivity.class);
        // The inbox finishes itself when a message opens, so Back from the message starts a new
        // MessageActivity instead of returning to this one.
        assertTrue(inbox.isFinishing());

        message.onBackPressed();
        MessageActivity again = startNext(message, MessageActivity.class);
        // The new inbox loads again from the server, so row 0 now shows as read.
        assertEquals("Internal assessment 2 schedule | Dr. Priya Nair,Exam Cell | read", row(loadedList(again, 3), 0));

        again.onBackPressed();
        DashboardActivity back = startNext(again, DashboardActivity.class);
        TextView badgeAfter = back.findViewById(R.id.textViewCountMessage);
        // The badge drops from 2 to 1 after one message has been read.
        idleUntil(() -> badgeAfter.getText().toString().equals("1"));
    }

    @Test
    public void messageViewShowsSubjectBodyAndOneChipPerSenderAndUpReturnsToInbox() {
        StubApi.login("ravi.m", "ravi@123");
        MessageActivity inbox = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = loadedList(inbox, 2);
        assertEquals("Project group list | Prof. Arun Shetty | read", row(list, 0));
        list.getChildAt(1).performClick();
        // Row 1 of this student's inbox is message 602.
        idleUntil(() -> isRead(602));
        ViewInBoxMessageActivity message = startNext(inbox, ViewInBoxMessageActivity.class);

        assertEquals("Aptitude training registration", ((TextView) message.findViewById(R.id.editTextSubject)).getText().toString());
        assertEquals("Registration for the aptitude training programme closes on 20 July.",
                ((TextView) message.findViewById(R.id.editTextMessageBox)).getText().toString());
        ChipView chips = message.findViewById(R.id.chipView);
        // Each sender appears as its own line of chip text.
        assertEquals("Placement Cell\nDr. Priya Nair\n", StubApi.visibleText(chips));

        // Up is sent as the home menu item, and the next started activity is then taken as a
        // MessageActivity; the returned object is not needed.
        message.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        startNext(message, MessageActivity.class);
    }
}
