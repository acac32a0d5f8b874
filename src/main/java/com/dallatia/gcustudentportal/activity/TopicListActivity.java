/*
 * Lists a subject's discussion topics and lets the user add one, or, in unread mode, lists the
 * topics with unread discussion for the stored course and semester. onCreate reads the session
 * token and course id from the "sessions" preferences and the subject, semester and mode from the
 * intent extras, then calls getTopicList or getUnReadTopic; onRefresh makes the same choice. Both
 * requests fill the same RecyclerView with their own list and adapter, and the shared isUnRead
 * flag decides which list a tapped position is looked up in. Opening a topic, the back arrow and
 * the back button each start another activity and finish this one.
 */
package com.dallatia.gcustudentportal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.TopicListAdapter;
import com.dallatia.gcustudentportal.adapter.UnReadTopicAdapter;
import com.dallatia.gcustudentportal.model.AddTopicRequest;
import com.dallatia.gcustudentportal.model.AddTopicResponse;
import com.dallatia.gcustudentportal.model.TopicList;
import com.dallatia.gcustudentportal.model.TopicListResponse;
import com.dallatia.gcustudentportal.model.UnReadTopicResponse;
import com.dallatia.gcustudentportal.model.UnreadTopic;
import com.dallatia.gcustudentportal.utils.RecyclerItemClickListener;
import com.dallatia.gcustudentportal.utils.StatusbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Hidden or shown, this card makes the add button work in two steps: the first tap shows it, a
     * later tap submits its text.
     */
    private CardView cardViewTopic;
    private EditText editTextAddTopic;
    private TextView textViewUnReadText;
    private Button buttonAddTopic;
    private ImageView imageViewBack;
    private RecyclerView recyclerViewTopicList;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced on every getTopicList call and on each successful response; the item click handler
     * reads whatever list is here at tap time.
     */
    private ArrayList<TopicList> topicListArrayList = new ArrayList<>();
    /**
     * Filled only by getUnReadTopic and read by the click handler only while isUnRead is true.
     */
    private ArrayList<UnreadTopic> unreadTopicArrayList = new ArrayList<>();
    private ProgressBar progressBar;
    private String subId, subIdFromNoti, groupDet, courseId, topic, semId, unReadTopic, token, status;
    private LinearLayout layoutAddTopic, layoutNoTopic;
    /**
     * Stays false when the intent has no extras or no "isRead" key, so the normal topic list is
     * the default mode.
     */
    private boolean isUnRead;

    private void initView() {
        cardViewTopic = findViewById(R.id.cardViewTopic);
        editTextAddTopic = findViewById(R.id.editTextTAddTopic);
        textViewUnReadText = findViewById(R.id.tvUnReadText);
        buttonAddTopic = findViewById(R.id.buttonAddTopic);
        layoutAddTopic = findViewById(R.id.layoutAddTopic);
        recyclerViewTopicList = findViewById(R.id.recyclerViewTopicList);
        imageViewBack = findViewById(R.id.imageViewBackIntopic);
        layoutNoTopic = findViewById(R.id.layoutNoTopic);
        progressBar = findViewById(R.id.progressBar);
        swipeRefreshLayout = findViewById(R.id.swipeLayoutTopic);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The refresh spinner cycles through these three colors.
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, getResources().getColor(R.color.lightOrange));
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.thin_blue));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);
        initView();
        StatusbarUtils.changeStatusBarColor(this, R.color.colorThemeDark);
        // A missing "token" or "courseId" leaves the field null, and it is passed to the API calls
        // as it is.
        SharedPreferences preferences = getSharedPreferences("sessions", MODE_PRIVATE);
        token = preferences.getString("token", null);
        courseId = preferences.getString("courseId", null);

        // Extras that are missing or of the wrong type leave subId, semId and unReadTopic null
        // rather than stopping the screen.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                subId = bundle.getString("subId");
                semId = bundle.getString("semId");
                unReadTopic = bundle.getString("unReadtopic");
                isUnRead = bundle.getBoolean("isRead");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unread mode loads by course and semester only, so it does not need subId.
        if (isUnRead) {
            getUnReadTopic(courseId, semId);
        } else {
            // The subject id is also rejected when it is the text "null"; in that case no request
            // is made and the add-topic layout keeps its layout-file visibility.
            if (subId != null && !subId.equals("null")) {
                layoutAddTopic.setVisibility(View.VISIBLE);
                textViewUnReadText.setVisibility(View.GONE);
                getTopicList(subId, "0");
            }
        }

        buttonAddTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardViewTopic.getVisibility() == View.VISIBLE) {
                    topic = editTextAddTopic.getText().toString();
                    // An empty entry is ignored without any message, and the card stays open.
                    if (topic != null && !topic.isEmpty()) {
                        addTopic(topic);
                    }
                } else {
                    cardViewTopic.setVisibility(View.VISIBLE);
                }
            }
        });
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the group list in read mode, the same as onBackPressed.
                startActivity(new Intent(TopicListActivity.this, GroupListActivity.class).putExtra("isRead", true));
                finish();
            }
        });
        // The tapped position is looked up in the list of the current mode; a position beyond that
        // list throws, and the catch below absorbs it.
        recyclerViewTopicList.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerViewTopicList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                try {
                    if (isUnRead) {
                        UnreadTopic model = unreadTopicArrayList.get(position);
                        // Unread rows send getTopicId() and no courseId, while normal rows send
                        // getId() and courseId; both pass the same unReadTopic extra along.
                        startActivity(new Intent(TopicListActivity.this, AskedQuestionListActivity.class)
                                .putExtra("grp_det", groupDet)
                                .putExtra("subId", subId)
                                .putExtra("semId", semId)
                                .putExtra("topicId", String.valueOf(model.getTopicId()))
                                .putExtra("isRead", true)
                                .putExtra("unReadtopic", unReadTopic));
                        finish();
                    } else {
                        TopicList model = topicListArrayList.get(position);
                        // A topic with status 2 only shows the pending dialog and stays on this
                        // screen.
                        if (model.getStatus() == 2) {
                            getPendingDialog();

                        } else {
                            startActivity(new Intent(TopicListActivity.this, AskedQuestionListActivity.class)
                                    .putExtra("grp_det", groupDet)
                                    .putExtra("semId", semId)
                                    .putExtra("subId", subId)
                                    .putExtra("courseId", courseId)
                                    .putExtra("topicId", String.valueOf(model.getId()))
                                    .putExtra("isRead", false)
                                    .putExtra("unReadtopic", unReadTopic));
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Every call shown here passes "0" as status. The list field is reset before the request, so
     * taps made while it loads look up an empty list until the response arrives.
     */
    private void getTopicList(String id, String status) {
        Log.d("TAG", "subId: " + id);
        progressBar.setVisibility(View.VISIBLE);
        topicListArrayList = new ArrayList<>();
        Call<TopicListResponse> call = RetrofitClient.getClient().create(Api.class).getTopic(token, id, status);
        call.enqueue(new Callback<TopicListResponse>() {
            @Override
            public void onResponse(Call<TopicListResponse> call, Response<TopicListResponse> response) {
                Log.d("TAG", "onResponse: " + response.code());
                // The spinner is hidden before the body is checked, so it also goes away on error
                // codes and on unsuccessful bodies.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        TopicListResponse model = response.body();
                        // When the body is null this throws into the catch, which also skips the
                        // refresh-indicator reset further down; an unsuccessful body leaves the
                        // screen as it was.
                        if (model.getSuccessful()) {
                            topicListArrayList = model.getTopicList();
                            if (topicListArrayList != null && !topicListArrayList.isEmpty()) {
                                layoutNoTopic.setVisibility(View.GONE);
                                // Each load builds a new adapter and layout manager, so the view
                                // shows the new list without diffing it against the old one.
                                TopicListAdapter adapter = new TopicListAdapter(TopicListActivity.this, topicListArrayList);
                                recyclerViewTopicList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                recyclerViewTopicList.setItemAnimator(new DefaultItemAnimator());
                                recyclerViewTopicList.setAdapter(adapter);
                            } else {
                                // An empty or null list shows the no-topic placeholder but leaves
                                // the previous adapter attached to the RecyclerView.
                                layoutNoTopic.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        Log.d("TAG", "onResponse: " + response.errorBody().string());
                    }
                    // The indicator is only spinning when the load came from a swipe, so this
                    // check stops nothing for loads made from onCreate or addTopic.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    Log.d("TAG", "onResponse: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<TopicListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void getUnReadTopic(String courseId, String semId) {
        // No progress bar is shown for this request. A network failure shows a snackbar.
        Call<UnReadTopicResponse> call = RetrofitClient.getClient().create(Api.class).getUnReadTopics(token, courseId, semId);
        call.enqueue(new Callback<UnReadTopicResponse>() {
            @Override
            public void onResponse(Call<UnReadTopicResponse> call, Response<UnReadTopicResponse> response) {
                Log.d("TAG", "onResponse: " + response.code());
                Log.d("TAG", "getUnReadTopic-url: " + response.raw().request().url());
                // Unlike the other requests, this stops the indicator without checking whether it
                // is spinning.
                swipeRefreshLayout.setRefreshing(false);
                try {
                    if (response.code() == 200) {
                        UnReadTopicResponse model = response.body();
                        if (model.getSuccessful()) {
                            unreadTopicArrayList = model.getUnreadTopics();

                            // An empty result opens a dialog that leads back to the group list
                            // instead of showing the no-topic placeholder.
                            if (unreadTopicArrayList != null && !unreadTopicArrayList.isEmpty()) {

                                // Unread mode hides the add-topic controls and shows the unread
                                // caption, so no topic can be added from this list.
                                layoutAddTopic.setVisibility(View.GONE);
                                textViewUnReadText.setVisibility(View.VISIBLE);

                                Log.d("TAG", "unreadTopicArrayList: " + unreadTopicArrayList.size());

                                UnReadTopicAdapter adapter = new UnReadTopicAdapter(TopicListActivity.this, unreadTopicArrayList);
                                recyclerViewTopicList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                recyclerViewTopicList.setItemAnimator(new DefaultItemAnimator());
                                recyclerViewTopicList.setAdapter(adapter);
                            } else {
                                getAlertDialog();
                            }
                        } else {
                            // The snackbar is anchored to the add-topic layout, which is still
                            // attached even after this mode hides it.
                            Snackbar snackbar = Snackbar.make(layoutAddTopic, "Something went wrong", Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }
                    } else {
                        Log.d("TAG", "onResponse: " + response.errorBody().string());
                        Snackbar snackbar = Snackbar.make(layoutAddTopic, "Something went wrong", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UnReadTopicResponse> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                Snackbar.make(layoutAddTopic, "Something went wrong", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The new topic goes to the subject in the subId field, not one passed as a parameter.
     */
    private void addTopic(String topics) {
        progressBar.setVisibility(View.VISIBLE);
        AddTopicRequest addTopicRequest = new AddTopicRequest(topics, subId);
        Call<AddTopicResponse> call = RetrofitClient.getClient().create(Api.class).addTopic(token, addTopicRequest);
        call.enqueue(new Callback<AddTopicResponse>() {
            @Override
            public void onResponse(Call<AddTopicResponse> call, Response<AddTopicResponse> response) {

                progressBar.setVisibility(View.GONE);
                Log.d("TAG", "addTopic-onResponse: " + response.code());
                try {
                    if (response.code() == 200) {
                        // Any 200 reloads the list here, before the body is read; a successful add
                        // with a non-null response reloads it once more below.
                        getTopicList(subId, "0");
                        AddTopicResponse addTopicResponse = response.body();
                        Log.d("TAG", "addTopicResponse: " + new Gson().toJson(addTopicResponse));
                        if (addTopicResponse.getSuccessful()) {
                            if (addTopicResponse.getResponse() != null) {
                                Toast.makeText(TopicListActivity.this, "Topic Added", Toast.LENGTH_SHORT).show();
                                // Clearing the text and hiding the card puts the add button back
                                // to its first, show-the-card step.
                                editTextAddTopic.setText("");
                                cardViewTopic.setVisibility(View.GONE);
                                getTopicList(subId, "0");
                            }
                        }
                    } else {
                        // Non-200 replies are only logged, so the card and its text stay for
                        // another try.
                        Log.d("TAG", "addTopic-onResponse: " + response.errorBody().string());
                    }
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AddTopicResponse> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
                progressBar.setVisibility(View.GONE);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Cannot be dismissed by tapping outside; only OK closes it, and the user stays on this
     * screen.
     */
    private void getPendingDialog() {
        new CFAlertDialog.Builder(TopicListActivity.this).setDialogStyle(CFAlertDialog.CFAlertStyle.NOTIFICATION)
                .setTitle("Alert")
                .setCancelable(false)
                .setMessage("Topic is pending, You can't ask questions")
                .addButton("OK", -1, -1, CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.END, (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }

    /**
     * Refresh reloads the unread topics in unread mode, and the subject topics with status "0"
     * otherwise.
     */
    @Override
    public void onRefresh() {
        if (isUnRead) {
            getUnReadTopic(courseId, semId);
        } else {
            getTopicList(subId, "0");
        }
    }

    @Override
    public void onBackPressed() {
        // Same target and extra as the back arrow, so both ways out open the group list in read
        // mode.
        startActivity(new Intent(TopicListActivity.this, GroupListActivity.class).putExtra("isRead", true));
        finish();
    }

    /**
     * Shown when unread mode finds nothing. DONE opens the group list without the "isRead" extra
     * and does not finish this activity.
     */
    private void getAlertDialog() {
        new CFAlertDialog.Builder(TopicListActivity.this).setDialogStyle(CFAlertDialog.CFAlertStyle.NOTIFICATION)
                .setTitle("Alert")
                .setCancelable(false)
                .setMessage("You have no new discussion")
                .addButton("DONE", -1, -1, CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.END, (dialog, which) -> {
                    dialog.dismiss();
                    startActivity(new Intent(TopicListActivity.this, GroupListActivity.class));
                }).show();
    }

    /**
     * On API 23 and above, sets the status bar to the dark theme color and clears the
     * light-status-bar flag, so the bar's icons are drawn light.
     */
    public void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorThemeDark));
            View view = getWindow().getDecorView();
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

}
