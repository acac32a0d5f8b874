// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this app:
// only the members the app calls.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    /** A touch landed on the slice of e. */
    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    /** A touch landed outside every slice. */
    void onNothingSelected();
}
