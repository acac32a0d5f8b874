/*
 * Renders the weekly sessions as a striped table. getItemViewType decides whether each position is
 * the header, a plain row or a tinted row. onCreateViewHolder inflates the one shared layout and
 * applies the header or tint colors once per holder, and onBindViewHolder sets only text, shifting
 * list indexes by one to make room for the header. The list is held by reference and must not be
 * null; AttendanceDetailsActivity builds this adapter only for a non-empty list.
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
import com.dallatia.gcustudentportal.model.WeeklyAttendanceList;

import java.util.ArrayList;

/**
 * The week's sessions as a table with a header row at position 0, followed by one row for each
 * WeeklyAttendanceList: date and day, session, timing, subject and the attendance mark.
 */
public class WeeklyAttendanceAdapter extends RecyclerView.Adapter<WeeklyAttendanceAdapter.ViewHolder> {
    private Context context;
    private ArrayList<WeeklyAttendanceList> weeklyAttendanceArrayList;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ROW = 1;
    private static final int TYPE_ROW_COLORFUL = 2;

    public WeeklyAttendanceAdapter(Context context, ArrayList<WeeklyAttendanceList> weeklyAttendanceArrayList) {
        this.context = context;
        this.weeklyAttendanceArrayList = weeklyAttendanceArrayList;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a week of 5 sessions gives 6 positions. Position 0 is the header, 1, 3 and 5
        // are plain, and 2 and 4 are tinted; list items 0 to 4 sit at positions 1 to 5.
        if (position == 0) {
            return TYPE_HEADER;
        }
        // Even positions use the tinted background and odd ones the plain one, which gives
        // alternating stripes.
        if (position % 2 == 0) {
            return TYPE_ROW_COLORFUL;
        }
        return TYPE_ROW;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unlike AttendancePercentAdapter, all three types share one layout, and TYPE_ROW keeps
        // that layout's own background.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weekly_att_row, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The header has a view type of its own, so its colors never reach a recycled data row.
        if (viewType == TYPE_HEADER) {
            view.setBackgroundColor(context.getResources().getColor(R.color.lightOrange));
            // textViews lets the header recolor all six cells in one loop.
            for (TextView textView : holder.textViews) {
                textView.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }
        } else if (viewType == TYPE_ROW_COLORFUL) {
            view.setBackgroundColor(context.getResources().getColor(R.color.rowTint));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull WeeklyAttendanceAdapter.ViewHolder holder, int position) {
        if (position == 0) {
            holder.textViewDate.setText("Date");
            holder.textViewDay.setText("Day");
            holder.textViewSession.setText("No.");
            holder.textViewTiming.setText("Timing");
            holder.textViewSub.setText("Subject");
            holder.textViewAtt.setText("Att");
        } else {
            // Data rows start at position 1 and read item position - 1.
            WeeklyAttendanceList weeklyAttendance = weeklyAttendanceArrayList.get(position - 1);

            holder.textViewDate.setText(weeklyAttendance.getSessionDate());
            holder.textViewDay.setText(weeklyAttendance.getSessionDayName());
            // The session number is passed through String.valueOf; the other fields go into the
            // cells as the model returns them.
            holder.textViewSession.setText(String.valueOf(weeklyAttendance.getSessionNo()));
            holder.textViewTiming.setText(weeklyAttendance.getSessionTiming());
            holder.textViewSub.setText(weeklyAttendance.getSubjectAbbr());
            holder.textViewAtt.setText(weeklyAttendance.getAtt());
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the header row.
        return weeklyAttendanceArrayList.size() + 1;
    }

    /**
     * Keeps the six cells both by name, for binding text, and in textViews, for styling them all
     * at once.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewDate, textViewDay, textViewSession, textViewTiming, textViewSub, textViewAtt;
        private TextView[] textViews;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewDate = itemView.findViewById(R.id.textViewDateInWeeklyAtt);
            textViewDay = itemView.findViewById(R.id.textViewDayInWeeklyAtt);
            textViewSession = itemView.findViewById(R.id.textViewSessionInWeeklyAtt);
            textViewTiming = itemView.findViewById(R.id.textViewTimingInWeeklyAtt);
            textViewSub = itemView.findViewById(R.id.textViewSubInWeeklyAtt);
            textViewAtt = itemView.findViewById(R.id.textViewAttInWeeklyAtt);
            textViews = new TextView[]{textViewDate, textViewDay, textViewSession, textViewTiming, textViewSub, textViewAtt};
        }
    }
}
