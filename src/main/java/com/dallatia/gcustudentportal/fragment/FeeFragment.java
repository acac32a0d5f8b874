/*
 * Shows fee details that were saved earlier as JSON under the "studentFee" key of the "studentFee"
 * preferences, without any network call. onCreateView binds the views, wires the arrow that opens
 * and closes the payment layout, and calls getStudentFeeDetails. That method parses the JSON with
 * Gson into a GetFeeDetailsResponse, then setFeeInfoAdapter fills a horizontal, snapping banner of
 * three cards with a page indicator and setFeeDetailsAdapter fills a vertical list of fees.
 */
package com.dallatia.gcustudentportal.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.FeeBannerAdapeter;
import com.dallatia.gcustudentportal.adapter.FeeDetailsAdapter;
import com.dallatia.gcustudentportal.model.FeeBannerInfo;
import com.dallatia.gcustudentportal.model.GetFeeDetailsResponse;
import com.dallatia.gcustudentportal.model.ListFee;
import com.dallatia.gcustudentportal.utils.CustomLinearLayoutManager;
import com.dallatia.gcustudentportal.utils.GravitySnapHelper;
import com.google.gson.Gson;

import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class FeeFragment extends Fragment {

    RecyclerView recyclerViewFeeDetails;
    private RecyclerView recyclerViewFeeBanner;
    private CustomLinearLayoutManager customLinearLayoutManager;
    private FeeDetailsAdapter feeDetailsAdapter;
    private FeeBannerInfo feeBannerInfo;
    private FeeBannerAdapeter feeBannerAdapeter;
    private ArrayList<ListFee> listFeeArrayList = new ArrayList<>();
    private ArrayList<FeeBannerInfo> feeBannerInfoArrayList = new ArrayList<>();
    ScrollingPagerIndicator infoIndicator;
    private LinearLayout layoutFeePayment;
    private ImageView imageViewDownArrow;
    /**
     * Starts false, so the first click shows the payment layout; each click flips it.
     */
    private boolean isDown;
    private GetFeeDetailsResponse getFeeDetailsResponse;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fee_fragment, container, false);
        recyclerViewFeeDetails = view.findViewById(R.id.recyclerViewFeeDetails);
        recyclerViewFeeBanner = view.findViewById(R.id.recyclerViewFeeBanner);
        infoIndicator = view.findViewById(R.id.infoIndicator);
        layoutFeePayment = view.findViewById(R.id.layoutFeePayment);
        imageViewDownArrow = view.findViewById(R.id.imageViewDownArrow);
        imageViewDownArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downArrowClick(imageViewDownArrow, layoutFeePayment);
            }
        });
        getStudentFeeDetails();
        return view;
    }

    /**
     * rotationBy turns the arrow 180 degrees from its current angle, so two clicks take it from 0
     * to 180 and then to 360, which looks like the start; both branches run the same 100 ms
     * animation.
     */
    private void downArrowClick(ImageView imageView, LinearLayout layoutFeePayment) {
        if (!isDown) {
            imageView.animate().rotationBy(180).setDuration(100).start();
            layoutFeePayment.setVisibility(View.VISIBLE);
            isDown = true;
        } else {
            imageView.animate().rotationBy(180).setDuration(100).start();
            layoutFeePayment.setVisibility(View.GONE);
            isDown = false;
        }
    }

    /**
     * Both lists are made new here, so the banner list holds exactly the three cards that
     * setFeeInfoAdapter adds, even if this runs again.
     */
    private void getStudentFeeDetails() {
        listFeeArrayList = new ArrayList<>();
        feeBannerInfoArrayList = new ArrayList<>();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("studentFee",
                Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // When nothing is stored the default is "". Gson returns null for that, and the screen
        // then stays empty.
        String data = sharedPreferences.getString("studentFee", "");
        Log.d("", "getStudentDetails: " + data);
        getFeeDetailsResponse = gson.fromJson(data, GetFeeDetailsResponse.class);
        if (getFeeDetailsResponse == null) return;
        // The fee list comes from the parsed object as it is and goes straight to the adapter.
        listFeeArrayList = getFeeDetailsResponse.getListFees();
        setFeeInfoAdapter(getFeeDetailsResponse);
        setFeeDetailsAdapter(listFeeArrayList);
    }

    /**
     * Builds a new adapter and vertical layout manager on every call.
     */
    private void setFeeDetailsAdapter(ArrayList<ListFee> listFeeArrayList) {
        feeDetailsAdapter = new FeeDetailsAdapter(getActivity(), listFeeArrayList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewFeeDetails.setLayoutManager(linearLayoutManager);
        recyclerViewFeeDetails.setAdapter(feeDetailsAdapter);
    }

    /**
     * Builds three cards in a fixed order, each from a title, a date text and an amount text, with
     * "" where a card has none: amount due, next due date with its amount, and last paid date.
     */
    private void setFeeInfoAdapter(GetFeeDetailsResponse getFeeDetailsResponse) {
        feeBannerInfo = new FeeBannerInfo("FEE DUE", "", getFeeDetailsResponse.getDue());
        feeBannerInfoArrayList.add(feeBannerInfo);
        feeBannerInfo = new FeeBannerInfo("FEE TO BE PAID AS ON", getFeeDetailsResponse.getNextDueDate(),
                getFeeDetailsResponse.getDueNext());
        feeBannerInfoArrayList.add(feeBannerInfo);
        feeBannerInfo = new FeeBannerInfo("LAST PAID ON", getFeeDetailsResponse.getLastPaidDate(), "");
        feeBannerInfoArrayList.add(feeBannerInfo);
        feeBannerAdapeter = new FeeBannerAdapeter(getActivity(), feeBannerInfoArrayList);
        customLinearLayoutManager = new CustomLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewFeeBanner.setLayoutManager(customLinearLayoutManager);

        recyclerViewFeeBanner.setAdapter(feeBannerAdapeter);
        // The indicator is attached after the adapter is set and follows the banner's scrolling.
        infoIndicator.attachToRecyclerView(recyclerViewFeeBanner);

        customLinearLayoutManager.findFirstVisibleItemPosition();
        // Nested scrolling is turned off for the banner, and a GravitySnapHelper with
        // Gravity.START is attached last to snap the cards.
        recyclerViewFeeBanner.setNestedScrollingEnabled(false);
        SnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(recyclerViewFeeBanner);
    }


}
