/*
 * Shows a student's caution-deposit details and lets the user set how much to adjust, then reports
 * what remains after each fee amount entered in the list. On view creation the fragment reads the
 * token and student id from the "sessions" preferences and requests the details for one fee type.
 * The response fills the student fields, the paid amount is parsed, and the fee list is built with
 * this fragment as the adapter's listener. A text watcher keeps adjustAmnt in step with the adjust
 * field. onEditTextclicked subtracts the entered paying amount from adjustAmnt and writes the
 * result to the remaining field.
 */
package com.dallatia.gcustudentportal.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.ExcessFeeAdjAdapterListner;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.ExcessFeeAdjAdapter;
import com.dallatia.gcustudentportal.model.ExcessFeeDetail;
import com.dallatia.gcustudentportal.model.ExcessFeeDetailsresponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CautionDepositAdjtoMiscFeefragment extends Fragment implements ExcessFeeAdjAdapterListner {

    private RecyclerView recyclerView;
    private EditText textViewPaidAmount, textViewtoBePaidAmnt, textViewAdjAmount, textViewAdjAmntrem, textViewAdjAmntRemInUSD;
    private TextView textViewStdName, textViewStdId, textViewCourseName, textViewSem, textViewToBepaidAmntLabel;
    private ExcessFeeAdjAdapter excessFeeAdjAdapter;
    private String token, adjstAmntRemaing, adjstAmntRemainginDollar;
    /**
     * paidAmnt holds the paid amount truncated to whole units, adjustAmnt the current amount to
     * adjust, and payingAmnt the last whole amount a fee row reported.
     */
    private int paidAmnt, adjustAmnt, payingAmnt;
    private ProgressBar progressBar;


    /**
     * This list is replaced wholesale by the response's fee list before the adapter is built from
     * it.
     */
    private ArrayList<ExcessFeeDetail> excessFeeDetailArrayList = new ArrayList<>();


    private void initView (View view){
        recyclerView = view.findViewById(R.id.recyclerViewExcessFeeDetails);
        textViewStdName = view.findViewById(R.id.tvStdNameExcessFeeAdj);
        textViewStdId = view.findViewById(R.id.tvStdIdExcessFeeAdj);
        textViewCourseName = view.findViewById(R.id.tvCourseNameExcessFeeAdj);
        textViewSem = view.findViewById(R.id.tvCourseYearExcessFeeAdj);
        textViewSem = view.findViewById(R.id.tvCourseYearExcessFeeAdj);
        textViewPaidAmount = view.findViewById(R.id.tvPaidAmountExcessFeeAdj);
        textViewAdjAmount = view.findViewById(R.id.tvAdjAmountExcessFeeAdj);
        textViewtoBePaidAmnt = view.findViewById(R.id.tvToBepaidAmountExcessFeeAdj);
        textViewAdjAmntrem = view.findViewById(R.id.tvAdjAmountRemainingExcessFeeAdj);
        textViewAdjAmntRemInUSD = view.findViewById(R.id.tvAdjAmountRemainingInUSDExcessFeeAdj);
        textViewtoBePaidAmnt = view.findViewById(R.id.tvToBepaidAmountExcessFeeAdj);
        textViewToBepaidAmntLabel = view.findViewById(R.id.tvToBePaidAmntlabel);
        progressBar = view.findViewById(R.id.progressBarexcessfee);
        // The field held as to-be-paid is relabelled here, and the response later fills it with
        // the adjust CD amount.
        textViewToBepaidAmntLabel.setText("Adjust CD Amount Upto (INR)");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.excess_fee_adj_to_miscfee_fragment_layout, container, false);
        initView(view);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sessions",Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);
        String stdId = sharedPreferences.getString("stdId", null);
        Log.d("TAG", "stdId: " + stdId);
        // The fee type id is fixed; the student id comes from the session and is null if none was
        // stored.
        getExcessFeeDetails(stdId, "36");

        //get the admount to adjst
        textViewAdjAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Emptying the field resets adjustAmnt to 0, so later remainders are computed
                // against zero.
                if (!charSequence.toString().equals("")) {
                    // Every edit reparses the whole field. The alert above 3000 only warns;
                    // adjustAmnt still keeps the typed value, without its fractional part. A
                    // lone point counts as 0, and a value past the int range as the largest int.
                    try {
                        adjustAmnt = (int) Double.parseDouble(charSequence.toString());
                    } catch (NumberFormatException e) {
                        adjustAmnt = 0;
                    }

                    // The check runs on each keystroke. Typing "3500" alerts only at the last
                    // digit, while "30000" passes "3000" silently and alerts at "30000".
                    if (3000 < adjustAmnt){
                        getSuccessDialog("Alert", "You can adjsut Rs.3000 or less");
                    }
                } else {
                    adjustAmnt = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }

    private void getSuccessDialog(String title, String message){
        // The dialog cannot be cancelled by back or outside taps; only DONE dismisses it.
        new CFAlertDialog.Builder(getActivity())
                .setDialogStyle(CFAlertDialog.CFAlertStyle.NOTIFICATION)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(message)
                .addButton("DONE", -1, -1, CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.END, (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    private void getExcessFeeDetails(String stdId, String feeTypeId){
        // The progress bar shows until either callback runs, and both hide it first.
        progressBar.setVisibility(View.VISIBLE);
        Api api = RetrofitClient.getClient().create(Api.class);
        Call<ExcessFeeDetailsresponse> call = api.getCautionDepositAdjFee(token, stdId, feeTypeId);
        call.enqueue(new Callback<ExcessFeeDetailsresponse>() {
            @Override
            public void onResponse(Call<ExcessFeeDetailsresponse> call, Response<ExcessFeeDetailsresponse> response) {
                progressBar.setVisibility(View.GONE);
                Log.d("TAG", "onResponse: " + response.code());
                try {
                    if (response.code() == 200){
                        ExcessFeeDetailsresponse excessFeeDetailsresponse = response.body();

                        if (excessFeeDetailsresponse != null){
                            String stdId = excessFeeDetailsresponse.getStudentId();
                            String stdName = excessFeeDetailsresponse.getStudentName();
                            String courseName = excessFeeDetailsresponse.getCourseName();
                            String courseYear = excessFeeDetailsresponse.getCourseYear();


                            String paidAmount = String.valueOf(excessFeeDetailsresponse.getPaidAmt());
                            String toBePaidAmount = String.valueOf(excessFeeDetailsresponse.getToBePaidAmtParent());
                            String adjAmount = String.valueOf(excessFeeDetailsresponse.getAdjustCDAmtParent());
                            String cdLimit = String.valueOf(excessFeeDetailsresponse.getcDAdjustLimit());

                            // A zero adjust limit fixes the amount at 500 and locks the field
                            // against edits.
                            if (cdLimit != null && !cdLimit.isEmpty() && cdLimit.equals("0")){
                                textViewAdjAmount.setText("500");
                                textViewAdjAmount.setClickable(false);
                                textViewAdjAmount.setFocusable(false);
                                textViewAdjAmount.setFocusableInTouchMode(false);
                                // setText already fires the watcher, which parses the same 500;
                                // the direct assignment keeps the value set regardless of that
                                // listener.
                                adjustAmnt = 500;
                            }

                            textViewStdId.setText(stdId);
                            textViewStdName.setText(stdName);
                            textViewCourseName.setText(courseName);
                            textViewSem.setText(courseYear);
                            textViewPaidAmount.setText(paidAmount);
                            textViewtoBePaidAmnt.setText(toBePaidAmount);
                            // This second setText replaces the to-be-paid text, so the field shows
                            // the adjust CD amount under the label set in initView.
                            textViewtoBePaidAmnt.setText(adjAmount);

                            Log.d("TAG", "paidAmntToDispaly: " + paidAmount);
                            // The paid amount is truncated to its whole part, so "1500.75" splits
                            // to "1500" and gives 1500. Non-numeric text makes parseInt throw, and
                            // the catch below then skips building the fee list.
                            if (paidAmount.contains(".")) {
                                String[] separate = paidAmount.split("\\.");
                                Log.d("TAG", "separate[0]: " + separate.toString());
                                paidAmnt = Integer.parseInt(separate[0]);
                            }else {
                                paidAmnt = Integer.parseInt(paidAmount);
                            }


                            excessFeeDetailArrayList = excessFeeDetailsresponse.getFeeDetails();

                            // An empty or missing list shows a toast and leaves the RecyclerView
                            // without an adapter.
                            if (excessFeeDetailArrayList == null || excessFeeDetailArrayList.isEmpty()){
                                Toast.makeText(getActivity(), "No list found", Toast.LENGTH_LONG).show();
                            }else {
                                // Passing this fragment as the listener is how the adapter reaches
                                // onEditTextclicked and onChecked.
                                excessFeeAdjAdapter = new ExcessFeeAdjAdapter(getActivity(), excessFeeDetailArrayList, CautionDepositAdjtoMiscFeefragment.this);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false );
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(excessFeeAdjAdapter);
                            }

                        }

                    }else {
                        // Reading the error body can throw IOException, which the catch below
                        // prints.
                        Log.d("TAG", "onResponse: " + response.errorBody().string());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ExcessFeeDetailsresponse> call, Throwable t) {
                // A failure only hides the progress bar; the fields keep their layout defaults.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Called from the fee list adapter with the amount text a row reports; null or empty text
     * leaves the remaining field unchanged.
     */
    @Override
    public void onEditTextclicked(String amount) {
        Log.d("TAG", "AMOMUNT: " + amount);
        if (amount != null && !amount.isEmpty()){

            // Same truncation as for the paid amount: "320.50" becomes 320. The leading "0" gives
            // a lone point or ".5" a whole part of 0; a value past the int range counts as the
            // largest int.
            if (amount.contains(".")) {
                String[] separate = ("0" + amount).split("\\.");
                Log.d("TAG", "separate[0]: " + separate.toString());
                payingAmnt = (int) Double.parseDouble(separate[0]);
            }else{
                payingAmnt = (int) Double.parseDouble(amount);
            }


            // With adjustAmnt 500 and amount "320.50", payingAmnt is 320 and the field shows
            // "180"; a paying amount above adjustAmnt gives a negative result.
            textViewAdjAmntrem.setText(String.valueOf(adjustAmnt - payingAmnt));
        }
    }

    /**
     * Check changes from the list reach this method but change nothing here.
     */
    @Override
    public void onChecked(int position, boolean checked) {

    }
}
