// Stand-in for the MaterialDateRangePicker library (com.borax12.materialdaterangepicker), written
// for this app: only the members the app calls. A platform DialogFragment whose dialog shows two
// DatePickers, "From" and "To", both starting on the date given to newInstance; OK reports the
// chosen range to the listener (months 0-based, as in Calendar).
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;

@SuppressWarnings("deprecation") // android.app.DialogFragment, as the callers use getFragmentManager()
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";

    private OnDateSetListener listener;

    /** Needed by the framework to recreate the fragment; use newInstance. */
    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear,
            int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putInt(YEAR, year);
        args.putInt(MONTH, monthOfYear);
        args.putInt(DAY, dayOfMonth);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Calendar today = Calendar.getInstance();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int year = args.getInt(YEAR, today.get(Calendar.YEAR));
        int month = args.getInt(MONTH, today.get(Calendar.MONTH));
        int day = args.getInt(DAY, today.get(Calendar.DAY_OF_MONTH));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker from = picker(context, layout, "From", year, month, day);
        final DatePicker to = picker(context, layout, "To", year, month, day);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(layout);

        return new AlertDialog.Builder(context)
                .setView(scroll)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OnDateSetListener target = listener;
                        // After the activity is recreated the fragment is too, without its listener.
                        if (target == null && getActivity() instanceof OnDateSetListener) {
                            target = (OnDateSetListener) getActivity();
                        }
                        if (target != null) {
                            target.onDateSet(DatePickerDialog.this, from.getYear(), from.getMonth(),
                                    from.getDayOfMonth(), to.getYear(), to.getMonth(),
                                    to.getDayOfMonth());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private static DatePicker picker(Context context, LinearLayout parent, String label, int year,
            int month, int day) {
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        TextView title = new TextView(context);
        title.setText(label);
        title.setPadding(padding, padding, padding, 0);
        parent.addView(title);
        DatePicker picker = new DatePicker(context);
        picker.init(year, month, day, null);
        parent.addView(picker);
        return picker;
    }
}
