/*
 * Shows who liked or who recommended one reply. The list is fetched from the server and filtered
 * by the boolean extras the caller passes. onCreate reads the session token and the navigation
 * extras, sets the title, then calls getVoters with rMsgId. The asynchronous callback splits the
 * returned voters by user type and binds one subset to the RecyclerView. The remaining ids are
 * only carried so that up and back navigation can relaunch the previous reply screen with the same
 * context before finishing this one.
 */
package com.dallatia.gcustudentportal.activity;

import android.content.Context;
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
import com.dallatia.gcustudentportal.adapter.LikedListAdapter;
import com.dallatia.gcustudentportal.model.Voter;
import com.dallatia.gcustudentportal.model.VotersResponse;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeandRecommendListActivity extends AppCompatActivity {
    /**
     * Replaced wholesale by the server's list inside the response callback. It is never appended
     * to.
     */
    private ArrayList<Voter> voterArrayList = new ArrayList<>();
    /**
     * The ids come from the launching intent's extras and stay null when no extras were passed.
     * The token comes from the "sessions" preferences that LoginActivity fills after a successful
     * login.
     */
    private String msgId, subId, semId, rMsgId, groupDet, topicId, token;
    private RecyclerView recyclerViewLike;
    private RelativeLayout layoutroot;
    private ProgressBar progressBar;
    /**
     * isLike and isRecommend choose the title and which filtered list is bound. isSecond chooses
     * which screen up or back navigation returns to.
     */
    private boolean isLike, isRecommend,isSecond,isRead;
    private String replyObject,unReadTopic;

    private void initview() {
        recyclerViewLike = findViewById(R.id.recyclerViewLiked);
        layoutroot = findViewById(R.id.layoutRootLikedList);
        progressBar = findViewById(R.id.progressBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likeand_recommend_list);

        initview();

        SharedPreferences sharedPrefs = getSharedPreferences("sessions", Context.MODE_PRIVATE);
        token = sharedPrefs.getString("token", null);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            msgId = bundle.getString("msgId");
            subId = bundle.getString("subId");
            semId = bundle.getString("semId");
            rMsgId = bundle.getString("rMsgId");
            groupDet = bundle.getString("grp_det");
            topicId = bundle.getString("topicId");
            isLike = bundle.getBoolean("isLike", false);
            isRecommend = bundle.getBoolean("isRecommend", false);
            isSecond = bundle.getBoolean("isSecond");
            replyObject = bundle.getString("replyObject");
            isRead = bundle.getBoolean("isRead");
            unReadTopic = bundle.getString("unReadtopic");
        }

        // When both flags are true, the later setTitle wins, so the title reads "Liked by".
        if (isRecommend){
            setTitle("Recommended by");
        }

        if (isLike){
            setTitle("Liked by");
        }

        // The up arrow is handled in onOptionsItemSelected, which relaunches the previous screen
        // instead of relying on the back stack.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run after the token is read, because getVoters sends the token field with the
        // request.
        getVoters(rMsgId);
    }

    private void getVoters(String rMsgId) {
        // The spinner stays visible until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        Api api = RetrofitClient.getClient().create(Api.class);
        Call<VotersResponse> call = api.getVoters(token, "0", rMsgId);
        call.enqueue(new Callback<VotersResponse>() {
            @Override
            public void onResponse(Call<VotersResponse> call, Response<VotersResponse> response) {
                Log.d("TAG", "getVotters-onResponse: " + response.code());
                // The spinner is hidden before the status is checked, so it disappears for every
                // response code.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        VotersResponse votersResponse = response.body();
                        Gson gson = new Gson();
                        String jsonInString = gson.toJson(votersResponse);
                        Log.d("TAG", "getVotters-nResponse: " + jsonInString);
                        // When successful is false, or the voter list is null or empty, nothing is
                        // bound and no message is shown.
                        if (votersResponse.getSuccessful()) {
                            voterArrayList = votersResponse.getVoters();
                            if(voterArrayList != null && !voterArrayList.isEmpty()){
                                ArrayList<Voter> likeList = new ArrayList<>();
                                ArrayList<Voter> recommendList = new ArrayList<>();
                                // Example: user types [1, 2, 2, 3] give a recommendList of one
                                // voter and a likeList of two. The type 3 voter lands in neither
                                // list.
                                for (int i=0; i< voterArrayList.size(); i++){
                                    Voter voter = voterArrayList.get(i);
                                    if (voter.getUserType() == 1){
                                        recommendList.add(voter);
                                    }
                                    else if (voter.getUserType() == 2) {
                                        likeList.add(voter);
                                    }
                                }
                                if (isLike){
                                    LikedListAdapter adapter = new LikedListAdapter(LikeandRecommendListActivity.this, likeList);
                                    recyclerViewLike.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                    recyclerViewLike.setItemAnimator(new DefaultItemAnimator());
                                    recyclerViewLike.setAdapter(adapter);
                                }
                                // When both flags are set, this adapter replaces the like adapter
                                // set just above, so the recommend list is what shows.
                                if (isRecommend){
                                    LikedListAdapter adapter = new LikedListAdapter(LikeandRecommendListActivity.this, recommendList);
                                    recyclerViewLike.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                    recyclerViewLike.setItemAnimator(new DefaultItemAnimator());
                                    recyclerViewLike.setAdapter(adapter);
                                }


                            }
                        }
                    } else {
                        // Reading errorBody can throw IOException. That exception, and a null body
                        // on a 200, fall into the catch below and are only printed.
                        Log.d("TAG", "getVotters-onResponse: " + response.errorBody().string());
                        Snackbar.make(layoutroot, "Something failed", Snackbar.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<VotersResponse> call, Throwable t) {
                // Network failures only hide the spinner. No snackbar is shown and the list stays
                // empty.
                Log.d("TAG", "getVotters-onFailure: " + t.getMessage());
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The extras use the same keys onCreate reads, so the target screen gets back its
            // original context. Only the second-level screen gets replyObject. finish() drops this
            // screen so it is not returned to.
            if (isSecond){
                Intent intent = new Intent(this, SecondLevelReplyActivity.class);
                intent.putExtra("grp_det",groupDet);
                intent.putExtra("topicId",topicId);
                intent.putExtra("msgId",msgId);
                intent.putExtra("subId",subId);
                intent.putExtra("semId",semId);
                intent.putExtra("replyObject",replyObject);
                intent.putExtra("isRead",isRead);
                intent.putExtra("unReadtopic",unReadTopic);
                startActivity(intent);
                finish();
            }else {

                Intent intent = new Intent(this, AddReplyToQuestionActivity.class);
                intent.putExtra("grp_det",groupDet);
                intent.putExtra("topicId",topicId);
                intent.putExtra("msgId",msgId);
                intent.putExtra("isRead",isRead);
                intent.putExtra("subId",subId);
                intent.putExtra("semId",semId);
                intent.putExtra("unReadtopic",unReadTopic);
                startActivity(intent);
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Mirrors the up-button handling. super.onBackPressed is not called, so the default pop is
        // replaced by an explicit relaunch.
        if (isSecond){
            Intent intent = new Intent(this, SecondLevelReplyActivity.class);
            intent.putExtra("grp_det",groupDet);
            intent.putExtra("topicId",topicId);
            intent.putExtra("subId",subId);
            intent.putExtra("semId",semId);
            intent.putExtra("msgId",msgId);
            intent.putExtra("replyObject",replyObject);
            intent.putExtra("isRead",isRead);
            intent.putExtra("unReadtopic",unReadTopic);
            startActivity(intent);
            finish();
        }else {

            Intent intent = new Intent(this, AddReplyToQuestionActivity.class);
            intent.putExtra("grp_det",groupDet);
            intent.putExtra("topicId",topicId);
            intent.putExtra("subId",subId);
            intent.putExtra("msgId",msgId);
            intent.putExtra("isRead",isRead);
            intent.putExtra("semId",semId);
            intent.putExtra("unReadtopic",unReadTopic);
            startActivity(intent);
            finish();
        }
    }

}
