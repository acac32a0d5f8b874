/*
 * Shows one forum question with its replies. onCreate reads the session token and the ids from the
 * launching intent, starts a shimmer placeholder and calls getMessage. The getMessage callback
 * fills the header views, marks an unread question through two endpoints and attaches a
 * ReplyAdapter. The adapter calls back through ReplyAdapterListner with a row position, which
 * indexes forumReplyMessageArrayList as set by the last successful load. Each way of leaving the
 * screen starts the next activity with the same id extras and then finishes this one, so those ids
 * are carried from screen to screen.
 */
package com.dallatia.gcustudentportal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.ReplyAdapterListner;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.ReplyAdapter;
import com.dallatia.gcustudentportal.model.ForumMessageList;
import com.dallatia.gcustudentportal.model.ForumReplyMessage;
import com.dallatia.gcustudentportal.model.GetMessageResponse;
import com.dallatia.gcustudentportal.model.UploadStdyMaterialResponse;
import com.dallatia.gcustudentportal.model.VoteRequest;
import com.dallatia.gcustudentportal.utils.StatusbarUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ReplyAdapterListner so that taps on reply rows reach this activity as positions into
 * forumReplyMessageArrayList.
 */
public class AddReplyToQuestionActivity extends AppCompatActivity implements ReplyAdapterListner {

    private RecyclerView recyclerView;
    private ReplyAdapter replyAdapter;
    /**
     * Replaced as a whole by each successful getMessage response, and only its first element is
     * ever read.
     */
    private ArrayList<ForumMessageList> forumMessageListArrayList = new ArrayList<>();
    /**
     * Replies of the displayed question. Adapter callbacks index it directly, and the adapter is
     * only created when this list is non-null and non-empty, so row callbacks never see an empty
     * list.
     */
    private ArrayList<ForumReplyMessage> forumReplyMessageArrayList = new ArrayList<>();
    private String groupDet;
    private ProgressBar progressBar;
    private TextView textViewTitle, textViewMessage, textViewpostedDate, textViewAskedBy, textViewAnswerCount, textViewVotedCount, textViewRound;
    private ImageView imageViewBack, imageViewSendReply;
    private EditText editTextReplyMessage;
    private RelativeLayout layoutRoot;
    private LinearLayout layoutAQ, layoutNoMessage, layoutBottomSheet;
    private BottomSheetBehavior sheetBehavior;
    /**
     * Filled from intent extras in onCreate, and null when the intent has no extras or lacks a
     * key. msgId identifies the question for getMessage, both mark-as-read calls and every
     * VoteRequest.
     */
    private String topicId, subId, semId, msgId;
    private FloatingActionButton fab;
    private String token, reply;
    private EditText editTextReply;
    /**
     * Bundle.getBoolean returns false when the key is absent, so a missing extra reads as false.
     */
    private boolean isRead;
    private String unReadTopic;
    private ShimmerFrameLayout shimmerFrameLayoutAQ;

    /**
     * Binds the views from activity_add_reply_to_question. It must run after setContentView,
     * because findViewById returns null before a layout is set.
     */
    private void initView() {
        layoutRoot = findViewById(R.id.layoutRootAddReply);
        fab = findViewById(R.id.fabAQ);
        recyclerView = findViewById(R.id.recyclerviewReplys);
        textViewTitle = findViewById(R.id.tvAQTittle);
        textViewMessage = findViewById(R.id.tvAQMessage);
        textViewAskedBy = findViewById(R.id.tvAQAskedBy);
        textViewpostedDate = findViewById(R.id.tvAQDate);
        textViewAnswerCount = findViewById(R.id.tcAQAnserCount);
        progressBar = findViewById(R.id.progressBar);
        textViewVotedCount = findViewById(R.id.tcAQVoteCount);
        textViewRound = findViewById(R.id.textViewAskedByRound);
        imageViewBack = findViewById(R.id.imageViewBack);
        layoutNoMessage = findViewById(R.id.layoutNoMessage);
        shimmerFrameLayoutAQ = findViewById(R.id.shimmerViewAQ);
        layoutAQ = findViewById(R.id.layoutAQ);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reply_to_question);
        initView();
        StatusbarUtils.changeStatusBarColor(AddReplyToQuestionActivity.this, R.color.colorThemeDark);

        // token stays null when no session was saved, and it is passed unchanged as the first
        // argument of every Api call below.
        SharedPreferences pref = getSharedPreferences("sessions", MODE_PRIVATE);
        token = pref.getString("token", null);

