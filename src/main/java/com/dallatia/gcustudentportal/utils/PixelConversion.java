package com.dallatia.gcustudentportal.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Size helpers for the profile header animation.
 */
public class PixelConversion {

    /**
     * Metrics of the display the context's resources belong to. widthPixels is the screen width in
     * the current orientation.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Converts dp to px with the display density, e.g. 80dp gives 240px at density 3.0. The result
     * is not rounded.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context));
    }

    /**
     * Width in px of the text drawn with the paint at its current text size.
     */
    public static float getTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }
}
