/*
 * Shows a strip of banner images, putting each list entry, a drawable resource id, into the image
 * view of a sample_home_banner_item row; the item count is the list size.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;

import java.util.ArrayList;

public class SampleHomeAdapeter extends RecyclerView.Adapter<SampleHomeAdapeter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so the list's current contents decide the count and the images.
     */
    private ArrayList<Integer> imageArrayList;


    public SampleHomeAdapeter(Context context, ArrayList<Integer> imageArrayList) {
        this.context = context;
        this.imageArrayList = imageArrayList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sample_home_banner_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Each entry must be a valid drawable resource id. It is unboxed, so a null entry throws a
        // NullPointerException.
        holder.imageView.setImageResource(imageArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return imageArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewSampleHomeBanner);

        }
    }
}
