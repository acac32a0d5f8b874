/*
 * Shows per-subject attendance for a date range, fetched from the server, with summed totals and
 * an overall percentage. onCreate reads the session token, sets the default range to the seven
 * days before today through today, and calls getAttendancePercentage. That call is asynchronous:
 * its callback swaps in the response list, builds the adapter, and only then runs the two summing
 * helpers, which read that same list field. A range chosen in the picker arrives in onDateSet, is
 * reformatted to the request pattern, and reloads the list. Back and the up arrow both open
 * AttendanceDetailsActivity and finish this screen.
 */
package com.dallatia.gcustudentportal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.dallatia.gcustudentportal.Interface.Api;
import com.dallatia.gcustudentportal.Interface.RetrofitClient;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.adapter.SubWiseAdapter;
import com.dallatia.gcustudentportal.model.AttendancePercentage;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the range picker's listener, so both ends of the chosen range come back through
 * onDateSet.
 */
public class SubWiseAttendanceActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {


    private RecyclerView recyclerViewSubWise;
    private SubWiseAdapter subWiseAdapter;

    /**
     * Replaced on every request and then by the response body; getSumOfTotalClass and
     * getSumOfClassAttended iterate whatever this field holds when they are called.
     */
    private ArrayList<AttendancePercentage> attendancePercentageArrayList = new ArrayList<>();
    private AttendancePercentage attendancePercentage;
    /**
     * startDate and endDate hold the request-pattern strings that are both sent to the API and
     * shown in the two header text views.
     */
    private String token, startDate, endDate;
    private TextView textViewTotalPercent, textViewSumOfClassAttended, textViewSumOfTotalClasses, textViewStartDate, textViewEndDate;
    private int sumOfTotalClass, sumOfClassAttended;
    private float totalPercentage = 0;
    private ProgressBar progressBar;
    private LinearLayout layoutNothingFound;
    private CardView layoutTotal;


    /**
     * Has to run after setContentView, because every lookup here searches the layout that call
     * inflated.
     */
    private void initView() {
        recyclerViewSubWise = findViewById(R.id.recyclerViewSubWiseAtt);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        layoutNothingFound = findViewById(R.id.layoutNothingFound);
        layoutTotal = findViewById(R.id.layoutTotal);
        textViewSumOfClassAttended = findViewById(R.id.textViewSumClassAttended);
        textViewSumOfTotalClasses = findViewById(R.id.textViewSumOfTotalClass);
        textViewTotalPercent = findViewById(R.id.textViewSumOftotalPercent);
        textViewStartDate = findViewById(R.id.textViewStartDate);
        textViewEndDate = findViewById(R.id.textViewEndDtae);
        progressBar = findViewById(R.id.progressBarInsubWiswAtte);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_wise_attendance);

        initView();

        SharedPreferences sp = getSharedPreferences("sessions", MODE_PRIVATE);
        // Null when no token is stored; the value is passed to the API unchanged.
        token = sp.getString("token", null);

        // Two-digit day, abbreviated month name and four-digit year. No locale is given, so the
        // month name follows the device default.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar calendar = Calendar.getInstance();
        endDate = simpleDateFormat.format(calendar.getTime());

        // The end date is formatted first, and then the same Calendar is moved back seven days.
        // The range therefore spans eight calendar days inclusive, and Calendar handles month and
        // year rollover.
        calendar.add(Calendar.DATE, -7);

        startDate = simpleDateFormat.format(calendar.getTime());

        Log.d("", "endDate: " + endDate);
        Log.d("", "startDate: " + startDate);

        getAttendancePercentage(startDate, endDate);

        setTitle("Attendnace");

