/*
 * Shows per-subject attendance as a striped table. A header row sits at position 0, followed by
 * one row per AttendancePercentage giving the subject name, total classes, classes attended and
 * percentage. Data rows read list item position - 1, so the count is the list size plus one, and
 * an empty list still shows the header. Rows alternate between a colored and a plain layout
 * according to their view type.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.AttendancePercentage;

import java.util.ArrayList;

public class SubWiseAdapter extends RecyclerView.Adapter<SubWiseAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference and only read; its current size sets the row count.
     */
    private ArrayList<AttendancePercentage> attendancePercentageArrayList;

    /**
     * View types: TYPE_ROW uses the plain layout, while TYPE_ROW_COLORFUL and TYPE_HEADER share
     * the colored one.
     */
    private static final int TYPE_ROW = 0;
    private static final int TYPE_ROW_COLORFUL = 1;
    private static final int TYPE_HEADER = 2;

    public SubWiseAdapter(Context context, ArrayList<AttendancePercentage> attendancePercentageArrayList) {
        this.context = context;
        this.attendancePercentageArrayList = attendancePercentageArrayList;


    }

    @Override
    public int getItemViewType(int position) {
        // Even positions, including the header, use the colored layout and odd positions use the
        // plain one, which gives alternating stripes. The header has a type of its own, so its
        // recolored holder is never reused for a data row.
        if (position == 0) return TYPE_HEADER;
        if (position % 2 == 0) {
            return TYPE_ROW_COLORFUL;

        }
        return TYPE_ROW;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only odd positions reach this branch. Header and even rows fall through to
        // sub_att_row_with_color.
        if (viewType == TYPE_ROW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_att_row_without_color, parent, false);
            return new ViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_att_row_with_color, parent, false);
        return new ViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull SubWiseAdapter.ViewHolder holder, int position) {

        // The header reuses the colored layout but gets fixed titles, orange backgrounds and white
        // text. No data row shares its view type, so these colors never carry into a data row.
        if (position == 0) {
            holder.textViewSub.setText("Subject");
            holder.textViewTotalClass.setText("Total Classes");
            holder.textViewClassAttended.setText("Classess Attended");
            holder.textViewPer.setText("%");
            holder.textViewSub.setBackgroundColor(context.getResources().getColor(R.color.lightOrange));
            holder.textViewTotalClass.setBackgroundColor(context.getResources().getColor(R.color.lightOrange));
            holder.textViewClassAttended.setBackgroundColor(context.getResources().getColor(R.color.lightOrange));
            holder.textViewPer.setBackgroundColor(context.getResources().getColor(R.color.lightOrange));
            holder.textViewSub.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewTotalClass.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewClassAttended.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewPer.setTextColor(context.getResources().getColor(R.color.colorWhite));


        } else {
            // Offset by one because position 0 is the header.
            AttendancePercentage attendancePercentage = attendancePercentageArrayList.get(position - 1);

            String subject = attendancePercentage.getSubjectName();
            // The numbers are turned into text with String.valueOf, so the percentage shows
            // exactly as the model holds it, with no rounding or % sign; the header's "%" title
            // supplies the unit.
            String totalClass = String.valueOf(attendancePercentage.getTotalClasses());
            String classesAttended = String.valueOf(attendancePercentage.getPresentStatus());
            String percentage = String.valueOf(attendancePercentage.getPresentPercent());

            holder.textViewSub.setText(subject);
            holder.textViewTotalClass.setText(totalClass);
            holder.textViewClassAttended.setText(classesAttended);
            holder.textViewPer.setText(percentage);

        }

    }

    @Override
    public int getItemCount() {
        // Plus one for the header row.
        return attendancePercentageArrayList.size() + 1;
    }

    /**
     * Both row layouts must contain these four ids, since one holder class serves every view type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewSub, textViewTotalClass, textViewClassAttended, textViewPer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewSub = itemView.findViewById(R.id.textViewSubInSubWise);
            textViewTotalClass = itemView.findViewById(R.id.textViewTotalClassInSubWise);
            textViewClassAttended = itemView.findViewById(R.id.textViewClassAttendedInSubWise);
            textViewPer = itemView.findViewById(R.id.textViewPercentageInSubWise);


        }
    }
}
