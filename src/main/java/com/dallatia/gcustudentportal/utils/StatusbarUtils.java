package com.dallatia.gcustudentportal.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * Status bar colouring shared by the screens that have no local helper of their own.
 */
public class StatusbarUtils {

    /**
     * Sets the status bar to the given colour resource (an R.color id, not a colour int). Like the
     * local helpers, this needs API 23, and older devices keep the theme colour. A light colour
     * such as white also gets the light-status-bar flag, so the icons are drawn dark and stay
     * visible; a dark colour clears that flag.
     */
    public static void changeStatusBarColor(Activity activity, @ColorRes int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int color = ContextCompat.getColor(activity, colorRes);
            Window window = activity.getWindow();
            window.setStatusBarColor(color);
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (ColorUtils.calculateLuminance(color) > 0.5) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
