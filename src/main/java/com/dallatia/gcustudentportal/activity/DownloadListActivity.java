package com.dallatia.gcustudentportal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.DownloadAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * List of downloaded files, opened from the dashboard tile and the drawer. No extras.
 * It lists the folder StudyMaterialActivity writes its downloads to.
 * Up and Back start DashboardActivity fresh and finish this screen, like the other dashboard screens.
 */
public class DownloadListActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TextView textViewNoDownloads;
    private ArrayList<File> fileArrayList = new ArrayList<>();

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerViewDownloads);
        textViewNoDownloads = findViewById(R.id.textViewNoDownloads);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_list);
        initViews();
        getDownloads();
    }

    private void getDownloads() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Student portal/" +
                "Document/");
        // listFiles is null while nothing has been downloaded and the folder does not exist yet.
        File[] files = file.listFiles();
        if (files != null) {
            Arrays.sort(files);
            fileArrayList.addAll(Arrays.asList(files));
        }
        if (fileArrayList.isEmpty()) {
            textViewNoDownloads.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new DownloadAdapter(this, fileArrayList));
        }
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
