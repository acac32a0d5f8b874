/*
 * Runs a student's exam application screen: it loads the exams open for application into a
 * spinner, and each selection fetches that exam's subjects by type, "2" for regular and "3" for
 * supplementary, into one shared RecyclerView. For a regular exam, a first item with no subject
 * code or name is read as a status record, and its enable status and day-only validity and
 * extended validity dates choose which layout appears. Supplementary subjects are collapsed to one
 * item per subject id before they are listed. The apply button posts the selected exam id together
 * with the ticked supplementary subjects, or else the ids in examIdList. Every request is an async
 * Retrofit call carrying the session token, and the public show and hide methods switch
 * overlapping views, so whichever runs last decides what is visible; both adapters are handed this
 * fragment in their constructors.
 */
package com.dallatia.gcustudentportal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.SubForRegularExamAppAdapter;
import com.dallatia.gcustudentportal.adapter.SubjectsForSuppExamAppAdapter;
import com.dallatia.gcustudentportal.model.ExamApplicationResponse;
import com.dallatia.gcustudentportal.model.ExamName;
import com.dallatia.gcustudentportal.model.RegExamAppRequest;
import com.dallatia.gcustudentportal.model.SubjectsForRegularExamApplication;
import com.dallatia.gcustudentportal.model.SubjectsForSuppExamApplication;
import com.mikepenz.itemanimators.SlideDownAlphaAnimator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Its state lives in fields shared by the spinner callback, the network callbacks and the apply
 * button; each fetch gives its fields new list objects rather than clearing the old ones.
 */
public class ExamApplicationFragment extends Fragment {
    /**
     * Built anew on every submit from the exam id, a fixed 0 and the id list.
     */
    private RegExamAppRequest regExamAppRequest;
    //views
    private SmartMaterialSpinner<String> spinnerExamName;
    /**
     * Both exam types use this one list view; each fetch installs its own adapter and layout
     * manager.
     */
    private RecyclerView recyclerViewExamSubjects;
    private ProgressBar progressBar;
    private TextView textViewNoExam;
    private Button buttonApplyForExam, buttonProceed;
    //variables
    private ArrayList<ExamName> examNameArrayList = new ArrayList<>();
    /**
     * Exam titles in the same order as examNameArrayList, so spinner position i picks
     * examNameArrayList.get(i).
     */
    private ArrayList<String> examNameList = new ArrayList<>();
    /**
     * Holds exam ids after the exam list loads, but each subject fetch empties it; after a regular
     * fetch it holds that exam's subject ids, and after a supplementary fetch it stays empty.
     */
    private ArrayList<Integer> examIdList = new ArrayList<>();
    /**
     * The regular-exam answer, either subjects or a single status item that has no code or name.
     */
    private ArrayList<SubjectsForRegularExamApplication> subjectsForApplicationArrayList = new ArrayList<>();
    /**
     * The supplementary answer before duplicates are dropped.
     */
    private ArrayList<SubjectsForSuppExamApplication> subjectsForSuppExamApplications = new ArrayList<>();
    /**
     * The list given to the supplementary adapter; apply reads each item's isChecked, and a
     * regular fetch empties it so that ticks from an earlier exam are not sent.
     */
    private ArrayList<SubjectsForSuppExamApplication> removedDuplicatesArrayList = new ArrayList<>();
    private String token;
    /**
     * Placeholder added to the exam list only when the exam answer is empty.
     */
    private ExamName examName;
    private SubForRegularExamAppAdapter subForExamAppAdapter;
    private SubjectsForSuppExamAppAdapter subjectsForSuppExamAppAdapter;
    private TextView textViewExamApplied;
    private TextView textViewNotAbleToSubmit;
    private TextView textViewLastDateOfSubmission, textViewValidDateForApplyExam;

    /**
     * These layouts are switched by the make and show methods below, which overlap in what they
     * hide.
     */
    private LinearLayout layoutFeeDue, layoutApplyButtonWithValidDate, layoutFeeDueAfterApplied;
    private LinearLayout layoutFeeDetails, layoutProceed;
    private LinearLayout layoutTheory, layoutPractical, layoutTheoryFeeAfterAppSupp, layoutPracticalFeeAfterApplSupp;
    private TextView textViewFeeDue;
    private TextView textViewSuppFeeAmount;
    private TextView textViewDueAfterAppliedSupp;
    private TextView textViewTotalAmountToBePaidAfterAppliedSupp;
    private TextView textViewAppliedForFollowingCourse;
    private TextView textViewExamType;
    private LinearLayout layoutNotRegistered;
    private TextView textViewRegistrationClosedDate;
    private int amount;
    /**
     * Day-only dates: a format-and-parse round trip sets each one to midnight, so >= compares
     * calendar days.
     */
    private Date fValidityDate, dToday, fExtValidityDate;
    /**
     * Rebuilt on every apply click from the ticked supplementary items.
     */
    private ArrayList<Integer> subIdList = new ArrayList<>();


