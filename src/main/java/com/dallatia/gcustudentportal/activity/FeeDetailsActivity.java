package com.dallatia.gcustudentportal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.FeeBannerAdapeter;
import com.dallatia.gcustudentportal.adapter.FeeDetailsAdapter;
import com.dallatia.gcustudentportal.adapter.ViewPagerAdapter;
import com.dallatia.gcustudentportal.fragment.AddMiscFeeFragment;
import com.dallatia.gcustudentportal.fragment.CautionDepositAdjtoMiscFeefragment;
import com.dallatia.gcustudentportal.fragment.ExcessFeeAdjToMiscFeeFragment;
import com.dallatia.gcustudentportal.model.FeeBannerInfo;
import com.dallatia.gcustudentportal.model.FeeReceiptList;
import com.dallatia.gcustudentportal.model.FeeReceiptResponse;
import com.dallatia.gcustudentportal.model.GetFeeDetailsResponse;
import com.dallatia.gcustudentportal.model.ListFee;
import com.dallatia.gcustudentportal.model.ListFeeDetails;
import com.dallatia.gcustudentportal.utils.CustomLinearLayoutManager;
import com.dallatia.gcustudentportal.utils.GravitySnapHelper;
import com.dallatia.gcustudentportal.utils.RecyclerItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Shows the fee summary as an auto-scrolling banner and the per-fee list from cached data, plus a
 * receipt dialog fetched from the server when a fee row is tapped.
 */
public class FeeDetailsActivity extends AppCompatActivity {
    private CustomLinearLayoutManager customLinearLayoutManager;
    private RecyclerView recyclerViewFeeBanner, recyclerViewFeeDetails;
    private ProgressBar progressBar;
    TextView textViewFeeAmnt, textViewSchAmnt, textViewToBePaidAmnt, textViewScholorship, textViewActualPaidAmnt,
            textViewRemarks, textViewReceNum, textViewRecDate, textViewRecremark, textViewAmount, textViewFeeName,
            textViewClose,textViewHeader,textViewReceiptHeader;
    private AlertDialog dialog;
    private LinearLayout layoutFeeDetails, layoutReceipt;
    private FeeBannerAdapeter feeBannerAdapeter;
    private FeeDetailsAdapter feeDetailsAdapter;
    private FeeBannerInfo feeBannerInfo;
    private GetFeeDetailsResponse getFeeDetailsResponse;
    private FeeReceiptResponse feeReceiptResponse;
    private ArrayList<FeeBannerInfo> feeBannerInfoArrayList = new ArrayList<>();
    private ArrayList<ListFee> listFeeArrayList = new ArrayList<>();
    private ArrayList<FeeReceiptList> feeReceiptLists = new ArrayList<>();
    private ArrayList<Object> feeAdjustmentList = new ArrayList<>();
    ArrayList<ListFeeDetails> listFeeDetailsArrayList = new ArrayList<>();
    private String token, feeAmount, schAmnt, toBePaidAmnt, scholorShip, actualPaidAmnt, remarks,
            receiptNum, receiptDate, paidRemarks, payMode, imNumber, amount,feeId,feeName;;
    final int speedScroll = 4000;
    final Handler handler = new Handler();

