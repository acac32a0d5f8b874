package com.dallatia.gcustudentportal.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dallatia.gcustudentportal.R;

/**
 * List of downloaded files, opened from the dashboard tile and the drawer. No extras.
 * Back starts DashboardActivity fresh and finishes this screen, like the other dashboard screens.
 */
public class DownloadListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_list);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }
}
