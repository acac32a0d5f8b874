/*
 * Builds rows for notice events, each shown either as an image banner or as a coloured text card.
 * For each NoticeEvent, onBindViewHolder takes the last of its file names as the banner image,
 * parses the start date string and reformats it into month-year, day and time texts. An event with
 * an image shows the frame layout, with the image loaded by Glide from NOTICE_FILE_URL plus the
 * file name. One without an image shows the linear layout with title, date, time and venue on a
 * colour from getRandomColor. An empty list still yields one row, which shows the frame layout
 * with nothing bound.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.NoticeEvent;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {
    /**
     * Base address for banner images, which the gcu.noticefile.url system property can replace;
     * file names are appended to it directly, so it must end with a slash.
     */
    public static final String NOTICE_FILE_URL = System.getProperty("gcu.noticefile.url", "http://203.0.113.10:8885/NoticeFile/");

    private Context context;
    private ArrayList<NoticeEvent> noticeEventArrayList;

    public BannerAdapter(Context context, ArrayList<NoticeEvent> noticeEventArrayList) {
        this.context = context;
        this.noticeEventArrayList = noticeEventArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The holder is marked not recyclable, so RecyclerView will not hand its views to another
        // position while this is set.
        holder.setIsRecyclable(false);
        // With no events, the single row from getItemCount shows the frame layout as inflated,
        // with no event data bound.
        if (noticeEventArrayList.isEmpty()){
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.GONE);

        }else {
            NoticeEvent noticeEvent = noticeEventArrayList.get(position);
            String eventStartDate = noticeEvent.getEventStartDate();
            String evenTitle = noticeEvent.getEvenTitle();
            String venue = noticeEvent.getVenue();
            ArrayList<String> fileNameArrayList= noticeEvent.getFileNames();
            String bannerImage = null;
            if (fileNameArrayList != null &&  !fileNameArrayList.isEmpty()){

                // Each pass overwrites bannerImage, so the last name wins; for ["a.jpg","b.png"]
                // the banner uses "b.png". A null or empty list leaves it null and selects the
                // text card.
                for (int i = 0; i < fileNameArrayList.size(); i++) {

                    bannerImage = fileNameArrayList.get(i);

                }
            }

            // eventStartDate must be day, short English month name, year, then 12-hour hour and
            // minute separated by " : ", then the AM/PM marker. A missing date or one in another
            // form leaves month, day and time empty.
            SimpleDateFormat simpleDate = new SimpleDateFormat("dd MMM yyyy hh : mm aaa", Locale.ENGLISH);
            Date date = null;
            try {
                date = simpleDate.parse(eventStartDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            SimpleDateFormat monthDayYearFormat = new SimpleDateFormat("MMM dd,yyyy",Locale.ENGLISH);
            // This intermediate month-day-year text is read back by Date.parse below to build the
            // month-year and day texts. It stays null when parsing failed, and the checks below
            // then skip Date.parse.
            String monthDayYear = date == null ? null : monthDayYearFormat.format(date);

            SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM yyyy",Locale.ENGLISH);
            // Date.parse returns milliseconds in the default time zone, and format accepts that
            // long as a Number.
            String monthYear = date == null ? "" : monthYearFormat.format(Date.parse(monthDayYear));


            // "dd" always gives two digits, so day 5 shows as "05".
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
            String dayOfMonth = date == null ? "" : dayFormat.format(Date.parse(monthDayYear));

            SimpleDateFormat timeFormat = new SimpleDateFormat("hh : mm aaa",Locale.ENGLISH);
            // The output pattern shows only hour, minute and AM/PM of the start time.
            String startTime = date == null ? "" : timeFormat.format(date);

            try {
                if (bannerImage != null){

                    holder.frameLayout.setVisibility(View.VISIBLE);
                    holder.layout.setVisibility(View.GONE);
                    holder.textViewEventMonth.setText(monthYear);
                    holder.textViewEventDay.setText(dayOfMonth);
                    holder.textViewEventTitle.setText(evenTitle);
                    try {
                        // The URL is the base followed by the raw file name; a name that makes a
                        // malformed URL is printed and leaves the image unset.
                        Glide.with(context).load(new URL(NOTICE_FILE_URL+bannerImage)).into(holder.imageViewBanner);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                }else {
                    holder.layout.setVisibility(View.VISIBLE);
                    holder.frameLayout.setVisibility(View.GONE);
                    holder.textViewEventMonthInBanner.setText(monthYear);
                    holder.textViewEventDateInBanner.setText(dayOfMonth);
                    holder.textViewEventTitleInBanner.setText(evenTitle);
                    // Reads "Starts at " followed by the time, or just "Starts at " when the date
                    // did not parse.
                    holder.textViewEventStartsAt.setText("Starts at "+startTime);
                    holder.textViewEventVenueInBanner.setText(venue);

                    int randomColor = getRandomColor();
                    holder.layout.setBackgroundColor(randomColor);

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a parsed colour from the list. nextInt(1) can only return 0, so the first code is
     * chosen on every call; the bound decides how many codes can be reached.
     */
    public int getRandomColor(){
        List<String> colorCodes = new ArrayList<>();
        colorCodes.add("#c5cae9"); //indigo
        Random random = new Random();
        int index = random.nextInt(1);
        return Color.parseColor(colorCodes.get(index));
    }
    @Override
    public int getItemCount() {

        // Reporting one row for an empty list is what makes the placeholder frame appear.
        if (noticeEventArrayList.isEmpty()){
            return 1;
        }
        return noticeEventArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView textViewEventTitle,textViewEventMonthInBanner, textViewEventDateInBanner,
                textViewEventTitleInBanner,textViewEventVenueInBanner,textViewEventStartsAt;

        private TextView textViewEventMonth, textViewEventDay;
        private FrameLayout frameLayout;
        private LinearLayout layout;
        private ImageView imageViewBanner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.bannerFrameLayout);
            layout = itemView.findViewById(R.id.linearLayoutInBanner);
            textViewEventTitle = itemView.findViewById(R.id.textViewBannerText);
            imageViewBanner  = itemView.findViewById(R.id.imageViewBanner);
            textViewEventMonth = itemView.findViewById(R.id.textViewEventMonth);
            textViewEventDay = itemView.findViewById(R.id.textViewEventDay);

            textViewEventMonthInBanner = itemView.findViewById(R.id.txtViewEventMonthInBanner);
            textViewEventDateInBanner =  itemView.findViewById(R.id.txtViewEventDateInBanner);
            textViewEventTitleInBanner =  itemView.findViewById(R.id.txtViewEventTittleInBanner);
            textViewEventVenueInBanner =  itemView.findViewById(R.id.textViewEventVenueInbanner);
            textViewEventStartsAt = itemView.findViewById(R.id.txtViewEventTimeInBanner);
        }
    }
}
