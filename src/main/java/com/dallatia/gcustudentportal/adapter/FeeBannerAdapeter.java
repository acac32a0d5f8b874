/*
 * Shows fee summary cards, one per FeeBannerInfo, each with a name, a date and an amount.
 * onBindViewHolder first applies a default icon and colours and then overrides them for positions
 * 1 and 2, so a card's look depends only on where it sits in the list. The amount is shown with an
 * "Rs." prefix except at position 2.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.FeeBannerInfo;

import java.util.ArrayList;

public class FeeBannerAdapeter extends RecyclerView.Adapter<FeeBannerAdapeter.ViewHolder> {
    private Context context;
    private ArrayList<FeeBannerInfo> feeBannerInfoArrayList;
    private String currentDate;
    private String currentMonthYear;

    public FeeBannerAdapeter(Context context, ArrayList<FeeBannerInfo> feeBannerInfoArrayList) {
        this.context = context;
        this.feeBannerInfoArrayList = feeBannerInfoArrayList;
    }

    /**
     * Holds each card's views, looked up once when the card is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewFieldName;
        private TextView textViewFieldDate;
        private TextView textViewFieldAmount;
        private ImageView imageViewLogo;
        private LinearLayout layoutLogo;
        private LinearLayout layoutFeeInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewFieldName = itemView.findViewById(R.id.textViewFieldNameInFeeBannerItem);
            textViewFieldDate = itemView.findViewById(R.id.textViewFieldDateInFeeBannerItem);
            textViewFieldAmount = itemView.findViewById(R.id.textViewFieldAmountInFeeBannerItem);
            imageViewLogo = itemView.findViewById(R.id.imageViewLogoInFeeBannerItem);
            layoutLogo = itemView.findViewById(R.id.layoutLogo);
            layoutFeeInfo = itemView.findViewById(R.id.layoutFeeInfo);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's context rather than the parent's.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.feebanner_item__layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final FeeBannerInfo feeBannerInfo = feeBannerInfoArrayList.get(position);

        holder.textViewFieldName.setText(feeBannerInfo.getFieldName());
        holder.textViewFieldDate.setText(feeBannerInfo.getFieldDate());
        // The amount is prefixed with "Rs." here; at position 2 this text is overwritten below.
        holder.textViewFieldAmount.setText("Rs." + feeBannerInfo.getFieldAmount());

        // Logs each bound amount at debug level under the tag TAG.
        Log.d("TAG", "onBindViewHolder: " + feeBannerInfo.getFieldAmount());

        // The styling depends on position only. Positions other than 1 and 2 get what the layout
        // defines, set again here because a recycled holder may have been styled for 1 or 2.
        holder.imageViewLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_due_fee));
        holder.layoutLogo.setBackgroundColor(context.getResources().getColor(R.color.colorAccentRed));
        holder.layoutFeeInfo.setBackgroundColor(context.getResources().getColor(R.color.colorThemeDark));

        // Position 1 replaces the default icon and both backgrounds with its own dark orange and
        // orange.
        if (position == 1) {
            holder.imageViewLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_to_be_pay));

            holder.layoutLogo.setBackgroundColor(context.getResources().getColor(R.color.colorDarkOrange));

            holder.layoutFeeInfo.setBackgroundColor(context.getResources().getColor(R.color.colorAccentOrange));
        }

        // Position 2 gets its own icon, logo background and info background, and shows the amount
        // exactly as the model gives it, without the prefix.
        if (position == 2) {
            holder.imageViewLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_last_paid));

            holder.layoutLogo.setBackgroundColor(context.getResources().getColor(R.color.olorInfoBg));
            holder.textViewFieldAmount.setText(feeBannerInfo.getFieldAmount());

            holder.layoutFeeInfo.setBackgroundColor(context.getResources().getColor(R.color.colorAccentBlue));
        }


    }

    @Override
    public int getItemCount() {
        // With no header row, the count is the list size and each position reads the same index.
        return feeBannerInfoArrayList.size();
    }
}
