/*
 * Shows the supplementary-exam subjects as a RecyclerView table: a header row, then one row per
 * subject with a checkbox for applying. Adapter position 0 is the header and position n shows list
 * item n-1. Each bind parses the subject's validity and extended validity dates and compares them
 * by calendar day with today. Together with the enable and payment status, that result drives the
 * owning ExamApplicationFragment: apply button, fee-due layout, hidden button or not-registered
 * layout. Ticking a box recomputes the fee from the course types of every checked subject and
 * sends it with dateInForce.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.fragment.ExamApplicationFragment;
import com.dallatia.gcustudentportal.model.SubjectsForSuppExamApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class SubjectsForSuppExamAppAdapter extends RecyclerView.Adapter<SubjectsForSuppExamAppAdapter.ViewHolder> {

    private Context context;
    /**
     * Owned by the caller and read by index on every bind and checkbox change. The model objects
     * also carry each subject's checked state, so the list is the single record of what is ticked.
     */
    private ArrayList<SubjectsForSuppExamApplication> subjectsForSuppExamApplicationArrayList;

    /**
     * Course types of the checked subjects, rebuilt from the list on every checkbox change. Binds
     * read it only for emptiness: while it is empty a bind may reset the fragment to a zero fee.
     */
    private ArrayList<String> selectedSubTypes = new ArrayList<>();
    private HashMap<Integer, Boolean> isChecked = new HashMap<>();

    private ExamApplicationFragment examApplicationFragment;
    /**
     * Midnight of the validity and extended validity days. Each bind overwrites them and reads
     * them right after, so they only hold meaning within one bind.
     */
    private Date fValidityDate,fExtValidityDate;
    /**
     * The last date to apply that is in force, set when an open row is bound: the extended
     * validity date once the validity date has passed. Ticking a subject shows it with the fee.
     */
    private String dateInForce;
    public SubjectsForSuppExamAppAdapter(Context context, ArrayList<SubjectsForSuppExamApplication> subjectsForSuppExamApplicationArrayList,ExamApplicationFragment examApplicationFragment) {
        this.context = context;
        this.subjectsForSuppExamApplicationArrayList = subjectsForSuppExamApplicationArrayList;
        this.examApplicationFragment = examApplicationFragment;
    }

    /**
     * The header needs its own type even though it uses the coloured layout like even rows, so
     * RecyclerView keeps header holders and subject holders apart.
     */
    private static final int TYPE_ROW = 0;
    private static final int TYPE_ROW_COLORFUL = 1;
    private static final int TYPE_HEADER = 2;
    @Override
    public int getItemViewType(int position) {

        // alternate row colours: even positions use the coloured layout

        if(position == 0){
            // The header gets the coloured layout too, under a type of its own so that its holder
            // is never recycled for a subject row or the other way round.
            return TYPE_HEADER;
        }else if(position % 2 == 0){
            return TYPE_ROW_COLORFUL;
        }else{
            return TYPE_ROW;
        }

    }

    @NonNull
    @Override
    public SubjectsForSuppExamAppAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Plain rows get the uncoloured layout; TYPE_ROW_COLORFUL and TYPE_HEADER both fall to the
        // coloured one. For example, position 3 gives TYPE_ROW and the plain layout, while
        // position 4 gives the coloured layout.
        if(viewType == TYPE_ROW){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.supp_row_without_color,parent,false);
            return new ViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.supp_row_with_color,parent,false);
            return new ViewHolder(view);
        }

    }

    /**
     * Today at midnight in the device time zone, recomputed on every bind by formatting the
     * current time to a day string and parsing it back.
     */
    private Date dToday;
    @Override
    public void onBindViewHolder(@NonNull SubjectsForSuppExamAppAdapter.ViewHolder holder, int position) {

        // The header row shows fixed captions but also acts on the first subject's dates and
        // status. So whenever the header is bound, the fragment is updated from list item 0.
        if (position == 0) {
            // if position == 0, set values of header
            holder.textViewCourseCode.setText("Course Code");
            holder.textViewCourseTitle.setText("Course Title");
            holder.textViewCourseType.setText("Course Type");
            holder.textViewResultStatus.setText("Status");

            holder.textViewCourseCode.setBackgroundColor(context.getResources().getColor(R.color.colorGreenGradientEnd));
            holder.textViewCourseTitle.setBackgroundColor(context.getResources().getColor(R.color.colorGreenGradientEnd));
            holder.textViewCourseType.setBackgroundColor(context.getResources().getColor(R.color.colorGreenGradientEnd));
            holder.layoutEse.setBackgroundColor(context.getResources().getColor(R.color.colorGreenGradientEnd));
            holder.layoutCia.setBackgroundColor(context.getResources().getColor(R.color.colorGreenGradientEnd));
            holder.layoutCheckBox.setBackgroundColor(context.getResources().getColor(R.color.colorGreenGradientEnd));
            holder.textViewResultStatus.setBackgroundColor(context.getResources().getColor(R.color.colorGreenGradientEnd));
            // INVISIBLE rather than GONE keeps the checkbox's space, so the header's columns stay
            // aligned with the subject rows below.
            holder.checkBox.setVisibility(View.INVISIBLE);

            holder.textViewCourseCode.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewCourseTitle.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewCourseType.setTextColor(context.getResources().getColor(R.color.colorWhite));

            holder.textViewCiaText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewEseText.setTextColor(context.getResources().getColor(R.color.colorWhite));

            holder.textViewCiaMarkScored.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewCiaMaxMark.setTextColor(context.getResources().getColor(R.color.colorWhite));

            holder.textViewEseMarkScored.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewEseMaxMark.setTextColor(context.getResources().getColor(R.color.colorWhite));

            holder.textViewResultStatus.setTextColor(context.getResources().getColor(R.color.colorWhite));

            // Index 0 of the list, not position - 1: the header borrows the first subject, which
            // is also what row 1 shows.
            SubjectsForSuppExamApplication subjectsForSuppExamApplication = subjectsForSuppExamApplicationArrayList.get(position);

            final String subCode = subjectsForSuppExamApplication.getSubjectCode();
            final String sub = subjectsForSuppExamApplication.getSubjectName();
            String type = subjectsForSuppExamApplication.getType();
            String ciaMax = String.valueOf(subjectsForSuppExamApplication.getCiaMax());
            String ciaScored = subjectsForSuppExamApplication.getCiaScored();
            String eseMax = String.valueOf(subjectsForSuppExamApplication.getEseMax());
            String eseScored = String.valueOf(subjectsForSuppExamApplication.geteSEScored());
            String passStatus = subjectsForSuppExamApplication.getPassStatus();
            final String courseType = subjectsForSuppExamApplication.getType();

            final String enableStatus = subjectsForSuppExamApplication.getEnableStatus();
            String validityDate = subjectsForSuppExamApplication.getValidityDate();
            String extendedValidityDate = subjectsForSuppExamApplication.getExtendedValidityDate();
            int paymentStatus = subjectsForSuppExamApplication.getPaymentStatus();
            // Passed to the fee-due layout as text.
            String totalToBePaidAmt = String.valueOf(subjectsForSuppExamApplication.getToBePaidAmt());

            // Validity dates arrive as text in the form "dd MMM yyyy HH:mm:ss a". Locale.ENGLISH
            // lets the month names parse whatever the device locale. A date that is missing or not
            // in this form leaves the fragment as it is, as a null status does.
            if (validityDate == null || extendedValidityDate == null) return;
            // The input has an AM/PM marker. Locale.ENGLISH applies to the month names only.
            String inputPattern = "dd MMM yyyy HH:mm:ss a";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");

            Date parsedValidityDate = null;
            Date parsedExtValidityDate = null;

            try {
                parsedValidityDate = inputFormat.parse(validityDate);
                parsedExtValidityDate = inputFormat.parse(extendedValidityDate);

                Calendar calendarCurrent = Calendar.getInstance();
                // Formatting today and parsing it back with the day-only pattern drops the time of
                // day. dToday then compares with the validity dates below by calendar day alone.
                String strTodayDate = new SimpleDateFormat("dd-MMM-yyyy").format(calendarCurrent.getTime());
                dToday = outputFormat.parse(strTodayDate);
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }

            // Reformatting to "dd-MMM-yyyy" and reparsing cuts each validity date to midnight of
            // its day. A deadline late on today's date then equals dToday, so the >= checks still
            // count it as open.
            String strValidityDate = outputFormat.format(parsedValidityDate);
            String strExtValidityDate = outputFormat.format(parsedExtValidityDate);


            try {
                fValidityDate = outputFormat.parse(strValidityDate);
                fExtValidityDate = outputFormat.parse(strExtValidityDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A null status leaves the rows and the fragment untouched, but the header captions
            // and colours above are already set.
            if (enableStatus != null) {
                if (enableStatus.equals("0")) {
                    holder.layoutCheckBox.setVisibility(View.GONE);
                    holder.layoutCia.setVisibility(View.GONE);
                    holder.layoutEse.setVisibility(View.GONE);

                    // A payment status of 0 on an applied subject means the fee is unpaid. While
                    // the validity day has not passed, the fragment shows the amount still due.
                    // After that day, only a rejection toast is shown.
                    if(paymentStatus == 0){
                        if(fValidityDate.getTime()>= dToday.getTime()){
                            Toast.makeText(context, "your application is incomplete till you make the fee payment,", Toast.LENGTH_LONG).show();
                            examApplicationFragment.showLayoutDueAfterAppliedSupp(courseType,totalToBePaidAmt);
                        }else{
                            Toast.makeText(context, "your application is rejected since you didnt pay the fee,", Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(context, "your application has been submitted successfully,", Toast.LENGTH_LONG).show();
                    }

                }else{
                    //validity date not yet passed
                    if(fValidityDate.getTime() >= dToday.getTime())
                    {
                        // Codes "1", "-2" and any other value map to three fragment states. Only
                        // "1" shows the apply button, labelled with the raw validity text and a
                        // zero fee.
                        if (enableStatus.equals("1")) {
                            // A rebind while subjects are ticked keeps the fee the ticks gave.
                            if (selectedSubTypes.isEmpty()) examApplicationFragment.showLayoutApplyButtonWithValidDateForSupp(validityDate, "0");
                            Log.d("", "onBindViewHolder: 5");
                        }else if (enableStatus.equals("-2")) {

                            examApplicationFragment.makeButtonHide("");
                            Log.d("", "onBindViewHolder: 6");
                        }else{
                            examApplicationFragment.makeButtonVisible();
                            Log.d("", "onBindViewHolder: 7");
                        }

                    }else{
                        //validity date passed. check ext validity date
                        if(fExtValidityDate.getTime() >= dToday.getTime()){
                            //show apply for supp button with ext validity date
                            if(enableStatus.equals("1")){

                                if (selectedSubTypes.isEmpty()) examApplicationFragment.showLayoutApplyButtonWithValidDateForSupp(extendedValidityDate,"0");
                                Log.d("", "onBindViewHolder: 2");

                            }else if(enableStatus.equals("-2")){
                                examApplicationFragment.makeButtonHide("");
                                Log.d("", "onBindViewHolder: 3");
                            }else{
                                examApplicationFragment.makeButtonVisible();
                                Log.d("", "onBindViewHolder: 4");
                            }
                        }else{
                            //u cant show apply buttons since ext validity date also passed
                            examApplicationFragment.showLayoutNotRegistered(extendedValidityDate);
                            Toast.makeText(context, "you are not registerd,", Toast.LENGTH_LONG).show();
                            Log.d("", "onBindViewHolder: 1");

                        }
                    }
                }
            }


        } else {
            // The CIA and ESE caption views belong to the header only, so subject rows hide them
            // on every bind.
            holder.textViewCiaText.setVisibility(View.GONE);
            holder.textViewEseText.setVisibility(View.GONE);
            // An applied subject hides these below; a recycled holder gets them back here.
            holder.layoutCheckBox.setVisibility(View.VISIBLE);
            holder.layoutCia.setVisibility(View.VISIBLE);
            holder.layoutEse.setVisibility(View.VISIBLE);
            // else set values in recyclerview items
            final SubjectsForSuppExamApplication subjectsForSuppExamApplication = subjectsForSuppExamApplicationArrayList.get(position - 1);

            final String subCode = subjectsForSuppExamApplication.getSubjectCode();
            final String sub = subjectsForSuppExamApplication.getSubjectName();
            String type = subjectsForSuppExamApplication.getType();
            String ciaMax = String.valueOf(subjectsForSuppExamApplication.getCiaMax());
            String ciaScored = subjectsForSuppExamApplication.getCiaScored();
            String eseMax = String.valueOf(subjectsForSuppExamApplication.getEseMax());
            String eseScored = String.valueOf(subjectsForSuppExamApplication.geteSEScored());
            String passStatus = subjectsForSuppExamApplication.getPassStatus();
            final String courseType = subjectsForSuppExamApplication.getType();


            holder.textViewCourseCode.setText(subjectsForSuppExamApplication.getSubjectCode());
            holder.textViewCourseTitle.setText(subjectsForSuppExamApplication.getSubjectName());
            holder.textViewCourseType.setText(subjectsForSuppExamApplication.getType());

            holder.textViewCiaMaxMark.setText(ciaMax);
            holder.textViewCiaMarkScored.setText(ciaScored);

            holder.textViewEseMaxMark.setText(eseMax);
            holder.textViewEseMarkScored.setText(eseScored);

            holder.textViewResultStatus.setText(passStatus);

            // The tag holds the list index of this row's subject.
            holder.checkBox.setTag(position - 1);

            Log.d("", "seleCtedSubType: " + selectedSubTypes.toString());
            Log.d("", "code: " + subCode);
            Log.d("", "sub: " + sub);
            Log.d("", "type: " + type);

            final String enableStatus = subjectsForSuppExamApplication.getEnableStatus();
            final String validityDate = subjectsForSuppExamApplication.getValidityDate();
            String extendedValidityDate = subjectsForSuppExamApplication.getExtendedValidityDate();
            int paymentStatus = subjectsForSuppExamApplication.getPaymentStatus();
            String totalToBePaidAmt = String.valueOf(subjectsForSuppExamApplication.getToBePaidAmt());

            // Checked state lives on the model objects, not the views. The recompute below
            // therefore sees selections in rows that have scrolled off or been recycled. The box
            // shows this subject's state, set while no listener of an earlier bind is attached.
            holder.checkBox.setOnCheckedChangeListener(null);
            // The box is set with the listener cleared. Otherwise setChecked would fire the
            // listener left from the holder's earlier subject and change that subject's state and
            // the fee.
            holder.checkBox.setChecked(subjectsForSuppExamApplication.isChecked());
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // Marks this subject, then rebuilds the type list by walking the whole list.
                    // After each checked subject is added, the fee for the types gathered so far
                    // is sent, so the last call reflects every ticked subject.
                    if (checked) {
                        subjectsForSuppExamApplication.setChecked(true);
                        selectedSubTypes = new ArrayList<String>();
                        for (int j = 0; j < subjectsForSuppExamApplicationArrayList.size(); j++) {
                            SubjectsForSuppExamApplication singleSubject = subjectsForSuppExamApplicationArrayList.get(j);
                            if (singleSubject.isChecked()) {
                                selectedSubTypes.add(singleSubject.getType());
                                Log.d("", "seleCtedSubType: " + selectedSubTypes.toString());
                                if(!selectedSubTypes.isEmpty()){
                                    // True when every entry equals the first. For example,
                                    // [Theory, Theory] gives a frequency of 2 for size 2, which is
                                    // true; [Practical, Theory] gives 1 for 2, which is false.
                                    boolean allSameType = Collections.frequency(selectedSubTypes, selectedSubTypes.get(0)) == selectedSubTypes.size();

                                    if(allSameType){
                                        // all selected subject has the samee course type.
                                        //show apply button with appropriate toBePayedFees
                                        if((selectedSubTypes.get(0)).equals("Practical")){

                                            // With only "Practical" subjects ticked the fee string
                                            // is "750", and with only "Theory" it is "1550". A
                                            // uniform type other than these two sends nothing, so
                                            // the fragment keeps its earlier fee.
                                            examApplicationFragment.showLayoutApplyButtonWithValidDateForSupp(dateInForce, "750");
                                        }else if((selectedSubTypes.get(0)).equals("Theory")){
                                            examApplicationFragment.showLayoutApplyButtonWithValidDateForSupp(dateInForce, "1550");
                                        }

                                    }else{
                                        System.out.println("string different");
                                        // Mixed course types always give "2300", whatever the
                                        // count. Ticking Practical then Theory sends "750" after
                                        // the first subject and "2300" after the second.
                                        examApplicationFragment.showLayoutApplyButtonWithValidDateForSupp(dateInForce, "2300");
                                    }
                                }
                            }
                        }
                        // Reached only when no subject in the whole list is checked: the fee falls
                        // back to "0".
                        if(selectedSubTypes.isEmpty()){
                            examApplicationFragment.showLayoutApplyButtonWithValidDateForSupp(dateInForce, "0");
                        }
                    } else {
                        // Unticking clears this subject and runs the same recompute over the
                        // remaining checked subjects. Clearing the last tick ends in the zero fee.
                        subjectsForSuppExamApplication.setChecked(false);
                        selectedSubTypes = new ArrayList<String>();
                        for (int j = 0; j < subjectsForSuppExamApplicationArrayList.size(); j++) {
                            SubjectsForSuppExamApplication singleSubject = subjectsForSuppExamApplicationArrayList.get(j);
                            if (singleSubject.isChecked()) {
                                selectedSubTypes.add(singleSubject.getType());
                                Log.d("", "seleCtedSubType: " + selectedSubTypes.toString());

                                if(!selectedSubTypes.isEmpty()){
                                    //check all values in selectedSubTypes
                                    boolean allSameType = Collections.frequency(selectedSubTypes, selectedSubTypes.get(0)) == selectedSubTypes.size();

                                    if(allSameType){
                                        // all selected subject has the samee course type.
                                        //show apply button with appropriate toBePayedFees
                                        if((selectedSubTypes.get(0)).equals("Practical")){

                                            examApplicationFragment.showLayoutApplyButtonWithValidDateForSupp(dateInForce, "750");
                                        }else if((selectedSubTypes.get(0)).equals("Theory")){
                                            examApplicationFragment.showLayoutApplyButtonWithValidDateForSupp(dateInForce, "1550");
                                        }

                                    }else{
                                        System.out.println("string different");
                                        examApplicationFragment.showLayoutApplyButtonWithValidDateForSupp(dateInForce, "2300");
                                    }
                                }
                            }
                        }
                        if(selectedSubTypes.isEmpty()){
                            examApplicationFragment.showLayoutApplyButtonWithValidDateForSupp(dateInForce, "0");
                        }

                    }
                }
            });

            // Subject rows repeat the header's date parsing. A missing or unparsable date ends the
            // bind after the checkbox is wired, leaving dateInForce as set by earlier rows.
            if (validityDate == null || extendedValidityDate == null) return;
            String inputPattern = "dd MMM yyyy HH:mm:ss a";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");

            Date parsedValidityDate = null;
            Date parsedExtValidityDate = null;

            try {
                parsedValidityDate = inputFormat.parse(validityDate);
                parsedExtValidityDate = inputFormat.parse(extendedValidityDate);

                Calendar calendarCurrent = Calendar.getInstance();
                String strTodayDate = new SimpleDateFormat("dd-MMM-yyyy").format(calendarCurrent.getTime());
                dToday = outputFormat.parse(strTodayDate);
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }

            String strValidityDate = outputFormat.format(parsedValidityDate);
            String strExtValidityDate = outputFormat.format(parsedExtValidityDate);


            try {
                fValidityDate = outputFormat.parse(strValidityDate);
                fExtValidityDate = outputFormat.parse(strExtValidityDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Log.d("", "formattedValidityDate: "+strValidityDate);

            if (enableStatus != null) {
                // An applied subject hides its checkbox and marks and reports its own payment
                // state. Every such row that is bound shows a toast, so several applied subjects
                // give several toasts.
                if (enableStatus.equals("0")) {
                    //subject already applied: hide its checkbox and marks, report the payment state
                    holder.layoutCheckBox.setVisibility(View.GONE);
                    holder.layoutCia.setVisibility(View.GONE);
                    holder.layoutEse.setVisibility(View.GONE);

                    if (paymentStatus == 0) {

                        // The same rule as the header: unpaid within the validity day shows the
                        // amount due, and unpaid after it shows rejection.
                        if (fValidityDate.getTime() >= dToday.getTime()) {

                            Toast.makeText(context, "your application is incomplete till you make the fee payment,", Toast.LENGTH_LONG).show();
                            examApplicationFragment.showLayoutDueAfterAppliedSupp(courseType, totalToBePaidAmt);

                        } else {
                            Toast.makeText(context, "your application is rejected since you didnt pay the fee,", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(context, "your application has been submitted successfully,", Toast.LENGTH_LONG).show();
                    }

                }else{
                    //validity date not yet passed
                    if(fValidityDate.getTime() >= dToday.getTime())
                    {
                        // Records the raw validity text, not the reformatted day, as the date that
                        // checkbox changes send with the fee.
                        dateInForce = validityDate;
                        if (enableStatus.equals("1")) {
                            // A rebind while subjects are ticked keeps the fee the ticks gave.
                            if (selectedSubTypes.isEmpty()) examApplicationFragment.showLayoutApplyButtonWithValidDateForSupp(validityDate, "0");
                        }else if (enableStatus.equals("-2")) {

                            examApplicationFragment.makeButtonHide("");

                        }else{
                            examApplicationFragment.makeButtonVisible();
                        }

                    }else{
                        //validity date passed. check ext validity date
                        if(fExtValidityDate.getTime() >= dToday.getTime()){
                            // Within the extended window a subject row only records the date. The
                            // header's bind sets the fragment's layout for this case.
                            dateInForce = extendedValidityDate;
                        }else{
                            //u cant show apply buttons since ext validity date also passed
                            Toast.makeText(context, "you are not registerd,", Toast.LENGTH_LONG).show();

                        }
                    }
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list for the header row at position 0.
        return subjectsForSuppExamApplicationArrayList.size() + 1;
    }

    /**
     * Caches the row's views once per inflated layout. Both row layouts use this holder, so each
     * needs every id looked up here for the bind calls to find their views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewCourseCode, textViewCourseTitle, textViewCourseType,
                textViewCiaMaxMark, textViewEseMaxMark, textViewCiaMarkScored,
                textViewEseMarkScored,textViewCiaText,textViewEseText,textViewResultStatus;

        private LinearLayout layoutCia, layoutEse,layoutCheckBox;

        private CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewCourseCode = itemView.findViewById(R.id.textViewCourseCodeInExamApplication);
            textViewCourseTitle = itemView.findViewById(R.id.textViewCourseTittleInExamApplication);
            textViewCourseType = itemView.findViewById(R.id.textViewCourseTypeInExamApplication);

            textViewCiaMaxMark = itemView.findViewById(R.id.textViewCiaMaxMark);
            textViewEseMaxMark = itemView.findViewById(R.id.textViewEseMaxMark);

            textViewCiaMarkScored = itemView.findViewById(R.id.textViewCiaMarkScored);
            textViewEseMarkScored = itemView.findViewById(R.id.textViewEseMarkScored);

            layoutCia = itemView.findViewById(R.id.layoutCia);
            layoutEse = itemView.findViewById(R.id.layoutEse);

            textViewCiaText = itemView.findViewById(R.id.textViewCiaText);
            textViewEseText = itemView.findViewById(R.id.textViewEseText);

            checkBox = itemView.findViewById(R.id.checkboxAppluSuppExam);
            textViewResultStatus = itemView.findViewById(R.id.texViewresultStatus);
            layoutCheckBox = itemView.findViewById(R.id.layoutCheckBox);
        }
    }

}
