/*
 * Drives the forum screens under Robolectric against the stub server: the group list, a topic
 * list, a topic's question list and the ask-question screen. Each test checks what a screen shows
 * and which screen it starts next, with which extras. setUp logs in through logIn, which also
 * writes the course and semester into the "sessions" preferences and grants storage permissions,
 * so screens opened afterwards find them in place. Replies arrive asynchronously, so each check
 * first waits with idleUntil, and server-side results are read back through the Api with the
 * stored token. The static helpers are reused by ForumRepliesTest.
 */
package com.dallatia.gcustudentportal.activity;

import static com.dallatia.gcustudentportal.StubApi.idleUntil;
import static com.dallatia.gcustudentportal.StubApi.startNext;
import static com.dallatia.gcustudentportal.StubApi.tapRow;
import static com.dallatia.gcustudentportal.StubApi.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.StubApi;
import com.dallatia.gcustudentportal.adapter.AttacheAdapter;
import com.dallatia.gcustudentportal.model.AddTopicRequest;
import com.dallatia.gcustudentportal.model.Attachment;
import com.dallatia.gcustudentportal.model.ForumFile;
import com.dallatia.gcustudentportal.model.ForumMessageList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.StubServer;

/** Issue 7: groups, topics, a topic's questions and asking a question with attachments. */
@RunWith(RobolectricTestRunner.class)
public class ForumQuestionsTest {

    /**
     * Session token from setUp's login, used for direct Api calls that check what the server
     * stored.
     */
    private String token;

    @Before
    public void setUp() {
        // Runs before every test, so each one starts as anna.k with course 11 and semester 3; a
        // test that needs another user calls logIn again, which overwrites the same preference
        // keys.
        token = logIn("anna.k", "anna@123", "11", "3");
    }

    /** Logs in and stores the course and semester as DashboardActivity does from the profile. */
    static String logIn(String user, String password, String courseId, String semId) {
        String token = StubApi.login(user, password);
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so a screen opened on the next line already reads these
        // course and semester values.
        app.getSharedPreferences("sessions", Context.MODE_PRIVATE).edit()
                .putString("courseId", courseId).putString("semId", semId).commit();
        // Grants both storage permissions on the shadow application, so permission checks made by
        // the screens under test report them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return token;
    }

