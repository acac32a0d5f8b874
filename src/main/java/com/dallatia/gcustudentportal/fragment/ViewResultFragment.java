/*
 * Loads the exams a student can see results for, fills a spinner with their names, and when one is
 * picked fetches and lists that exam's results. onCreateView binds the views, reads the session
 * token from the "sessions" preferences, then starts getExamName; the spinner's listener calls
 * getResult with the id of the picked exam. Both requests are asynchronous Retrofit calls sharing
 * one progress bar, which each shows on start and hides on response or failure. The no-exam layout
 * serves as the empty state for both the exam list and the result list.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.ExamResultAdapter;
import com.dallatia.gcustudentportal.model.ExamName;
import com.dallatia.gcustudentportal.model.ExamResult;
import com.dallatia.gcustudentportal.model.GetExamResponse;
import com.mikepenz.itemanimators.SlideDownAlphaAnimator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewResultFragment extends Fragment {
    private SmartMaterialSpinner<String> spinnerExamName;
    private String token;
    /**
     * Holds the exams from the last getExamName response; spinner position i maps to element i
     * here, because examNameList is built from this list in the same loop order.
     */
    private ArrayList<ExamName> examNameArrayList = new ArrayList<>();
    private ArrayList<String> examNameList = new ArrayList<>();
    private ArrayList<Integer> examIdList = new ArrayList<>();
    private RecyclerView recyclerViewViewResult;
    private ArrayList<ExamResult> examResultArrayList = new ArrayList<>();
    private ExamResultAdapter examResultAdapter;
    private ProgressBar progressBar;
    private LinearLayout layoutNoExam;

    /**
     * Binds all view fields; it must run before getExamName, which touches progressBar at once,
     * and before the spinner listener is attached.
     */
    private void initViews(View view){
        recyclerViewViewResult = view.findViewById(R.id.reyclerViewViewResult);
        spinnerExamName = view.findViewById(R.id.spinner1);
        progressBar = view.findViewById(R.id.progressBarInExam);
        layoutNoExam = view.findViewById(R.id.textViewNoexamTimeTable);
    }

    public ViewResultFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.view_result_fragment, container, false);
        initViews(view);
        // getString returns null when no token has been stored, and that null is passed as is to
        // both requests.
        SharedPreferences sharedPref = getActivity().getSharedPreferences("sessions", Context.MODE_PRIVATE);
        token = sharedPref.getString("token", null);

        // The call only enqueues, so the listener below is attached before any exam names reach
        // the spinner.
        getExamName();
        spinnerExamName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // When the exam list came back null or empty, the spinner holds only the
                // placeholder label, so position 0 has no ExamName behind it and a toast is shown
                // instead of a request. Example: with exams [A id 5, B id 9], picking position 1
                // calls getResult(9).
                if(examNameArrayList!=null && !examNameArrayList.isEmpty() ) {
                    ExamName model = examNameArrayList.get(position);
                    getResult(model.getId());
                }
                else {
                    Toast.makeText(getActivity(),"No exam availabe for you.",Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    private void getExamName(){
        progressBar.setVisibility(View.VISIBLE);
        // Fresh lists on every call, so calling again does not append names onto an earlier set.
        examNameArrayList = new ArrayList<>();
        examNameList = new ArrayList<>();
        examIdList= new ArrayList<>();
        Api api = RetrofitClient.getClient().create(Api.class);
        Call<GetExamResponse> call = api.getExamForResult(token);
        call.enqueue(new Callback<GetExamResponse>() {
            @Override
            public void onResponse(Call<GetExamResponse> call, Response<GetExamResponse> response) {
                progressBar.setVisibility(View.GONE);
                Log.d("", "getExamNAme: "+response.code());
                try {
                    // Only HTTP 200 fills the spinner; any other code, or a null body, leaves it
                    // empty and only the progress bar is hidden.
                    if(response.code()==200){
                        GetExamResponse getExamResponse = response.body();
                        if (getExamResponse!=null){
                            // Replaces the list with the server's, which may be null; the
                            // listener's null-and-empty check covers that case.
                            examNameArrayList = getExamResponse.getResultDetails();
                            if(examNameArrayList!=null && !examNameArrayList.isEmpty() ) {
                                for (int i = 0; i < examNameArrayList.size(); i++) {
                                    ExamName model = examNameArrayList.get(i);
                                    examNameList.add(model.getExamName());
                                    examIdList.add(model.getId());
                                }
                                spinnerExamName.setItem(examNameList);
                            }
                            else {

                                // Gives the spinner one visible entry while examNameArrayList
                                // stays empty, which is why the listener must not index into it.
                                examNameList.add("No exam availbale");
                                spinnerExamName.setItem(examNameList);
                                layoutNoExam.setVisibility(View.VISIBLE);

                            }
                        }
                    }
                }
                catch (Exception e){
                    // Any exception thrown in the block above is printed and otherwise dropped;
                    // the spinner keeps whatever was set before it.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<GetExamResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.d("", "onFailure: "+t.getMessage());
            }
        });

    }
    /**
     * Fetches results for one exam id with the stored token. It runs each time an exam is
     * selected, so with quick successive picks the responses may arrive in any order and the last
     * one to arrive decides what is shown.
     */
    private void getResult(Integer id){
        progressBar.setVisibility(View.VISIBLE);
        Api api = RetrofitClient.getClient().create(Api.class);
        Call<ArrayList<ExamResult>> call = api.getExamResult(token,id);
        call.enqueue(new Callback<ArrayList<ExamResult>>() {
            @Override
            public void onResponse(Call<ArrayList<ExamResult>> call, Response<ArrayList<ExamResult>> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if(response.code()==200){
                        examResultArrayList = response.body();
                        if(examResultArrayList!=null && !examResultArrayList.isEmpty()) {
                            recyclerViewViewResult.setVisibility(View.VISIBLE);
                            // Builds a new adapter and layout manager for every response rather
                            // than updating the old ones, so the list shows only the latest data.
                            examResultAdapter = new ExamResultAdapter(getActivity(),examResultArrayList);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                            recyclerViewViewResult .setLayoutManager(layoutManager);
                            recyclerViewViewResult.setAdapter(examResultAdapter);
                            examResultAdapter.notifyDataSetChanged();
                            recyclerViewViewResult.setItemAnimator(new SlideDownAlphaAnimator());
                            layoutNoExam.setVisibility(View.GONE);
                        }else {
                            // A null or empty body swaps the list for the no-exam layout.
                            layoutNoExam.setVisibility(View.VISIBLE);
                            recyclerViewViewResult.setVisibility(View.GONE);
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ArrayList<ExamResult>> call, Throwable t) {
                // On failure only the progress bar is hidden; results from an earlier selection
                // stay on screen.
                progressBar.setVisibility(View.GONE);

            }
        });

    }
}
