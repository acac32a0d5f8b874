// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this app:
// only the members the app calls, plus the format method the stand-in PieChart uses.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Writes a value with a fixed number of decimals, e.g. 87.4 with 0 decimals gives "87". */
public class DefaultValueFormatter {

    private final DecimalFormat format;

    public DefaultValueFormatter(int decimals) {
        StringBuilder pattern = new StringBuilder("0");
        if (decimals > 0) {
            pattern.append('.');
            for (int i = 0; i < decimals; i++) {
                pattern.append('0');
            }
        }
        format = new DecimalFormat(pattern.toString());
    }

    public String format(float value) {
        return format.format(value);
    }
}
