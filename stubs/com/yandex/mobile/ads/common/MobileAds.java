/* Stand-in for the Yandex Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class MobileAds {
    /** Set by a test to make every load fail, so that the callers' failure branches run. */
    public static boolean loadsFail = false;

    /** Calls back at once: there is no server to reach. */
    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationCompleted();
    }

    /** Hands a load's result to its listener on the main thread, as the SDK does. */
    public static void deliver(Runnable loaded, Consumer<AdRequestError> failed) {
        boolean fail = loadsFail;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) failed.accept(new AdRequestError(4, "No fill."));
            else loaded.run();
        });
    }
}
