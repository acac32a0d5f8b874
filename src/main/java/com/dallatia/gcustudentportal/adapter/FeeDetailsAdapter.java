/*
 * Shows one row per fee in a RecyclerView. The adapter keeps the caller's list and inflates
 * fee_details_item rows. On each bind it fills in the fee name, the due date and the two amounts
 * with an "Rs." prefix. The row background and badge icon are chosen only by comparing the fee's
 * colour string against three exact values.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.ListFee;

import java.util.ArrayList;

public class FeeDetailsAdapter extends RecyclerView.Adapter<FeeDetailsAdapter.ViewHolder>{

    private Context context;
    /**
     * Held by reference, as assigned in the constructor, and read on every count and bind, so
     * changes to this list show only after the adapter is notified.
     */
    private ArrayList<ListFee> listFeeArrayList;


    public FeeDetailsAdapter(Context context, ArrayList<ListFee> listFeeArrayList) {
        this.context = context;
        this.listFeeArrayList = listFeeArrayList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fee_details_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ListFee listFee = listFeeArrayList.get(position);
       holder.textViewFeeName.setText(listFee.getFeeName());
        holder.textViewDueDate.setText(listFee.getDuedate());
        // The amount is joined to the text by string concatenation with no formatting, so an
        // amount of 1500 reads "Rs.1500" with no space.
        holder.textViewFeeToBePaid.setText("Rs."+listFee.getTobePaidAmt());
        holder.textViewDueAmount.setText("Rs."+listFee.getDueAmt());

        // These are exact, case-sensitive matches. "#3c8dbc" gives the paid colour and badge,
        // "BLACK" gives the light orange pay-in-future look, and "RED" gives the due look. Any
        // other value sets neither the background nor the icon, so the row keeps whatever the view
        // already showed.
        if (listFee.getColor().equals("#3c8dbc")){
            holder.layoutFeeDetails.setBackgroundColor(context.getResources().getColor(R.color.colorPaid));
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.paid_badge));
        }
        if (listFee.getColor().equals("BLACK")){
            holder.layoutFeeDetails.setBackgroundColor(context.getResources().getColor(R.color.colorLightOrange));
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pay_in_future));
        }
        if (listFee.getColor().equals("RED")){
            holder.layoutFeeDetails.setBackgroundColor(context.getResources().getColor(R.color.colorDue));
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_due_fee));
        }

    }

    @Override
    public int getItemCount() {
        return listFeeArrayList.size();
    }

    /**
     * Looks up each child view once, when the row is inflated, so binding only has to set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewFeeName, textViewFeeToBePaid,  textViewDueAmount;
        private TextView textViewDueDate;

        private LinearLayout layoutFeeDetails;
        private ImageView imageView ;
        public ViewHolder(View itemView) {
            super(itemView);

            layoutFeeDetails = itemView.findViewById(R.id.layoutFeeDetails);
            textViewFeeName = itemView.findViewById(R.id.textViewFeeNameInFeeDetailsItem);
            textViewDueDate = itemView.findViewById(R.id.textViewDueDateInFeeDetailsItem);

            textViewFeeToBePaid = itemView.findViewById(R.id.textViewFeetoBePaidInFeeDetailsItem);
            textViewDueAmount = itemView.findViewById(R.id.textViewDueAmountInFeeDetailsItem);

            imageView = itemView.findViewById(R.id.imageViewIconForFee);
        }
    }
}
