/*
 * Shows a short list of student summary cards where the row's position, not its data, decides the
 * layout. The first row shows a rupee value. The second row swaps the name and the amount and
 * reveals a dated line. The third row gets an orange style with the attendance icon. When a
 * listener was given, each row's "more" view calls back with the position it was bound at.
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

import com.dallatia.gcustudentportal.Interface.InfoAdapterListner;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.StudentInfo;

import java.util.ArrayList;

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.ViewHolder> {

    private Context context;
    private ArrayList<StudentInfo> studentInfoArrayList;
    /**
     * May be null, and then no click handler is attached to any row.
     */
    private InfoAdapterListner listener;

    public InfoAdapter(Context context, ArrayList<StudentInfo> studentInfoArrayList, InfoAdapterListner listener) {
        this.context = context;
        this.studentInfoArrayList = studentInfoArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.info_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StudentInfo studentInfo = studentInfoArrayList.get(position);

        holder.textViewName.setText(studentInfo.getFieldName());

        // Position 0 shows "Rs. " plus the value, so a value of 2500 reads "Rs. 2500". Position 1
        // puts the field name in the value view, the amount in the name view and the date in the
        // fee-to-be-paid line. Every later position shows the plain value.
        if (position==0){
            holder.textViewValue.setText("Rs. "+studentInfo.getValue());
        }else if (position == 1){
            holder.textViewValue.setText(studentInfo.getFieldName());
            holder.textViewFeeToBePaid.setVisibility(View.VISIBLE);
            holder.textViewFeeToBePaid.setText(studentInfo.getDate());
            holder.textViewName.setText("Rs. "+studentInfo.getValue());
        } else {
            holder.textViewValue.setText(studentInfo.getValue());
        }

        // Only position 2 gets the light orange background, the selected tint behind the "more"
        // view and the attendance icon. Every other row only has its text colours set to white.
        if (position == 2){
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.lightOrange));
            holder.textViewMoreInfo.setBackgroundColor(context.getResources().getColor(R.color.icon_tint_selected));
            holder.textViewName.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewValue.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_att));
        }else {
            holder.textViewValue.setTextColor(context.getResources().getColor(R.color.white));
            holder.textViewName.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewMoreInfo.setTextColor(context.getResources().getColor(R.color.colorWhite));

        }


        // Each bind replaces the earlier click listener on the view, so a recycled holder reports
        // the position it was bound to most recently.
        if (listener != null)
            applyClickEvents(holder, position);
    }

    @Override
    public int getItemCount() {
        return studentInfoArrayList.size();
    }
    /**
     * The position is captured as final at bind time and passed unchanged to onMoreInfoClicked.
     */
    private void applyClickEvents(ViewHolder holder, final int position) {
        holder.textViewMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onMoreInfoClicked(position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewName;
        private TextView textViewValue;
        private TextView textViewMoreInfo;
        private LinearLayout layout;
        private ImageView imageView;
        private TextView textViewFeeToBePaid;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewFeeToBePaid = itemView.findViewById(R.id.textViewFeeToBePaidAsOn);
            textViewName = itemView.findViewById(R.id.textViewFieldName);
            textViewValue = itemView.findViewById(R.id.textViewFieldValue);
            textViewMoreInfo = itemView.findViewById(R.id.textViewMore);
            layout = itemView.findViewById(R.id.layoutInfoAdapter);
            imageView = itemView.findViewById(R.id.imageViewInfo);

        }
    }
}