        textViewStartDate.setText(startDate);
        textViewEndDate.setText(endDate);

    }

    /**
     * Shows the spinner and starts the request; all view updates happen later in the callback on
     * the main thread.
     */
    private void getAttendancePercentage(String startDate, String endDate) {


        progressBar.setVisibility(View.VISIBLE);
        attendancePercentageArrayList = new ArrayList<>();

        Api api = RetrofitClient.getClient().create(Api.class);
        api.getAttendancePercentage(token, startDate, endDate).enqueue(new Callback<ArrayList<AttendancePercentage>>() {
            @Override
            public void onResponse(Call<ArrayList<AttendancePercentage>> call, Response<ArrayList<AttendancePercentage>> response) {
                Log.d("", "onResponse: " + response.code());

                progressBar.setVisibility(View.GONE);

                // Only status 200 updates the list; any other code just hides the spinner and
                // leaves the previous results on screen.
                if (response.code() == 200) {
                    try {
                        attendancePercentageArrayList = response.body();

                        // A null body and an empty list are treated alike: the "nothing found"
                        // view is shown and the totals card is hidden.
                        if (attendancePercentageArrayList == null || attendancePercentageArrayList.isEmpty()) {
                            recyclerViewSubWise.setVisibility(View.GONE);
                            layoutNothingFound.setVisibility(View.VISIBLE);
                            layoutTotal.setVisibility(View.GONE);
                        } else {
                            recyclerViewSubWise.setVisibility(View.VISIBLE);
                            layoutNothingFound.setVisibility(View.GONE);

                            // A new adapter and layout manager are built for each response instead
                            // of updating the old adapter in place.
                            subWiseAdapter = new SubWiseAdapter(SubWiseAttendanceActivity.this, attendancePercentageArrayList);

                            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SubWiseAttendanceActivity.this, LinearLayoutManager.VERTICAL, false);
                            recyclerViewSubWise.setLayoutManager(linearLayoutManager);
                            recyclerViewSubWise.setAdapter(subWiseAdapter);

                            subWiseAdapter.notifyDataSetChanged();


                            layoutTotal.setVisibility(View.VISIBLE);

                            // Both sums must run after the response list has been assigned above,
                            // or they would total the previous range.
                            sumOfTotalClass = getSumOfTotalClass();
                            sumOfClassAttended = getSumOfClassAttended();


                            // Multiplying by 100.0f makes this float division, so it does not
                            // truncate. For example, 45 attended of 60 gives 75.0. No classes at
                            // all give 0.
                            totalPercentage = sumOfTotalClass == 0 ? 0 : (sumOfClassAttended * 100.0f / sumOfTotalClass);


                            // Rounds to at most two decimals by formatting and parsing back. For
                            // example, 2 of 3 gives 66.666664, formatted as "66.67", then stored
                            // as 66.67. The format uses a decimal point whatever the device locale,
                            // as parseFloat expects.
                            totalPercentage = Float.parseFloat(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(totalPercentage));


                            textViewSumOfTotalClasses.setText(String.valueOf(sumOfTotalClass));
                            textViewSumOfClassAttended.setText(String.valueOf(sumOfClassAttended));
                            textViewTotalPercent.setText(String.valueOf(totalPercentage));


                            Log.d("", "sum: " + sumOfTotalClass);
                            Log.d("", "sumofTotalClasses: " + sumOfClassAttended);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<AttendancePercentage>> call, Throwable t) {
                // A failed call only hides the spinner, so the previous range's results and totals
                // stay visible.
                Log.d("", "onFailure: " + t.getMessage());
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds getTotalClasses over every subject; for example, subjects with 10, 12 and 8 classes
     * give 30. An empty list gives 0, which the percentage step maps to 0.
     */
    private int getSumOfTotalClass() {
        int sum = 0;
        for (AttendancePercentage attendancePercentage : attendancePercentageArrayList) {
            sum = sum + attendancePercentage.getTotalClasses();
        }
        Log.d("", "sum: " + sum);
        return sum;
    }

    /**
     * Adds getPresentStatus over every subject as the attended count; for example, 8, 12 and 5
     * give 25.
     */
    private int getSumOfClassAttended() {
        int sumOfClassesAttended = 0;
        for (AttendancePercentage attendancePercentage : attendancePercentageArrayList) {
            sumOfClassesAttended = sumOfClassesAttended + attendancePercentage.getPresentStatus();
        }
        return sumOfClassesAttended;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_date_range, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow opens AttendanceDetailsActivity explicitly and finishes this screen,
        // matching onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(SubWiseAttendanceActivity.this, AttendanceDetailsActivity.class));
            finish();
        }

        if (item.getItemId() == R.id.actionDateRange) {
            showDatePicker();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the range picker with today preselected, passing Calendar's zero-based month straight
     * through.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(SubWiseAttendanceActivity.this, year, month, day);

        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onBackPressed() {
        // Back always opens AttendanceDetailsActivity and finishes, rather than returning to
        // whichever screen came before.
        startActivity(new Intent(SubWiseAttendanceActivity.this, AttendanceDetailsActivity.class));
        finish();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int fromYear, int monthOfYear, int dayOfMonth, int toYear, int monthOfYearEnd, int dayOfMonthEnd) {
        String date = "You picked the following date: From- " + dayOfMonth + "/" + (monthOfYear + 1) + "/" + fromYear + " To " + dayOfMonthEnd + "/" + (monthOfYearEnd + 1) + "/" + toYear;
        // The picker reports zero-based months, hence the +1; for example, day 3 with month index
        // 0 becomes "3-1-" followed by the year.
        startDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + fromYear;
        endDate = dayOfMonthEnd + "-" + (monthOfYearEnd + 1) + "-" + toYear;

        // The unpadded "d-M-yyyy" pattern parses the strings built above, and the second format
        // re-renders them in the padded request pattern that onCreate also uses.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d-M-yyyy");
        SimpleDateFormat requestDateFormat = new SimpleDateFormat("dd-MMM-yyyy");

        try {
            Date newStartDate = simpleDateFormat.parse(startDate);
            Date newEndDate = simpleDateFormat.parse(endDate);

            startDate = requestDateFormat.format(newStartDate);
            endDate = requestDateFormat.format(newEndDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reloads first, then updates the header, so the header shows the new range while the
        // request is still pending.
        getAttendancePercentage(startDate, endDate);
        Log.d("", "startDate: " + startDate);
        Log.d("", "endDate: " + endDate);
        textViewStartDate.setText(startDate);
        textViewEndDate.setText(endDate);
    }
}
