/*
 * Shows a student's excess-fee details and works out how much of an entered adjustment remains
 * after a row amount. onCreateView reads the token and student id from the "sessions" preferences,
 * requests the details and attaches a watcher to the adjustment field. The response fills the
 * header fields, sets paidAmnt and binds the fee rows to an adapter that receives this fragment as
 * its listener. The watcher keeps adjustAmnt current and alerts when it exceeds paidAmnt, and each
 * onEditTextclicked call sets payingAmnt and writes adjustAmnt minus payingAmnt into the remaining
 * field.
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

public class ExcessFeeAdjToMiscFeeFragment extends Fragment implements ExcessFeeAdjAdapterListner {

    private RecyclerView recyclerView;
    private ArrayList<ExcessFeeDetail> excessFeeDetailArrayList = new ArrayList<>();
    private TextView textViewStdName, textViewStdId, textViewCourseName, textViewSem;
    /**
     * These EditTexts also display values: the paid, to-be-paid and remaining amounts are written
     * into them with setText.
     */
    private EditText textViewPaidAmount, textViewAdjAmount, textViewAdjAmntrem, textViewAdjAmntRemInUSD, textViewtoBePaidAmnt;
    private ExcessFeeAdjAdapter excessFeeAdjAdapter;
    private ProgressBar progressBar;
    private String token, adjstAmntRemaing, adjstAmntRemainginDollar;
    /**
     * Whole-unit amounts, all 0 until set: paidAmnt from the fee response, adjustAmnt from the
     * adjustment field and payingAmnt from the last row amount passed to onEditTextclicked.
     */
    private int paidAmnt, adjustAmnt, payingAmnt;

    private void initView(View view) {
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
        progressBar = view.findViewById(R.id.progressBarexcessfee);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.excess_fee_adj_to_miscfee_fragment_layout, container, false);
        initView(view);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sessions", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);
        // The student id may be null if none is stored; it is logged and passed on unchanged.
        String stdId = sharedPreferences.getString("stdId", null);
        Log.d("TAG", "stdId: " + stdId);
        // The course code is a fixed "120" for every request from this screen.
        getExcessFeeDetails(stdId, "120");
        textViewAdjAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field sets adjustAmnt to 0, as does a lone point. A fractional part
                // is dropped, and a value past the int range counts as the largest int.
                if (!s.toString().equals("")) {
                    try {
                        adjustAmnt = (int) Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        adjustAmnt = 0;
                    }
                    // Because paidAmnt is 0 until the fee response is parsed, any positive amount
                    // typed before then shows the alert. With paidAmnt 5000, typing "5001" shows
                    // it, and each further keystroke that keeps the amount above 5000 shows it
                    // again.
                    if (paidAmnt < adjustAmnt) {
                        getSuccessDialog("Alert", "Entered amount is more than paid amount");
                    }
                } else {
                    adjustAmnt = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return view;
    }

    /**
     * Sends the request with the stored token; the callback fills the header fields, sets paidAmnt
     * and binds the rows.
     */
    private void getExcessFeeDetails(String stdId, String courseCode) {
        progressBar.setVisibility(View.VISIBLE);
        Api api = RetrofitClient.getClient().create(Api.class);
        Call<ExcessFeeDetailsresponse> call = api.getExcessFeeDetails(token, stdId, courseCode);
        call.enqueue(new Callback<ExcessFeeDetailsresponse>() {
            @Override
            public void onResponse(@NonNull Call<ExcessFeeDetailsresponse> call, @NonNull Response<ExcessFeeDetailsresponse> response) {
                // Hidden before the code is checked, so it goes away for every response.
                progressBar.setVisibility(View.GONE);
                Log.d("TAG", "onResponse: " + response.code());
                try {
                    if (response.code() == 200) {
                        ExcessFeeDetailsresponse excessFeeDetailsresponse = response.body();
                        if (excessFeeDetailsresponse != null) {
                            String studentId = excessFeeDetailsresponse.getStudentId();
                            String studentName = excessFeeDetailsresponse.getStudentName();
                            String courseName = excessFeeDetailsresponse.getCourseName();
                            String courseYear = excessFeeDetailsresponse.getCourseYear();
                            // The text form of each amount is shown as it is, and the paid one is
                            // also parsed below.
                            String paidAmountTemp = String.valueOf(excessFeeDetailsresponse.getPaidAmt());
                            String tobepaidAmntTemp = String.valueOf(excessFeeDetailsresponse.getToBePaidAmtParent());
                            textViewStdId.setText(studentId);
                            textViewStdName.setText(studentName);
                            textViewCourseName.setText(courseName);
                            textViewSem.setText(courseYear);
                            textViewPaidAmount.setText(paidAmountTemp);
                            textViewtoBePaidAmnt.setText(tobepaidAmntTemp);
                            Log.d("TAG", "paidAmntToDispaly: " + paidAmountTemp);
                            // Keeps only the part before the point, so "5000.0" gives paidAmnt
                            // 5000, while "5000" is parsed directly. A whole part that is not an
                            // int makes parseInt throw, which the catch below turns into a toast
                            // before any rows are bound.
                            if (paidAmountTemp.contains(".")) {
                                String[] separate = paidAmountTemp.split("\\.");
                                Log.d("TAG", "separate[0]: " + separate.toString());
                                paidAmnt = Integer.parseInt(separate[0]);
                            } else {
                                paidAmnt = Integer.parseInt(paidAmountTemp);
                            }
                            // Rows are bound only after paidAmnt is set, and the adapter gets this
                            // fragment as its ExcessFeeAdjAdapterListner.
                            excessFeeDetailArrayList = excessFeeDetailsresponse.getFeeDetails();
                            if (excessFeeDetailArrayList != null && !excessFeeDetailArrayList.isEmpty()) {
                                excessFeeAdjAdapter = new ExcessFeeAdjAdapter(getActivity(), excessFeeDetailArrayList, ExcessFeeAdjToMiscFeeFragment.this);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setAdapter(excessFeeAdjAdapter);
                            } else
                                Toast.makeText(getActivity(), "No list found", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // For a non-200 code only the error body is logged, and the fields keep
                        // whatever they showed.
                        Log.d("TAG", "onResponse: " + response.errorBody().string());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // isAdded guards the toast, since getActivity can return null once the
                    // fragment is detached.
                    if (isAdded()) Toast.makeText(getActivity(), "Something failed", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ExcessFeeDetailsresponse> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (isAdded()) Toast.makeText(getActivity(), "Something failed", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows a notification-style dialog with the given title and message; it cannot be cancelled,
     * so only the DONE button closes it.
     */
    private void getSuccessDialog(String title, String msg) {
        new CFAlertDialog.Builder(getActivity())
                .setDialogStyle(CFAlertDialog.CFAlertStyle.NOTIFICATION)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(msg)
                .addButton("DONE", -1, -1, CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.END, (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Receives a row amount as text; null or empty text is ignored and the remaining field keeps
     * its last value.
     */
    @Override
    public void onEditTextclicked(String amount) {
        Log.d("TAG", "AMOMUNT: " + amount);
        if (amount != null && !amount.isEmpty()) {
            if (amount.contains(".")) {
                String[] separate = ("0" + amount).split("\\.");
                Log.d("TAG", "separate[0]: " + separate.toString());
                // Truncates like paidAmnt: "250.50" gives 250. The leading "0" gives a lone point
                // or ".5" a whole part of 0; a value past the int range counts as the largest int.
                payingAmnt = (int) Double.parseDouble(separate[0]);
            } else {
                // Without a point the text is parsed whole, so "300" gives 300; text that is not a
                // number makes parseDouble throw NumberFormatException.
                payingAmnt = (int) Double.parseDouble(amount);
            }
            // Remaining = adjustAmnt - payingAmnt, for example 1000 - 250 = 750. It goes negative
            // when the row amount exceeds the adjustment, and it uses 0 if nothing has been typed
            // yet or the field was cleared.
            textViewAdjAmntrem.setText(String.valueOf((adjustAmnt - payingAmnt)));
        }
    }

    /**
     * Check changes from the rows are received here but change none of the amounts.
     */
    @Override
    public void onChecked(int position, boolean isChecked) {

    }
}