    private void initViews() {
        recyclerViewFeeBanner = findViewById(R.id.recyclerViewFeeBanner);
        recyclerViewFeeDetails = findViewById(R.id.recyclerViewFeeDetails);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Fee Details");
        ViewPager viewPager = findViewById(R.id.viewPager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ExcessFeeAdjToMiscFeeFragment(), "Excess Fee Adjustment");
        adapter.addFragment(new CautionDepositAdjtoMiscFeefragment(), "Caution Deposit Adjustment");
        adapter.addFragment(new AddMiscFeeFragment(), "Add Misc Fee");
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.feeTab)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_details);
        initViews();
        getStudentFeeDetails();
        // The token is used only by the receipt request, which cannot start before a row is
        // tapped, so reading it after the cached data loads still comes before every use.
        SharedPreferences sharedPreferences = getSharedPreferences("sessions", MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);

        Log.d("", "tokrn: " + (token != null ? "present" : "null"));

        recyclerViewFeeDetails.addOnItemTouchListener(new RecyclerItemClickListener(this,
                recyclerViewFeeDetails, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes listFeeArrayList, the same list handed to FeeDetailsAdapter, so
                // the tapped row and the ListFee read here stay in step.
                ListFee listFee = listFeeArrayList.get(position);
                feeId= String.valueOf(listFee.getStudFeeId());
                feeName = listFee.getFeeName();
                customDialog();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // banner auto-scroll

        final Runnable r = new Runnable() {

            int count = 0;
            boolean flag = true;
            @Override
            public void run() {
                // Runs every speedScroll ms (4000) on the main thread. With the three banner cards
                // the shown position goes 1, 2, 0, 1, 2, 0 and so on: reaching the last index
                // clears flag, which sends count back to 0 on that same pass. With no cards, or no
                // fee data and so no adapter, the check fails and the runnable stops posting itself.
                if(feeBannerAdapeter != null && count < feeBannerAdapeter.getItemCount()){
                    if(count == feeBannerAdapeter.getItemCount()-1){
                        flag = false;
                    }else if(count == 0){
                        flag = true;
                    }
                    if(flag)
                        count++;
                    else
                        count = 0;
                    recyclerViewFeeBanner.smoothScrollToPosition(count);
                    handler.postDelayed(this, speedScroll);
                }
            }
        };
        // getStudentFeeDetails ran earlier in onCreate, so feeBannerAdapeter is set by this point
        // unless no fee data was stored. The runnable is removed in onDestroy.
        handler.postDelayed(r,speedScroll);

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void getStudentFeeDetails() {
        Gson gson = new Gson();
        SharedPreferences sharedPreferences = getSharedPreferences("studentFee", MODE_PRIVATE);
        String studentDetails = sharedPreferences.getString("studentFee", "");
        Log.d("", "getStudentDetails: " + studentDetails);
        // Fee data comes from JSON cached under "studentFee", not from the network. The list kept
        // here must be the one given to the adapter because click positions index it. Nothing
        // stored yet ("") gives null, and the lists then stay empty.
        getFeeDetailsResponse = gson.fromJson(studentDetails, GetFeeDetailsResponse.class);
        if (getFeeDetailsResponse == null) return;
        listFeeArrayList = getFeeDetailsResponse.getListFees();
        setFeeInfoAdapter(getFeeDetailsResponse);
        setFeeDetailsAdapter(listFeeArrayList);

    }

    private void getFeeReceipt (String feeId,String feeName){
        Api api = RetrofitClient.getClient().create(Api.class);
        api.getFeeReceipt(token,feeId, feeName).enqueue(new Callback<FeeReceiptResponse>() {
            @Override
            public void onResponse(Call<FeeReceiptResponse> call, Response<FeeReceiptResponse> response) {
                Log.d("", "onResponse: "+response.code());
                progressBar.setVisibility(View.GONE);
                // Only status 200 fills the dialog; any other code, like a failure, just hides the
                // progress bar.
                if (response.code() == 200){
                    feeReceiptResponse = response.body();
                    feeReceiptLists = feeReceiptResponse.getListReciept();
                    feeAdjustmentList =feeReceiptResponse.getListFeeAdjustments();
                    listFeeDetailsArrayList = feeReceiptResponse.getListFeeDetails();
                    FeeReceiptList feeReceiptList;
                    if (listFeeDetailsArrayList.isEmpty()){
                        layoutFeeDetails.setVisibility(View.GONE);
                    }else {
                        layoutFeeDetails.setVisibility(View.VISIBLE);
                        // Every entry writes into the same views, so with several entries the last
                        // one is what stays visible.
                        for (int i=0;i<listFeeDetailsArrayList.size();i++){
                            ListFeeDetails listInfo = listFeeDetailsArrayList.get(i);
                            feeAmount = String.valueOf(listInfo.getFeeAmt());
                            schAmnt = String.valueOf(listInfo.getScholarshipAmount());
                            toBePaidAmnt = String.valueOf(listInfo.getToBePaidAmount());
                            scholorShip = listInfo.getPercentage();
                            actualPaidAmnt = String.valueOf(listInfo.getActualAmount());
                            remarks = listInfo.getRemark();

                            textViewFeeAmnt.setText(feeAmount);
                            textViewSchAmnt.setText(schAmnt);
                            textViewToBePaidAmnt.setText(toBePaidAmnt);
                            // A missing or empty percentage shows as "NA" rather than a blank
                            // field.
                            if (scholorShip==null||scholorShip.isEmpty()) {
                                textViewScholorship.setText("NA");
                            }else{
                                textViewScholorship.setText(scholorShip);
                            }
                            textViewActualPaidAmnt.setText(actualPaidAmnt);
                            if (remarks==null||remarks.isEmpty()) {
                                textViewRemarks.setText("NA");
                            }else{
                                textViewRemarks.setText(remarks);
                            }
                            textViewFeeName.setText(feeName);
                        }
                    }
                    // An empty receipt list hides the receipt section and swaps in a header saying
                    // no receipt was generated.
                    if (feeReceiptLists.isEmpty()){
                        layoutReceipt.setVisibility(View.GONE);
                        textViewReceiptHeader.setText("No receipt Generated");
                    }else{
                        layoutReceipt.setVisibility(View.VISIBLE);
                        for (int j=0;j<feeReceiptLists.size();j++){
                            feeReceiptList = feeReceiptLists.get(j);
                            receiptNum = feeReceiptList.getDocNumber();
                            receiptDate = feeReceiptList.getRecieptDate();
                            payMode = feeReceiptList.getPaymode();
                            imNumber = feeReceiptList.getImNumber();
                            // Concatenation turns a null part into the text "null"; payMode "DD"
                            // with imNumber "4521" gives "DD 4521".
                            paidRemarks = payMode +" "+imNumber;
                            amount = String.valueOf(feeReceiptList.getAmount());
                            textViewReceNum.setText(receiptNum);
                            textViewRecDate.setText(receiptDate);
                            textViewRecremark.setText(paidRemarks);
                            textViewFeeName.setText(feeName);
                            textViewAmount.setText(amount);

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FeeReceiptResponse> call, Throwable t) {
                Log.d("", "onFailure: "+t.getMessage());
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void setFeeInfoAdapter(GetFeeDetailsResponse getFeeDetailsResponse) {
        // Three cards in fixed order: amount due, amount due by the next due date, and last
        // payment date. The auto-scroll cycles over however many cards this leaves. Cards are
        // appended, so calling this twice would list each one twice.
        feeBannerInfo = new FeeBannerInfo("FEE DUE", "", getFeeDetailsResponse.getDue());
        feeBannerInfoArrayList.add(feeBannerInfo);
        feeBannerInfo = new FeeBannerInfo("FEE TO BE PAID AS ON", getFeeDetailsResponse.getNextDueDate(), getFeeDetailsResponse.getDueNext());
        feeBannerInfoArrayList.add(feeBannerInfo);
        feeBannerInfo = new FeeBannerInfo("LAST PAID ON", getFeeDetailsResponse.getLastPaidDate(), "");
        feeBannerInfoArrayList.add(feeBannerInfo);

        feeBannerAdapeter = new FeeBannerAdapeter(this, feeBannerInfoArrayList);
        customLinearLayoutManager = new CustomLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerViewFeeBanner.setLayoutManager(customLinearLayoutManager);
        recyclerViewFeeBanner.setAdapter(feeBannerAdapeter);
        ScrollingPagerIndicator infoIndicator = findViewById(R.id.infoIndicator);
        infoIndicator.attachToRecyclerView(recyclerViewFeeBanner);

        int position = customLinearLayoutManager.findFirstVisibleItemPosition();
        recyclerViewFeeBanner.setNestedScrollingEnabled(false);
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(recyclerViewFeeBanner);

    }

    private void setFeeDetailsAdapter(ArrayList<ListFee> listFee) {
        feeDetailsAdapter = new FeeDetailsAdapter(this, listFee);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerViewFeeDetails.setLayoutManager(linearLayoutManager);
        recyclerViewFeeDetails.setAdapter(feeDetailsAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation starts DashboardActivity and finishes this one instead of popping the
            // back stack; onBackPressed does the same.
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public void customDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View  view  = getLayoutInflater().inflate(R.layout.custom_dialog_layout_receipt,null);

        // These fields are rebound to each newly inflated dialog, so the receipt callback always
        // writes into the dialog opened last.
        textViewFeeAmnt = view.findViewById(R.id.textViewFeeAmountInReceipt);
        textViewSchAmnt = view.findViewById(R.id.textViewSchoAmntInReceipt);
        textViewToBePaidAmnt = view.findViewById(R.id.textViewToBePaidAmntInReceipt);
        textViewScholorship = view.findViewById(R.id.textViewScholorShipInReceipt);
        textViewActualPaidAmnt = view.findViewById(R.id.textViewActualPaidAmntInReceipt);
        textViewRemarks = view.findViewById(R.id.textViewRemarksInReceipt);
        textViewReceNum = view.findViewById(R.id.textViewReceiptNumInReceipt);
        textViewRecDate = view.findViewById(R.id.textViewReceiptDateInReceipt);
        textViewRecremark = view.findViewById(R.id.textViewPayModeRemarksInReceipt);
        textViewAmount = view.findViewById(R.id.textViewAmountInReceipt);
        textViewFeeName = view.findViewById(R.id.textViewFeeNameInReceipt);
        textViewClose = view.findViewById(R.id.textViewClose);
        layoutFeeDetails = view.findViewById(R.id.layoutFeeDetailsInreceipt);
        layoutReceipt = view.findViewById(R.id.layoutReceipt);
        textViewHeader = view.findViewById(R.id.textViewReceiptBarHeader);
        textViewReceiptHeader = view.findViewById(R.id.tetxViewReceiptHeader);
        progressBar = view.findViewById(R.id.progressBarInReceipt);

        //setting value to view
        getFeeReceipt(feeId, feeName);
        progressBar.setVisibility(View.VISIBLE);
        textViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

            }
        });
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
        // Back presses and outside taps do not close the dialog; textViewClose is the only way to
        // dismiss it.
        dialog.setCancelable(false);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }

}
