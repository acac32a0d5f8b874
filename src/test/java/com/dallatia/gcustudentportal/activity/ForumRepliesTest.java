/*
 * Tests the question-thread screens against the stub server: opening a question marks it read,
 * replies can be liked, and the vote counts list the voters. It also covers replies with
 * attachments, second-level replies, downloading an attachment and how reused rows rebind. Screens
 * are opened with the extras their callers pass, through ForumQuestionsTest's open, loaded and
 * rebind helpers. Server state is read back through api with the stored token, polling with
 * idleUntil because the screens send their requests asynchronously. row scrolls a list item by
 * item until a row with the given text is laid out, because only laid-out rows have text to
 * search.
 */
package com.dallatia.gcustudentportal.activity;

import static com.dallatia.gcustudentportal.StubApi.idleUntil;
import static com.dallatia.gcustudentportal.StubApi.startNext;
import static com.dallatia.gcustudentportal.StubApi.visibleText;
import static com.dallatia.gcustudentportal.activity.ForumQuestionsTest.loaded;
import static com.dallatia.gcustudentportal.activity.ForumQuestionsTest.open;
import static com.dallatia.gcustudentportal.activity.ForumQuestionsTest.rebind;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.StubApi;
import com.dallatia.gcustudentportal.model.AskQuestionRequest;
import com.dallatia.gcustudentportal.model.ForumMessageList;
import com.dallatia.gcustudentportal.model.ReplyRequest;
import com.dallatia.gcustudentportal.model.VoteRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Issue 8: a question and its replies, votes, voters, replying, second-level replies, attachments. */
@RunWith(RobolectricTestRunner.class)
public class ForumRepliesTest {

    /**
     * Token of the login made in setUp; the api calls use it to read back server state.
     */
    private String token;
    private Api api;

    @Before
    public void setUp() {
        token = ForumQuestionsTest.logIn("anna.k", "anna@123", "11", "3");
        // One Api instance per test, used to seed data and to check what the screens sent.
        api = RetrofitClient.getClient().create(Api.class);
    }

