// Stand-in for the ChipView library (com.plumillonforge.android.chipview), written for this
// app: only the members the app calls. ChipView hands the adapter its chip list and asks it, per
// position, for the layout, background and colours of each chip; 0 means "use ChipView's own".
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class ChipViewAdapter {

    private final Context context;
    private List<Chip> chips = new ArrayList<>();

    public ChipViewAdapter(Context context) {
        this.context = context;
    }

    /** Layout resource for the chip at position; it should hold a TextView @android:id/text1. */
    public abstract int getLayoutRes(int position);

    /** Background drawable resource for the chip, or 0 for none. */
    public abstract int getBackgroundRes(int position);

    /** Background colour for the chip, or 0 for ChipView's colour. */
    public abstract int getBackgroundColor(int position);

    /** Background colour while the chip is pressed, or 0 for ChipView's colour. */
    public abstract int getBackgroundColorSelected(int position);

    /** Called with each chip's view once it is built, to adjust it. */
    public abstract void onLayout(View view, int position);

    public Chip getChip(int position) {
        return chips.get(position);
    }

    /** The colour value of a colour resource. */
    public int getColor(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    void setChips(List<Chip> chips) {
        this.chips = chips != null ? chips : new ArrayList<Chip>();
    }
}
