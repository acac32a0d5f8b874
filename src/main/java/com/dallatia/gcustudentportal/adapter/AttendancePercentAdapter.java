/*
 * Turns the per-subject list into rows of a RecyclerView table. getItemViewType marks position 0
 * as the header and splits the other positions into two row types by parity. onCreateViewHolder
 * picks a layout for that type and colors the header once, and onBindViewHolder then sets only
 * text. The list is held by reference, not copied.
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
import com.dallatia.gcustudentportal.model.StudentAttendancePercentList;

import java.util.ArrayList;

/**
 * Per-subject attendance of the attendance details screen, as a table like SubWiseAdapter's: a
 * header row at position 0, followed by one row for each StudentAttendancePercentList.
 */
public class AttendancePercentAdapter extends RecyclerView.Adapter<AttendancePercentAdapter.ViewHolder> {
    private Context context;
    /**
     * Must not be null, since getItemCount calls size() on it; AttendanceDetailsActivity only
     * builds this adapter with a non-empty list.
     */
    private ArrayList<StudentAttendancePercentList> studentAttendancePercentArrayList;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ROW = 1;
    private static final int TYPE_ROW_COLORFUL = 2;

    public AttendancePercentAdapter(Context context, ArrayList<StudentAttendancePercentList> studentAttendancePercentArrayList) {
        this.context = context;
        this.studentAttendancePercentArrayList = studentAttendancePercentArrayList;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three subjects there are four positions. Position 0 is the header, 1 and 3
        // are TYPE_ROW, and 2 is TYPE_ROW_COLORFUL.
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position % 2 == 0) {
            return TYPE_ROW_COLORFUL;
        }
        return TYPE_ROW;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Plain rows use the uncolored layout. The header and the colorful rows share the colored
        // layout, and the header is then recolored below.
        if (viewType == TYPE_ROW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_att_row_without_color, parent, false);
            return new ViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_att_row_with_color, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The header has a view type of its own, so its colors never reach a recycled data row.
        if (viewType == TYPE_HEADER) {
            view.setBackgroundColor(context.getResources().getColor(R.color.lightOrange));
            holder.textViewSub.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewTotalClass.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewClassAttended.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewPer.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AttendancePercentAdapter.ViewHolder holder, int position) {
        // Only text is set here. Colors are fixed per view type when the holder is created, so a
        // recycled holder never needs them reset.
        if (position == 0) {
            holder.textViewSub.setText("Subject");
            holder.textViewTotalClass.setText("Total Classes");
            holder.textViewClassAttended.setText("Classes Attended");
            holder.textViewPer.setText("%");
        } else {
            // Data rows start at position 1 and read item position - 1.
            StudentAttendancePercentList studentAttendancePercent = studentAttendancePercentArrayList.get(position - 1);

            holder.textViewSub.setText(studentAttendancePercent.getSubjectName());
            // Numbers are shown as String.valueOf prints the model's values, with no rounding and
            // no percent sign added.
            holder.textViewTotalClass.setText(String.valueOf(studentAttendancePercent.getTotalClasses()));
            holder.textViewClassAttended.setText(String.valueOf(studentAttendancePercent.getPresentStatus()));
            holder.textViewPer.setText(String.valueOf(studentAttendancePercent.getPresentPercent()));
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the header row.
        return studentAttendancePercentArrayList.size() + 1;
    }

    /**
     * One holder class serves all three view types, looking up the same four cell IDs in whichever
     * layout was inflated.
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
