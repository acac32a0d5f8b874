package com.dallatia.gcustudentportal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.GroupListAdapter;
import com.dallatia.gcustudentportal.model.Subject;
import com.dallatia.gcustudentportal.model.SubjectResponse;
import com.dallatia.gcustudentportal.model.UnReadTopicResponse;
import com.dallatia.gcustudentportal.model.UnreadTopic;
import com.dallatia.gcustudentportal.utils.RecyclerItemClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists subject groups for the stored course and semester, first redirecting to TopicListActivity
 * when unread topics exist.
 */
public class GroupListActivity extends AppCompatActivity {

    private RecyclerView recyclerViewSubjects, recyclerViewUnreadTopic;
    private String token, semId, courseId, groupDetails;
    private ArrayList<Subject> subjectArrayList = new ArrayList<>();
    private ArrayList<UnreadTopic> unreadTopicArrayList = new ArrayList<>();
    private RelativeLayout layout;
    private ProgressBar progressBar;
    private boolean is_read;

    private void initView() {
        layout = findViewById(R.id.layoutRootGrpList);
        recyclerViewSubjects = findViewById(R.id.recyclerViewSubjects);
        recyclerViewUnreadTopic = findViewById(R.id.recyclerViewunReadTopic);
        progressBar = findViewById(R.id.progressBar);
        setTitle("Groups");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);

        initView();
        SharedPreferences sharedPreferences = getSharedPreferences("sessions", MODE_PRIVATE);
        // Missing keys come back as null and are sent to the requests unchanged.
        token = sharedPreferences.getString("token", null);
        semId = sharedPreferences.getString("semId", null);
        courseId = sharedPreferences.getString("courseId", null);
        Log.d("TAG", "semId: " + semId);
        Log.d("TAG", "courseId: " + courseId);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            is_read = getIntent().getExtras().getBoolean("isRead");
        }

        // With no extras, is_read stays false, so the unread-topic check runs first. The subject
        // list is loaded directly only when the caller passed isRead true, or later when that
        // check finds nothing.
        if (!is_read) {
            getUnReadTopic(courseId, semId);
        } else {
            getGroupList(courseId, semId);
        }

        recyclerViewSubjects.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerViewSubjects, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Subject groupItem = subjectArrayList.get(position);
                String subjectId = String.valueOf(groupItem.getSubjectId());
                String subjectCourseId = String.valueOf(groupItem.getCourseId());
                Gson gson = new Gson();
                groupDetails = gson.toJson(groupItem);
                // Only subId and semId are passed on; finish() means Back from the topic list does
                // not return here.
                startActivity(new Intent(GroupListActivity.this, TopicListActivity.class)
                        .putExtra("subId", subjectId)
                        .putExtra("semId", semId));
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    private void getGroupList(String courseId, String semId) {
        // Only this request shows the progress bar; the unread-topic check runs without it.
        progressBar.setVisibility(View.VISIBLE);
        // Reset before the request. The click listener indexes this list, so it must remain the
        // list given to GroupListAdapter.
        subjectArrayList = new ArrayList<>();
        Api api = RetrofitClient.getClient().create(Api.class);
        Log.d("TAG", "getGroupList: " + courseId + semId);
        api.getSubjects(token, courseId, semId).enqueue(new Callback<SubjectResponse>() {
            @Override
            public void onResponse(Call<SubjectResponse> call, Response<SubjectResponse> response) {
                Log.d("TAG", "onResponse: " + response.code());
                progressBar.setVisibility(View.GONE);
                // The try also catches a null body. Exceptions are only printed, leaving the
                // progress bar hidden and the list as it was.
                try {
                    if (response.code() == 200) {
                        SubjectResponse subjectResponse = response.body();
                        if (subjectResponse.getSuccessful()) {
                            subjectArrayList = subjectResponse.getSubjects();
                            if (subjectArrayList != null && !subjectArrayList.isEmpty()) {
                                GroupListAdapter groupListAdapter = new GroupListAdapter(GroupListActivity.this, subjectArrayList);
                                recyclerViewSubjects.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                recyclerViewSubjects.setItemAnimator(new DefaultItemAnimator());
                                recyclerViewSubjects.setAdapter(groupListAdapter);
                            }
                        }
                    } else {
                        Snackbar.make(layout, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<SubjectResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void getUnReadTopic(String courseId, String semId) {
        Api api = RetrofitClient.getClient().create(Api.class);
        api.getUnReadTopics(token, courseId, semId).enqueue(new Callback<UnReadTopicResponse>() {
            @Override
            public void onResponse(Call<UnReadTopicResponse> call, Response<UnReadTopicResponse> response) {
                Log.d("TAG", "onResponse: " + response.code());
                Log.d("TAG", "getUnReadTopic-url: " + response.raw().request().url());
                try {
                    if (response.code() == 200) {
                        UnReadTopicResponse unReadTopicResponse = response.body();
                        if (unReadTopicResponse.getSuccessful()) {
                            unreadTopicArrayList = unReadTopicResponse.getUnreadTopics();
                            if (unreadTopicArrayList != null && !unreadTopicArrayList.isEmpty()) {
                                Gson gson = new Gson();
                                String unReadTopic = gson.toJson(unreadTopicArrayList);
                                // Unread topics bypass this screen: they are handed over as JSON
                                // with isRead true, and finish() keeps this activity off the back
                                // stack.
                                startActivity(new Intent(GroupListActivity.this, TopicListActivity.class)
                                        .putExtra("unReadtopic", unReadTopic)
                                        .putExtra("isRead", true)
                                        .putExtra("semId", semId)
                                        .putExtra("courseId", courseId));
                                finish();
                            }else{
                                // A missing or empty unread list falls back to the normal subject
                                // list in place.
                                getGroupList(courseId, semId);
                            }
                        } else {
                            Snackbar.make(layout, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                        }
                    }else{
                        // errorBody().string() can throw IOException, one reason this branch sits
                        // inside the try.
                        Log.d("TAG", "onResponse: "+response.errorBody().string());
                        Snackbar.make(layout, "Something went wrong", Snackbar.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UnReadTopicResponse> call, Throwable t) {
                Snackbar.make(layout, "Something went wrong", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, DashboardActivity.class));
        finish();

    }


}
