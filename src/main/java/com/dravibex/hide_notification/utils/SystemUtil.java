package com.dravibex.hide_notification.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Process;

import androidx.core.app.NotificationManagerCompat;

public class SystemUtil {
    /** How far back the foreground lookup reads usage events. */
    private static final long TOP_APP_WINDOW_MS = 60 * 60 * 1000L;

    /** Whether the user let this app read usage stats (Settings, usage access). */
    public static boolean isUsageAccessAllowed(Activity activity) {
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** Whether this app's notification listener is among the enabled ones. */
    public static boolean isNotificationListenerEnabled(Activity activity) {
        return NotificationManagerCompat.getEnabledListenerPackages(activity).contains(activity.getPackageName());
    }

    /** The package that came to the foreground last, from the recent usage events; "" when none did. */
    public static String getLauncherTopApp(Context context, ActivityManager activityManager) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = usageStatsManager.queryEvents(now - TOP_APP_WINDOW_MS, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String topPackage = "";
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                topPackage = event.getPackageName();
            }
        }
        return topPackage;
    }
}