    /** The question screen, started as the question list starts it. */
    private static AddReplyToQuestionActivity thread(String topicId, String msgId) {
        // Waits for the question header layout to become visible, which this test class treats as
        // the question having loaded.
        AddReplyToQuestionActivity screen = open(AddReplyToQuestionActivity.class, "topicId", topicId, "semId", "3",
                "subId", "101", "msgId", msgId, "isRead", false);
        idleUntil(() -> screen.findViewById(R.id.layoutAQ).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The list row showing the given text, scrolled into view. */
    private static View row(RecyclerView list, String text) {
        // Waits for a first laid-out row before scrolling, because the adapter is only set once
        // the replies arrive.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Scrolls to each position in turn and lets layout run; only laid-out children are
            // searched, so a row far down is found only after it is scrolled into view.
            list.scrollToPosition(p);
            idleUntil(() -> true);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (visibleText(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        // The failure message lists the visible text, which shows what was on screen when no row
        // matched.
        throw new AssertionError(text + " not in " + visibleText(list));
    }

    private ForumMessageList question(String msgId) throws Exception {
        // Fetches a single question by message id, with "0" as the topic id, and returns the first
        // item of the answer.
        return api.getMessage(token, "0", msgId).execute().body().getMessageList().get(0);
    }

    /** The student likes the server counts for a reply of a question. */
    private int likes(String msgId, int reply) {
        // Wraps the checked exception so that likes can be called inside idleUntil lambdas; reply
        // is an index into the question's reply list.
        try {
            return question(msgId).getReplyMessages().get(reply).getStudentRecommended();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void openingAQuestionShowsItsThreadAndMarksItRead() throws Exception {
        AskedQuestionListActivity questions = open(AskedQuestionListActivity.class, "topicId", "205");
        RecyclerView list = loaded(questions, R.id.recyclerViewAQList, 1);
        // Before opening, the question row shows an unread count of 2.
        assertEquals("2", text(list.getChildAt(0), R.id.tvUnreadCount));
        StubApi.tapRow(list, 0);
        AddReplyToQuestionActivity screen = startNext(questions, AddReplyToQuestionActivity.class);
        idleUntil(() -> screen.findViewById(R.id.layoutAQ).getVisibility() == View.VISIBLE);
        assertTrue(visibleText(screen.findViewById(R.id.layoutAQ)).contains(
                "TCP or UDP for the chat lab?\nR\nRavi Menon\n10-Jun-2026 03:15 PM\nThe lab asks for a chat program. Which transport should we use?\n1\n0\n"));
        View reply = row(screen.findViewById(R.id.recyclerviewReplys), "TCP: messages must arrive in order");
        assertEquals("Dr. Kavya Iyer", text(reply, R.id.tvAQAskedByInReply));

        // Polls until the server reports question 305 as read, because the mark-read request is
        // sent after the screen opens.
        idleUntil(() -> {
            try {
                return !question("305").getUnreadFlag();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The back icon starts the question list again, where the unread count is now hidden.
        screen.findViewById(R.id.imageViewBack).performClick();
        AskedQuestionListActivity back = startNext(screen, AskedQuestionListActivity.class);
        RecyclerView again = loaded(back, R.id.recyclerViewAQList, 1);
        assertEquals(View.GONE, again.getChildAt(0).findViewById(R.id.tvUnreadCount).getVisibility());
    }

    @Test
    public void likingAReplyCountsOnceAndTheCountsListTheVoters() throws Exception {
        AddReplyToQuestionActivity screen = thread("201", "301");
        RecyclerView replies = screen.findViewById(R.id.recyclerviewReplys);
        View reply = row(replies, "I also wrote it recursively");
        assertEquals("0", text(reply, R.id.tvLikeCount));
        reply.findViewById(R.id.imageViewLike).performClick();
        // The count changes on screen right after the tap, before the server confirms the vote.
        assertEquals("1", text(reply, R.id.tvLikeCount));
        idleUntil(() -> likes("301", 1) == 1);
        // A second tap by the same student leaves the shown count at 1.
        reply.findViewById(R.id.imageViewLike).performClick();
        assertEquals("1", text(reply, R.id.tvLikeCount));
        // A second vote by the same student is refused and not counted.
        assertFalse(api.voteMessage(token, new VoteRequest("301", "403", "1")).execute().body().getSuccessful());
        assertEquals(1, likes("301", 1));
        // The reply at index 1 is marked for this student after the vote.
        assertTrue(question("301").getReplyMessages().get(1).isMarked());

        // Tapping the like area opens the voter list titled "Liked by", and it contains only the
        // student who voted.
        reply.findViewById(R.id.layoutLike).performClick();
        LikeandRecommendListActivity likes = startNext(screen, LikeandRecommendListActivity.class);
        assertEquals("Liked by", likes.getTitle().toString());
        RecyclerView voters = loaded(likes, R.id.recyclerViewLiked, 1);
        assertEquals("A\nAnna Kuriakose\n", visibleText(voters));
        likes.onBackPressed();
        AddReplyToQuestionActivity back = startNext(likes, AddReplyToQuestionActivity.class);

        // The recommend area on the staff reply opens the "Recommended by" list, which shows the
        // staff member.
        View staffReply = row(back.findViewById(R.id.recyclerviewReplys), "Walk the list once");
        staffReply.findViewById(R.id.layoutRecommend).performClick();
        LikeandRecommendListActivity recommends = startNext(back, LikeandRecommendListActivity.class);
        assertEquals("Recommended by", recommends.getTitle().toString());
        assertEquals("D\nDr. Priya Nair\n", visibleText(loaded(recommends, R.id.recyclerViewLiked, 1)));
    }

    @Test
    public void replyNeedsABodyThenPostsWithItsAttachment() throws Exception {
        AddReplyToQuestionActivity screen = thread("201", "302");
        // Question 302 has no replies yet, so its empty-state layout is visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutNoMessage).getVisibility());
        screen.findViewById(R.id.fabAQ).performClick();
        ReplyActivity reply = startNext(screen, ReplyActivity.class);
        // An empty body is not sent: the request would show the progress bar.
        reply.findViewById(R.id.buttonAddreply).performClick();
        assertEquals(View.GONE, reply.findViewById(R.id.progressBar).getVisibility());

        reply.findViewById(R.id.textViewARBrowse).performClick();
        // Attaches a single text file; the test then waits until it appears as one row before
        // writing the body.
        ForumPickedFiles.pick(reply, ForumPickedFiles.create("trace.txt", "head -> 1 -> 2 -> null"));
        RecyclerView picked = reply.findViewById(R.id.recyclerViewARAttachement);
        idleUntil(() -> picked.getChildCount() == 1);
        ((EditText) reply.findViewById(R.id.editTextARBody)).setText("It also saves a null check on insert.");
        reply.findViewById(R.id.buttonAddreply).performClick();
        // Waits until the reply screen starts another screen, then polls the server until the
        // reply and its one file are stored.
        idleUntil(() -> shadowOf(reply).peekNextStartedActivity() != null);
        idleUntil(() -> {
            try {
                ForumMessageList q = question("302");
                return q.getReplyMessages().size() == 1 && q.getReplyMessages().get(0).getFiles().size() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        AddReplyToQuestionActivity back = startNext(reply, AddReplyToQuestionActivity.class);
        View posted = row(back.findViewById(R.id.recyclerviewReplys), "It also saves a null check on insert.");
        assertEquals("Anna Kuriakose", text(posted, R.id.tvAQAskedByInReply));
        // The posted reply shows the author's name and an attachment count of 1.
        assertEquals("1 attachments available", text(posted, R.id.tvAQAttchmentsAvailable));
    }

    @Test
    public void replyingWhileChecksRunSkipsFailedUploadsAndSendsTheRest() throws Exception {
        // Creates a new question through the api, so the reply sent below is its first reply, at
        // index 0; the response value is used as the new message id.
        String msgId = String.valueOf(api.askQuestion(token, new AskQuestionRequest("201", "11", "3", "Ring buffers",
                "When is one full?", "", "0")).execute().body().getResponse());
        AddReplyToQuestionActivity screen = thread("201", msgId);
        screen.findViewById(R.id.fabAQ).performClick();
        ReplyActivity reply = startNext(screen, ReplyActivity.class);
        ((EditText) reply.findViewById(R.id.editTextARBody)).setText("Keep one slot empty.");
        // Runs the shared flow in which uploads fail, against the reply endpoint, and waits until
        // the reply screen finishes.
        ForumQuestionsTest.sendWithFailingUploads(reply, R.id.textViewARBrowse, R.id.buttonAddreply, "api/msg/Add_New_ReplyMessage");
        idleUntil(() -> {
            try {
                return question(msgId).getReplyMessages().get(0).getFiles().size() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Only kept.pdf is stored with the reply.
        assertTrue(question(msgId).getReplyMessages().get(0).getFiles().get(0).getFileName().endsWith("/kept.pdf"));
    }

    /** The second-level screen for the staff reply of question 301, as its Reply row opens it. */
    private SecondLevelReplyActivity secondLevel() {
        AddReplyToQuestionActivity screen = thread("201", "301");
        // Tapping the Reply area of the staff reply opens its second-level screen, which counts as
        // loaded once its header layout is visible.
        row(screen.findViewById(R.id.recyclerviewReplys), "Walk the list once").findViewById(R.id.layoutReply).performClick();
        SecondLevelReplyActivity second = startNext(screen, SecondLevelReplyActivity.class);
        idleUntil(() -> second.findViewById(R.id.layoutAQ).getVisibility() == View.VISIBLE);
        return second;
    }

    @Test
    public void secondLevelRepliesShowVoteAndTakeAReply() {
        SecondLevelReplyActivity second = secondLevel();
        // Searches the whole window for the header message view, which shows the staff reply's
        // text.
        assertTrue(text(second.getWindow().getDecorView(), R.id.tvAQMessage).startsWith("Walk the list once"));
        View child = row(second.findViewById(R.id.recyclerviewSecondLevelreply), "For a doubly linked list");
        // Liking a child reply updates the shown count at once; the poll then waits for the
        // server's count for that child to reach 1.
        child.findViewById(R.id.imageViewLike).performClick();
        assertEquals("1", text(child, R.id.tvLikeCount));
        idleUntil(() -> {
            try {
                return question("301").getReplyMessages().get(0).getSecondLevelReplies().get(0).getStudentRecommended() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        // The reply card on the second-level screen opens the same ReplyActivity used for
        // first-level replies.
        second.findViewById(R.id.cardViewSecondReply).performClick();
        ReplyActivity reply = startNext(second, ReplyActivity.class);
        ((EditText) reply.findViewById(R.id.editTextARBody)).setText("Same idea with a stack works too.");
        reply.findViewById(R.id.buttonAddreply).performClick();
        idleUntil(() -> shadowOf(reply).peekNextStartedActivity() != null);
        // After posting, the second-level screen is started again and lists the new child reply
        // with its author.
        SecondLevelReplyActivity after = startNext(reply, SecondLevelReplyActivity.class);
        View posted = row(after.findViewById(R.id.recyclerviewSecondLevelreply), "Same idea with a stack works too.");
        assertEquals("Anna Kuriakose", text(posted, R.id.tvAQAskedByInReply));
    }

    private ForumAttachmentActivity attachments(Activity from, RecyclerView replies, String replyText, String fileName) throws Exception {
        // Opens a reply's attachment list from its attachments label and expects exactly one file
        // named fileName.
        row(replies, replyText).findViewById(R.id.tvAQAttchmentsAvailable).performClick();
        ForumAttachmentActivity files = startNext(from, ForumAttachmentActivity.class);
        RecyclerView list = loaded(files, R.id.recyclerViewForumAttachment, 1);
        assertEquals(fileName + "\n", visibleText(list));
        list.getChildAt(0).performClick();
        // Tapping the file saves it under the external storage directory at the given folder path.
        File saved = new File(Environment.getExternalStorageDirectory(), "Student portal/Document/" + fileName);
        // Waits for both the saved file and the "File Downloaded" toast, so that the bytes are
        // compared only once the download has reported finishing.
        idleUntil(() -> saved.exists() && "File Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        // The saved bytes must equal those of the file in the stub's upload directory.
        assertArrayEquals(new File(StubApi.server().uploadDir, "Forum_0/" + fileName), saved);
        return files;
    }

    private static void assertArrayEquals(File expected, File actual) throws Exception {
        // Compares the two files' full contents byte by byte.
        org.junit.Assert.assertArrayEquals(Files.readAllBytes(expected.toPath()), Files.readAllBytes(actual.toPath()));
    }

    @Test
    public void attachmentScreenFetchesAFileAndLeadsBackToEitherCaller() throws Exception {
        AddReplyToQuestionActivity screen = thread("201", "301");
        ForumAttachmentActivity files = attachments(screen, screen.findViewById(R.id.recyclerviewReplys), "Walk the list once", "reverse-list.txt");
        // Back from the attachment list returns to the question screen with msgId 301, and that
        // screen reloads question 301's title.
        files.onBackPressed();
        AddReplyToQuestionActivity back = startNext(files, AddReplyToQuestionActivity.class);
        assertEquals("301", back.getIntent().getStringExtra("msgId"));
        idleUntil(() -> "How do I reverse a linked list?".equals(text(back.getWindow().getDecorView(), R.id.tvAQTittle)));

        SecondLevelReplyActivity second = secondLevel();
        files = attachments(second, second.findViewById(R.id.recyclerviewSecondLevelreply), "For a doubly linked list", "doubly-linked.txt");
        // The toolbar home item from the second-level attachment list returns to the second-level
        // screen, which shows the staff reply and its child again.
        files.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        SecondLevelReplyActivity up = startNext(files, SecondLevelReplyActivity.class);
        idleUntil(() -> text(up.getWindow().getDecorView(), R.id.tvAQMessage).startsWith("Walk the list once"));
        row(up.findViewById(R.id.recyclerviewSecondLevelreply), "For a doubly linked list");
    }

    @Test
    public void reusedReplyRowsShowTheirOwnLikeIconAndReplyCount() {
        // As ravi.m, the staff reply is shown with the coloured like icon.
        ForumQuestionsTest.logIn("ravi.m", "ravi@123", "11", "3");
        RecyclerView replies = thread("201", "301").findViewById(R.id.recyclerviewReplys);
        View liked = row(replies, "Walk the list once");
        assertEquals(R.drawable.ic_like_color, shadowOf(((ImageView) liked.findViewById(R.id.imageViewLike)).getDrawable()).getCreatedFromResId());
        // Binding that row's holder to position 1 must reset the label to "Reply" and the icon to
        // the plain one, rather than keeping those of position 0.
        rebind(replies, liked, 1);
        assertEquals("Reply", text(liked, R.id.tvReplyText));
        assertEquals(R.drawable.ic_like, shadowOf(((ImageView) liked.findViewById(R.id.imageViewLike)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void replyingToASecondLevelRowKeepsTheSubject() {
        SecondLevelReplyActivity second = secondLevel();
        row(second.findViewById(R.id.recyclerviewSecondLevelreply), "For a doubly linked list").findViewById(R.id.layoutReply).performClick();
        // Replying to a child row passes the subject id 101 on to the next screen.
        assertEquals("101", shadowOf(second).getNextStartedActivity().getStringExtra("subId"));
    }

    @Test
    public void longRepliesShowMarkupAsTextAndExpandToTheirOwnText() throws Exception {
        String meera = ForumQuestionsTest.logIn("meera.s", "meera@123", "12", "1");
        String plain = "We are four: Meera, Joel, Sana and Vivek. We would like the retail case, and we can present it "
                + "in the second slot of the last week if that suits the class.";
        String markup = "See <a href=\"http://example.com/sheet\">the sheet</a> and <b>bring</b> your roll numbers; each "
                + "group gets one case from the list and presents it in the last week, in ten minutes.";
        // Posts two long replies to question 304 as meera.s: one plain, one holding HTML tags.
        api.addReply(meera, new ReplyRequest("304", "0", "", plain)).execute();
        api.addReply(meera, new ReplyRequest("304", "0", "", markup)).execute();
        RecyclerView replies = thread("206", "304").findViewById(R.id.recyclerviewReplys);
        View second = row(replies, "the sheet");
        // The long reply is shortened, ending with " View More".
        idleUntil(() -> text(second, R.id.tvAQMessageInReply).endsWith(" View More"));
        TextView message = second.findViewById(R.id.tvAQMessageInReply);
        // The tags are shown as literal text, so no URLSpan is created from the anchor.
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("See <a href=\"http://example.com/sheet\">the sheet</a> and <b>bring</b>"));
        assertEquals(0, ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class).length);

        // The first row's holder shows the second reply, and View More expands that reply.
        View first = row(replies, "We are four");
        idleUntil(() -> text(first, R.id.tvAQMessageInReply).endsWith(" View More"));
        // Binds the first row's holder to position 1, the markup reply; the wait confirms that the
        // shortened text has been applied again.
        rebind(replies, first, 1);
        idleUntil(() -> text(first, R.id.tvAQMessageInReply).endsWith(" View More"));
        TextView reused = first.findViewById(R.id.tvAQMessageInReply);
        ((Spanned) reused.getText()).getSpans(0, reused.length(), ClickableSpan.class)[0].onClick(reused);
        idleUntil(() -> text(first, R.id.tvAQMessageInReply).endsWith(" View Less"));
        assertEquals(markup + " View Less", text(first, R.id.tvAQMessageInReply));
    }
}
