/*
 * Builds and posts a low-importance notice that names the app whose notification was hidden.
 * Callers reach one lazily created instance through getInstance, and each call to
 * postNotificationHide creates the channel where needed, looks up the app label and then posts.
 */
package com.dravibex.hide_notification.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import co.pamobile.hide_notification.R;

/** Posts the notice that a notification was hidden while a game was in front. */
public class NotificationUtil {
    /**
     * The same id names the channel created on Android 8.0 and later and is given to the builder,
     * so each notice lands in that channel.
     */
    private static final String CHANNEL_ID = "HIDE_NOTIFICATION";
    private static NotificationUtil instance;

    public static NotificationUtil getInstance() {
        if (instance == null) {
            instance = new NotificationUtil();
        }
        return instance;
    }

    /** One notice per app: a later hide from the same app replaces it. */
    public void postNotificationHide(Context context, StatusBarNotification sbn) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. The call runs on every post, and the
        // platform keeps a single channel per id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Hidden notifications", NotificationManager.IMPORTANCE_LOW));
        }
        // The package name is the fallback label. It stays when getApplicationInfo throws
        // NameNotFoundException, for example for an uninstalled package.
        String appName = sbn.getPackageName();
        try {
            PackageManager packageManager = context.getPackageManager();
            appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(sbn.getPackageName(), 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_flow)
                .setContentTitle("Notification hidden")
                .setContentText("A notification from " + appName + " was hidden while you played.")
                .setAutoCancel(true);
        // The id is String.hashCode of the package name, so every hide from one package maps to
        // the same int, and posting again under it replaces the earlier notice.
        notificationManager.notify(sbn.getPackageName().hashCode(), builder.build());
    }
}
