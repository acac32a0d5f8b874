/*
 * Shows the subjects of a regular exam application as a table with a header row. While binding
 * each subject row, it also decides what the hosting ExamApplicationFragment shows for applying.
 * Position 0 is the header and position n shows list item n - 1, so the count is the list size
 * plus one. For a data row, the enable status and the validity and extended validity dates, each
 * reduced to a calendar day, are compared with today to pick one fragment call. That choice lives
 * in onBindViewHolder, so it runs again each time a subject row is bound or rebound, and each
 * bound row makes its own call.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.fragment.ExamApplicationFragment;
import com.dallatia.gcustudentportal.model.SubjectsForRegularExamApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SubForRegularExamAppAdapter extends RecyclerView.Adapter<SubForRegularExamAppAdapter.ViewHolder> {
    private Context context;
    private ArrayList<SubjectsForRegularExamApplication> subjectsForApplicationArrayList;
    /**
     * View types: TYPE_ROW uses the plain layout, while the header and TYPE_ROW_COLORFUL share the
     * colored one.
     */
    private static final int TYPE_ROW = 0;
    private static final int TYPE_ROW_COLORFUL = 1;
    private static final int TYPE_HEADER = 2;
    private ExamApplicationFragment examApplicationFragment;
    /**
     * Day-truncated dates kept as fields between the parse steps of one bind; each data-row bind
     * overwrites them.
     */
    private Date dToday, fValidityDate, fExtValidityDate;

    public SubForRegularExamAppAdapter(Context context, ArrayList<SubjectsForRegularExamApplication> subjectsForApplicationArrayList, ExamApplicationFragment examApplicationFragment) {
        this.context = context;
        this.subjectsForApplicationArrayList = subjectsForApplicationArrayList;
        this.examApplicationFragment = examApplicationFragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions, including the header, use the colored layout, so the rows alternate. The
        // header has a type of its own so that its holder is never recycled for a subject row.
        if (position == 0) return TYPE_HEADER;
        if (position % 2 == 0) {
            return TYPE_ROW_COLORFUL;

        }
        return TYPE_ROW;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only TYPE_ROW gets the plain layout. Header and colored rows share row_with_color, and
        // the header is recolored orange during binding.
        if (viewType == TYPE_ROW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_without_color, parent, false);
            return new ViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_with_color, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubForRegularExamAppAdapter.ViewHolder holder, int position) {
        // The header gets fixed column titles with white text on an orange background. Because no
        // data row shares its view type, those colors never carry over to a subject row.
        if (position == 0) {

            holder.textViewCourseCode.setText("Course Code");
            holder.textViewCourseTitle.setText("Course Title");
            holder.textViewCourseType.setText("Course Type");
            holder.textViewCourseCode.setBackgroundColor(context.getResources().getColor(R.color.lightOrange));
            holder.textViewCourseTitle.setBackgroundColor(context.getResources().getColor(R.color.lightOrange));
            holder.textViewCourseType.setBackgroundColor(context.getResources().getColor(R.color.lightOrange));
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.lightOrange));
            holder.textViewCourseCode.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewCourseTitle.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewCourseType.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            // Offset by one because position 0 is the header.
            SubjectsForRegularExamApplication subjectsForRegularExamApplication = subjectsForApplicationArrayList.get(position - 1);

            String code = subjectsForRegularExamApplication.getSubjectCode();
            String sub = subjectsForRegularExamApplication.getSubjectName();
            String type = subjectsForRegularExamApplication.getType();
            holder.textViewCourseCode.setText(subjectsForRegularExamApplication.getSubjectCode());
            holder.textViewCourseTitle.setText(subjectsForRegularExamApplication.getSubjectName());
            holder.textViewCourseType.setText(subjectsForRegularExamApplication.getType());

            Log.d("", "code: " + code);
            Log.d("", "sub: " + sub);
            Log.d("", "type: " + type);

            // The enable status drives the decision and is checked before any date. 0 hides the
            // button whatever the dates are, -1 and -2 are special cases, and any other value
            // allows applying. A null status makes no fragment call.
            Integer supFlag = subjectsForRegularExamApplication.getEnableStatus();
            String validityDate = subjectsForRegularExamApplication.getValidityDate();
            String extValidDate = subjectsForRegularExamApplication.getExtendedValidityDate();
            String dueAmount = String.valueOf(subjectsForRegularExamApplication.getDueAmount());

            // A date that is missing or not in this form leaves the fragment as it is, as a null
            // enable status does.
            if (validityDate == null || extValidDate == null) return;
            //dates
            SimpleDateFormat dateForm = new SimpleDateFormat("dd MMM yyyy HH:mm:ss a", Locale.ENGLISH);
            // A day-only pattern used to drop the time: a date formatted and reparsed with it
            // becomes midnight of that day, so the comparisons below are by calendar day. It uses
            // the default locale, while the input pattern is fixed to English.
            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");

            Date validDate = null;
            Date extValDate = null;
            // Get current date of system
            Calendar cal = Calendar.getInstance();
            try {
                // Both strings must match day, English month abbreviation, year, time and AM/PM. A
                // ParseException ends the bind without any fragment call, after the row text has
                // already been set.
                validDate = dateForm.parse(validityDate);
                extValDate = dateForm.parse(extValidDate);
                DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                String strDate = dateFormat.format(cal.getTime());
                // Today becomes midnight of the current day through the same format-and-parse
                // round trip.
                dToday = df.parse(strDate);

            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }

            // Reduced to the day in the same way. A validity time of 11 PM today therefore equals
            // today, and the date still counts as not passed.
            String formattedValidityDate = df.format(validDate);
            String formattedExtValiditydate = df.format(extValDate);
            try {
                fValidityDate = df.parse(formattedValidityDate);
                fExtValidityDate = df.parse(formattedExtValiditydate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.d("", "formattedValidityDate: "+formattedValidityDate);
            if (supFlag != null) {//if supflag is not null
                if (supFlag.intValue() == 0) {
                    //supflag 0: hide the apply button in the fragment
                    examApplicationFragment.makeButtonHide(dueAmount);
                } else if (fValidityDate.getTime() >= dToday.getTime()) {
                    //validity date not yet passed
                    if (supFlag.intValue() == -1) {
                        // A -1 status before the validity date shows a fee-due notice with the
                        // extended date in day-month-year form.
                        examApplicationFragment.showFeeDueWithLastDate(formattedExtValiditydate);
                    } else if (supFlag.intValue() == -2) {
                        examApplicationFragment.makeButtonHide(dueAmount);
                    } else {
                        // The raw validity string, not the formatted one, is passed along with the
                        // due amount.
                        examApplicationFragment.showLayoutApplyButtonWithValidDateForRegular(validityDate, dueAmount);
                    }


                } else if (fExtValidityDate.getTime() >= dToday.getTime()) {
                    //validity date passed but still within the extended date

                    if (supFlag.intValue() == -1)
                    {
                        // A -1 status inside the extension window gets a cannot-submit notice
                        // instead of the button.
                        examApplicationFragment.showNotAbleToSubmitText();
                        Log.d("", "onBindViewHolder: -1");
                    } else if (supFlag.intValue() == -2) {
                        // Hides the button with an empty amount instead of the due amount used in
                        // the other hide calls.
                        examApplicationFragment.makeButtonHide("");
                        Log.d("", "onBindViewHolder: -2");
                    } else {
                        // Applying stays open until the extended date, and the raw extended string
                        // is passed.
                        examApplicationFragment.showLayoutApplyButtonWithValidDateForRegular(extValidDate, dueAmount);
                        Log.d("", "onBindViewHolder: else");
                    }


                } else {
                    //extended date passed as well
                    examApplicationFragment.showLayoutNotRegistered(extValidDate);

                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // Plus one for the header row, so an empty list still shows the header.
        return subjectsForApplicationArrayList.size() + 1;
    }

    /**
     * One holder class serves the header and both row types, so both layouts must contain these
     * four ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewCourseCode;
        private TextView textViewCourseTitle;
        private TextView textViewCourseType;
        private LinearLayout layout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewCourseCode = itemView.findViewById(R.id.textViewCourseCodeInExamApplication);
            textViewCourseTitle = itemView.findViewById(R.id.textViewCourseTittleInExamApplication);
            textViewCourseType = itemView.findViewById(R.id.textViewCourseTypeInExamApplication);
            layout = itemView.findViewById(R.id.layoutRootRow);

        }
    }

}
