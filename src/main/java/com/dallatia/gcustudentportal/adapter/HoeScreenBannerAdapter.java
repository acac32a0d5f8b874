/*
 * Supplies home screen banner pages, one home_screen_banner view for each SlidingModel. Each bind
 * sets only the banner image, using the drawable resource id held by the model. The item count is
 * the size of the list given to the constructor, read on each call.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.SlidingModel;

import java.util.ArrayList;

public class HoeScreenBannerAdapter extends RecyclerView.Adapter<HoeScreenBannerAdapter.ViewHolder> {

    /**
     * Only the frame layout and the banner image are looked up here. All the other view fields
     * stay null, so they must not be used when binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        private LinearLayout layout;
        private FrameLayout frameLayout;
        private ImageView imageViewBanner;

         private TextView textViewEventDay,textViewEventMonth,textViewEventTitle,textViewEventVenueInBanner,textViewEventStartsAt;

         private TextView textViewEventTitleInBanner,textViewEventMonthInBanner,textViewEventDateInBanner;


        public ViewHolder(View itemView) {
            super(itemView);



            frameLayout =  itemView.findViewById(R.id.bannerFrameLayout);


            imageViewBanner = itemView.findViewById(R.id.imageViewBanner);

        }
    }

    private Context context;
    private ArrayList<SlidingModel> slidingModelArrayList;
    private ArrayList<String> noticeEventArrayList;


    public HoeScreenBannerAdapter(Context context, ArrayList<SlidingModel> slidingModelArrayList) {
        this.context = context;
        this.slidingModelArrayList = slidingModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_screen_banner,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HoeScreenBannerAdapter.ViewHolder holder, int position) {
        // getImage_drawable must return a drawable resource id, because setImageResource resolves
        // the value against the app's resources.
        holder.imageViewBanner.setImageResource(slidingModelArrayList.get(position).getImage_drawable());


    }

    @Override
    public int getItemCount() {
        return slidingModelArrayList.size();
    }
}
