/*
 * Colours an activity's status bar with colorBackgroundLoading. Translucency is cleared and
 * system-bar background drawing is enabled first, because setStatusBarColor takes effect only with
 * both.
 */
package com.dravibex.gamelauncher.entities;

import android.app.Activity;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.dravibex.gamelauncher.R;

public class Utils {
    /** Gives the status bar the app's colour. */
    public static void customStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorBackgroundLoading));
    }
}
