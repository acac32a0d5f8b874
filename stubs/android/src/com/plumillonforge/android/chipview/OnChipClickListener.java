// Stand-in for the ChipView library (com.plumillonforge.android.chipview), written for this
// app: only the members the app calls.
package com.plumillonforge.android.chipview;

public interface OnChipClickListener {

    void onChipClick(Chip chip);
}
