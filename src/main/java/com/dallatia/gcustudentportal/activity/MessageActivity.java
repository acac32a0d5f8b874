package com.dallatia.gcustudentportal.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dallatia.gcustudentportal.R;

/**
 * Message inbox, opened from the dashboard tile and from LoginActivity, and returned to from
 * ViewInBoxMessageActivity. No extras.
 * Back starts DashboardActivity fresh and finishes this screen, like the other dashboard screens.
 */
public class MessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }
}