    /** Starts a screen with string and boolean extras given as name, value pairs. */
    static <T extends Activity> T open(Class<T> screen, Object... extras) {
        // The extras are read in pairs: index i holds the key and i + 1 the value. For example,
        // open(X, "topicId", "201", "isRead", false) puts the String "201" and the boolean false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            // Any value that is not a Boolean is cast to String, so only these two extra types are
            // supported.
            if (extras[i + 1] instanceof Boolean) intent.putExtra((String) extras[i], (Boolean) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        // setup() takes the activity through create, start and resume, so the screen has been laid
        // out and its first requests are issued before it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits until the list has an adapter and at least the given number of laid-out child views;
     * it counts children, not adapter items, so rows is a lower bound on the rows shown.
     */
    static RecyclerView loaded(Activity screen, int listId, int rows) {
        RecyclerView list = screen.findViewById(listId);
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() >= rows);
        return list;
    }

    /** Rebinds a shown row's holder at another position, as a RecyclerView recycling it in a layout pass does. */
    @SuppressWarnings("unchecked")
    static void rebind(RecyclerView list, View row, int position) {
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), position);
        // Asks for a layout pass so that the row rebound above is measured and drawn with its new
        // data.
        list.requestLayout();
    }

    /**
     * Fetches a topic's messages with page "0" and returns the first one whose title matches, or
     * null when none does; tests use the null result to show that nothing was posted.
     */
    static ForumMessageList question(String token, String topicId, String title) throws Exception {
        for (ForumMessageList m : RetrofitClient.getClient().create(Api.class).getMessage(token, topicId, "0").execute().body().getMessageList()) {
            if (m.getTitle().equals(title)) return m;
        }
        return null;
    }

    @Test
    public void groupsRedirectToUnreadTopicsWhichOpenTheirQuestions() {
        // With unread topics present, the group screen starts the next screen on its own and
        // finishes, so the test waits for a started intent instead of for list rows.
        GroupListActivity groups = open(GroupListActivity.class);
        idleUntil(() -> shadowOf(groups).peekNextStartedActivity() != null);
        assertTrue(groups.isFinishing());
        TopicListActivity topics = startNext(groups, TopicListActivity.class);
        RecyclerView list = loaded(topics, R.id.recyclerViewTopicList, 2);
        // The expected text contains the row for Process scheduling, followed by a count of 1.
        assertTrue(visibleText(list), visibleText(list).contains("P\nProcess scheduling\n1\n"));
        // In this mode the unread label is shown and Add Topic is hidden, unlike a topic list
        // opened with a subject id.
        assertEquals(View.VISIBLE, topics.findViewById(R.id.tvUnReadText).getVisibility());
        assertEquals(View.GONE, topics.findViewById(R.id.layoutAddTopic).getVisibility());

        // Taps each row whose text starts with Process scheduling; the intent it starts must carry
        // topicId 204 and isRead true.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleText(list.getChildAt(i)).startsWith("P\nProcess scheduling")) tapRow(list, i);
        }
        Intent next = shadowOf(topics).getNextStartedActivity();
        assertEquals(AskedQuestionListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("204", next.getStringExtra("topicId"));
        assertTrue(next.getBooleanExtra("isRead", false));
    }

    @Test
    public void withNothingUnreadGroupsListTheSemestersSubjects() {
        // Switches to meera.s with course 12 and semester 1, a user whose semester has nothing
        // unread, so the group screen stays open and lists the subjects.
        logIn("meera.s", "meera@123", "12", "1");
        GroupListActivity groups = open(GroupListActivity.class);
        RecyclerView list = loaded(groups, R.id.recyclerViewSubjects, 2);
        assertEquals("P\nPrinciples of Management\nB\nBusiness Economics\n", visibleText(list));
        // Row 1 is Business Economics, and its intent carries subId 122.
        tapRow(list, 1);
        Intent next = shadowOf(groups).getNextStartedActivity();
        assertEquals(TopicListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("122", next.getStringExtra("subId"));
    }

    @Test
    public void topicsListAddRefreshAndOpen() throws Exception {
        // Opened with a subject and a semester, the screen lists every topic of subject 101.
        TopicListActivity topics = open(TopicListActivity.class, "subId", "101", "semId", "3");
        RecyclerView list = loaded(topics, R.id.recyclerViewTopicList, 3);
        assertTrue(visibleText(list), visibleText(list).startsWith("D\nLinked lists\nDr. Priya Nair\nD\nTrees and graphs\n"));
        assertTrue(visibleText(list).contains("R\nHashing\nRavi Menon\nPending\n"));
        // The item count is taken before any adding, so later waits compare against count + 1 and
        // count + 2.
        int count = list.getAdapter().getItemCount();

        // The first tap shows the name box; an empty name is not sent.
        topics.findViewById(R.id.buttonAddTopic).performClick();
        assertEquals(View.VISIBLE, topics.findViewById(R.id.cardViewTopic).getVisibility());
        // The second tap, with the name still empty, must not send anything; the progress bar
        // staying hidden is the sign that no request started.
        topics.findViewById(R.id.buttonAddTopic).performClick();
        assertEquals(View.GONE, topics.findViewById(R.id.progressBar).getVisibility());

        ((EditText) topics.findViewById(R.id.editTextTAddTopic)).setText("Stacks and queues");
        topics.findViewById(R.id.buttonAddTopic).performClick();
        // Waits for both the item count and the row text, because the count can change before the
        // new row is laid out.
        idleUntil(() -> list.getAdapter().getItemCount() == count + 1 && visibleText(list).contains("A\nStacks and queues\nAnna Kuriakose\nPending\n"));
        assertEquals(View.GONE, topics.findViewById(R.id.cardViewTopic).getVisibility());

        // A topic added elsewhere shows after a swipe refresh.
        RetrofitClient.getClient().create(Api.class).addTopic(token, new AddTopicRequest("Skip lists", "101")).execute();
        // Calls the refresh callback directly instead of simulating a swipe gesture.
        topics.onRefresh();
        idleUntil(() -> list.getAdapter().getItemCount() == count + 2);

        // Tapping row 2 shows a dialog and starts no screen, while tapping row 0 opens its
        // questions with topicId 201.
        tapRow(list, 2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(topics).getNextStartedActivity());
        tapRow(list, 0);
        Intent next = shadowOf(topics).getNextStartedActivity();
        assertEquals(AskedQuestionListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("topicId"));
    }

    @Test
    public void questionsListShowCountsOrEmptyStateAndLeadOn() {
        AskedQuestionListActivity questions = open(AskedQuestionListActivity.class, "topicId", "201", "subId", "101", "semId", "3");
        RecyclerView list = loaded(questions, R.id.recyclerViewAQList, 2);
        // The first row shows, in order: the letter, the title, the author, the date and time, and
        // two counts.
        assertTrue(visibleText(list.getChildAt(0)), visibleText(list.getChildAt(0)).startsWith("R\nHow do I reverse a linked list?\nRavi Menon\n07-Jun-2026 08:20 PM\n2\n1\n"));
        assertEquals(View.GONE, questions.findViewById(R.id.layoutNoAskedQuestions).getVisibility());
        tapRow(list, 0);
        Intent next = shadowOf(questions).getNextStartedActivity();
        assertEquals(AddReplyToQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("msgId"));

        // Topic 202 has no questions, so the empty-state layout becomes visible; the wait checks
        // that layout rather than any rows.
        AskedQuestionListActivity empty = open(AskedQuestionListActivity.class, "topicId", "202");
        idleUntil(() -> empty.findViewById(R.id.layoutNoAskedQuestions).getVisibility() == View.VISIBLE);
        // The add button opens the ask screen for the same topic, even though this screen was
        // started with the topic id alone.
        empty.findViewById(R.id.fabAQ).performClick();
        next = shadowOf(empty).getNextStartedActivity();
        assertEquals(AskQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("202", next.getStringExtra("topicId"));
    }

    /**
     * Opens the ask screen for topic 201 and fills in both fields without sending, leaving the
     * button press to each test.
     */
    private AskQuestionActivity ask(String title, String body) {
        AskQuestionActivity screen = open(AskQuestionActivity.class, "topicId", "201", "subId", "101", "semId", "3");
        ((EditText) screen.findViewById(R.id.editTextAQTittle)).setText(title);
        ((EditText) screen.findViewById(R.id.editTextAQBody)).setText(body);
        return screen;
    }

    @Test
    public void askingNeedsTitleAndBody() throws Exception {
        // A title that is only a space is rejected like an empty one.
        AskQuestionActivity screen = ask(" ", "Body");
        screen.findViewById(R.id.buttonAQAsk).performClick();
        assertEquals("Please give a tittle", ((EditText) screen.findViewById(R.id.editTextAQTittle)).getError().toString());
        screen = ask("Title only", "");
        screen.findViewById(R.id.buttonAQAsk).performClick();
        assertEquals("Please enter the body", ((EditText) screen.findViewById(R.id.editTextAQBody)).getError().toString());
        // Lets pending work run once, then confirms on the server that neither rejected press
        // posted a question.
        idleUntil(() -> true);
        assertNull(question(token, "201", "Title only"));
    }

    @Test
    public void askingWithoutAttachmentsPostsAndListsTheQuestion() throws Exception {
        AskQuestionActivity screen = ask("Is a circular list ever empty?", "How do we test for it?");
        screen.findViewById(R.id.buttonAQAsk).performClick();
        // A successful post shows an alert dialog; pressing its positive button leads on to the
        // question list.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        android.app.AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You posted question successfully", shadowOf(done).getMessage().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        AskedQuestionListActivity questions = startNext(screen, AskedQuestionListActivity.class);
        RecyclerView list = loaded(questions, R.id.recyclerViewAQList, 1);
        // Scrolls to the last item, where the test expects the new question, because rows off
        // screen are not laid out and so have no text to match.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil(() -> visibleText(list).contains("Is a circular list ever empty?\nAnna Kuriakose\n"));
        backListsTheSubjectsTopics(questions);
    }

    /** Back from the question list that asking opened lists the subject's topics with Add Topic. */
    private static void backListsTheSubjectsTopics(AskedQuestionListActivity questions) {
        // Back from the list that asking opened must start the subject's topic list, with Add
        // Topic visible, rather than the unread-only list.
        questions.onBackPressed();
        TopicListActivity topics = startNext(questions, TopicListActivity.class);
        RecyclerView list = loaded(topics, R.id.recyclerViewTopicList, 2);
        assertTrue(visibleText(list), visibleText(list).startsWith("D\nLinked lists\n"));
        assertEquals(View.VISIBLE, topics.findViewById(R.id.layoutAddTopic).getVisibility());
    }

    @Test
    public void askingWithAttachmentsUploadsTheSupportedAndListsTheUnsupported() throws Exception {
        AskQuestionActivity screen = ask("Lab 4 output", "My output and the archive are attached.");
        // Browse starts the picker request that ForumPickedFiles.pick then answers with a PDF and
        // a zip file.
        screen.findViewById(R.id.textViewBrowse).performClick();
        ForumPickedFiles.pick(screen, ForumPickedFiles.create("output.pdf", "PDF output of lab 4"),
                ForumPickedFiles.create("lab4.zip", "zip bytes"));
        RecyclerView picked = screen.findViewById(R.id.recyclerViewAQAttachement);
        // The zip is reported as application/zip, so only output.pdf is kept as a row and the zip
        // is listed in the unsupported-format dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && picked.getChildCount() == 1);
        assertEquals("output.pdf\n", visibleText(picked));
        Dialog unsupported = ShadowDialog.getLatestDialog();
        assertTrue(unsupported.isShowing());
        assertEquals("lab4.zip\nNot supported\n", visibleText(unsupported.findViewById(R.id.recyclerViewUnSupportedFormat)));
        unsupported.findViewById(R.id.btnOk).performClick();

        // The question is sent with the one supported file only.
        screen.findViewById(R.id.buttonAQAsk).performClick();
        // The picker's intent is already among the started ones, so wait for the screen to end.
        idleUntil(screen::isFinishing);
        backListsTheSubjectsTopics(startNext(screen, AskedQuestionListActivity.class));
        // The upload can finish after the screen has ended, so the test polls the server until the
        // question holds one file.
        idleUntil(() -> {
            try {
                return question(token, "201", "Lab 4 output").getFiles().size() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        ArrayList<ForumFile> files = question(token, "201", "Lab 4 output").getFiles();
        assertEquals("application/pdf", files.get(0).getFileType());
        // The stored name ends with /output.pdf, and the file under the stub's upload directory
        // holds exactly the text that was picked.
        assertTrue(files.get(0).getFileName().endsWith("/output.pdf"));
        assertEquals("PDF output of lab 4", new String(Files.readAllBytes(
                new File(StubApi.server().uploadDir, files.get(0).getFileName()).toPath())));
    }

    @Test
    public void refreshingUnreadTopicsReloadsTheUnreadTopics() {
        GroupListActivity groups = open(GroupListActivity.class);
        idleUntil(() -> shadowOf(groups).peekNextStartedActivity() != null);
        TopicListActivity topics = startNext(groups, TopicListActivity.class);
        RecyclerView list = loaded(topics, R.id.recyclerViewTopicList, 1);
        SwipeRefreshLayout swipe = topics.findViewById(R.id.swipeLayoutTopic);
        // Sets the spinner running first, so the later wait for it to stop proves that onRefresh
        // cleared it.
        swipe.setRefreshing(true);
        topics.onRefresh();
        idleUntil(() -> !swipe.isRefreshing());
        // Waits for the network to go idle as well, so that the checks below see the reloaded data
        // and not the data from before the refresh.
        StubApi.idleNetwork();
        // After the reload the empty-topic layout stays hidden, and the unread topic is listed
        // again.
        assertEquals(View.GONE, topics.findViewById(R.id.layoutNoTopic).getVisibility());
        assertTrue(visibleText(list), visibleText(list).contains("P\nProcess scheduling\n1\n"));
    }

    @Test
    public void reusedTopicRowsDropThePendingLabel() {
        TopicListActivity topics = open(TopicListActivity.class, "subId", "101", "semId", "3");
        RecyclerView list = loaded(topics, R.id.recyclerViewTopicList, 3);
        // Position 2 holds the pending topic, so its pending label is visible.
        View pending = list.getLayoutManager().findViewByPosition(2);
        assertEquals(View.VISIBLE, pending.findViewById(R.id.tvTopicPending).getVisibility());
        // Binding that same view to position 0, which is not pending, must hide the label; a
        // recycled holder that kept its old label would show a wrong state.
        rebind(list, pending, 0);
        assertEquals(View.GONE, pending.findViewById(R.id.tvTopicPending).getVisibility());
    }

    @Test
    public void attachmentRowsTakeFileUrisAndResetTheUploadIcon() throws Exception {
        AskQuestionActivity screen = ask("Lab 5", "Notes attached.");
        File notes = File.createTempFile("notes", ".txt");
        ArrayList<Attachment> files = new ArrayList<>();
        // The two attachments differ only in their last argument, 0 and 2; one holder is bound to
        // each in turn.
        files.add(new Attachment(notes, Uri.fromFile(notes), "1", 0));
        files.add(new Attachment(notes, Uri.fromFile(notes), "1", 2));
        AttacheAdapter adapter = new AttacheAdapter(screen, files);
        AttacheAdapter.ViewHolder holder = adapter.createViewHolder(screen.findViewById(R.id.recyclerViewAQAttachement), 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.imageViewUpload).getVisibility());
        // Rebinding the same holder with the second attachment must hide the upload icon that the
        // first binding showed.
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.imageViewUpload).getVisibility());
    }

    /**
     * Picks lost.pdf, refused.pdf and kept.pdf and sends at once, while their checks still run:
     * the post's answer comes after the checks, lost.pdf's upload loses its connection and
     * refused.pdf's gets a 500. Waits until the screen ends.
     */
    static void sendWithFailingUploads(Activity screen, int browse, int send, String post) throws Exception {
        screen.findViewById(browse).performClick();
        ForumPickedFiles.pick(screen, ForumPickedFiles.create("lost.pdf", "lost"),
                ForumPickedFiles.create("refused.pdf", "refused"), ForumPickedFiles.create("kept.pdf", "kept"));
        // Takes the stub's current handlers before they are overridden, so that the wrappers below
        // can hand a request on to them.
        StubServer.Handler posted = StubApi.server().handler("POST", post);
        StubServer.Handler upload = StubApi.server().handler("POST", "api/msg/Add_Doc_File");
        // The post reply is delayed by 500 ms, so the per-file checks finish before the post's
        // answer arrives, and the uploads therefore run after the send.
        StubApi.withRoute("POST", post, r -> {
            Thread.sleep(500);
            return posted.handle(r);
        }, () -> StubApi.withRoute("POST", "api/msg/Add_Doc_File", r -> {
            // Decodes the body as ISO-8859-1, which maps each byte to one character, so the
            // multipart body can be searched for a file name whatever bytes it holds.
            String body = new String(r.body, StandardCharsets.ISO_8859_1);
            // lost.pdf gets no reply at all and refused.pdf gets an empty 500; only kept.pdf
            // reaches the real upload handler.
            if (body.contains("lost.pdf")) return StubServer.NO_REPLY;
            return body.contains("refused.pdf") ? new StubServer.Raw(500, "text/plain", new byte[0]) : upload.handle(r);
        }, () -> {
            // The button is pressed while both overrides are in place, and the wait stays inside
            // them until the screen finishes.
            screen.findViewById(send).performClick();
            idleUntil(screen::isFinishing);
        }));
        // The failed uploads are expected to show the "Failed.." toast.
        assertTrue(ShadowToast.showedToast("Failed.."));
    }

    @Test
    public void askingWhileChecksRunSkipsFailedUploadsAndSendsTheRest() throws Exception {
        AskQuestionActivity screen = ask("Lab 5 runs", "Three runs are attached.");
        // The question is expected to be posted with the one file whose upload succeeded.
        sendWithFailingUploads(screen, R.id.textViewBrowse, R.id.buttonAQAsk, "api/msg/Add_Message");
        idleUntil(() -> {
            try {
                return question(token, "201", "Lab 5 runs").getFiles().size() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Of the three picked files, only kept.pdf is stored with the question.
        assertTrue(question(token, "201", "Lab 5 runs").getFiles().get(0).getFileName().endsWith("/kept.pdf"));
    }
}
