/*
 * Shows a horizontal, swipeable banner strip of three drawable images in a RecyclerView, with a
 * ScrollingPagerIndicator under it and a GravitySnapHelper on it. Everything happens once in
 * onCreate: the layout is inflated, initView looks up the list, the image list is filled, then the
 * adapter, layout manager, indicator and snap helper are attached to that same RecyclerView.
 */
package com.dallatia.gcustudentportal.activity;

import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.SampleHomeAdapeter;
import com.dallatia.gcustudentportal.utils.CustomLinearLayoutManager;
import com.dallatia.gcustudentportal.utils.GravitySnapHelper;

import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class SampleHomeActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ArrayList<Integer> imageArrayList = new ArrayList<>();
    private CustomLinearLayoutManager customLinearLayoutManager;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout.
     */
    private void initView(){
        recyclerView  = findViewById(R.id.recyClerViewSampleHomeBanner);
    }
    private SampleHomeAdapeter sampleHomeAdapeter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_home_screen);

        initView();



        // The list holds drawable resource ids, not bitmaps, and their order is the order the
        // banners appear in.
        imageArrayList.add(R.drawable.bannerone);
        imageArrayList.add(R.drawable.bannertwo);
        imageArrayList.add(R.drawable.bannerthree);


        sampleHomeAdapeter = new SampleHomeAdapeter(SampleHomeActivity.this,imageArrayList);

        customLinearLayoutManager = new CustomLinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(customLinearLayoutManager);
        recyclerView.setAdapter(sampleHomeAdapeter);

        ScrollingPagerIndicator scrollingPagerIndicator = findViewById(R.id.indicator);
        // The indicator reads its page count and position from this RecyclerView, so it is
        // attached after the adapter is set.
        scrollingPagerIndicator.attachToRecyclerView(recyclerView);

        customLinearLayoutManager.findFirstVisibleItemPosition();

        recyclerView.setNestedScrollingEnabled(false);

        // Gravity.START is the edge the helper snaps against in this horizontal list.
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(recyclerView);

    }
}
