/*
 * Lists the sessions of a timetable in a RecyclerView, one row per TimeTable item. Each bind
 * splits the faculty text into faculty, subject and room by "_", and the timing text into start
 * and end by "-". The row then fades in from transparent to opaque over FADE_DURATION ms.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.TimeTable;

import java.util.ArrayList;

public class TimeTableAdapter extends RecyclerView.Adapter<TimeTableAdapter.ViewHolder> {

    private ArrayList<TimeTable> timeTableArrayList;
    private Context context;

    public TimeTableAdapter(Context context,ArrayList<TimeTable> timeTableArrayList){
        this.context = context;
        this.timeTableArrayList = timeTableArrayList;
    }

    @NonNull
    @Override
    public TimeTableAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates through the context given to the constructor rather than the parent's. Passing
        // false lets RecyclerView attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.time_table_item_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeTableAdapter.ViewHolder holder, int position) {
        TimeTable timeTable = timeTableArrayList.get(position);
        String sessionNo = String.valueOf(timeTable.getSessionNo());
        String timing = timeTable.getSessionTiming();
        String fac = timeTable.getFaculty();
        String date = timeTable.getSessionDate();
        String dayName = timeTable.getSessionDayName();

        // faculty field holds "faculty_subject_room"
        String[] fac_sub = fac.split("_");
        // The faculty text needs at least three "_"-separated parts; with fewer, the array access
        // throws. For example, "A_B_C" gives faculty "A", subject "B", room "C", and any parts
        // after the third are ignored.
        String faculty = fac_sub[0];
        String sub = fac_sub[1];
        String room = fac_sub[2];

        // The timing needs a "-" between start and end. For example, "09:00-10:00" gives "09:00"
        // and "10:00". Any spaces around the dash stay in the texts.
        String[] time_arr = timing.split("-");
        String start_time = time_arr[0];
        String end_time = time_arr[1];

        holder.textViewSessionNum.setText(sessionNo);
        holder.textViewStartTime.setText(start_time);
        holder.textViewEndTime.setText(end_time);
        holder.textViewFaculty.setText(faculty);
        holder.textViewSub.setText(sub);
        holder.textViewRoom.setText(room);

        // Runs on every bind, so rows recycled during scrolling fade in again too.
        setFadeAnimation(holder.layoutRoot);
    }

    @Override
    public int getItemCount() {
        return timeTableArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView textViewStartTime,textViewEndTime,textViewFaculty,textViewSub,textViewRoom,textViewSessionNum;
        private LinearLayout layoutRoot;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewStartTime = itemView.findViewById(R.id.textViewStartTime);
            textViewEndTime = itemView.findViewById(R.id.textVieEndTime);
            textViewFaculty = itemView.findViewById(R.id.textViewFaculty);
            textViewSub = itemView.findViewById(R.id.textViewSub);
            textViewRoom = itemView.findViewById(R.id.textViewRoom);
            textViewSessionNum = itemView.findViewById(R.id.textViewSessionNum);
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
        }
    }

    private static final int FADE_DURATION = 1000;
    /**
     * The alpha goes from 0 to 1 over FADE_DURATION, 1000 ms. Starting a new animation replaces
     * any still running on the view.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }

}
