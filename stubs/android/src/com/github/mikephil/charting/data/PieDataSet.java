// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this app:
// only the members the app calls, plus the getters the stand-in PieChart draws from.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private static final int DEFAULT_COLOR = 0xFF8CB4D2;

    private final List<Entry> entries;
    private final String label;
    private int[] colors = {DEFAULT_COLOR};

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<Entry>();
        this.label = label;
    }

    /** The slices take these colours in turn, starting again from the first when they run out. */
    public void setColors(int[] colors) {
        this.colors = colors != null && colors.length > 0 ? colors.clone() : new int[] {DEFAULT_COLOR};
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
