/*
 * Lets the user pick a miscellaneous fee type from a spinner and shows that fee's amount. On view
 * creation the fragment reads the session token from the "sessions" preferences, then fetches the
 * fee types asynchronously and fills the spinner with their names in response order. Selecting an
 * item reads the response at the same position. It then either fills and locks the amount field or
 * clears and unlocks it for typing.
 */
package com.dallatia.gcustudentportal.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.MiscFeeTypeResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMiscFeeFragment extends Fragment {

    private SmartMaterialSpinner spinner;
    private Button buttonAddFee;
    private EditText editTextFeeAmount;


    private String token;


    /**
     * The response list and feeNameList stay parallel: spinner position i names the fee at index i
     * of the response.
     */
    private ArrayList<MiscFeeTypeResponse> miscFeeTypeResponseArrayList = new ArrayList<>();
    private ArrayList<String> feeNameList = new ArrayList<>();
    private ArrayList<Integer> feeIdList = new ArrayList<>();

    private void initView (View view){
        spinner = view.findViewById(R.id.spinnerChooseFeeMiscFee);
        buttonAddFee = view.findViewById(R.id.btnAddFeeMiscFee);
        editTextFeeAmount = view.findViewById(R.id.editTextFeeAmountMiscFee);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_misc_fee_fragment_layout, container, false);
        initView(view);

        // The token must be read before getMiscFeeType, which sends it with the request; it is
        // null if none was stored.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sessions",Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);

        getMiscFeeType();

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Before the fee types arrive, the name list is empty. After an empty response it
                // holds only a placeholder, which passes this check but finds no response to read
                // below.
                if (feeNameList == null || feeNameList.isEmpty()){
                    Toast.makeText(getActivity(), "No Fee details available", Toast.LENGTH_LONG).show();
                }else {
                    if (miscFeeTypeResponseArrayList != null && !miscFeeTypeResponseArrayList.isEmpty()){
                        // The lookup relies on the lists being parallel. If the getter returns a
                        // null object, String.valueOf yields "null", which the test below treats
                        // as no amount.
                        String amount = String.valueOf(miscFeeTypeResponseArrayList.get(position).getAmount());

                        // With no fixed amount, the field is cleared and unlocked so the user can
                        // type one; otherwise the amount is shown and locking blocks edits.
                        if (amount == null || amount.isEmpty() || amount.equals("null")){
                            editTextFeeAmount.setText("");
                            editTextFeeAmount.setFocusable(true);
                            editTextFeeAmount.setFocusableInTouchMode(true);
                            editTextFeeAmount.setClickable(true);
                        }else{
                            editTextFeeAmount.setText(amount);
                            editTextFeeAmount.setFocusable(false);
                            editTextFeeAmount.setFocusableInTouchMode(false);
                            editTextFeeAmount.setClickable(false);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }

    private void getMiscFeeType(){
        // Fresh lists make a repeated fetch start from empty rather than append to the old names.
        miscFeeTypeResponseArrayList = new ArrayList<>();
        feeNameList = new ArrayList<>();
        feeIdList = new ArrayList<>();

        Api api = RetrofitClient.getClient().create(Api.class);
        Call<ArrayList<MiscFeeTypeResponse>> call = api.getMiscFeeType(token);
        call.enqueue(new Callback<ArrayList<MiscFeeTypeResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<MiscFeeTypeResponse>> call, Response<ArrayList<MiscFeeTypeResponse>> response) {
                Log.d("TAG", "getMiscFeeType-code: " + response.code());
                try{
                    if (response.code() == 200){
                        // The body may be null; the selection listener checks for that before
                        // indexing.
                        miscFeeTypeResponseArrayList = response.body();

                        if (miscFeeTypeResponseArrayList == null || miscFeeTypeResponseArrayList.isEmpty()){
                            // The placeholder keeps the spinner from being empty, while the
                            // response list stays null or empty, so selecting it changes nothing.
                            feeNameList.add("No fee details availbale");
                            spinner.setItem(feeNameList);
                        }else {
                            for (int i = 0; i < miscFeeTypeResponseArrayList.size(); i++){
                                MiscFeeTypeResponse miscFeeTypeResponse = miscFeeTypeResponseArrayList.get(i);
                                feeNameList.add(miscFeeTypeResponse.getFeeName());
                            }
                            spinner.setItem(feeNameList);
                        }
                    }else {
                        // Reading the error body can throw IOException, which the catch below
                        // prints along with any other failure.
                        Log.d("TAG", "onResponse: " + response.errorBody().string());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MiscFeeTypeResponse>> call, Throwable t) {
                // On a network failure only a log line is written, and the spinner stays without
                // items.
                Log.d("TAG", "onFailure: " + t.getMessage());
            }
        });

    }



}
