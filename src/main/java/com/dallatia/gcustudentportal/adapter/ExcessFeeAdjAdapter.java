/*
 * Shows a fee table with a header at position 0 and one row per ExcessFeeDetail, each row carrying
 * a check box and an amount field. A single selected row is kept in selectedPosition: a click on a
 * check box sets or clears it and rebinds every row, and each bind derives its check box state and
 * field editability from it. Check state changes and typed amounts go to the
 * ExcessFeeAdjAdapterListner, check changes with the adapter position and amounts as text only.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.gcustudentportal.Interface.ExcessFeeAdjAdapterListner;
import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.ExcessFeeDetail;

import java.util.ArrayList;

public class ExcessFeeAdjAdapter extends RecyclerView.Adapter<ExcessFeeAdjAdapter.ViewHolder> {

    private ArrayList<ExcessFeeDetail> excessFeeDetailArrayList;
    private Context context;
    private ExcessFeeAdjAdapterListner listener;

    private ArrayList<Integer> selectCheck = new ArrayList<>();
    /**
     * Adapter position of the selected row; 0 stands for no selection because position 0 is the
     * header, and it is also the starting value.
     */
    private int selectedPosition = 0;

    private static final int TYPE_ROW = 0;

    private static final int TYPE_ROW_COLORFUL = 1;


    public ExcessFeeAdjAdapter(Context context,
                               ArrayList<ExcessFeeDetail> excessFeeDetailArrayList,
                               ExcessFeeAdjAdapterListner listener) {
        this.context = context;
        this.excessFeeDetailArrayList = excessFeeDetailArrayList;
        this.listener = listener;

    }


    @Override
    public int getItemViewType(int position) {
        // Parity alone decides the type, so the header at 0 shares the coloured type with the even
        // rows: position 1 is plain, 2 coloured, 3 plain.
        if (position % 2 == 0) return TYPE_ROW_COLORFUL;
        else return TYPE_ROW;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only TYPE_ROW gets the plain layout; the coloured layout serves the even rows and the
        // header, and both layouts must carry every id the ViewHolder looks up.
        if (viewType == TYPE_ROW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.excess_fee_item, parent, false);
            return new ViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.excess_fee_item_with_color, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Position 0 is the header row; data rows are shifted by one.
        if (position == 0) {
            holder.textViewFeename.setText("Fee name");
            holder.textViewFeeTobepaid.setText("Fee To Be Paid");
            holder.textViewAlreadyPaid.setText("Already paid");
            holder.textViewDueDate.setText("Due date");
            holder.textViewDueAmount.setText("Due Amount");

            // INVISIBLE rather than GONE keeps these cells' space in the row.
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.editTextAmount.setVisibility(View.INVISIBLE);

            // Header cells get a light blue background and white text; the else branch undoes
            // both.
            holder.textViewDueAmount.setBackgroundColor(context.getResources().getColor(R.color.lightBlue));
            holder.textViewDueDate.setBackgroundColor(context.getResources().getColor(R.color.lightBlue));
            holder.textViewAlreadyPaid.setBackgroundColor(context.getResources().getColor(R.color.lightBlue));
            holder.textViewFeeTobepaid.setBackgroundColor(context.getResources().getColor(R.color.lightBlue));
            holder.textViewFeename.setBackgroundColor(context.getResources().getColor(R.color.lightBlue));

            holder.layoutcheckBox.setBackgroundColor(context.getResources().getColor(R.color.lightBlue));
            holder.layouteditText.setBackgroundColor(context.getResources().getColor(R.color.lightBlue));

            holder.textViewFeename.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewFeeTobepaid.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewAlreadyPaid.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewDueAmount.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.textViewDueDate.setTextColor(context.getResources().getColor(R.color.colorWhite));


        } else {
            // Position 1 reads index 0; the extra row in getItemCount keeps the last position
            // equal to the list size.
            final ExcessFeeDetail excessFeeDetail = excessFeeDetailArrayList.get(position - 1);

            holder.textViewFeename.setText(excessFeeDetail.getFeeName());
            holder.textViewFeeTobepaid.setText(String.valueOf(excessFeeDetail.getToBePaidAmount()));
            holder.textViewAlreadyPaid.setText(String.valueOf(excessFeeDetail.getAlreadyPaid()));
            holder.textViewDueDate.setText(excessFeeDetail.getDueDate());
            // Amounts go through String.valueOf, while the fee name and due date are set as the
            // model returns them.
            holder.textViewDueAmount.setText(String.valueOf(excessFeeDetail.getDueAmount()));

            // Made visible again, and the header's colours undone, because a recycled holder of
            // the coloured type may last have shown the header.
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.editTextAmount.setVisibility(View.VISIBLE);

            // Clearing the background removes the header's light blue along with any background
            // the layout set on these views.
            holder.textViewDueAmount.setBackground(null);
            holder.textViewDueDate.setBackground(null);
            holder.textViewAlreadyPaid.setBackground(null);
            holder.textViewFeeTobepaid.setBackground(null);
            holder.textViewFeename.setBackground(null);

            holder.layoutcheckBox.setBackground(null);
            holder.layouteditText.setBackground(null);

            holder.textViewFeename.setTextColor(context.getResources().getColor(R.color.textDark));
            holder.textViewFeeTobepaid.setTextColor(context.getResources().getColor(R.color.textDark));
            holder.textViewAlreadyPaid.setTextColor(context.getResources().getColor(R.color.textDark));
            holder.textViewDueAmount.setTextColor(context.getResources().getColor(R.color.textDark));
            holder.textViewDueDate.setTextColor(context.getResources().getColor(R.color.textDark));

            // A recycled holder may still hold the amount typed in another row.
            holder.editTextAmount.setText("");

            // Only the selected row's field accepts taps and focus; after a check box click
            // rebinds everything, the field on every other row is locked.
            holder.editTextAmount.setClickable(selectedPosition == position);
            holder.editTextAmount.setFocusable(selectedPosition == position);
            holder.editTextAmount.setFocusableInTouchMode(selectedPosition == position);
        }

        // Runs for the header too, where the amount field is invisible.
        applyClickEvents(holder, position);

        // Set again on every bind, replacing the previous listener, so the captured position is
        // the one this holder now shows.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking records this row as selected and unchecking clears the selection (0 is
                // the header), then all rows rebind. Every other row then unchecks itself through
                // the selectedPosition test, which is what keeps the selection to a single row.
                selectedPosition = holder.checkBox.isChecked() ? position : 0;
                notifyDataSetChanged();
            }
        });

        // The check state comes from selectedPosition, not from the holder, because holders are
        // reused across positions. The listener of the position this holder showed before is
        // dropped first, so setting the state reports nothing for that position.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (selectedPosition == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }


        // Fires on taps and on setChecked calls made while it is attached; it toggles this row's
        // field editability directly and then reports the change.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    holder.editTextAmount.setFocusableInTouchMode(true);
                    holder.editTextAmount.setFocusable(true);
                    holder.editTextAmount.setClickable(true);
                } else {
                    holder.editTextAmount.setClickable(false);
                    holder.editTextAmount.setFocusable(false);
                    holder.editTextAmount.setFocusableInTouchMode(false);
                }
                // The position passed is the adapter position, so the first fee row reports 1,
                // which maps to list index 0.
                listener.onChecked(position, isChecked);
            }
        });


        if (selectedPosition == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }


    }


    @Override
    public int getItemCount() {
        // One extra row for the header; an empty list shows only the header.
        return excessFeeDetailArrayList.size() + 1;
    }

    /**
     * Holds each row's views, looked up once when the row is inflated; the same ids are read from
     * both row layouts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewFeename;
        private TextView textViewFeeTobepaid;
        private TextView textViewAlreadyPaid;
        private TextView textViewDueDate;
        private TextView textViewDueAmount;
        private EditText editTextAmount;
         public CheckBox checkBox;

        LinearLayout layoutcheckBox;
        LinearLayout layouteditText;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewFeename = itemView.findViewById(R.id.textViewFeeNameExcessFeeItem);
            textViewFeeTobepaid = itemView.findViewById(R.id.textViewFeeToBePaidExcessFeeItem);
            textViewAlreadyPaid = itemView.findViewById(R.id.textViewAlreadyPaidExcessFeeItem);
            textViewDueDate = itemView.findViewById(R.id.textViewDueDateExcessFeeItem);
            textViewDueAmount = itemView.findViewById(R.id.textViewDueAmountExcessFeeItem);
            editTextAmount = itemView.findViewById(R.id.editTextAdjustAmountExcessFeeItem);
            checkBox = itemView.findViewById(R.id.checkBoxExcessFeeItem);
            layoutcheckBox = itemView.findViewById(R.id.layoutCheckBoxExcessFeeItem);
            layouteditText = itemView.findViewById(R.id.layoutEditTtextExcessFeeItem);
        }
    }

    /**
     * Adds a TextWatcher to the row's amount field that passes each non-empty text to the listener
     * as the user types.
     */
    private void applyClickEvents(final ViewHolder holder, final int position) {

        holder.editTextAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String amount = s.toString();
                // Empty text is not reported, so clearing the field during bind, or deleting
                // everything typed, sends nothing to the listener.
                if (!amount.isEmpty()) {
                    // Only the text is passed, without the row's position.
                    listener.onEditTextclicked(amount);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