    /**
     * The last exam chosen in the spinner, set even when its type is neither 2 nor 3; it stays 0
     * until a selection is made.
     */
    private int examGrpId;

    /**
     * Binds every view field, so it must run before any fetch or listener touches them;
     * onCreateView calls it first.
     */
    private void initViews(View view) {
        spinnerExamName = view.findViewById(R.id.spinnerexamNameForApplication);
        recyclerViewExamSubjects = view.findViewById(R.id.recyclerViewExamNameForApplication);
        progressBar = view.findViewById(R.id.progressBarExamNameForApplication);
        textViewNoExam = view.findViewById(R.id.textViewNoexamExamNameForApplication);
        buttonApplyForExam = view.findViewById(R.id.buttonApplyForExam);
        textViewExamApplied = view.findViewById(R.id.textViewExamApplied);
        textViewNotAbleToSubmit = view.findViewById(R.id.textViewNotABleToSubmitExamApplication);
        layoutFeeDue = view.findViewById(R.id.layoutFeeDue);
        textViewLastDateOfSubmission = view.findViewById(R.id.textViewLAstDateOfFeeSubmission);
        layoutApplyButtonWithValidDate = view.findViewById(R.id.layoutApplyButtonWithValidityDate);
        textViewValidDateForApplyExam = view.findViewById(R.id.textViewValideDateOfFeeSubmission);
        layoutFeeDetails = view.findViewById(R.id.layoutFeedetailsInexanAppFrag);
        textViewSuppFeeAmount = view.findViewById(R.id.textViewTotalSuppExamFee);
        textViewFeeDue = view.findViewById(R.id.textViewFeeDue);

        // for supp
        layoutFeeDueAfterApplied = view.findViewById(R.id.layoutFeeDueAfterApplied);
        layoutProceed = view.findViewById(R.id.layoutProceed);
        textViewDueAfterAppliedSupp = view.findViewById(R.id.textViewDueAfterAppliedSupp);
        buttonProceed = view.findViewById(R.id.buttonProceed);
        textViewExamType = view.findViewById(R.id.textViewExamtype);
        layoutTheory = view.findViewById(R.id.layoutTheoryBeforeAppliedSupp);
        layoutPractical = view.findViewById(R.id.layoutPracticalBeforeAppliedSupp);
        layoutPracticalFeeAfterApplSupp = view.findViewById(R.id.layoutPracticalFeeAfterApplied);
        layoutTheoryFeeAfterAppSupp = view.findViewById(R.id.layoutTheoryFeeAfterAppliedSupp);
        textViewAppliedForFollowingCourse = view.findViewById(R.id.textViewAppliedForFollowingCourse);
        layoutNotRegistered = view.findViewById(R.id.layoutNotregistered);
        textViewRegistrationClosedDate = view.findViewById(R.id.textViewRegistrationClosedDate);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.exam_application_fragment, container, false);
        initViews(view);
        // The token is null if "sessions" has no such key; it is passed as-is to every API call
        // here.
        token = getActivity().getSharedPreferences("sessions", Context.MODE_PRIVATE).getString("token", null);
        // The fetch can start before the listener is attached, because Retrofit delivers the
        // answer on a later main-thread turn.
        getExamNameListForApplication();
        spinnerExamName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                // The spinner items were built from this list in the same order, so position i
                // indexes it directly.
                if (examNameArrayList != null && !examNameArrayList.isEmpty()) {
                    ExamName examName = examNameArrayList.get(i);
                    // An exam with a null, empty or other type loads no subjects but is still
                    // recorded as selected below.
                    if (examName.getType() != null && !examName.getType().isEmpty()) {
                        if (examName.getType().equals("3")) {
                            getSubjectsForSuppExamApplication(examName.getId());
                        } else if (examName.getType().equals("2")) {
                            getSubjectsForRegularExamApplication(examName.getId());
                        }
                    }
                    // This runs after the request has been enqueued, but the answer arrives later,
                    // so the id is already set when the answer is handled.
                    examGrpId = examName.getId();
                } else {
                    // Reached when the exam list is empty, e.g. before the exam answer has
                    // arrived.
                    Toast.makeText(getActivity(), "No exam availabe for you.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        buttonApplyForExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the exam id currently selected together with the subjects ticked in a
                // supplementary list, or else the subjects of the regular exam in examIdList.
                subIdList = new ArrayList<>();
                // After a regular fetch this list is empty, so subIdList stays empty and the
                // fallback below is used.
                for (SubjectsForSuppExamApplication subject : removedDuplicatesArrayList) {
                    if (subject.isChecked()) subIdList.add(subject.getSubjectId());
                }
                // E.g. ticked subjects 12 and 15 send [12, 15]; with no tick a regular exam sends
                // its subject ids, and a supplementary exam sends an empty list.
                submitRegExamApplication(examGrpId, subIdList.isEmpty() ? examIdList : subIdList);
            }
        });
        return view;
    }


    /**
     * New lists on each call keep names and ids aligned one to one with the answer.
     */
    private void getExamNameListForApplication() {
        examNameArrayList = new ArrayList<>();
        examNameList = new ArrayList<>();
        examIdList = new ArrayList<>();

        progressBar.setVisibility(View.VISIBLE);
        Api api = RetrofitClient.getClient().create(Api.class);
        Call<ArrayList<ExamName>> call = api.getExamNameForApplication(token, 0);
        call.enqueue(new Callback<ArrayList<ExamName>>() {

            @Override
            public void onResponse(Call<ArrayList<ExamName>> call, Response<ArrayList<ExamName>> response) {
                // The progress bar is hidden for every answer code, but only a 200 updates the
                // lists.
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    examNameArrayList = response.body();

                    // A non-200 answer leaves the spinner without items and shows no message.
                    if (examNameArrayList != null && !examNameArrayList.isEmpty()) {
                        for (int j = 0; j < examNameArrayList.size(); j++) {
                            ExamName name = examNameArrayList.get(j);
                            examNameList.add(name.getExamName());
                            examIdList.add(name.getId());
                        }
                        // The spinner is filled only here, so the placeholder below never appears
                        // as a spinner item.
                        spinnerExamName.setItem(examNameList);
                    } else {
                        // The placeholder goes only into examNameArrayList, which makes the list
                        // non-empty for the selection listener.
                        examName = new ExamName(0, "No Exam available for you", "");
                        examNameArrayList.add(examName);

                    }

                }

            }

            @Override
            public void onFailure(Call<ArrayList<ExamName>> call, Throwable t) {
                // A failed call only hides the progress bar; no message is shown.
                progressBar.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Either lists the regular exam's subjects, or, when the first item lacks a code or name,
     * reads that item as a status record and chooses a layout from it.
     */
    private void getSubjectsForRegularExamApplication(Integer examId) {
        Log.d("", "Exam id: " + examId);
        subjectsForApplicationArrayList = new ArrayList<>();
        // Only this exam's subjects are sent, not the exam ids or an earlier exam's subjects.
        examIdList = new ArrayList<>();
        // A regular exam has no ticked subjects.
        removedDuplicatesArrayList = new ArrayList<>();
        // The list is shown before the answer arrives; the status branch hides it again.
        progressBar.setVisibility(View.VISIBLE);
        recyclerViewExamSubjects.setVisibility(View.VISIBLE);
        Api api = RetrofitClient.getClient().create(Api.class);
        Call<ArrayList<SubjectsForRegularExamApplication>> call = api.getSubjectsForRegularExamApplication(token, examId);
        call.enqueue(new Callback<ArrayList<SubjectsForRegularExamApplication>>() {

            @Override
            public void onResponse(Call<ArrayList<SubjectsForRegularExamApplication>> call, Response<ArrayList<SubjectsForRegularExamApplication>> response) {
                Log.d("", "getSubjectsForRegularExamrApplication: " + response.code());
                progressBar.setVisibility(View.GONE);
                // Other codes leave the previous adapter and layout in place.
                if (response.code() == 200) {
                    subjectsForApplicationArrayList = response.body();
                    if (subjectsForApplicationArrayList != null && !subjectsForApplicationArrayList.isEmpty()) {
                        // Only the first item decides the mode; if it has both a code and a name,
                        // the whole list is treated as subjects.
                        String subjectCode = subjectsForApplicationArrayList.get(0).getSubjectCode();
                        String subName = subjectsForApplicationArrayList.get(0).getSubjectName();
                        if (subjectCode != null && !subjectCode.isEmpty() && subName != null && !subName.isEmpty()) {

                            // The adapter receives this fragment so it can reach the public show
                            // and hide methods.
                            subForExamAppAdapter = new SubForRegularExamAppAdapter(getActivity(), subjectsForApplicationArrayList, ExamApplicationFragment.this);
                            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            recyclerViewExamSubjects.setLayoutManager(manager);
                            recyclerViewExamSubjects.setAdapter(subForExamAppAdapter);
                            subForExamAppAdapter.notifyDataSetChanged();
                            recyclerViewExamSubjects.setItemAnimator(new SlideDownAlphaAnimator());
                            textViewNoExam.setVisibility(View.GONE);
                            // Emptied again: an earlier answer for the same exam may have filled it.
                            examIdList = new ArrayList<>();
                            // E.g. subjects with ids 4, 9 and 11 give examIdList [4, 9, 11], which
                            // apply sends when nothing is ticked.
                            for (int j = 0; j < subjectsForApplicationArrayList.size(); j++) {
                                SubjectsForRegularExamApplication regularExamApplication = subjectsForApplicationArrayList.get(j);
                                // Regular Exam
                                examIdList.add(regularExamApplication.getId());
                            }
                        } else {
                            // Status branch: there are no subjects to list, only dates and a
                            // status code.
                            recyclerViewExamSubjects.setVisibility(View.GONE);
                            SubjectsForRegularExamApplication regularExamApplication = subjectsForApplicationArrayList.get(0);
                            Integer enableStatus = regularExamApplication.getEnableStatus();
                            String validityDate = regularExamApplication.getValidityDate();
                            String extendedValidityDate = regularExamApplication.getExtendedValidityDate();

                            // Server dates are read with English month names and an am/pm marker;
                            // the "dd-MMM-yyyy" formats use the device locale but only parse text
                            // they formatted themselves.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss a", Locale.ENGLISH);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                            // A date that is missing or not in this form leaves the layout as it
                            // is, as a null status does.
                            if (validityDate == null || extendedValidityDate == null) return;

                            // Set by the try block; the early return there means they are never
                            // used while null.
                            Date parsedValidityDate = null;
                            Date parsedExtValidityDate = null;
                            try {

                                parsedValidityDate = simpleDateFormat.parse(validityDate);
                                parsedExtValidityDate = simpleDateFormat.parse(extendedValidityDate);
                                // Today is formatted and parsed back, which drops the time of day
                                // and gives today's midnight.
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                                String formattedTodayDate = dateFormat.format(calendar.getTime());
                                dToday = sdf.parse(formattedTodayDate);
                            } catch (ParseException e) {
                                // Returning here leaves the earlier layout in place, with the
                                // subject list already hidden.
                                e.printStackTrace();
                                return;
                            }

                            // reduce the parsed dates to "dd-MMM-yyyy" so only the day is compared
                            String formattedValidityDate = sdf.format(parsedValidityDate);
                            // Formatting without a time drops the hours, so the parse below yields
                            // midnight of that day.
                            String formattedExtValidityDate = sdf.format(parsedExtValidityDate);

                            try {
                                // If this parse failed, the fields would keep their previous
                                // values; the error is only printed.
                                fValidityDate = sdf.parse(formattedValidityDate);
                                fExtValidityDate = sdf.parse(formattedExtValidityDate);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Log.d("", "formattedValidityDate: " + formattedValidityDate);
                            // A null status changes nothing; 0 hides apply in any window; other
                            // codes depend on which date window today falls in.
                            if (enableStatus != null) {
                                if (enableStatus == 0) {
                                    makeButtonHide("");
                                } else {

                                    // E.g. a validity time late today and the current moment both
                                    // reduce to today's midnight, so they are equal and the first
                                    // window is still open.
                                    if (fValidityDate.getTime() >= dToday.getTime()) {
                                        // Within a window, -1 shows the fee due with that window's
                                        // closing date, -2 hides apply, and any other non-zero
                                        // code shows the apply button.
                                        if (enableStatus == -1) {
                                            showFeeDueWithLastDate(validityDate);
                                        } else {
                                            if (enableStatus == -2) {
                                                makeButtonHide("");
                                            } else {
                                                makeButtonVisible();
                                            }
                                        }
                                    } else {
                                        // The validity day has passed, but the extended day is
                                        // today or later: the same status rules apply with the
                                        // extended date.
                                        if (fExtValidityDate.getTime() >= dToday.getTime()) {
                                            if (enableStatus == -1) {
                                                showFeeDueWithLastDate(extendedValidityDate);
                                            } else {
                                                if (enableStatus == -2) {
                                                    makeButtonHide("");
                                                } else {
                                                    makeButtonVisible();
                                                }
                                            }
                                        } else {
                                            // Both days have passed, so registration is shown as
                                            // closed, with the extended date.
                                            showLayoutNotRegistered(extendedValidityDate);
                                        }
                                    }
                                }
                            }
                        }

                        Log.d("", "subjectsForApplicationArrayList: " + subjectsForApplicationArrayList.size());
                    } else {
                        // Clearing the adapter removes the previous exam's subjects from the
                        // shared list view.
                        recyclerViewExamSubjects.setAdapter(null);
                        showNoExamText();

                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SubjectsForRegularExamApplication>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Lists a supplementary exam's subjects, one row per subject id, so that the student can tick
     * them; removedDuplicatesArrayList is replaced only when the answer is non-empty.
     */
    private void getSubjectsForSuppExamApplication(Integer examId) {
        progressBar.setVisibility(View.VISIBLE);
        subjectsForSuppExamApplications = new ArrayList<>();
        // Nothing but the ticked subjects is sent for a supplementary exam.
        examIdList = new ArrayList<>();
        // Shown at once; it is hidden again only by other methods, such as
        // showLayoutNotRegistered.
        recyclerViewExamSubjects.setVisibility(View.VISIBLE);

        Api api = RetrofitClient.getClient().create(Api.class);
        Call<ArrayList<SubjectsForSuppExamApplication>> call = api.getSubForSuppExamApplication(token, examId);
        call.enqueue(new Callback<ArrayList<SubjectsForSuppExamApplication>>() {

            @Override
            public void onResponse(Call<ArrayList<SubjectsForSuppExamApplication>> call, Response<ArrayList<SubjectsForSuppExamApplication>> response) {
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    subjectsForSuppExamApplications = response.body();
                    if (subjectsForSuppExamApplications != null && !subjectsForSuppExamApplications.isEmpty()) {
                        // Duplicates are dropped before the adapter is built; apply reads the
                        // ticks from this deduplicated list, not from the raw answer.
                        removedDuplicatesArrayList = removeDuplicates(subjectsForSuppExamApplications);
                        Log.d("", "subjectsForSuppApplicationArrayList: " + removedDuplicatesArrayList.size());
                        // The adapter receives this fragment so it can reach the public show and
                        // hide methods.
                        subjectsForSuppExamAppAdapter = new SubjectsForSuppExamAppAdapter(getActivity(), removedDuplicatesArrayList, ExamApplicationFragment.this);
                        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        recyclerViewExamSubjects.setLayoutManager(manager);
                        recyclerViewExamSubjects.setAdapter(subjectsForSuppExamAppAdapter);
                        subjectsForSuppExamAppAdapter.notifyDataSetChanged();
                        recyclerViewExamSubjects.setItemAnimator(new SlideDownAlphaAnimator());
                        textViewNoExam.setVisibility(View.GONE);
                    } else {
                        recyclerViewExamSubjects.setAdapter(null);
                        // showNoExamText runs first, and then the text it shows is replaced with
                        // the back-papers message; the applied views it leaves visible are hidden
                        // here.
                        showNoExamText();
                        textViewAppliedForFollowingCourse.setVisibility(View.GONE);
                        layoutFeeDueAfterApplied.setVisibility(View.GONE);
                        textViewNoExam.setText("You don't have any back papers");

                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SubjectsForSuppExamApplication>> call, Throwable t) {
                // A failed call only hides the progress bar; the list view stays visible.
                progressBar.setVisibility(View.GONE);

            }
        });
    }

    //show apply button and hide exam applied text
    public void makeButtonVisible() {
        // Only these two views change; the fee, date and proceed layouts stay as they were.
        buttonApplyForExam.setVisibility(View.VISIBLE);
        textViewExamApplied.setVisibility(View.GONE);
        Toast.makeText(getContext(), "Called", Toast.LENGTH_LONG).show();
    }

    /**
     * With "250" the fee reads "Rs. 250 /-"; the status branch passes "", giving "Rs.  /-". The
     * apply button and every apply, fee-due and proceed layout are hidden.
     */
    public void makeButtonHide(String dueAmount) {
        textViewAppliedForFollowingCourse.setVisibility(View.VISIBLE);
        layoutFeeDueAfterApplied.setVisibility(View.VISIBLE);
        textViewFeeDue.setText("Rs. " + dueAmount + " /-");
        buttonApplyForExam.setVisibility(View.GONE);
        layoutFeeDue.setVisibility(View.GONE);
        layoutApplyButtonWithValidDate.setVisibility(View.GONE);
        layoutProceed.setVisibility(View.GONE);
        textViewExamApplied.setVisibility(View.GONE);
    }

    /**
     * The due amount is shown exactly as passed, with no "Rs." prefix unlike makeButtonHide; the
     * proceed layout replaces the fee-after-applied layout.
     */
    public void showLayoutDueAfterAppliedSupp(String examDate, String dueAmount) {
        layoutProceed.setVisibility(View.VISIBLE);
        textViewDueAfterAppliedSupp.setText(dueAmount);
        textViewAppliedForFollowingCourse.setVisibility(View.VISIBLE);
        layoutFeeDueAfterApplied.setVisibility(View.GONE);
        buttonApplyForExam.setVisibility(View.GONE);
        layoutFeeDue.setVisibility(View.GONE);
        layoutApplyButtonWithValidDate.setVisibility(View.GONE);
    }

    /**
     * Only this text changes; the apply button is left as it is.
     */
    public void showNotAbleToSubmitText() {
        textViewNotAbleToSubmit.setVisibility(View.VISIBLE);
    }

    public void hideNotAbleToSubmitText() {
        textViewNotAbleToSubmit.setVisibility(View.GONE);
    }

    /**
     * Does not hide the apply button, the proceed layout or the fee-after-applied layout; a caller
     * that needs them hidden must hide them itself.
     */
    public void showNoExamText() {
        textViewNoExam.setVisibility(View.VISIBLE);
        textViewExamApplied.setVisibility(View.GONE);
        layoutFeeDue.setVisibility(View.GONE);
        layoutApplyButtonWithValidDate.setVisibility(View.GONE);
        layoutNotRegistered.setVisibility(View.GONE);
    }

    /**
     * The date is shown as received from the server, without day-only formatting.
     */
    public void showFeeDueWithLastDate(String date) {

        layoutFeeDue.setVisibility(View.VISIBLE);
        // Both the regular and the extended window pass their own closing date here.
        textViewLastDateOfSubmission.setText(date);
        textViewExamApplied.setVisibility(View.GONE);
        textViewNoExam.setVisibility(View.GONE);
        layoutProceed.setVisibility(View.GONE);
        layoutApplyButtonWithValidDate.setVisibility(View.GONE);
        layoutNotRegistered.setVisibility(View.GONE);
    }

    /**
     * Shows only the date and hides the fee details; the apply button and the amount are left
     * untouched.
     */
    public void showLayoutApplyButtonWithValidDateForRegular(String date, String amount) {
        layoutApplyButtonWithValidDate.setVisibility(View.VISIBLE);
        textViewValidDateForApplyExam.setText(date);
        layoutFeeDetails.setVisibility(View.GONE);
        layoutNotRegistered.setVisibility(View.GONE);
    }

    /**
     * E.g. amount "500" shows "Rs. 500/-"; it also shows the apply button and hides the applied,
     * due, no-exam and closed views.
     */
    public void showLayoutApplyButtonWithValidDateForSupp(String date, String amount) {
        layoutApplyButtonWithValidDate.setVisibility(View.VISIBLE);
        textViewValidDateForApplyExam.setText(date);
        layoutFeeDetails.setVisibility(View.VISIBLE);
        textViewSuppFeeAmount.setText("Rs. " + amount + "/-");
        buttonApplyForExam.setVisibility(View.VISIBLE);
        textViewAppliedForFollowingCourse.setVisibility(View.GONE);
        layoutFeeDueAfterApplied.setVisibility(View.GONE);
        layoutFeeDue.setVisibility(View.GONE);
        textViewExamApplied.setVisibility(View.GONE);
        textViewNoExam.setVisibility(View.GONE);
        layoutNotRegistered.setVisibility(View.GONE);
        Toast.makeText(getContext(), "Called", Toast.LENGTH_LONG).show();

    }

    /**
     * Hides the subject list too, though the apply button and the applied-for text keep their
     * state.
     */
    public void showLayoutNotRegistered(String date) {
        layoutNotRegistered.setVisibility(View.VISIBLE);
        textViewRegistrationClosedDate.setText(date);
        recyclerViewExamSubjects.setVisibility(View.GONE);
        layoutFeeDue.setVisibility(View.GONE);
        textViewExamApplied.setVisibility(View.GONE);
        textViewNoExam.setVisibility(View.GONE);
        layoutFeeDetails.setVisibility(View.GONE);
        layoutProceed.setVisibility(View.GONE);
        layoutApplyButtonWithValidDate.setVisibility(View.GONE);
    }

    /**
     * Sends one application for the exam with the given id list; the result is reported only
     * through a dialog.
     */
    private void submitRegExamApplication(int examId, ArrayList<Integer> ids) {
        progressBar.setVisibility(View.VISIBLE);
        // ids is used directly, so a later apply click builds a new subIdList instead of changing
        // this one.
        regExamAppRequest = new RegExamAppRequest(examId, 0, ids);
        Log.d("", "regExamAppRequest: " + regExamAppRequest.toString());
        Api api = RetrofitClient.getClient().create(Api.class);
        Call<ExamApplicationResponse> call = api.submitRegularExamApplication(token, regExamAppRequest);
        call.enqueue(new Callback<ExamApplicationResponse>() {

            @Override
            public void onResponse(Call<ExamApplicationResponse> call, Response<ExamApplicationResponse> response) {
                // Any exception thrown while reading the answer is printed, and then no dialog
                // appears.
                try {
                    progressBar.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        // A 200 code alone is not taken as success; the body's flag decides which
                        // dialog appears.
                        if (response.body().getSuccessful()) {
                            getSuccessDialog("Success", "You have successfully applied for the exam");
                        } else {
                            getSuccessDialog("Failed", "Something failed , try after some time ");
                        }
                    } else {
                        getSuccessDialog("Failed", "Something failed , try after some time ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ExamApplicationResponse> call, Throwable t) {
                // A network failure hides the progress bar but shows no dialog.
                progressBar.setVisibility(View.GONE);

            }
        });
    }

    private void getSuccessDialog(String title, String msg) {
        // Not cancelable, so only the DONE button closes the dialog.
        new CFAlertDialog.Builder(getActivity())
                .setDialogStyle(CFAlertDialog.CFAlertStyle.NOTIFICATION)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(msg)
                .addButton("DONE",
                        -1,
                        -1, CFAlertDialog.CFAlertActionStyle.POSITIVE,
                        CFAlertDialog.CFAlertActionAlignment.END,
                        (dialog, which) -> {
                            dialog.dismiss();
                        })

                .show();
    }

    /**
     * Returns a new list with one item per subject id, each the first one found in the input; the
     * input list is not changed.
     */
    public ArrayList<SubjectsForSuppExamApplication> removeDuplicates(ArrayList<SubjectsForSuppExamApplication> list) {
        // The subject ids in list order, so that each item sorts by where its id first comes.
        final ArrayList<String> ids = new ArrayList<>();
        for (SubjectsForSuppExamApplication subject : list) ids.add(subject.getSubjectId().toString().toLowerCase());
        // Create a new TreeSet
        Set<SubjectsForSuppExamApplication> set = new TreeSet<>(new Comparator<SubjectsForSuppExamApplication>() {
            @Override
            public int compare(SubjectsForSuppExamApplication o1, SubjectsForSuppExamApplication o2) {
                // Items with the same id compare as 0, so the TreeSet ignores the later item, and
                // add never replaces the one already held. Other items keep the order in which
                // their ids first come in the list, and the set iterates in that order.
                return Integer.compare(ids.indexOf(o1.getSubjectId().toString().toLowerCase()),
                        ids.indexOf(o2.getSubjectId().toString().toLowerCase()));
            }
        });
        // Add the elements to set
        set.addAll(list);
        // Copying the set keeps first-occurrence order: for ids 7, 3, 7, 5 the result holds the
        // first 7, then 3, then 5.
        return new ArrayList<>(set);
    }

}
