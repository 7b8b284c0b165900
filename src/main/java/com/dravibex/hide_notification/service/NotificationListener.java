/*
 * Listens for posted notifications and hides some of them while a chosen app is in the foreground.
 * onCreate starts a timer that polls the top app every two seconds and stores it in
 * currentPackage. onNotificationPosted reads that field, and when do-not-disturb is on and the
 * saved app list contains the foreground package, it cancels a notification in one of the listed
 * categories and calls NotificationUtil.postNotificationHide. onListenerConnected sets the static
 * instance and onDestroy clears it.
 */
package com.dravibex.hide_notification.service;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.dravibex.hide_notification.MainActivity;
import com.dravibex.hide_notification.utils.SystemUtil;

import java.util.Timer;
import java.util.TimerTask;

public class NotificationListener extends NotificationListenerService {
    private ActivityManager activityManager;
    private Timer timer;
    private static NotificationListener instance;
    /**
     * Volatile because the Timer thread writes this field while notification callbacks read it on
     * another thread.
     */
    private volatile String currentPackage = "";
    private PackageManager packageManager;

    public NotificationListener() {
    }

    private static void setInstance(NotificationListener notificationListener) {
        instance = notificationListener;
    }

    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    public void onNotificationPosted(StatusBarNotification sbn) {
        // Only notifications of these categories may be hidden
        boolean isExemptCategory = true;

        // A null category leaves isExemptCategory true, so notifications without a category are
        // never hidden.
        if (sbn.getNotification().category != null) {
            Log.e("EEE", "notifi category:" + sbn.getNotification().category);
            switch (sbn.getNotification().category) {
                case "recommendation", "social", "msg", "email", "promo" ->
                        isExemptCategory = false;
                default -> isExemptCategory = true;
            }
        }
        // Notifications whose package is this app's own are never hidden; they fall through to the
        // else branch, which only prints the category.
        if (!getPackageName().equalsIgnoreCase(sbn.getPackageName()) && !isExemptCategory) {
            if (MainActivity.sharedPreference.getDNDState(this)) {
                // The check uses the polled foreground package, not the posting package, so a
                // notification from any app is hidden while a listed app is on screen.
                if (MainActivity.sharedPreference.getApp(this).contains(currentPackage)) {
                    cancelNotification(sbn);
                    NotificationUtil.getInstance().postNotificationHide(this, sbn);
                }
            }
        } else {
            System.out.println("System.out.println(sbn.getNotification().category)" + sbn.getNotification().category);

        }
    }

    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    private void cancelNotification(StatusBarNotification sbn) {
        cancelNotification(sbn.getKey());
    }

    public void onCreate() {
        super.onCreate();

        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        timer = new Timer();
        // Starts at once (delay 0) and repeats every 2000 ms. A null or empty result leaves the
        // last known package in place.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                String currentApp = SystemUtil.getLauncherTopApp(NotificationListener.this, activityManager);
                if (currentApp != null && !currentApp.equals("")) {
                    if (!NotificationListener.this.currentPackage.equals(currentApp)) {
                        // If opened app is not current package, then update the currentPackage value
                        NotificationListener.this.currentPackage = currentApp;
                    }
                }
            }
        }, 0, 2000);
    }

    public void onDestroy() {
        super.onDestroy();
        // The timer thread would keep polling after the service is destroyed unless it is
        // cancelled here.
        if (timer != null) {
            timer.cancel();
        }
        setInstance(null);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        System.out.println("onListenerConnected");
        packageManager = getPackageManager();
        setInstance(this);
    }
}
