/*
 * Shows one card per exam timetable entry, in list order, with no header row. onBindViewHolder
 * writes the subject, the full exam date and the start and end times, then splits the date into
 * its date and day parts. It colours the card from two four-entry palettes chosen by position and
 * starts a fade-in on the card each time it is bound.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.ExamTimeTable;

import java.util.ArrayList;

public class ExamTimeTableAdapter extends RecyclerView.Adapter<ExamTimeTableAdapter.ViewHolder> {

    private ArrayList<ExamTimeTable> examTimeTableArrayList;
    private Context context;
    private static final int FADE_DURATION = 1000;

    /**
     * Neutral and accent palettes are paired by index and parsed with Color.parseColor at bind
     * time; binding indexes them with position % 4, so each must keep at least four entries.
     */
    public String[] mNeutralColors = new String[]{
            "#90CAF9", "#80DEEA", "#80CBC4", "#A5D6A7"
    };
    public String[] mAccentColors = new String[]{
            "#2196F3", "#00BCD4", "#009688", "#4CAF50"
    };

    public ExamTimeTableAdapter(Context context, ArrayList<ExamTimeTable> examTimeTableArrayList) {
        this.context = context;
        this.examTimeTableArrayList = examTimeTableArrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's context rather than the parent's.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.exam_timetable_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ExamTimeTable examTimeTable = examTimeTableArrayList.get(position);

        holder.textViewSub.setText(examTimeTable.getSubjectName());
        holder.textViewExamDate.setText(examTimeTable.getExamDate());
        holder.textViewStartTime.setText(examTimeTable.getExamStartTime());
        holder.textViewEndTime.setText(examTimeTable.getExamEndTime());

        // The exam date is "<date> <day>", separated by whitespace.
        String examDate = examTimeTable.getExamDate();
        // Splitting on runs of whitespace makes index 0 the date and index 1 the day; a value with
        // no whitespace yields one element, and reading index 1 then throws
        // ArrayIndexOutOfBoundsException.
        String[] dateDetail = examDate.split("\\s+");
        holder.textViewDay.setText(dateDetail[1]);
        holder.textViewDate.setText(dateDetail[0]);

        // Position 5 gives index 1, so the date strip takes "#00BCD4" and the rest of the card
        // "#80DEEA"; the pattern repeats every four cards.
        holder.layoutExamTimeTableDate.setBackgroundColor(Color.parseColor(mAccentColors[position % 4]));

        holder.layoutExamTimeTable.setBackgroundColor(Color.parseColor(mNeutralColors[position % 4]));
        holder.layoutExamDetails.setBackgroundColor(Color.parseColor(mNeutralColors[position % 4]));


        // Runs on every bind, so a card fades in again each time scrolling brings it back and it
        // is rebound.
        setFadeAnimation(holder.cardViewRoot);
    }

    @Override
    public int getItemCount() {
        // With no header row, the count is the list size and positions map straight to indexes.
        return examTimeTableArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cardViewRoot;

        private TextView textViewDay;
        private TextView textViewDate;
        private TextView textViewSub;
        private TextView textViewExamDate;
        private TextView textViewStartTime;
        private TextView textViewEndTime;
        private LinearLayout layoutExamTimeTable;
        private LinearLayout layoutExamTimeTableDate;
        private LinearLayout layoutExamDetails;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewDay = itemView.findViewById(R.id.textViewDayInExamTimetable);
            textViewDate = itemView.findViewById(R.id.textViewDateInExamTimetable);
            textViewSub = itemView.findViewById(R.id.textViewSubInExamTimetable);
            textViewExamDate = itemView.findViewById(R.id.textViewExamDateInExamTimetable);
            textViewStartTime = itemView.findViewById(R.id.textVieStartTimeInExamTimetable);
            textViewEndTime = itemView.findViewById(R.id.textViewEndTimeInExamTimetable);
            layoutExamTimeTable = itemView.findViewById(R.id.rootLayoutExamTimeTable);
            layoutExamTimeTableDate = itemView.findViewById(R.id.layoutExamTimeTableDate);
            layoutExamDetails = itemView.findViewById(R.id.layoutExamDetails);
            cardViewRoot = itemView.findViewById(R.id.layoutRoot);


        }
    }

    /**
     * Starts a fade from transparent to opaque lasting FADE_DURATION milliseconds.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }
}
