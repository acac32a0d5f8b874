/*
 * Binds NoticeEvents into rows showing title, venue, month and year, day of month and a "Starts
 * at" time. onBindViewHolder parses each event's start date string with a single pattern and
 * formats it into an intermediate "MMM dd,yyyy" string. It parses that string back with Date.parse
 * to get the month-year and day texts, while the time comes straight from the parsed date. The
 * caller's list is kept by reference and sets the row count.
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
import com.dallatia.gcustudentportal.model.NoticeEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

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

        // Title and venue are set before the date is parsed, so they still show when parsing
        // fails.
        holder.textViewEventTitle.setText(evenTitle);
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

        SimpleDateFormat monthDayYearFormat = new SimpleDateFormat("MMM dd,yyyy",Locale.ENGLISH);
        // Stays null when parsing failed, and the checks below then skip Date.parse and give empty
        // texts.
        String monthDayYear = date == null ? null : monthDayYearFormat.format(date);

        // Unlike the parse pattern, this format and the day and time formats use the device's
        // default locale, so month names and AM/PM markers may not be English.
        SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM yyyy");
        String monthYear = date == null ? "" : monthYearFormat.format(Date.parse(monthDayYear));


        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        String dayOfMonth = date == null ? "" : dayFormat.format(Date.parse(monthDayYear));

        holder.textViewMonth.setText(monthYear);
        holder.textViewDate.setText(dayOfMonth);

        // There are no spaces around the colon here, so an input time of "10 : 30 AM" shows as
        // "10:30 AM".
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aaa");
        // Only hour, minute and AM/PM are shown.
        String startTime = date == null ? "" : timeFormat.format(date);

        // With no parsed date this reads just "Starts at ".
        holder.textViewStartTime.setText("Starts at "+startTime);
    }

    @Override
    public int getItemCount() {
        return noticeEventArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * Looked up once per holder, so binding only sets text.
         */
        private TextView textViewDate, textViewMonth, textViewEventTitle, textViewStartTime, textViewVenue;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewDate = itemView.findViewById(R.id.txtViewEventDate);
            textViewMonth = itemView.findViewById(R.id.txtViewEventMonth);
            textViewEventTitle = itemView.findViewById(R.id.txtViewEventTittle);
            textViewStartTime = itemView.findViewById(R.id.txtViewEventTime);
            textViewVenue = itemView.findViewById(R.id.textViewEventVenue);
        }
    }
}
