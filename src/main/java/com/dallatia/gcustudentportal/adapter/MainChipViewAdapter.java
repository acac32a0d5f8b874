/*
 * Styles chips by the type number of each Tag. Every chip uses the chip_close layout, and the
 * background colour is looked up from the type. Type 2 also gets blue text. The selected colour
 * and the background resource are always 0.
 */
package com.dallatia.gcustudentportal.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dallatia.gcustudentportal.R;
import com.dallatia.gcustudentportal.model.Tag;
import com.plumillonforge.android.chipview.ChipViewAdapter;

public class MainChipViewAdapter extends ChipViewAdapter {

    public MainChipViewAdapter(Context context) {
        super(context);

    }

    @Override
    public int getLayoutRes(int position) {
        Tag chip = (Tag) getChip(position);
        // The default label sits on case 0, so every type, known or not, gets chip_close.
        switch (chip.getType()) {
            default:
            case 0:
                return R.layout.chip_close;

        }
    }



    @Override
    public int getBackgroundRes(int position) {
        return 0;
    }

    @Override
    public int getBackgroundColor(int position) {
        Tag chip = (Tag) getChip(position);
        // Types 1 and 4 share the green colour, types 2 and 5 share the accent, and type 3 is thin
        // blue. Type 0 and any other type return 0.
        switch (chip.getType()) {
            case 1:
            case 4:
                return getColor(R.color.colorGreenGradientEnd);
            case 3:
                return getColor(R.color.thin_blue);
            case 2:
            case 5:
                return getColor(R.color.colorAccent);
            case 0:
                return 0;
        }
        return 0;
    }

    @Override
    public int getBackgroundColorSelected(int position) {
        return 0;
    }

    @Override
    public void onLayout(View view, int position) {
        Tag chip = (Tag) getChip(position);
      // The chip_close layout must contain android.R.id.text1, or findViewById returns null here.
      if(chip.getType() == 2) {
            TextView textView = view.findViewById(android.R.id.text1);
            textView.setTextColor(getColor(R.color.thin_blue));
        }
    }
}
