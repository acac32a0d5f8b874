/*
 * Shows the timetable for one day picked from a horizontally scrolling calendar. onCreate inflates
 * the layout, sets up the toolbar in initViews, reads the session token, and builds the calendar
 * in getCalendarView, which also sets defaultSelectedDate to today. It then loads today's
 * timetable and attaches a listener that reloads whenever a date is selected. getTimeTable clears
 * the empty-state views, runs an asynchronous request, and either fills the list or shows an empty
 * or no-internet state with a retry button. Retry relaunches the activity, and back or up opens
 * DashboardActivity.
 */
package com.dallatia.gcustudentportal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.TimeTableAdapter;
import com.dallatia.gcustudentportal.model.TimeTable;
import com.dallatia.gcustudentportal.model.TimeTableResponse;
import com.dallatia.gcustudentportal.utils.StatusbarUtils;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TimeTableActivity extends AppCompatActivity {

    private String token, startTime, endTime, faculty, sessionTiming;
    private Calendar defaultSelectedDate;
    private HorizontalCalendar horizontalCalendar;
    private RecyclerView recyclerViewTimeTable;
    private TimeTableAdapter timeTableAdapter;
    /**
     * Reset on each date selection and then replaced by the response's daily list.
     */
    private ArrayList<TimeTable> timeTableArrayList = new ArrayList<>();
    private TimeTable timeTable;
    private TimeTableResponse timeTableResponse;
    private TextView textViewNoTimeTable;
    private ImageView imageViewNoTimeTable, imageViewNoInternet;

    // widgets

    private Button buttonRetry;
    private Toolbar toolbar;
    private ProgressBar progressBar;

    /**
     * The toolbar is set up here before getCalendarView writes its title, so this must run first.
     */
    private void initViews() {
        recyclerViewTimeTable = findViewById(R.id.recyclerViewTimeTable);
        toolbar = findViewById(R.id.toolbarTimeTable);
        toolbar.setTitle("Time Table");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = findViewById(R.id.progressBarTimeTable);
        textViewNoTimeTable = findViewById(R.id.textViewNoTimeTable);
        imageViewNoTimeTable = findViewById(R.id.imageViewNoTimeTable);
        imageViewNoInternet = findViewById(R.id.imageViewNoInternet);
        buttonRetry = findViewById(R.id.retryButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting Layout

        setContentView(R.layout.activity_time_table);

        // Initialize Views

        initViews();

        // Getting Token

        SharedPreferences sp = getSharedPreferences("sessions", MODE_PRIVATE);
        // Null when no token is stored; passed to the API unchanged.
        token = sp.getString("token", null);

        StatusbarUtils.changeStatusBarColor(this, R.color.colorThemeDark);

        // getCalendarView sets defaultSelectedDate. It must run before the first getTimeTable call
        // and before the listener is attached to horizontalCalendar.
        getCalendarView();

        // The first load uses today, the same Calendar instance that getCalendarView marked as the
        // calendar's default selection.
        getTimeTable(DateFormat.format("dd-MMM-yyyy", defaultSelectedDate).toString());

        // Calender Listener

        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                // The selected date string is used as the toolbar title, the toast text and the
                // request date.
                String selectedDate = DateFormat.format("dd-MMM-yyy", date).toString();
                toolbar.setTitle(selectedDate);
                Toast.makeText(TimeTableActivity.this, selectedDate, Toast.LENGTH_SHORT).show();
                Log.i("onDateSelected", selectedDate + " - Position = " + position);
                // Cleared before the request so the old day's list is not kept once the new
                // response replaces it.
                timeTableArrayList = new ArrayList<>();
                getTimeTable(selectedDate);
            }

        });

        buttonRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry launches a fresh instance and finishes this one, so onCreate runs again
                // and the calendar resets to today.
                startActivity(new Intent(TimeTableActivity.this, TimeTableActivity.class));
                finish();
            }
        });
    }

    /**
     * Hides the empty-state and no-internet views before each request, so the previous day's
     * message does not linger while loading.
     */
    private void getTimeTable(String selectedDate) {

        Log.d("", "defaultSelectedDate_in: " + selectedDate);

        progressBar.setVisibility(View.VISIBLE);
        textViewNoTimeTable.setVisibility(View.GONE);
        imageViewNoTimeTable.setVisibility(View.GONE);
        imageViewNoInternet.setVisibility(View.GONE);
        buttonRetry.setVisibility(View.GONE);

        Api api = RetrofitClient.getClient().create(Api.class);

        api.getTimeTable(token, selectedDate).enqueue(new Callback<TimeTableResponse>() {
            @Override
            public void onResponse(Call<TimeTableResponse> call, Response<TimeTableResponse> response) {

                progressBar.setVisibility(View.GONE);
                imageViewNoTimeTable.setVisibility(View.GONE);
                Log.d("", "onResponse: " + response.code());


                // Only status 200 updates the list; any other code leaves the previous list with
                // only the spinner hidden.
                if (response.code() == 200) {
                    timeTableResponse = response.body();
                    timeTableArrayList = timeTableResponse.getDailyTimetable();

                    if (timeTableArrayList == null || timeTableArrayList.isEmpty()) {
                        // Detaching the adapter removes the previous day's rows, so they do not
                        // remain behind the empty-state message.
                        recyclerViewTimeTable.setAdapter(null);
                        textViewNoTimeTable.setVisibility(View.VISIBLE);
                        imageViewNoTimeTable.setVisibility(View.VISIBLE);
                        // Glide loads the local empty-timetable drawable into the image view.
                        Glide.with(TimeTableActivity.this)
                                .load(R.drawable.no_timetable)
                                .into(imageViewNoTimeTable);

                    } else {
                        textViewNoTimeTable.setVisibility(View.GONE);
                        // A new adapter and layout manager are built per response rather than
                        // updating the existing adapter.
                        timeTableAdapter = new TimeTableAdapter(TimeTableActivity.this, timeTableArrayList);
                        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TimeTableActivity.this, LinearLayoutManager.VERTICAL, false);
                        recyclerViewTimeTable.setLayoutManager(linearLayoutManager);
                        recyclerViewTimeTable.setAdapter(timeTableAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<TimeTableResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                imageViewNoTimeTable.setVisibility(View.GONE);
                Log.d("", "onFailure: " + t.getMessage());

                // Only a failure whose message contains this exact connection text shows the
                // no-internet image and retry button; any other failure just hides the spinner and
                // leaves the screen blank.
                if (t.getMessage() != null && t.getMessage().contains(" Failed to connect to /203.0.113.10:8887")) {
                    imageViewNoInternet.setVisibility(View.VISIBLE);
                    buttonRetry.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Builds a calendar spanning two years back to four years ahead of now, with seven dates on
     * screen. It writes the toolbar title, so it must run after initViews has created the toolbar.
     */
    private void getCalendarView() {
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -2);

        String startDateText = DateFormat.format("dd-MMM-yyyy", startDate).toString();
        Log.d("", "START DATE: " + startDateText);


        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 4);

        String endDateText = DateFormat.format("dd-MMM-yyyy", endDate).toString();

        Log.d("", "END DATE: " + endDateText);


        // Stored in a field because onCreate formats it for the first request after this method
        // returns.
        defaultSelectedDate = Calendar.getInstance();
        toolbar.setTitle(DateFormat.format("dd-MMM-yyyy", defaultSelectedDate).toString());

        horizontalCalendar = new HorizontalCalendar.Builder(this, R.id.calendarView)
                .range(startDate, endDate)
                .datesNumberOnScreen(7)
                .configure()
                .formatTopText("MMM")
                .formatMiddleText("dd")
                .formatBottomText("EEE")
                .showTopText(true)
                .showBottomText(true)
                .selectorColor(Color.WHITE)
                .textColor(Color.LTGRAY, Color.WHITE)
                .colorTextTop(Color.LTGRAY, Color.parseColor("#3E1EBD"))
                .colorTextBottom(Color.LTGRAY, Color.BLACK)
                .colorTextMiddle(Color.LTGRAY, Color.parseColor("#ffd54f"))
                .end()
                .defaultSelectedDate(defaultSelectedDate)
                .build();
    }

    /**
     * On API 23 and above, sets the status bar to the theme's dark colour and clears the
     * light-status-bar flag, so the status bar icons are drawn light.
     */
    public void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorThemeDark));
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // The up arrow opens DashboardActivity explicitly and finishes, the same as back.
            startActivity(new Intent(TimeTableActivity.this, DashboardActivity.class));
            finish();
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        // Back always opens DashboardActivity and finishes, regardless of which screen came
        // before.
        startActivity(new Intent(TimeTableActivity.this, DashboardActivity.class));
        finish();
    }
}
