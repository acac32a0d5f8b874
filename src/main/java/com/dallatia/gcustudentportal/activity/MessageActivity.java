/*
 * Loads the student's received messages and opens one when it is tapped. onCreate reads the token
 * and student id from the "sessions" preferences, and getReceivedMessages fetches the list.
 * MessageAdapter shows the list and reports taps back through MessageAdapterListener. Because
 * messageArrayList is the very list the adapter shows, a tapped position indexes it directly.
 */
package com.dallatia.gcustudentportal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.MessageAdapterListener;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.MessageAdapter;
import com.dallatia.gcustudentportal.model.MessageInboxItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Message inbox, opened from the dashboard tile and from LoginActivity, and returned to from
 * ViewInBoxMessageActivity. No extras, so it loads the list again each time.
 * Tapping a message marks it read on the server and opens it in ViewInBoxMessageActivity.
 * Up and Back start DashboardActivity fresh and finish this screen, like the other dashboard screens.
 */
public class MessageActivity extends AppCompatActivity implements MessageAdapterListener {

    private RecyclerView recyclerView;
    private ArrayList<MessageInboxItem> messageArrayList = new ArrayList<>();
    /**
     * Both are read in onCreate and are null if absent; the token goes with every request and
     * stdID goes with the inbox request.
     */
    private String token, stdID;

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerViewMessage);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initViews();
        SharedPreferences preferences = getSharedPreferences("sessions", MODE_PRIVATE);
        token = preferences.getString("token", null);
        stdID = preferences.getString("stdId", null);
        getReceivedMessages();
    }

    private void getReceivedMessages() {
        Api api = RetrofitClient.getClient().create(Api.class);
        api.getReceivedMessages(token, stdID).enqueue(new Callback<ArrayList<MessageInboxItem>>() {
            @Override
            public void onResponse(Call<ArrayList<MessageInboxItem>> call, Response<ArrayList<MessageInboxItem>> response) {
                // Only a 200 with a body attaches an adapter; otherwise the list has no adapter
                // and stays blank. An empty list in the body gives an adapter with no rows.
                if (response.code() == 200 && response.body() != null) {
                    // The field is replaced, not appended to, so the positions the adapter reports
                    // always match this list.
                    messageArrayList = response.body();
                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(new MessageAdapter(MessageActivity.this, messageArrayList, MessageActivity.this));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MessageInboxItem>> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public void onMessageRowClicked(int pos) {
        // pos is the index MessageAdapter captured when it bound the row.
        MessageInboxItem messageInboxItem = messageArrayList.get(pos);
        Api api = RetrofitClient.getClient().create(Api.class);
        // The read mark is sent without waiting for it: its callbacks only log, and the message
        // opens at once whatever the server answers.
        api.setMessageAsRead(token, String.valueOf(messageInboxItem.getMsgId())).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                Log.d("TAG", "setMessageAsRead-onResponse: " + response.code());
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });
        Intent intent = new Intent(this, ViewInBoxMessageActivity.class);
        // putExtra accepts the whole item only because MessageInboxItem is Serializable or
        // Parcelable.
        intent.putExtra("message", messageInboxItem);
        startActivity(intent);
        // Finishing keeps the inbox off the back stack, so leaving the message screen has to start
        // this screen again.
        finish();
    }

    /**
     * Icon taps, importance taps and long presses do nothing on this screen.
     */
    @Override
    public void onIconClicked(int pos) {

    }

    @Override
    public void onIconImportantClicked(int pos) {

    }

    @Override
    public void onRowLongClicked(int pos) {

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
