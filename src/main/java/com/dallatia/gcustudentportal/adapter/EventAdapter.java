package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.NoticeEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * One row per notice event, showing title, venue, day, month-year and start time.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {

    private ArrayList<NoticeEvent> noticeEventArrayList;
    private Context context;
    public EventAdapter(ArrayList<NoticeEvent> noticeEventArrayList, Context context) {
        this.noticeEventArrayList = noticeEventArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.event_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NoticeEvent noticeEvent = noticeEventArrayList.get(position);
        String eventStartDate = noticeEvent.getEventStartDate();
        String evenTitle = noticeEvent.getEvenTitle();
        String venue = noticeEvent.getVenue();

        holder.textViewEventTittle.setText(evenTitle);
        holder.textViewVenue.setText(venue);

        // eventStartDate must be day, English short month, year, then 12-hour time written as "hh
        // : mm" and the AM/PM marker. A missing date or one in another form leaves day, month and
        // time empty.
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd MMM yyyy hh : mm aaa", Locale.ENGLISH);
        Date date = null;
        try {
            date = simpleDate.parse(eventStartDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The date is formatted as text and read back with Date.parse to feed the month-year and
        // day formats.
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd,yyyy",Locale.ENGLISH);
        String str2 = date == null ? null : sdf2.format(date);

        // This pattern and the time pattern below use the device's default locale, so the month
        // name and AM/PM marker follow the device language, not the English locale used for
        // parsing.
        SimpleDateFormat sdf3 = new SimpleDateFormat("MMM yyyy");
        String monthYear = date == null ? "" : sdf3.format(Date.parse(str2));


        SimpleDateFormat sdf4 = new SimpleDateFormat("dd");
        String date1 = date == null ? "" : sdf4.format(Date.parse(str2));

        holder.textViewMonth.setText(monthYear);
        holder.textViewDate.setText(date1);

        SimpleDateFormat sdf5 = new SimpleDateFormat("hh:mm aaa");
        // Only hour, minute and AM/PM are shown.
        String time1 = date == null ? "" : sdf5.format(date);

        holder.textViewStartTime.setText("Starts at "+time1);
    }

    @Override
    public int getItemCount() {
        return noticeEventArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView textViewDate, textViewMonth, textViewEventTittle, textViewStartTime, textViewVenue;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewDate = itemView.findViewById(R.id.txtViewEventDate);
            textViewMonth = itemView.findViewById(R.id.txtViewEventMonth);
            textViewEventTittle = itemView.findViewById(R.id.txtViewEventTittle);
            textViewStartTime = itemView.findViewById(R.id.txtViewEventTime);
            textViewVenue = itemView.findViewById(R.id.textViewEventVenue);
        }
    }
}
