// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this app:
// only the members the app calls. The colours are this stand-in's own choice.
package com.github.mikephil.charting.utils;

public final class ColorTemplate {

    /** A few muted, clearly distinct colours (ARGB). */
    public static final int[] LIBERTY_COLORS = {
            0xFF7FC8A9, // green
            0xFFE8A87C, // orange
            0xFF85A3D6, // blue
            0xFFD5C870, // yellow
            0xFFC38FC6, // violet
    };

    private ColorTemplate() {
    }
}
