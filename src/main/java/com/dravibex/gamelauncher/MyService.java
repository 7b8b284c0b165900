/*
 * Runs a background RAM check that raises a status notification when memory use passes a
 * threshold. On creation it shows a "normal" notification, as a foreground service on Android O
 * and later. It then loads the threshold and check period from SharedPreference and starts a Timer
 * whose task re-reads the threshold and, when usage exceeds it, swaps in the "overloaded"
 * notification. Both notifications use id 2, so each replaces the last, and tapping either opens
 * MainActivity. onDestroy cancels the timer.
 */
package com.dravibex.gamelauncher;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dravibex.gamelauncher.model.SharedPreference;

import java.util.Timer;
import java.util.TimerTask;

public class MyService  extends Service {
    private static final String CHANNEL_ID = "BOOST";
    /**
     * A single Timer thread runs the check task, and that task writes the fields below from that
     * thread rather than the main one.
     */
    Timer timer = new Timer();
    /**
     * Usage percent above which the overload notification is posted; stays 80 unless a nonzero
     * value is stored.
     */
    int percent_ram = 80;
    /**
     * Timer period in milliseconds, read only when the task is scheduled; later changes to this
     * field do not alter the running timer's rate.
     */
    int time_check_ram = 15;
    SharedPreference sharedPreference = new SharedPreference();
    public MyService() {
        super();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        // Before Android O no channel or foreground start is needed, so the starting notification
        // is skipped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startNotification(0);
        }
        try {
            int percent_ram_temp =  sharedPreference.getNum(this, "PERCENT_RAM");
            int time_check_ram_temp =  sharedPreference.getNum(this, "TIME_CHECK_RAM");
            // getNum returning 0 is treated as nothing saved, so the default stays: a stored 0
            // keeps 80, a stored 90 makes the threshold 90.
            percent_ram = percent_ram_temp == 0? percent_ram: percent_ram_temp ;
            time_check_ram = time_check_ram_temp == 0? time_check_ram: time_check_ram_temp ;
            // First run is immediate (delay 0), then every time_check_ram ms; the task body runs
            // on the Timer thread, not the main thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    // Re-read on every tick so a new threshold applies without restarting the
                    // service; as above, a stored 0 counts as unset.
                    int percent_ram_temp = sharedPreference.getNum(MyService.this, "PERCENT_RAM");
                    int time_check_ram_temp = sharedPreference.getNum(MyService.this, "TIME_CHECK_RAM");
                    percent_ram = percent_ram_temp == 0? percent_ram: percent_ram_temp ;
                    time_check_ram = time_check_ram_temp == 0? time_check_ram: time_check_ram_temp ;

                    // Strict comparison: with the threshold at 80, a reading of exactly 80 posts
                    // nothing and 81 posts the overload notice. Only the overloaded state is
                    // posted from here; the normal text comes only from onCreate.
                    if(getRamUsagePercent() > percent_ram){
                        startNotification(1);
                    }
                }
            }, 0, time_check_ram);
        } catch (Exception e){
            // A failure while reading settings or scheduling is only logged, leaving the service
            // alive without a check task.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(Intent intent, int startId){
    }

    /**
     * action 0 builds the normal text in green, and any other value builds the overloaded text in
     * red; both show current usage rounded to a whole percent.
     */
    private void startNotification(int  action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
        RemoteViews remoteView = new RemoteViews(this.getPackageName(), R.layout.layout_notification);
        if(action == 0){
            remoteView.setTextViewText(R.id.txtTitle,"Memory is normal");
            remoteView.setTextViewText(R.id.txtNumberPercent,"Consume " + Math.round(getRamUsagePercent())+"%");
            remoteView.setTextColor(R.id.txtNumberPercent, getResources().getColor(android.R.color.holo_green_light));
        }else{
            remoteView.setTextViewText(R.id.txtTitle,"Memory is overloaded");
            remoteView.setTextViewText(R.id.txtNumberPercent,"High to " + Math.round(getRamUsagePercent())+"%");
            remoteView.setTextColor(R.id.txtNumberPercent, getResources().getColor(android.R.color.holo_red_light));
        }
        //on click listener
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward and finishes activities above it; the
        // intent carries boost=true.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("boost", true);
        PendingIntent pendingIntent ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        }
        // Channel BOOST must exist on O and later, which is why createChannel runs first;
        // auto-cancel dismisses the notification when it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.ic_flow)
                .setCustomContentView(remoteView)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Notification notification = notificationBuilder.build();

        // The fixed id means each call replaces the previous notification rather than adding
        // another.
        notificationManager.notify(2, notification);
        // The foreground notification is the same one, under the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(2, notification);
        }
    }

    @Override
    public void onDestroy() {
        timer.cancel();
    }

    /**
     * Called before every notification; registering a channel id that already exists does not
     * create a second channel.
     */
    private synchronized String createChannel() {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String name = "Game Launcher";
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        mChannel.setDescription("Boost now");
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.BLUE);
        if (null != mNotificationManager) {
            mNotificationManager.createNotificationChannel(mChannel);
        } else {
            // Without a NotificationManager the service stops itself, though the caller still goes
            // on to build the notification.
            stopSelf();
        }
        return CHANNEL_ID;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    /**
     * get percent of RAM in use
     * @return - whole percent of RAM in use, or 60 if total memory is unknown.
     */
    public float getRamUsagePercent() {
        float ramUsagePercent = 60;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
        long availableMegs = memoryInfo.availMem / 1048576L;
        long totalMegs = memoryInfo.totalMem / 1048576L;
        if (totalMegs != 0) {
            // Whole megabytes and long division drop fractions: total 4000 MB with 1000 MB free
            // gives (3000 * 100) / 4000 = 75.
            ramUsagePercent = (totalMegs - availableMegs) * 100L / totalMegs;
        }
        return ramUsagePercent;
    }
}
