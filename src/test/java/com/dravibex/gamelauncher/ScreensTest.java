/*
 * Robolectric tests for three screens and the RAM service. GameBoosterActivity is checked for
 * closing background apps, reporting memory and finishing. MyService is checked for posting and
 * updating notification 2 from its timer against a stored or default threshold, and for stopping
 * when destroyed. MoreAppsActivity is checked for its grid, store links and list fragment. Memory
 * figures come from a shadow ActivityManager that setMemory fills in megabytes.
 */
package com.dravibex.gamelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.gamelauncher.entities.AppItem;
import com.dravibex.gamelauncher.model.SharedPreference;
import com.dravibex.gamelauncher.toolbox.GameBoosterActivity;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

public class ScreensTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * setMemory writes to this manager's shadow, so the code under test reads the same figures.
     */
    private final ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

    private void setMemory(long totalMb, long availableMb) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Megabytes become bytes by multiplying by 1024 × 1024; for example, 1536 MB is
        // 1,610,612,736 bytes.
        memoryInfo.totalMem = totalMb * 1048576L;
        memoryInfo.availMem = availableMb * 1048576L;
        shadowOf(activityManager).setMemoryInfo(memoryInfo);
    }

    @Test
    public void boosterClosesBackgroundAppsShowsTheMemoryAvailableAndFinishesOnDone() {
        installApp("org.example.notes", "Notes");
        setMemory(4096, 1536);
        GameBoosterActivity booster = start(GameBoosterActivity.class);
        // The shadow records the package passed to killBackgroundProcesses. Notes is the only app
        // installed here.
        assertEquals("org.example.notes", shadowOf(activityManager).getBackgroundPackage());

        // After 5000 ms of looper time, the final line shows the available memory in whole
        // megabytes, here 1536.
        idle(5000);
        assertEquals(app.getString(R.string.main_boosted) + "1536" + app.getString(R.string.main_memory_available),
                ((TextView) booster.findViewById(R.id.txtTask4)).getText().toString());
        View done = booster.findViewById(R.id.btnDone);
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        assertTrue(booster.isFinishing());
    }

    private String[] ramNotification() {
        // The test expects the monitor to use id 2, and the same id is later checked as the
        // foreground notification's id.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        // The notification uses custom RemoteViews, so applying them into a parent inflates real
        // views whose texts can be read.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        return new String[] {((TextView) view.findViewById(R.id.txtTitle)).getText().toString(),
                ((TextView) view.findViewById(R.id.txtNumberPercent)).getText().toString()};
    }

    @Test
    public void ramMonitorWarnsAboveTheStoredThresholdAndOpensTheBooster() throws Exception {
        new SharedPreference().saveNum(app, "PERCENT_RAM", 85);
        // 2000 MB free of 4000 means 50% is used, which is under the stored 85.
        setMemory(4000, 2000);
        MyService service = Robolectric.buildService(MyService.class).create().get();
        try {
            assertEquals(Arrays.asList("Memory is normal", "Consume 50%"), Arrays.asList(ramNotification()));
            // 400 MB free means 3600 of 4000 MB is used, which is 90% and over 85. The timer
            // thread picks this up on a later tick.
            setMemory(4000, 400);
            waitFor(() -> ramNotification()[0].equals("Memory is overloaded"));
            assertEquals("High to 90%", ramNotification()[1]);

            Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
            // Tapping the warning opens MainActivity with "boost" set to true, the extra that
            // opens the booster.
            assertTrue(tap.getBooleanExtra("boost", false));
        } finally {
            // Cancelling the service's timer in finally stops its thread from posting into later
            // tests, even when an assertion fails.
            service.timer.cancel();
        }
    }

    @Test
    public void ramMonitorKeepsItsDefaultThresholdPostsOneNotificationAndStopsWhenDestroyed() throws Exception {
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        setMemory(4000, 2000); // 50%, under the default 80 while no threshold is stored
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create();
        // The timer runs on its own thread, so a real sleep is needed for the first tick.
        Thread.sleep(100);
        assertEquals("Memory is normal", ramNotification()[0]);
        // 200 MB free of 4000 means 95% is used, which is over the default 80.
        setMemory(4000, 200);
        waitFor(() -> ramNotification()[0].equals("Memory is overloaded"));
        // Every tick updates id 2 in place, so a single notification exists.
        assertEquals(1, shadowOf(notificationManager).size());
        assertEquals(2, shadowOf(controller.get()).getLastForegroundNotificationId());

        controller.destroy();
        Thread.sleep(50); // a tick already running may still post
        // Cancelling after the grace sleep and then waiting confirms that no later tick posts
        // again.
        notificationManager.cancelAll();
        Thread.sleep(100);
        assertEquals(0, shadowOf(notificationManager).size());
    }

    private MoreAppsActivity startMoreApps() {
        String icon = "drawable://" + R.drawable.place_holder;
        // The second icon has spaces around it. The third entry, with an empty icon and package,
        // is expected to show as the "More Apps" tile.
        AppItem[] items = new Gson().fromJson("[{\"name\":\"Chess\",\"icon\":\"" + icon + "\",\"packageName\":\"org.example.chess\"},"
                + "{\"name\":\"Notes\",\"icon\":\" " + icon + " \",\"packageName\":\"org.example.notes\"},"
                + "{\"name\":\"more_app\",\"icon\":\"\",\"packageName\":\"\"}]", AppItem[].class);
        MainActivityModel.getInstance().setListMoreApp(Arrays.asList(items));
        return start(MoreAppsActivity.class);
    }

    @Test
    public void moreAppsListsTheAppsAndOpensStorePagesAndTheWholeList() throws Exception {
        MoreAppsActivity activity = startMoreApps();
        RecyclerView grid = activity.findViewById(R.id.rvMoreApp);
        // Phones use 4 columns, while the sw600dp test below expects 6.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getChildCount());
        assertEquals("Chess", ((TextView) grid.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
        assertEquals("More Apps", ((TextView) grid.getChildAt(2).findViewById(R.id.txtName)).getText().toString());
        // Universal Image Loader draws the "More Apps" icon, drawable://2131230994
        assertEquals(0x7f080112, R.drawable.more_apps);
        waitFor(() -> ((android.widget.ImageView) grid.getChildAt(2).findViewById(R.id.imgIconApp)).getDrawable() != null);

        grid.getChildAt(0).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A tap on an app opens ACTION_VIEW on its store page, with the package as the id
        // parameter.
        assertEquals("https://play.google.com/store/apps/details?id=org.example.chess", store.getDataString());

        grid.getChildAt(2).performClick();
        idle(100);
        // The "More Apps" tile adds the full-list fragment under this tag, and back removes it
        // again.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT MORE APP"));
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(100);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT MORE APP"));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void moreAppsHasSixColumnsOnTablets() {
        RecyclerView grid = startMoreApps().findViewById(R.id.rvMoreApp);
        assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }
}
