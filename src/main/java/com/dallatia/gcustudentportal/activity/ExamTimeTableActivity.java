/*
 * Lets the user pick an exam from a spinner and shows that exam's timetable. On creation it
 * fetches the exam list with the stored token, fills the spinner with the exam names, and loads
 * the first exam's timetable at once. Each later spinner selection fetches the timetable for the
 * chosen exam. A non-empty timetable replaces the adapter; an empty one detaches it and shows a
 * placeholder. Up and back both return to ExamActivity.
 */
package com.dallatia.gcustudentportal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.ExamTimeTableAdapter;
import com.dallatia.gcustudentportal.model.ExamName;
import com.dallatia.gcustudentportal.model.ExamTimeTable;
import com.mikepenz.itemanimators.SlideDownAlphaAnimator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamTimeTableActivity extends AppCompatActivity {
    private SmartMaterialSpinner<String> spinnerExamName;
    private RecyclerView recyclerViewExamTimeTable;
    private ProgressBar progressBar;
    private TextView textViewNoExam;
    private String token;
    /**
     * Holds the full exam objects from the server. examNameList and examIdList are filled from it
     * in the same order, so index i means the same exam in all three lists and in the spinner.
     */
    private ArrayList<ExamName> examNameArrayList = new ArrayList<>();
    private ArrayList<String> examNameList = new ArrayList<>();
    private ArrayList<Integer> examIdList = new ArrayList<>();
    private ArrayList<ExamTimeTable> examTimeTableArrayList =new ArrayList<>();
    private ExamName examName;
    private ExamTimeTableAdapter examTimeTableAdapter;
    private ExamTimeTable examTimeTable;



    private void initViews() {
        spinnerExamName = findViewById(R.id.spinner1);
        recyclerViewExamTimeTable = findViewById(R.id.recyclerViewExamTimeTable);
        progressBar=findViewById(R.id.progressBarInExam);
        textViewNoExam = findViewById(R.id.textViewNoexamTimeTable);
        setTitle("Exam Timetable");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_time_table);
        initViews();
        SharedPreferences preferences = getSharedPreferences("sessions", MODE_PRIVATE);
        token = preferences.getString("token", null);
        getExamNameList();
        spinnerExamName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The spinner position indexes examNameArrayList directly, which matches because
                // the names were added in list order. For example, picking the second item fetches
                // the id at index 1.
                ExamName examName = examNameArrayList.get(position);
                    getExamTimeTable(examName.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Shows the spinner and fetches one exam's timetable. Calls are not cancelled when the
     * selection changes, so if requests overlap, the last response to arrive decides what is
     * shown.
     */
    private void getExamTimeTable(Integer examId) {
        progressBar.setVisibility(View.VISIBLE);
        // This resets only the field. The RecyclerView keeps showing the previous adapter's rows
        // until a 200 response replaces or detaches it.
        examTimeTableArrayList = new ArrayList<>();
        Api api = RetrofitClient.getClient().create(Api.class);
        api.getExamTimeTable(token,examId).enqueue(new Callback<ArrayList<ExamTimeTable>>() {
            @Override
            public void onResponse(Call<ArrayList<ExamTimeTable>> call, Response<ArrayList<ExamTimeTable>> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // Non-200 codes only hide the spinner, so the previous exam's timetable stays
                    // on screen.
                    if(response.code() == 200) {
                        examTimeTableArrayList = response.body();
                        if (examTimeTableArrayList != null && !examTimeTableArrayList.isEmpty()) {
                            examTimeTableAdapter = new ExamTimeTableAdapter(ExamTimeTableActivity.this, examTimeTableArrayList);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ExamTimeTableActivity.this,LinearLayoutManager.VERTICAL,false);
                            recyclerViewExamTimeTable.setLayoutManager(linearLayoutManager);
                            recyclerViewExamTimeTable.setAdapter(examTimeTableAdapter);
                            examTimeTableAdapter.notifyDataSetChanged();
                            recyclerViewExamTimeTable.setItemAnimator(new SlideDownAlphaAnimator());
                            textViewNoExam.setVisibility(View.GONE);
                        } else {
                            // Detaching the adapter clears the previous exam's rows, so the
                            // placeholder is not shown alongside stale data.
                            recyclerViewExamTimeTable.setAdapter(null);

                            textViewNoExam.setVisibility(View.VISIBLE);
                        }


                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ExamTimeTable>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the exam list once and builds the parallel name and id lists from it. The spinner
     * stays empty if the response is not 200, if the list is null or empty, or if the request
     * fails.
     */
    private void getExamNameList() {
        progressBar.setVisibility(View.VISIBLE);
        Api api = RetrofitClient.getClient().create(Api.class);
        api.getExamNameList(token).enqueue(new Callback<ArrayList<ExamName>>() {
            @Override
            public void onResponse(Call<ArrayList<ExamName>> call, Response<ArrayList<ExamName>> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if(response.code() == 200) {
                        examNameArrayList = response.body();
                        if(examNameArrayList != null && !examNameArrayList.isEmpty()) {
                            for (int i = 0; i < examNameArrayList.size(); i++) {
                                ExamName examName = examNameArrayList.get(i);
                                examNameList.add(examName.getExamName());
                                examIdList.add(examName.getId());
                            }
                            // examNameList is only appended to and never cleared. It stays
                            // consistent because this method runs once, from onCreate.
                            spinnerExamName.setItem(examNameList);
                            // The non-empty check above guarantees index 0 exists. This shows the
                            // first exam's timetable without waiting for a spinner selection.
                            getExamTimeTable(examIdList.get(0));
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ExamName>> call, Throwable t) {

                // On failure no timetable request is made, so the screen stays empty with no
                // message.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item is the up arrow enabled in initViews. It returns to ExamActivity rather
        // than DashboardActivity, the same as system back below.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(ExamTimeTableActivity.this,ExamActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this,ExamActivity.class));
        finish();
    }
}
