package com.dallatia.gcustudentportal.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dallatia.gcustudentportal.R;

/**
 * Attendance details, opened from the dashboard tile, the drawer and the attendance info card, and
 * returned to from SubWiseAttendanceActivity. No extras.
 * Back starts DashboardActivity fresh and finishes this screen, like the other dashboard screens.
 */
public class AttendanceDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_details);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }
}
