/*
 * Shows the timetable of one exam at a time for the student whose token is saved in the "sessions"
 * preferences. onCreateView reads that token and calls getExamNameList, whose response fills
 * examNameArrayList and the parallel examNameList and examIdList, loads the spinner and requests
 * the first exam's timetable. Picking a spinner item maps its position back to examNameArrayList
 * and calls getExamTimeTable with that exam's id. Both requests run through Retrofit's enqueue,
 * and each new timetable request replaces timeTableCall so that a late response to an earlier one
 * is not shown.
 */
package com.dallatia.gcustudentportal.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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

public class ExamTimeTableFragment extends Fragment {

    private RecyclerView recyclerViewExamTimeTable;
    private ProgressBar progressBar;
    private TextView textViewNoExam;
    private SmartMaterialSpinner<String> spinnerExamName;
    private ArrayList<ExamName> examNameArrayList = new ArrayList<>();
    /**
     * These two lists run parallel to examNameArrayList: index i in each refers to the same exam.
     * The spinner is filled from examNameList, so a spinner position is also an index into
     * examNameArrayList.
     */
    private ArrayList<String> examNameList = new ArrayList<>();
    private ArrayList<Integer> examIdList = new ArrayList<>();
    private ArrayList<ExamTimeTable> examTimeTableArrayList = new ArrayList<>();
    /**
     * Shared by the spinner listener and the name-list loop: it holds the exam last selected or,
     * right after loading, the last exam in the list.
     */
    private ExamName examName;
    private ExamTimeTable examTimeTable;
    private ExamTimeTableAdapter examTimeTableAdapter;
    /** The timetable request of the exam selected last; answers to earlier ones are dropped. */
    private Call<ArrayList<ExamTimeTable>> timeTableCall;
    /**
     * Read in onCreateView before any request and sent with both calls; it is null when no token
     * is stored.
     */
    private String token;


    /**
     * Must run before getExamNameList, which shows progressBar at once.
     */
    private void initViews(View view) {
        spinnerExamName = view.findViewById(R.id.spinner1);
        recyclerViewExamTimeTable = view.findViewById(R.id.recyclerViewExamTimeTable);
        progressBar = view.findViewById(R.id.progressBarInExam);
        textViewNoExam = view.findViewById(R.id.textViewNoexamTimeTable);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exam_time_table_fragment, container, false);
        initViews(view);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sessions", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", null);
        getExamNameList();
        // The listener sends a request only once examNameArrayList holds exams; until the name
        // list arrives, or when it came back empty or null, a selection shows a toast instead.
        spinnerExamName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (examNameArrayList != null && !examNameArrayList.isEmpty()) {
                    // The position is valid here because the spinner items were built from
                    // examNameArrayList in the same order.
                    examName = examNameArrayList.get(position);
                    getExamTimeTable(examName.getId());
                } else {
                    Toast.makeText(getActivity(), "No exam available for you.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    /**
     * Clears the table and shows the progress bar, then sends the request; the bar and table
     * change again only in the callbacks. For example, selecting exam 5 and then exam 7 before 5
     * answers leaves timeTableCall on the exam 7 call, so the exam 5 response is dropped and the
     * bar stays up until exam 7 answers.
     */
    private void getExamTimeTable(Integer id) {
        progressBar.setVisibility(View.VISIBLE);
        // Starts from a fresh list, and the previous exam's rows are cleared. A 200 response
        // replaces it with the response body.
        examTimeTableArrayList = new ArrayList<>();
        recyclerViewExamTimeTable.setAdapter(null);
        Api api = RetrofitClient.getClient().create(Api.class);
        Call<ArrayList<ExamTimeTable>> call = api.getExamTimeTable(token, id);
        timeTableCall = call;
        call.enqueue(new Callback<ArrayList<ExamTimeTable>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<ExamTimeTable>> call, @NonNull Response<ArrayList<ExamTimeTable>> response) {
                if (call != timeTableCall) return;
                // The progress bar is hidden for every response code. Only a 200 fills the
                // table, so after other codes it stays empty.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        examTimeTableArrayList = response.body();
                        // A null body or an empty list shows the no-exam text and leaves the table
                        // without an adapter.
                        if (examTimeTableArrayList != null && !examTimeTableArrayList.isEmpty()) {
                            // Each response gets a fresh adapter and layout manager, so rows never
                            // carry over between exams.
                            examTimeTableAdapter = new ExamTimeTableAdapter(getActivity(), examTimeTableArrayList);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyclerViewExamTimeTable.setLayoutManager(linearLayoutManager);
                            recyclerViewExamTimeTable.setAdapter(examTimeTableAdapter);
                            examTimeTableAdapter.notifyDataSetChanged();
                            recyclerViewExamTimeTable.setItemAnimator(new SlideDownAlphaAnimator());
                            textViewNoExam.setVisibility(View.GONE);
                        } else {
                            recyclerViewExamTimeTable.setAdapter(null);
                            textViewNoExam.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Unlike onResponse, this hides the bar for any failed call, even a superseded one,
            // and leaves the table cleared with no message.
            @Override
            public void onFailure(@NonNull Call<ArrayList<ExamTimeTable>> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Resets all three parallel lists before the request so they are rebuilt together and stay
     * aligned by index.
     */
    private void getExamNameList() {
        examNameArrayList = new ArrayList<>();
        examNameList = new ArrayList<>();
        examIdList = new ArrayList<>();
        progressBar.setVisibility(View.VISIBLE);
        Api api = RetrofitClient.getClient().create(Api.class);
        Call<ArrayList<ExamName>> call = api.getExamNameList(token);
        call.enqueue(new Callback<ArrayList<ExamName>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<ExamName>> call, @NonNull Response<ArrayList<ExamName>> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // For any code other than 200 the spinner gets no items and the no-exam text
                    // is not shown.
                    if (response.code() == 200) {
                        examNameArrayList = response.body();
                        if (examNameArrayList != null && !examNameArrayList.isEmpty()) {
                            // Names and ids are added in body order, so index i in examNameList,
                            // examIdList and examNameArrayList is the same exam.
                            for (int i = 0; i < examNameArrayList.size(); i++) {
                                examName = examNameArrayList.get(i);
                                examNameList.add(examName.getExamName());
                                examIdList.add(examName.getId());
                            }
                            spinnerExamName.setItem(examNameList);
                            // Loads the first exam directly; get(0) cannot fail because the list
                            // was just checked to be non-empty.
                            getExamTimeTable(examIdList.get(0));
                        } else {
                            // The spinner gets a single placeholder entry while examNameArrayList
                            // stays empty or null, so selecting it reaches the toast branch of the
                            // listener.
                            examNameList.add("No exam availbale");
                            spinnerExamName.setItem(examNameList);
                            textViewNoExam.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<ExamName>> call, @NonNull Throwable t) {
                // On failure the spinner is left without items and the no-exam text is shown.
                progressBar.setVisibility(View.GONE);
                textViewNoExam.setVisibility(View.VISIBLE);
            }
        });
    }

}
