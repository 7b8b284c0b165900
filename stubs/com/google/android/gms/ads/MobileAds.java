/* Stand-in for the Google Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Set by a test to make every load fail, so that the callers' failure branches run. */
    public static boolean loadsFail = false;
    /** Set by a test to make every full-screen ad fail to show. */
    public static boolean showsFail = false;

    /** Calls back at once: there is no server to reach. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /** Hands a load's result to its callback on the main thread, as the SDK does. */
    public static void deliver(Runnable loaded, java.util.function.Consumer<LoadAdError> failed) {
        boolean fail = loadsFail;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) failed.accept(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            else loaded.run();
        });
    }
}