        // getExtras is null when the activity is started without extras. The fields then stay
        // null, and getMessage still runs with a null msgId.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            groupDet = bundle.getString("grp_det");
            topicId = bundle.getString("topicId");
            semId = bundle.getString("semId");
            msgId = bundle.getString("msgId");
            subId = bundle.getString("subId");
            isRead = bundle.getBoolean("isRead");
            unReadTopic = bundle.getString("unReadtopic");
        }

        // The shimmer stops when getMessage receives an answer, and is hidden only for a non-empty
        // message list. On a failed call it keeps running.
        shimmerFrameLayoutAQ.setVisibility(View.VISIBLE);
        shimmerFrameLayoutAQ.startShimmerAnimation();

        // Runs after initView because it shows progressBar at once and its callback writes to the
        // header views.
        getMessage();

        // Passes the question's ids on to ReplyActivity and finishes, so this screen is not left
        // on the back stack behind it.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddReplyToQuestionActivity.this, ReplyActivity.class)
                        .putExtra("grp_det", groupDet)
                        .putExtra("topicId", topicId)
                        .putExtra("msgId", msgId)
                        .putExtra("subId", subId)
                        .putExtra("semId", semId)
                        .putExtra("isRead", isRead)
                        .putExtra("unReadtopic", unReadTopic));
                finish();
            }
        });

        // Goes to the same screen with the same extras as onBackPressed; msgId is not passed,
        // because the target lists questions rather than one question.
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddReplyToQuestionActivity.this, AskedQuestionListActivity.class)
                        .putExtra("grp_det", groupDet)
                        .putExtra("topicId", topicId)
                        .putExtra("subId", subId)
                        .putExtra("semId", semId)
                        .putExtra("isRead", isRead)
                        .putExtra("unReadtopic", unReadTopic));
                finish();
            }
        });

        // Hides the fab while the content scrolls toward later rows (dy > 0) and shows it when
        // scrolling back (dy < 0). A dy of 0, as in a layout pass, leaves it unchanged. The
        // isShown checks avoid restarting the hide or show animation on every scroll event.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    if (fab.isShown())
                        fab.hide();
                } else if (dy < 0) {
                    if (!fab.isShown())
                        fab.show();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Posts the token and question id. A 200 with a successful flag changes nothing on screen. A
     * false flag or any other status shows a Snackbar. A null body on a 200, or an IOException
     * while reading errorBody, ends in the catch and is only printed.
     */
    private void markDiscussionAsRead(String msgId) {
        Api api = RetrofitClient.getClient().create(Api.class);
        Call<UploadStdyMaterialResponse> call = api.markDiscussionAsRead(token, msgId);
        call.enqueue(new Callback<UploadStdyMaterialResponse>() {
            @Override
            public void onResponse(Call<UploadStdyMaterialResponse> call, Response<UploadStdyMaterialResponse> response) {
                Log.d("TAG", "markReplyAsRead-onResponse: " + response.code());
                try {
                    if (response.code() == 200) {
                        UploadStdyMaterialResponse uploadStdyMaterialResponse = response.body();
                        Gson gson = new Gson();
                        String jsonObj = gson.toJson(uploadStdyMaterialResponse);
                        Log.d("TAG", "markReplyAsRead-onResponse: " + jsonObj);
                        if (uploadStdyMaterialResponse.getSuccessful()) {
                        } else {
                            Snackbar.make(layoutRoot, "Something failed", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.d("TAG", "onResponse: " + response.errorBody().string());
                        Snackbar.make(layoutRoot, "Something failed", Snackbar.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UploadStdyMaterialResponse> call, Throwable t) {
                // Transport failures are only logged; the user sees no message.
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Sends the same id as markDiscussionAsRead, to a separate endpoint, and handles the response
     * the same way.
     */
    private void markReplyAsRead(String msgId) {
        Api api = RetrofitClient.getClient().create(Api.class);
        Call<UploadStdyMaterialResponse> call = api.markReplyAsRead(token, msgId);
        call.enqueue(new Callback<UploadStdyMaterialResponse>() {
            @Override
            public void onResponse(Call<UploadStdyMaterialResponse> call, Response<UploadStdyMaterialResponse> response) {
                Log.d("TAG", "markReplyAsRead-onResponse: " + response.code());
                try {
                    if (response.code() == 200) {
                        UploadStdyMaterialResponse uploadStdyMaterialResponse = response.body();
                        Gson gson = new Gson();
                        String jsonObj = gson.toJson(uploadStdyMaterialResponse);
                        Log.d("TAG", "markReplyAsRead-onResponse: " + jsonObj);
                        if (uploadStdyMaterialResponse.getSuccessful()) {
                        } else {
                            Snackbar.make(layoutRoot, "Something failed", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.d("TAG", "onResponse: " + response.errorBody().string());
                        Snackbar.make(layoutRoot, "Something failed", Snackbar.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UploadStdyMaterialResponse> call, Throwable t) {
                // As in markDiscussionAsRead, a network failure only reaches the log.
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    private boolean isValidate() {
        if (reply == null && reply.isEmpty()) {
            Snackbar.make(layoutRoot, "Cant add empty message", Snackbar.LENGTH_SHORT).show();
        }
        if (reply.trim().length() == 0) {
            Snackbar.make(layoutRoot, "Cant add empty message", Snackbar.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Loads the question with its replies for msgId; the token and the constant "0" are passed
     * through unchanged. The progress bar is shown here and hidden by either callback.
     */
    private void getMessage() {
        progressBar.setVisibility(View.VISIBLE);
        Api api = RetrofitClient.getClient().create(Api.class);
        Call<GetMessageResponse> call = api.getMessage(token, "0", msgId);
        call.enqueue(new Callback<GetMessageResponse>() {
            @Override
            public void onResponse(Call<GetMessageResponse> call, Response<GetMessageResponse> response) {
                Log.d("", "getMessage-onResponse: " + response.code());
                // Hidden as soon as any HTTP answer arrives, before the body is checked, so every
                // error path below leaves it gone.
                progressBar.setVisibility(View.GONE);
                shimmerFrameLayoutAQ.stopShimmerAnimation();
                try {
                    if (response.code() == 200) {
                        GetMessageResponse getMessageResponse = response.body();
                        // A null body on a 200 falls through with no message: the shimmer is
                        // stopped but still visible, and layoutAQ is not shown.
                        if (getMessageResponse != null) {
                            if (getMessageResponse.getSuccessful()) {
                                forumMessageListArrayList = getMessageResponse.getMessageList();
                                // Only a non-empty list replaces the shimmer with layoutAQ; a null
                                // or empty list takes the Snackbar branch below.
                                if (forumMessageListArrayList != null && !forumMessageListArrayList.isEmpty()) {
                                    shimmerFrameLayoutAQ.stopShimmerAnimation();
                                    shimmerFrameLayoutAQ.setVisibility(View.GONE);
                                    layoutAQ.setVisibility(View.VISIBLE);
                                    // Only the first entry is displayed, even if the response
                                    // carries more.
                                    final ForumMessageList forumMessageList = forumMessageListArrayList.get(0);
                                    // An unread question triggers both mark-as-read calls. They
                                    // run independently, and neither waits for the other or for
                                    // the views below.
                                    if (forumMessageList.getUnreadFlag()) {
                                        markDiscussionAsRead(msgId);
                                        markReplyAsRead(msgId);
                                    }
                                    textViewAnswerCount.setText(String.valueOf(forumMessageList.getReplyCount()));
                                    textViewVotedCount.setText(String.valueOf(forumMessageList.getStaffRecommended()));
                                    textViewAskedBy.setText(forumMessageList.getInsUser());
                                    textViewMessage.setText(forumMessageList.getMessage());
                                    textViewpostedDate.setText(forumMessageList.getInsDate());
                                    textViewVotedCount.setText(String.valueOf(forumMessageList.getStaffRecommended()));
                                    textViewTitle.setText(forumMessageList.getTitle());
                                    // The first letter of the asker, upper-cased, fills the round
                                    // avatar. An empty or null insUser throws here; the catch then
                                    // prints it, and the reply list below is never set up.
                                    textViewRound.setText(forumMessageList.getInsUser().toUpperCase().substring(0, 1));

                                    // Replaces the field that the adapter callbacks index, so it
                                    // has to happen before the adapter is built below.
                                    forumReplyMessageArrayList = forumMessageList.getReplyMessages();

                                    //Check for view more
                                    if (textViewMessage.getText().length() > 150) {
                                        // Text longer than 150 characters is handed to
                                        // SecondLevelReplyActivity.makeTextViewResizable with a
                                        // 3-line limit and the "View More" label, together with
                                        // layoutNoMessage and the reply list.
                                        SecondLevelReplyActivity.makeTextViewResizable(textViewMessage, 3, "View More", true, layoutNoMessage, forumReplyMessageArrayList);
                                    }

                                    if (forumReplyMessageArrayList != null && !forumReplyMessageArrayList.isEmpty()) {
                                        // A new adapter and layout manager are built on each
                                        // successful load, both bound to the freshly assigned
                                        // reply list.
                                        replyAdapter = new ReplyAdapter(AddReplyToQuestionActivity.this, forumReplyMessageArrayList, AddReplyToQuestionActivity.this);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        recyclerView.setAdapter(replyAdapter);
                                        layoutNoMessage.setVisibility(View.GONE);
                                    } else {
                                        // With no replies, the empty-state layout is shown. The
                                        // RecyclerView keeps whatever adapter it already had,
                                        // which is none on the first load.
                                        layoutNoMessage.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    // Reached when the call succeeded but the message list was
                                    // null or empty.
                                    Snackbar.make(layoutRoot, "Something failed, Try after some time", Snackbar.LENGTH_SHORT).show();
                                }
                            } else {
                                // The server answered 200 but reported failure, so nothing is
                                // rendered and the shimmer stays visible.
                                Snackbar.make(layoutRoot, "Something failed, Try after some time", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // Any status other than 200. Reading errorBody can throw, which the catch
                        // below only prints.
                        Log.d("TAG", "getMessage-onResponse: " + response.errorBody().string());
                        Snackbar.make(layoutRoot, "Something failed, Try after some time", Snackbar.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetMessageResponse> call, Throwable t) {
                Log.d("TAG", "getMessage-onFailure: " + t.getMessage());
                // Only the progress bar is hidden; the shimmer keeps its visible, animated state
                // and no Snackbar appears.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * On API 23 and above, sets the light-status-bar flag, which draws dark status icons, and
     * paints the bar with colorThemeDark. Below API 23 it does nothing. onCreate colours the bar
     * through StatusbarUtils instead.
     */
    public void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorThemeDark));
        }
    }

    @Override
    public void onLikeClicked(int position) {
        // The position comes from the adapter and indexes the same list the adapter was built
        // with.
        ForumReplyMessage replyMessage = forumReplyMessageArrayList.get(position);
        // Vote flag "1" is the value voteMessage reports as a like.
        voteMessage(String.valueOf(replyMessage.getId()), "1");
    }

    /**
     * Opens the likes list for the tapped reply only when its student recommendation count is
     * non-zero; a zero count makes the tap do nothing. The reply travels as a Gson JSON string
     * under replyObject, with isLike set to true.
     */
    @Override
    public void onLayoutLikeClicked(int pos) {
        Log.d("TAG", "onLayoutLikeClicked: Clicked");
        ForumReplyMessage replyMessage = forumReplyMessageArrayList.get(pos);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(replyMessage);
        if (replyMessage.getStudentRecommended() != 0) {
            startActivity(new Intent(AddReplyToQuestionActivity.this, LikeandRecommendListActivity.class)
                    .putExtra("msgId", msgId)
                    .putExtra("rMsgId", String.valueOf(replyMessage.getId()))
                    .putExtra("grp_det", groupDet)
                    .putExtra("semId", semId)
                    .putExtra("subId", subId)
                    .putExtra("topicId", topicId)
                    .putExtra("replyObject", jsonStr)
                    .putExtra("isLike", true)
                    .putExtra("isRead", isRead)
                    .putExtra("unReadtopic", unReadTopic));
            finish();
        }
    }

    /**
     * Same as onLayoutLikeClicked, but gated on the staff recommendation count and flagged with
     * isRecommend instead of isLike.
     */
    @Override
    public void onLayoutRecommendClicked(int pos) {
        Log.d("TAG", "onLayoutRecommendClicked: Clicked");
        ForumReplyMessage replyMessage = forumReplyMessageArrayList.get(pos);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(replyMessage);
        if (replyMessage.getStaffRecommended() != 0) {
            startActivity(new Intent(AddReplyToQuestionActivity.this, LikeandRecommendListActivity.class)
                    .putExtra("msgId", msgId)
                    .putExtra("rMsgId", String.valueOf(replyMessage.getId()))
                    .putExtra("grp_det", groupDet)
                    .putExtra("semId", semId)
                    .putExtra("subId", subId)
                    .putExtra("topicId", topicId)
                    .putExtra("replyObject", jsonStr)
                    .putExtra("isRecommend", true)
                    .putExtra("isRead", isRead)
                    .putExtra("unReadtopic", unReadTopic));
            finish();
        }
    }

    /**
     * Unlike the like and recommend handlers, this has no count check, so every tap opens
     * ForumAttachmentActivity with the reply serialized as JSON.
     */
    @Override
    public void onAttachmentClicked(int pos) {
        Log.d("TAG", "onLayoutRecommendClicked: Clicked");
        ForumReplyMessage replyMessage = forumReplyMessageArrayList.get(pos);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(replyMessage);
        startActivity(new Intent(AddReplyToQuestionActivity.this, ForumAttachmentActivity.class)
                .putExtra("msgId", msgId)
                .putExtra("rMsgId", String.valueOf(replyMessage.getId()))
                .putExtra("grp_det", groupDet)
                .putExtra("semId", semId)
                .putExtra("subId", subId)
                .putExtra("topicId", topicId)
                .putExtra("replyObject", jsonStr)
                .putExtra("isRead", isRead)
                .putExtra("unReadtopic", unReadTopic));
        finish();
    }

    /**
     * Opens SecondLevelReplyActivity for the tapped reply, sending its id as rMsgId and the whole
     * reply as JSON, along with the question's ids.
     */
    @Override
    public void onReplyClicked(int pos) {
        ForumReplyMessage replyMessage = forumReplyMessageArrayList.get(pos);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(replyMessage);
        startActivity(new Intent(AddReplyToQuestionActivity.this, SecondLevelReplyActivity.class)
                .putExtra("msgId", msgId)
                .putExtra("rMsgId", String.valueOf(replyMessage.getId()))
                .putExtra("grp_det", groupDet)
                .putExtra("semId", semId)
                .putExtra("topicId", topicId)
                .putExtra("replyObject", jsonStr)
                .putExtra("subId", subId)
                .putExtra("isRead", isRead)
                .putExtra("unReadtopic", unReadTopic));
        finish();
    }

    /**
     * Sends a VoteRequest built from the question id, the reply id and the flag. Success is shown
     * only when the body is non-null, marked successful and carries a non-null response. The
     * Snackbar text is picked by flag: "1" gives the like message, "2" and "0" give the recommend
     * message, and any other flag stays silent.
     */
    private void voteMessage(String replyMsgId, final String voteFlg) {
        final VoteRequest voteRequest = new VoteRequest(msgId, replyMsgId, voteFlg);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(voteRequest);
        Log.d("TAG", "voteMessage: " + jsonStr);
        Api api = RetrofitClient.getClient().create(Api.class);
        Call<UploadStdyMaterialResponse> call = api.voteMessage(token, voteRequest);
        call.enqueue(new Callback<UploadStdyMaterialResponse>() {
            @Override
            public void onResponse(Call<UploadStdyMaterialResponse> call, Response<UploadStdyMaterialResponse> response) {
                Log.d("TAG", "onResponse: " + response.code());
                try {
                    if (response.code() == 200) {
                        UploadStdyMaterialResponse uploadStdyMaterialResponse = response.body();
                        // The reply list and the counts on screen are not reloaded after a vote,
                        // so displayed numbers stay as loaded until getMessage runs again.
                        if (uploadStdyMaterialResponse != null && uploadStdyMaterialResponse.getSuccessful() && uploadStdyMaterialResponse.getResponse() != null) {
                            if (voteFlg.equals("1")) {
                                Snackbar.make(layoutRoot, "You liked successfully", Snackbar.LENGTH_SHORT).show();
                            } else if (voteFlg.equals("2")) {
                                Snackbar.make(layoutRoot, "Recommended successfully", Snackbar.LENGTH_SHORT).show();
                            } else if (voteFlg.equals("0")) {
                                Snackbar.make(layoutRoot, "Recommended successfully", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // A non-200 status is only logged, with no Snackbar, unlike the
                        // mark-as-read calls.
                        Log.d("TAG", "onResponse: " + response.errorBody().string());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UploadStdyMaterialResponse> call, Throwable t) {
                // Transport failures are only logged.
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }


    @Override
    public void onRecommendClicked(int position) {

    }

    /**
     * Replaces the default back behaviour: it starts AskedQuestionListActivity explicitly with the
     * id extras except msgId and finishes this screen, because the screen that opened this one has
     * usually already been finished.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(AddReplyToQuestionActivity.this, AskedQuestionListActivity.class)
                .putExtra("grp_det", groupDet)
                .putExtra("semId", semId)
                .putExtra("topicId", topicId)
                .putExtra("subId", subId)
                .putExtra("isRead", isRead)
                .putExtra("unReadtopic", unReadTopic));
        finish();
    }
}
