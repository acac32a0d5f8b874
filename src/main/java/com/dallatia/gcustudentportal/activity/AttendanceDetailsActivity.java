/*
 * Shows the current week's attendance for the signed-in student in two tables. onCreate binds the
 * views, reads the session token from the "sessions" preferences and requests attendance for
 * today's date. The asynchronous callback then fills both the weekly-sessions list and the
 * per-subject list from the one AttendanceResponse. The token must be read before the request is
 * sent, because getAttendanceDetails passes the token field as it stands.
 */
package com.dallatia.gcustudentportal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.AttendancePercentAdapter;
import com.dallatia.gcustudentportal.adapter.WeeklyAttendanceAdapter;
import com.dallatia.gcustudentportal.model.AttendanceResponse;
import com.dallatia.gcustudentportal.model.StudentAttendancePercentList;
import com.dallatia.gcustudentportal.model.WeeklyAttendanceList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Attendance details, opened from the dashboard tile, the drawer and the attendance info card, and
 * returned to from SubWiseAttendanceActivity. No extras.
 * Loads today's attendance: the week's sessions and the per-subject percentages. Its button leads
 * to SubWiseAttendanceActivity. Up and Back start DashboardActivity fresh and finish this screen,
 * like the other dashboard screens.
 */
public class AttendanceDetailsActivity extends AppCompatActivity {

    private RecyclerView recyclerViewAttendance, recyclerViewAttendancePercent;
    private WeeklyAttendanceAdapter weeklyAttendanceAdapter;
    private AttendancePercentAdapter attendancePercentAdapter;
    private ArrayList<WeeklyAttendanceList> weeklyAttendanceArrayList = new ArrayList<>();
    private ArrayList<StudentAttendancePercentList> studentAttendancePercentArrayList = new ArrayList<>();
    private TextView textViewWeekStart, textViewNoAttendance;
    private Button buttonSubWise;
    private ProgressBar progressBar;
    private String token;

    /**
     * Must run after setContentView, since findViewById searches the inflated layout. It also
     * turns on the Up arrow, whose taps reach onOptionsItemSelected as android.R.id.home.
     */
    private void initViews() {
        recyclerViewAttendance = findViewById(R.id.recyclerViewAttendance);
        recyclerViewAttendancePercent = findViewById(R.id.recyclerViewAttendancePercent);
        textViewWeekStart = findViewById(R.id.textViewWeekStart);
        textViewNoAttendance = findViewById(R.id.textViewNoAttendance);
        buttonSubWise = findViewById(R.id.buttonSubWiseAttendance);
        progressBar = findViewById(R.id.progressBarAttendance);
        setTitle("Attendance");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_details);

        initViews();

        // The token is null when none was stored, and is then sent with the request as null.
        SharedPreferences sp = getSharedPreferences("sessions", MODE_PRIVATE);
        token = sp.getString("token", null);

        // Today, in the "dd-MMM-yyyy" form the other attendance requests use.
        String date = new SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime());
        // The request is sent once per creation of this screen. Since every exit finishes it, each
        // visit loads the data again.
        getAttendanceDetails(date);

        // Like the dashboard's children, this screen finishes as it opens the next one;
        // SubWiseAttendanceActivity starts it again on Up and Back.
        buttonSubWise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AttendanceDetailsActivity.this, SubWiseAttendanceActivity.class));
                finish();
            }
        });
    }

    /**
     * Shows the spinner and sends the authenticated request through Retrofit's enqueue, so the
     * work runs off the main thread. On Android, Retrofit delivers the callbacks on the main
     * thread, which lets them touch the views directly.
     */
    private void getAttendanceDetails(String date) {
        progressBar.setVisibility(View.VISIBLE);

        Api api = RetrofitClient.getClient().create(Api.class);
        api.getAttendanceDetails(token, date).enqueue(new Callback<AttendanceResponse>() {
            @Override
            public void onResponse(Call<AttendanceResponse> call, Response<AttendanceResponse> response) {
                Log.d("", "onResponse: " + response.code());
                // The spinner is hidden before the code check, so it disappears whatever the
                // server answers.
                progressBar.setVisibility(View.GONE);

                // Only a 200 response fills the screen. Any other code just hides the spinner.
                if (response.code() == 200) {
                    AttendanceResponse attendanceResponse = response.body();
                    textViewWeekStart.setText("Week from " + attendanceResponse.getStartDate());

                    // Both lists are null when their keys are absent.
                    weeklyAttendanceArrayList = attendanceResponse.getWeeklyAttendanceList();
                    // A null or empty list removes any adapter and shows the no-attendance text.
                    // Without this, the table would still show its header row, because the adapter
                    // always adds one to the count.
                    if (weeklyAttendanceArrayList == null || weeklyAttendanceArrayList.isEmpty()) {
                        recyclerViewAttendance.setAdapter(null);
                        textViewNoAttendance.setVisibility(View.VISIBLE);
                    } else {
                        textViewNoAttendance.setVisibility(View.GONE);
                        // A new adapter is built for each response and wraps the list taken from
                        // that response.
                        weeklyAttendanceAdapter = new WeeklyAttendanceAdapter(AttendanceDetailsActivity.this, weeklyAttendanceArrayList);
                        recyclerViewAttendance.setLayoutManager(new LinearLayoutManager(AttendanceDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                        recyclerViewAttendance.setAdapter(weeklyAttendanceAdapter);
                    }

                    studentAttendancePercentArrayList = attendanceResponse.getStudentAttendancePercentList();
                    // When this list is null or empty, the percent table gets no adapter and stays
                    // blank; unlike the weekly list, no message is shown.
                    if (studentAttendancePercentArrayList != null && !studentAttendancePercentArrayList.isEmpty()) {
                        attendancePercentAdapter = new AttendancePercentAdapter(AttendanceDetailsActivity.this, studentAttendancePercentArrayList);
                        recyclerViewAttendancePercent.setLayoutManager(new LinearLayoutManager(AttendanceDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                        recyclerViewAttendancePercent.setAdapter(attendancePercentAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<AttendanceResponse> call, Throwable t) {
                // On a network or parsing failure only the spinner goes away; nothing is retried
                // and no message is shown to the user.
                Log.d("", "onFailure: " + t.getMessage());
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Other menu items fall through to the default handling below.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(AttendanceDetailsActivity.this, DashboardActivity.class));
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
