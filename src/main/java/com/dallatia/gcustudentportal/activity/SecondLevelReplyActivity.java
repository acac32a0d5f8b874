/*
 * Shows one forum reply with the replies made to it, and routes every tap on that screen to
 * another forum screen. onCreate reads the session token and the context extras (group, topic,
 * message id, the reply as JSON, semester, subject, read flags), then getMessage fetches the
 * message thread, finds the reply whose id equals rMsgId, fills the header and lists its
 * second-level replies through ReplyAdapter. The adapter reports taps through the
 * ReplyAdapterListner methods, which index secondLevelReplyArrayList by position and either vote
 * through voteMessage or start another activity. Every navigation, including Back, passes the same
 * context extras on and finishes this activity. makeTextViewResizable and
 * addClickablePartTextViewResizable together give long messages a tappable View More / View Less
 * link.
 */
package com.dallatia.gcustudentportal.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecondLevelReplyActivity extends AppCompatActivity implements ReplyAdapterListner {

    private RecyclerView recyclerView;
    private TextView textViewMessage,textViewAskedBy,
            textViewRound,textViewpostedDate,textViewVotedCount,
            textViewAnswerCount;
    private ProgressBar progressBar;
    /**
     * Context strings copied from the intent and passed on to every screen opened from here;
     * rMsgId is the id of the reply shown in the header, taken from the decoded replyObject.
     */
    private String groupDet,topicId,msgId,rMsgId,token,semId,replyObject,subId,unReadTopic;
    private boolean isRead;
    public LinearLayout layoutNoMessage,layoutAQSL;
    private ArrayList<ForumMessageList> forumMessageListArrayList  = new ArrayList<>();
    private ArrayList<ForumReplyMessage> forumReplyMessageArrayList = new ArrayList<>();
    /**
     * Replaced wholesale by getMessage; the listener callbacks use adapter positions as indexes
     * into it, so it must stay the list the adapter was built with.
     */
    private ArrayList<ForumReplyMessage> secondLevelReplyArrayList = new ArrayList<>();
    private RelativeLayout layout;
    private ImageView imageViewBack;
    private CardView cardView;
    private ReplyAdapter replyAdapter;
    private ImageView imageViewSendReply;
    private String reply;
    private ShimmerFrameLayout shimmerFrameLayoutAQ;

    private void initView(){
        recyclerView = findViewById(R.id.recyclerviewSecondLevelreply);
        textViewMessage = findViewById(R.id.tvAQMessage);
        textViewAskedBy = findViewById(R.id.tvAQAskedBy);
        progressBar  = findViewById(R.id.progressBar);
        layout = findViewById(R.id.layoutRootSecondReply);
        textViewpostedDate = findViewById(R.id.tvAQDate);
        textViewAnswerCount = findViewById(R.id.tcAQAnserCount);
        textViewVotedCount = findViewById(R.id.tcAQVoteCount);
        textViewRound = findViewById(R.id.textViewAskedByRound);
        imageViewBack = findViewById(R.id.imageViewBack);
        layoutNoMessage = findViewById(R.id.layoutNoMessage);
        cardView = findViewById(R.id.cardViewSecondReply);
        shimmerFrameLayoutAQ = findViewById(R.id.shimmerViewAQSL);
        layoutAQSL = findViewById(R.id.layoutAQ);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_level_reply);

        initView();

        StatusbarUtils.changeStatusBarColor(this,R.color.white);

        // Null when no token was saved under "sessions"; it is passed unchanged to every API call
        // here.
        token = getSharedPreferences("sessions",MODE_PRIVATE).getString("token",null);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            groupDet = bundle.getString("grp_det");
            topicId = bundle.getString("topicId");
            msgId = bundle.getString("msgId");
            replyObject = bundle.getString("replyObject");
            semId = bundle.getString("semId");
            // replyObject is the JSON of a ForumReplyMessage; only its id is used here, to find
            // the same reply again in the server response.
            ForumReplyMessage forumReplyMessage = new Gson().fromJson(replyObject,ForumReplyMessage.class);
            rMsgId =String.valueOf(forumReplyMessage.getId());
            subId = bundle.getString("subId");
            isRead = bundle.getBoolean("isRead");
            unReadTopic = bundle.getString("unReadtopic");

            // The shimmer stops when an answer comes back, and is hidden only when at least one
            // message comes back. On a failed call it keeps running.
            shimmerFrameLayoutAQ.setVisibility(View.VISIBLE);
            shimmerFrameLayoutAQ.startShimmerAnimation();

            // The fetch and the back-icon listener are set up only when the intent carries extras;
            // the card listener below is set either way.
            getMessage();

            imageViewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same target and extras as onBackPressed, so the icon and the system Back
                    // behave alike.
                    Intent intent = new Intent(SecondLevelReplyActivity.this,AddReplyToQuestionActivity.class)
                            .putExtra("grp_det",groupDet)
                            .putExtra("topicId",topicId)
                            .putExtra("msgId",msgId)
                            .putExtra("semId",semId)
                            .putExtra("replyObject",replyObject)
                            .putExtra("subId",subId)
                            .putExtra("isRead",isRead)
                            .putExtra("unReadtopic",unReadTopic);
                    startActivity(intent);
                    finish();
                }
            });

        }

        // Opens ReplyActivity with rMsgId and isSecond set to true, so the new reply is written
        // against the reply shown in the header.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SecondLevelReplyActivity.this,ReplyActivity.class)
                        .putExtra("grp_det",groupDet)
                        .putExtra("topicId",topicId)
                        .putExtra("msgId",msgId)
                        .putExtra("rMsgId",rMsgId)
                        .putExtra("semId",semId)
                        .putExtra("subId",subId)
                        .putExtra("replyObject",replyObject)
                        .putExtra("isSecond",true)
                        .putExtra("isRead",isRead)
                        .putExtra("unReadtopic",unReadTopic);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Asks the server for message msgId and fills the screen from the answer; a snackbar reports
     * an answer that is not 200, not successful, or has no messages, and a null body shows
     * nothing.
     */
    private void getMessage(){

        progressBar.setVisibility(View.VISIBLE);

        Api api = RetrofitClient.getClient().create(Api.class);

        Call<GetMessageResponse> call = api.getMessage(token,"0",msgId);

        call.enqueue(new Callback<GetMessageResponse>() {
            @Override
            public void onResponse(Call<GetMessageResponse> call, Response<GetMessageResponse> response) {

                Log.d("", "getMessage-onResponse: "+response.code());

                progressBar.setVisibility(View.GONE);
                shimmerFrameLayoutAQ.stopShimmerAnimation();

                try {
                    if(response.code() == 200){

                        GetMessageResponse getMessageResponse = response.body();

                        if(getMessageResponse != null){

                            if(getMessageResponse.getSuccessful()){

                                // The field now holds the server list, possibly null.
                                forumMessageListArrayList = getMessageResponse.getMessageList();

                                if(forumMessageListArrayList != null && !forumMessageListArrayList.isEmpty()){

                                    shimmerFrameLayoutAQ.stopShimmerAnimation();
                                    shimmerFrameLayoutAQ.setVisibility(View.GONE);
                                    layoutAQSL.setVisibility(View.VISIBLE);
                                    // Only the first message of the list is read; its replies are
                                    // searched for the one matching rMsgId.
                                    ForumMessageList forumMessage  = forumMessageListArrayList.get(0);
                                    forumReplyMessageArrayList = forumMessage.getReplyMessages();

                                    // The loop does not stop at a match, so with duplicate ids the
                                    // last match sets the header and the second-level list; with
                                    // no match the list keeps its earlier value and the empty
                                    // layout is shown.
                                    for(int i=0; i<forumReplyMessageArrayList.size(); i++){
                                        ForumReplyMessage forumReplyMessage = forumReplyMessageArrayList.get(i);

                                        if(String.valueOf(forumReplyMessage.getId()).equals(rMsgId)){

                                            textViewAskedBy.setText(forumReplyMessage.getInsUser());
                                            textViewMessage.setText(forumReplyMessage.getMessage());
                                            textViewpostedDate.setText(forumReplyMessage.getInsDate());
                                            // Avatar letter: an insUser of "asha" shows "A". An
                                            // empty name throws here, and the catch below swallows
                                            // it, leaving the rest of the screen unset.
                                            textViewRound.setText(forumReplyMessage.getInsUser().toUpperCase().substring(0,1));
                                            secondLevelReplyArrayList = forumReplyMessage.getSecondLevelReplies();

                                            // Only messages longer than 150 characters get the
                                            // collapsible link; shorter ones stay fully shown and
                                            // never get a View More link.
                                            if(textViewMessage.getText().length() > 150){

                                                makeTextViewResizable(textViewMessage,3,"View More",true,layoutNoMessage,secondLevelReplyArrayList);
                                            }
                                        }

                                    }

                                    // A new adapter is built on every successful answer, with this
                                    // activity both as context and as the click listener.
                                    if(secondLevelReplyArrayList != null && !secondLevelReplyArrayList.isEmpty()){

                                        replyAdapter = new ReplyAdapter(SecondLevelReplyActivity.this,secondLevelReplyArrayList,SecondLevelReplyActivity.this);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                                        recyclerView.setAdapter(replyAdapter);
                                        layoutNoMessage.setVisibility(View.GONE);
                                    }
                                    else {
                                        layoutNoMessage.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Reached when the call succeeded but returned no message list
                                    // or an empty one.
                                    Snackbar.make(layout,"Something failed, Try after some time",Snackbar.LENGTH_SHORT).show();
                                }

                            } else {
                                Snackbar.make(layout,"Something failed, Try after some time",Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    } else {

                        // errorBody() is read once here.
                        Log.d("TAG", "getMessage-onResponse: "+response.errorBody().string());
                        // Non-200 answers end here; the shimmer was already stopped above.
                        Snackbar.make(layout,"Something failed, Try after some time",Snackbar.LENGTH_SHORT).show();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetMessageResponse> call, Throwable t) {
                Log.d("TAG", "getMessage-onFailure: "+t.getMessage());
                // Only the progress bar is hidden on a network failure; nothing is shown to the
                // user.
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * voteType "1" is sent by onLikeClicked. A snackbar appears only for an HTTP 200 reply whose
     * body is marked successful and has a non-null response. Every other outcome is only logged.
     */
    private void voteMessage(String replyID,String voteType){

        // The vote names the parent message msgId and the reply being voted on; the JSON built
        // next is used only for the log line.
        VoteRequest voteRequest = new VoteRequest(msgId,replyID,voteType);
        String jsonVote = new Gson().toJson(voteRequest);
        Log.d("TAG", "voteMessage: "+jsonVote);

        Api api = RetrofitClient.getClient().create(Api.class);

        Call<UploadStdyMaterialResponse> call = api.voteMessage(token,voteRequest);

        call.enqueue(new Callback<UploadStdyMaterialResponse>() {
            @Override
            public void onResponse(Call<UploadStdyMaterialResponse> call, Response<UploadStdyMaterialResponse> response) {

                Log.d("TAG", "onResponse: "+response.code());

                try {
                    if(response.code() == 200){

                        UploadStdyMaterialResponse uploadStdyMaterialResponse = response.body();

                        if(uploadStdyMaterialResponse != null){

                            if(uploadStdyMaterialResponse.getSuccessful()){

                                if(uploadStdyMaterialResponse.getResponse() != null){

                                    // Types "2" and "0" show the same text; any other type shows
                                    // nothing.
                                    if(voteType.equals("1")){

                                        Snackbar.make(layout,"You liked successfully",Snackbar.LENGTH_SHORT).show();
                                    }
                                    else if(voteType.equals("2")){

                                        Snackbar.make(layout,"Recommended successfully",Snackbar.LENGTH_SHORT).show();
                                    }

                                    else if(voteType.equals("0")){

                                        Snackbar.make(layout,"Recommended successfully",Snackbar.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    } else {

                        // Reading errorBody can throw IOException, which the catch below logs.
                        Log.d("TAG", "onResponse: "+response.errorBody().string());
                    }
                } catch (Exception e){

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UploadStdyMaterialResponse> call, Throwable t) {

                Log.d("TAG", "onFailure: "+t.getMessage());
            }
        });
    }

    /**
     * Shortens tv to maxLine lines and appends expandText as a tappable link, or with maxLine -1
     * shows the whole text plus the link. The work waits for the next global layout because line
     * ends exist only once the TextView is laid out. The first call stores the full text in the
     * tag and later calls leave it, so a tap can always restore the original. layoutNoMessage and
     * the reply list are only passed on to the click handler.
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore, LinearLayout layoutNoMessage, ArrayList<ForumReplyMessage> secondLevelReplyArrayList) {

        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // Removed first so each call rewrites the text once; the setText calls below cause
                // another layout pass that would otherwise run this again.
                obs.removeGlobalOnLayoutListener(this);
                String text;
                int lineEndIndex;
                if (maxLine == 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(0);
                    // With maxLine 0 the text is cut to its first line, making room for the link
                    // in the same way as the branch below.
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                } else {
                    // Covers maxLine -1 and texts with fewer lines than maxLine: the whole text is
                    // kept and the link is appended after it.
                    lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                }
                tv.setText(text);
                // A ClickableSpan receives taps only when the TextView has a link movement method.
                // The text stays plain text and is not parsed as HTML.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(
                        addClickablePartTextViewResizable(new SpannableString(text), tv, lineEndIndex, expandText,
                                viewMore,layoutNoMessage,secondLevelReplyArrayList), TextView.BufferType.SPANNABLE);
            }
        });

    }

    /**
     * Makes the first occurrence of expandText clickable. If the text does not contain it, the
     * text comes back unchanged. The lineEndIndex parameter is not read.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv, final int lineEndIndex, final String expandText, final boolean viewMore,LinearLayout layoutNoMessage,ArrayList<ForumReplyMessage> secondLevelReplyArrayList) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(expandText)) {


            // A tap restores the full text from the tag and calls makeTextViewResizable again in
            // the other mode: expanded with "View Less", or cut back to 3 lines with "View More".
            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {

                    // Setting the view's own layout params again requests a new layout, which
                    // fires the listener just added by makeTextViewResizable.
                    tv.setLayoutParams(tv.getLayoutParams());
                    tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                    tv.invalidate();
                    if (viewMore) {
                        makeTextViewResizable(tv, -1, "View Less", false,layoutNoMessage,secondLevelReplyArrayList);

                        // When there are no second-level replies, the empty-state layout is hidden
                        // while the message is expanded and shown again when it collapses.
                        if(secondLevelReplyArrayList == null || secondLevelReplyArrayList.isEmpty()){

                            layoutNoMessage.setVisibility(View.GONE);
                        }
                    } else {
                        makeTextViewResizable(tv, 3, "View More", true,layoutNoMessage,secondLevelReplyArrayList);
                        if(secondLevelReplyArrayList == null || secondLevelReplyArrayList.isEmpty()){

                            layoutNoMessage.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }, str.indexOf(expandText), str.indexOf(expandText) + expandText.length(), 0);

        }
        return ssb;

    }

    /**
     * On API 23 and later sets dark status-bar icons and a white status bar; below that it does
     * nothing.
     */
    public void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(ContextCompat.getColor(SecondLevelReplyActivity.this,R.color.white));
        }
    }

    /**
     * Does not call super: Back always opens AddReplyToQuestionActivity with the context extras
     * and finishes this screen.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(SecondLevelReplyActivity.this,AddReplyToQuestionActivity.class)
                .putExtra("grp_det",groupDet)
                .putExtra("topicId",topicId)
                .putExtra("msgId",msgId)
                .putExtra("semId",semId)
                .putExtra("replyObject",replyObject)
                .putExtra("subId",subId)
                .putExtra("isRead",isRead)
                .putExtra("unReadtopic",unReadTopic);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLikeClicked(int position) {
        // Votes with type "1" on the tapped second-level reply, while the request names the parent
        // message through msgId.
        ForumReplyMessage forumReplyMessage = secondLevelReplyArrayList.get(position);
        String id =String.valueOf(forumReplyMessage.getId());
        voteMessage(id,"1");

    }

    @Override
    public void onLayoutLikeClicked(int position) {
        Log.d("TAG", "onLayoutLikeClicked: Clicked");
        ForumReplyMessage forumReplyMessage = secondLevelReplyArrayList.get(position);
        // The like list opens, with isLike, only when this count is nonzero; otherwise the tap
        // only logs.
        if(forumReplyMessage.getStudentRecommended() != 0){

            Intent intent = new Intent(SecondLevelReplyActivity.this,LikeandRecommendListActivity.class)
                    .putExtra("msgId",msgId)
                    .putExtra("rMsgId",String.valueOf(forumReplyMessage.getId()))
                    .putExtra("grp_det",groupDet)
                    .putExtra("semId",semId)
                    .putExtra("topicId",topicId)
                    .putExtra("isLike",true)
                    .putExtra("replyObject",replyObject)
                    .putExtra("isSecond",true)
                    .putExtra("isRead",isRead)
                    .putExtra("unReadtopic",unReadTopic);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onLayoutRecommendClicked(int position) {
        Log.d("TAG", "onLayoutRecommendClicked: Clicked");
        ForumReplyMessage forumReplyMessage = secondLevelReplyArrayList.get(position);

        // The recommend list opens, with isRecommend, only when the staff count is nonzero;
        // otherwise the tap only logs.
        if(forumReplyMessage.getStaffRecommended() != 0){

            Intent intent = new Intent(SecondLevelReplyActivity.this,LikeandRecommendListActivity.class)
                    .putExtra("msgId",msgId)
                    .putExtra("rMsgId",String.valueOf(forumReplyMessage.getId()))
                    .putExtra("grp_det",groupDet)
                    .putExtra("semId",semId)
                    .putExtra("topicId",topicId)
                    .putExtra("isRecommend",true)
                    .putExtra("replyObject",replyObject)
                    .putExtra("isSecond",true)
                    .putExtra("isRead",isRead)
                    .putExtra("unReadtopic",unReadTopic);
            startActivity(intent);
            finish();

        }
    }

    @Override
    public void onRecommendClicked(int position) {
    }

    @Override
    public void onAttachmentClicked(int position) {

        Log.d("TAG", "onLayoutRecommendClicked: Clicked");
        ForumReplyMessage forumReplyMessage = secondLevelReplyArrayList.get(position);
        // This local replyObject shadows the field, so the attachment screen receives the tapped
        // second-level reply rather than the parent reply. The parent (the field) goes along as
        // parentReplyObject, which that screen hands back here on Up and Back.
        String replyObject = new Gson().toJson(forumReplyMessage);
        Intent intent = new Intent(SecondLevelReplyActivity.this,ForumAttachmentActivity.class)
                .putExtra("msgId",msgId)
                .putExtra("rMsgId",String.valueOf(forumReplyMessage.getId()))
                .putExtra("grp_det",groupDet)
                .putExtra("semId",semId)
                .putExtra("subId",subId)
                .putExtra("topicId",topicId)
                .putExtra("replyObject",replyObject)
                .putExtra("isSecond",true)
                .putExtra("parentReplyObject",this.replyObject)
                .putExtra("isRead",isRead)
                .putExtra("unReadtopic",unReadTopic);
        startActivity(intent);
        finish();
    }

    @Override
    public void onReplyClicked(int position) {

        // The position is ignored: the reply is always written against rMsgId, the reply in the
        // header, exactly as a tap on the card does.
        Intent intent = new Intent(SecondLevelReplyActivity.this,ReplyActivity.class)
                .putExtra("grp_det",groupDet)
                .putExtra("topicId",topicId)
                .putExtra("msgId",msgId)
                .putExtra("semId",semId)
                .putExtra("subId",subId)
                .putExtra("rMsgId",rMsgId)
                .putExtra("replyObject",replyObject)
                .putExtra("isSecond",true)
                .putExtra("isRead",isRead)
                .putExtra("unReadtopic",unReadTopic);
        startActivity(intent);
        finish();
    }
}
