/*
 * Shows a rating dialog only when a network connection is available and the Show_rate flag in the
 * default shared preferences is false. The one-argument form finishes the activity when the dialog
 * is skipped or anything throws. The two-argument form runs the OnResult callback in those cases
 * instead, and hands the callback to the dialog otherwise.
 */
package com.dravibex.gamelauncher.mobile_ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dravibex.gamelauncher.R;
import com.dravibex.gamelauncher.mobile_ads.funtion.UtilsApp;

public class Rate {
    public interface OnResult{
        void callActionAfter();
    }
    /**
     * The context must be an Activity, since the fallback paths cast it in order to finish it. On
     * the dialog path, the activity stays open.
     */
    public static void Show(Context activity){
        try{
            if(UtilsApp.isConnectionAvailable(activity)){
                SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(activity);
                boolean isShowRate = preferences.getBoolean("Show_rate",false);
                if(!isShowRate){
                    RateApp dialog=new RateApp(activity,activity.getString(R.string.email_feedback),activity.getString(R.string.Title_email));
                    // The animation style is set on the dialog window before show.
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    dialog.show();
                }else{
                    ((Activity)activity).finish();
                }
            }else{
                ((Activity)activity).finish();
            }
        }catch (Exception e){
            e.printStackTrace();
            ((Activity)activity).finish();
        }

    }
    /**
     * The callback may be null. When the dialog is shown, the callback is passed into RateApp
     * instead of being called here.
     */
    public static void Show(Context activity, OnResult onResult){
        try{
            if(UtilsApp.isConnectionAvailable(activity)){
                SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(activity);
                boolean isShowRate = preferences.getBoolean("Show_rate",false);
                if(!isShowRate){
                    RateApp dialog=new RateApp(activity,activity.getString(R.string.email_feedback),activity.getString(R.string.Title_email), onResult);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                    dialog.show();
                }else{
                    if (onResult != null) {
                        onResult.callActionAfter();
                    }
                }
            }else{
                if (onResult != null) {
                    onResult.callActionAfter();
                }
            }
        }catch (Exception e){
            // An exception also runs the callback, so the caller proceeds even when the dialog
            // fails.
            e.printStackTrace();
            if (onResult != null) {
                onResult.callActionAfter();
            }
        }

    }
}
