/*
 * Lists events fetched once on creation using the stored session token, and shows a placeholder
 * text when the server returns none. A successful response stores the returned list and binds a
 * new EventAdapter to it. An unsuccessful one whose response text is exactly "Invalid Token."
 * wipes the stored session and sends the user to LoginActivity. Both the toolbar up arrow and
 * system back start DashboardActivity and finish this screen.
 */
package com.dallatia.gcustudentportal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.EventAdapter;
import com.dallatia.gcustudentportal.model.EventResponse;
import com.dallatia.gcustudentportal.model.NoticeEvent;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventsListActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ArrayList<NoticeEvent> noticeEventArrayList = new ArrayList<>();
    private EventAdapter eventAdapter;
    private TextView textViewNoEvents;
    private String token;

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerViewEventList);
        textViewNoEvents = findViewById(R.id.textViewNoEvents);
        // The action bar comes from the activity theme and is used without a null check, so this
        // line requires a theme that provides one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Event List");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_list);

        initViews();
        SharedPreferences preferences = getSharedPreferences("sessions", MODE_PRIVATE);
        token = preferences.getString("token", null);
        getEventList();
    }

    private void getEventList() {
        Api api = RetrofitClient.getClient().create(Api.class);
        api.getEvents(token, "4").enqueue(new Callback<EventResponse>() {
            @Override
            public void onResponse(Call<EventResponse> call, Response<EventResponse> response) {
                // Only 200 is handled. Other codes leave the list empty and show no message; a
                // network failure shows a toast.
                if (response.code() == 200) {
                    EventResponse body = response.body();
                    // An unsuccessful body leads to the branch below; a successful one with events
                    // replaces the list field.
                    if (body.getSuccessful()) {
                        if (body.getNoticeEvents().isEmpty()) {
                            textViewNoEvents.setVisibility(View.VISIBLE);
                        } else {
                            // The field must be assigned before setAdapter, because setAdapter
                            // reads it rather than taking a parameter.
                            noticeEventArrayList = body.getNoticeEvents();
                            setAdapter();
                        }
                    }else{
                        // Only this exact text logs the user out; any other unsuccessful response
                        // leaves the screen blank with no message.
                        if(body.getResponse().equals("Invalid Token.")) {
                            Toast.makeText(EventsListActivity.this, "Session expired, Login Again", Toast.LENGTH_LONG).show();
                            // clear() removes every key in "sessions", not only the token, and
                            // apply() writes the change in the background.
                            SharedPreferences.Editor preferences = getSharedPreferences("sessions", MODE_PRIVATE).edit();
                            preferences.clear();
                            preferences.apply();
                            startActivity(new Intent(EventsListActivity.this, LoginActivity.class));
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EventResponse> call, Throwable t) {
                Toast.makeText(EventsListActivity.this, "Something failed", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds a fresh adapter from noticeEventArrayList each time it is called; it is called only
     * after that field holds a non-empty list.
     */
    private void setAdapter() {
        eventAdapter = new EventAdapter(noticeEventArrayList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(eventAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item is the up arrow enabled in initViews. After finishing, the call still
        // falls through to the superclass result.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(EventsListActivity.this, DashboardActivity.class));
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
