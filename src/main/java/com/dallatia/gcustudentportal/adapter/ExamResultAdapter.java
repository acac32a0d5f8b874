/*
 * Shows exam results as a table whose first row is a header and whose later rows each hold one
 * ExamResult. getItemCount reports one row more than the list holds. getItemViewType gives the
 * header and the even positions a coloured view type, and onCreateViewHolder inflates the plain
 * layout for odd positions and the coloured layout for the rest. onBindViewHolder writes fixed
 * labels and header colours at position 0 and otherwise reads the result at position minus one, so
 * the list index and the adapter position always differ by one. Both layouts are read through the
 * same ViewHolder view ids.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.ExamResult;

import java.util.ArrayList;

public class ExamResultAdapter extends RecyclerView.Adapter<ExamResultAdapter.ViewHolder> {
    private Context context;
    /**
     * Replaced in the constructor by the caller's list, which is kept by reference rather than
     * copied, so the adapter reads whatever that list holds at bind time.
     */
    private ArrayList<ExamResult> examResultArrayList = new ArrayList<ExamResult>();

    /**
     * View types returned by getItemViewType; onCreateViewHolder tests only for TYPE_ROW, so
     * TYPE_ROW_COLORFUL and TYPE_HEADER both get the coloured layout.
     */
    private static final int TYPE_ROW = 0;
    private static final int TYPE_ROW_COLORFUL = 1;
    private static final int TYPE_HEADER = 2;

    /**
     * Fade-in length in milliseconds, the unit AlphaAnimation.setDuration takes.
     */
    private static final int FADE_DURATION = 1000;


    public ExamResultAdapter(Context context, ArrayList<ExamResult> examResultArrayList) {
        this.context = context;
        this.examResultArrayList = examResultArrayList;
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions use the coloured layout, and so does the header at 0, under a type of its
        // own so that its holder is never recycled for a result row or the other way round. The
        // first result (position 1) is therefore plain, the second coloured, and so on.
        if (position == 0) return TYPE_HEADER;
        if (position % 2 == 0) return TYPE_ROW_COLORFUL;
        else return TYPE_ROW;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_ROW, the header included, takes the coloured layout, so both
        // layouts must carry every id the ViewHolder looks up.
        if (viewType == TYPE_ROW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.supp_row_without_color, parent, false);
            return new ViewHolder(view);

        } else {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.supp_row_with_color, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The check box column is hidden on every row, header included, before either branch runs.
        holder.layoutCheckBox.setVisibility(View.GONE);
        // Position 0 is the header row; data rows are shifted by one.
        if (position == 0) {
            holder.textViewCourseCode.setText("Course Code");
            holder.textViewCourseTitle.setText("Course Title");
            holder.textViewCourseType.setText("Course Type");

            holder.textViewResultStatus.setText("Status");

            // The header paints every cell light orange, including the CIA, ESE and hidden check
            // box layouts, and the lines below turn all its text white.
            holder.textViewCourseCode.setBackgroundColor(context.getResources().getColor(R.color.lightOrange));
            holder.textViewCourseTitle.setBackgroundColor(context.getResources().getColor(R.color.lightOrange));
            holder.textViewCourseType.setBackgroundColor(context.getResources().getColor(R.color.lightOrange));
            holder.layoutEse.setBackgroundColor(context.getResources().getColor(R.color.lightOrange));
            holder.layoutCia.setBackgroundColor(context.getResources().getColor(R.color.lightOrange));
            holder.layoutCheckBox.setBackgroundColor(context.getResources().getColor(R.color.lightOrange));
            holder.textViewResultStatus.setBackgroundColor(context.getResources().getColor(R.color.lightOrange));

            holder.textViewCourseCode.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewCourseTitle.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewCourseType.setTextColor(context.getResources().getColor(R.color.colorWhite));
            // The CIA and ESE caption views keep the text their layout gives them; the header only
            // recolours them, while result rows hide them.
            holder.textViewCiaText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewEseText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewCiaMarkScored.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewCiaMaxMark.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewEseMarkScored.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewEseMaxMark.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewResultStatus.setTextColor(context.getResources().getColor(R.color.colorWhite));

        } else {
            // Position 1 reads index 0, and the last position, which equals the list size, reads
            // the last index.
            final ExamResult examResult = examResultArrayList.get(position - 1);
            holder.textViewEseText.setVisibility(View.GONE);
            holder.textViewCiaText.setVisibility(View.GONE);

            final String courseCode = examResult.getCourseCode();
            final String subjectName = examResult.getSubjectName();
            final String subjectType = examResult.getSubjectType();
            // Maximum marks and the ESE score go through String.valueOf before setText, while the
            // CIA score is taken from the model as a String.
            final String ciaMax = String.valueOf(examResult.getcIAMax());
            final String ciaMarkScored = examResult.getcIAScored();
            final String eseMaxMark = String.valueOf(examResult.geteSEMax());
            final String eseMarkScored = String.valueOf(examResult.geteSEScored());
            final String status = examResult.getPassStatus();

            // Logs each bound subject name at debug level under the tag TAG.
            Log.d("TAG", "sub: " + subjectName);

            holder.textViewCourseCode.setText(examResult.getCourseCode());
            holder.textViewCourseTitle.setText(examResult.getSubjectName());
            holder.textViewCourseType.setText(String.valueOf(examResult.getSubjectType()));
            holder.textViewCiaMaxMark.setText(ciaMax);
            holder.textViewCiaMarkScored.setText(ciaMarkScored);
            holder.textViewEseMaxMark.setText(eseMaxMark);
            holder.textViewEseMarkScored.setText(eseMarkScored);
            holder.textViewResultStatus.setText(status);

        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows a single header row; three
        // results give four rows.
        return examResultArrayList.size() + 1;
    }


    /**
     * Looks up each cell once when a row is inflated, so binding only sets text, colour and
     * visibility on views already found.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewCourseCode;
        private TextView textViewCourseTitle;
        private TextView textViewCourseType;
        private TextView textViewCiaMaxMark;
        private TextView textViewEseMaxMark;
        private TextView textViewCiaMarkScored;
        private TextView textViewEseMarkScored;
        private TextView textViewResultStatus;
        private LinearLayout layoutEse;
        private LinearLayout layoutCia;
        private TextView textViewCiaText;
        private TextView textViewEseText;
        private LinearLayout layoutCheckBox;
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
            textViewResultStatus = itemView.findViewById(R.id.texViewresultStatus);
            layoutCheckBox = itemView.findViewById(R.id.layoutCheckBox);
            checkBox = itemView.findViewById(R.id.checkboxAppluSuppExam);

        }
    }

    /**
     * Fades the given view from fully transparent to opaque over FADE_DURATION milliseconds by
     * starting an AlphaAnimation on it.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }
}
