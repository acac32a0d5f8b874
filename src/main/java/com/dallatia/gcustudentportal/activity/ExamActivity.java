/*
 * Hosts three exam screens as tabs over a ViewPager: timetable, results and application. A toolbar
 * serves as the action bar, and both its up arrow and system back return to DashboardActivity and
 * finish this screen. Tab order follows the order in which setupViewPager adds the fragments.
 */
package com.dallatia.gcustudentportal.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.ViewPagerAdapter;
import com.dallatia.gcustudentportal.fragment.ExamApplicationFragment;
import com.dallatia.gcustudentportal.fragment.ExamTimeTableFragment;
import com.dallatia.gcustudentportal.fragment.ViewResultFragment;
import com.dallatia.gcustudentportal.utils.StatusbarUtils;
import com.google.android.material.tabs.TabLayout;

import static android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

public class ExamActivity extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;

    private void initViews() {
        toolbar = findViewById(R.id.toolBarInExam);
        tabLayout = findViewById(R.id.examtab);
        viewPager = findViewById(R.id.viewPager);
        this.setTitle("Exam");
        // The toolbar must be installed as the action bar before getSupportActionBar is called on
        // the next line, otherwise there is no action bar to enable the up arrow on.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        initViews();
        StatusbarUtils.changeStatusBarColor(this, R.color.colorThemeDark);
        // The adapter is set only if the layout contains the pager. Tab styling and tab linking
        // run either way.
        if (viewPager != null) {
            setupViewPager(viewPager);
        }
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorAccent));
        // The first color is for unselected tabs (grey) and the second for the selected tab
        // (white).
        tabLayout.setTabTextColors(Color.parseColor("#707070"), Color.parseColor("#FFFFFF"));
        // Creates one tab per adapter page, using the titles passed to addFragment. This must come
        // after the adapter is set, or no tabs appear.
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Insertion order fixes the page positions: the timetable at 0, results at 1 and the
     * application at 2.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ExamTimeTableFragment(), "Exam Timetable");
        adapter.addFragment(new ViewResultFragment(), "View Result");
        adapter.addFragment(new ExamApplicationFragment(), "Exam Application");
        viewPager.setAdapter(adapter);
    }

    /**
     * On API 23 and above, sets the status bar to colorThemeDark and clears only the
     * light-status-bar bit, so the icons draw light. onCreate uses StatusbarUtils for the same
     * purpose.
     */
    @SuppressLint("RestrictedApi")
    public void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();

            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorThemeDark));
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item is the up arrow enabled in initViews.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(ExamActivity.this, DashboardActivity.class));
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
