/*
 * Shows the forum messages posted under one topic, fetched once on creation using the session
 * token from the "sessions" preferences and the topic id from the launching intent. The intent
 * extras are held in fields so that each exit route can forward them. The floating button opens
 * AskQuestionActivity, a row tap opens AddReplyToQuestionActivity with that row's message id, and
 * both the back image and system back rebuild TopicListActivity. Each of these routes finishes
 * this activity. Scrolling down hides the floating button and scrolling up shows it again.
 */
package com.dallatia.gcustudentportal.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.AskedQuestionListAdapter;
import com.dallatia.gcustudentportal.model.ForumMessageList;
import com.dallatia.gcustudentportal.model.GetMessageResponse;
import com.dallatia.gcustudentportal.utils.RecyclerItemClickListener;
import com.dallatia.gcustudentportal.utils.StatusbarUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

public class AskedQuestionListActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private FloatingActionButton fab;
    /**
     * getMessage replaces this whole list with the response list, and the same object goes to the
     * adapter, so the row-tap handler's positions index exactly the rows on screen.
     */
    private ArrayList<ForumMessageList> forumMessageListArrayList = new ArrayList<>();
    private AskedQuestionListAdapter askedQuestionListAdapter;
    private RelativeLayout layout;
    private ImageView imageViewBack;
    private LinearLayout layoutNoQuestion;
    /**
     * Copied from the launching intent's extras; each stays null when its extra is absent or there
     * are no extras at all. token is null when no session is stored.
     */
    private String token, groupDet,topicId,semId,subId,unReadTopic;
    private ProgressBar progressBar;
    /**
     * Defaults to false when the "isRead" extra is missing.
     */
    private boolean isRead;

    private void initView() {
        recyclerView = findViewById(R.id.recyclerViewAQList);
        fab = findViewById(R.id.fabAQ);
        layout = findViewById(R.id.layoutRootAskedQuestionList);
        imageViewBack = findViewById(R.id.imageViewBack);
        layoutNoQuestion = findViewById(R.id.layoutNoAskedQuestions);
        progressBar = findViewById(R.id.progressBar);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asked_question_list);

        initView();
        StatusbarUtils.changeStatusBarColor(AskedQuestionListActivity.this, R.color.colorThemeDark);
        SharedPreferences preferences = getSharedPreferences("sessions", MODE_PRIVATE);
        token = preferences.getString("token", null);
        Bundle bundle = getIntent().getExtras();
        // Without extras every id stays null, and getMessage below still runs with a null topicId.
        if (bundle != null ) {
           groupDet = bundle.getString("grp_det");
            semId = bundle.getString("semId");
            topicId = bundle.getString("topicId");
            subId = bundle.getString("subId");
            isRead = bundle.getBoolean("isRead");
            unReadTopic = bundle.getString("unReadtopic");
        }
        getMessage();
        fab.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       // Only group, topic, semester and subject are forwarded
                                       // here; isRead and unReadtopic are not passed to the
                                       // question screen.
                                       startActivity(new Intent(AskedQuestionListActivity.this, AskQuestionActivity.class)
                                       .putExtra("grp_det",groupDet)
                                               .putExtra("topicId",topicId)
                                               .putExtra("semId",semId)
                                       .putExtra("subId",subId)

                                       );
                                       // Finishing removes this screen from the back stack, so
                                       // back from the next screen does not return to this
                                       // instance.
                                       finish();
                                   }
                               }
        );
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same extras this screen received, under the same keys ("unReadtopic"
                // with a lowercase t, matching how it was read), so the topic list can be rebuilt
                // as it was.
                startActivity(new Intent(AskedQuestionListActivity.this,TopicListActivity.class)
                .putExtra("grp_det",groupDet)
            .putExtra("subId",subId)
                        .putExtra("semId", semId)
                        .putExtra("isRead", isRead)
                        .putExtra("unReadtopic", unReadTopic));
                finish();
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this.getApplicationContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is an index into the list held in the field, which is the list
                // given to the adapter. The message id is turned into a string for the extra, e.g.
                // msgId 42 becomes "42".
                ForumMessageList forumMessageList = forumMessageListArrayList.get(position);

                startActivity(new Intent(AskedQuestionListActivity.this,AddReplyToQuestionActivity.class)
                .putExtra("grp_det",groupDet)
                        .putExtra("topicId",topicId)
                        .putExtra("semId",semId)
                        .putExtra("msgId",String.valueOf(forumMessageList.getMsgId()))
                        .putExtra("isRead",isRead)
                        .putExtra("subId",subId)
                        .putExtra("unReadtopic", unReadTopic));
                finish();
            }

            // Long presses are ignored.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is the vertical scroll change in pixels: positive when scrolling toward the
                // end of the list, negative toward the start. When dy is 0, the button's
                // visibility is not changed.
                if (dy > 0) {

                    //this code essentially checks if the FAB is displayed on the screen and hides it
                    if (fab.isShown()) {
                        fab.hide();
                    }
                } else if (dy < 0) {

                    // scrolling up shows the FAB again
                    if (!fab.isShown()) {
                        fab.show();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Starts an asynchronous fetch of the topic's messages and shows the spinner until the
     * response or a failure arrives. A 200 response with a successful body and a non-empty list
     * binds a new adapter. A null or empty list shows the no-question layout. An unsuccessful
     * body, or any non-200 code, shows a snackbar. A 200 response with a null body changes nothing
     * apart from hiding the spinner.
     */
    private void getMessage() {
        Log.d("TAG", "topicId: "+ topicId);
        progressBar.setVisibility(View.VISIBLE);
        Api api = RetrofitClient.getClient().create(Api.class);
        api.getMessage(token, topicId,"0").enqueue(new Callback<GetMessageResponse>() {
            @Override
            public void onResponse(Call<GetMessageResponse> call, Response<GetMessageResponse> response) {
                Log.d("", "getMessage-onResponse: "+response.code());
                progressBar.setVisibility(View.GONE);
                // The try is needed because errorBody().string() can throw IOException. Any
                // exception is only printed, and the spinner has already been hidden above.
                try {
                    if(response.code() == 200){
                        GetMessageResponse body = response.body();
                        Log.d("TAG", "getMessage-onResponse: "+new Gson().toJson(body));
                        if(body != null){
                            if(body.getSuccessful()) {
                                // Reassigning the field, not copying into it, keeps the tap
                                // handler and the adapter on the same list.
                                forumMessageListArrayList = body.getMessageList();
                                if (forumMessageListArrayList != null && !forumMessageListArrayList.isEmpty()) {
                                    layoutNoQuestion.setVisibility(View.GONE);

                                    askedQuestionListAdapter = new AskedQuestionListAdapter(AskedQuestionListActivity.this, forumMessageListArrayList);
                                    // The layout manager and animator are set here rather than in
                                    // onCreate, so they are attached only when there are rows to
                                    // show.
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                                    recyclerView.setAdapter(askedQuestionListAdapter);
                                }else{
                                    layoutNoQuestion.setVisibility(View.VISIBLE);
                                }
                            }else {
                                Snackbar.make(layout, "Something failed, Try after some timr..", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }else{
                        Log.d("TAG", "getMessage-onResponse: "+response.errorBody().string());
                        Snackbar.make(layout, "Something failed, Try after some time", Snackbar.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetMessageResponse> call, Throwable t) {
                Log.d("TAG", "getMessage-onFailure: "+t.getMessage());
                // A network failure only logs and hides the spinner. No message is shown, and the
                // no-question layout stays hidden.
                progressBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * On API 23 and above, sets the status bar to colorThemeDark and clears only the
     * light-status-bar bit with & ~, keeping the other visibility flags. With that bit cleared,
     * the status icons draw light on the dark bar. onCreate colors the bar through StatusbarUtils
     * instead.
     */
    @SuppressLint("RestrictedApi")
    public void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();

            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorThemeDark));
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    /**
     * System back mirrors the back image: it rebuilds the topic list with the stored extras and
     * finishes.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(AskedQuestionListActivity.this,TopicListActivity.class)
                .putExtra("grp_det",groupDet)
                .putExtra("semId", semId)
                .putExtra("subId",subId)
                .putExtra("isRead", isRead)
                .putExtra("unReadtopic", unReadTopic)
        );
        finish();
    }
}
