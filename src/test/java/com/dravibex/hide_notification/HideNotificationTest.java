/*
 * Tests the do-not-disturb switch, the permission steps behind it, the storage permission ask and
 * the notification listener that hides messages. Access comes from shadowed app ops and the secure
 * setting for enabled listeners. tapExplanation walks one explanation dialog and splits what it
 * started into the settings screen and the guide. connectListener and postIsHidden run the
 * listener with a saved game, a usage event for the foreground app and one posted chat
 * notification.
 */
package com.dravibex.hide_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.dravibex.gamelauncher.AppTestCase;
import com.dravibex.gamelauncher.R;
import com.dravibex.gamelauncher.model.SharedPreference;
import com.dravibex.hide_notification.service.NotificationListener;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowUsageStatsManager;

public class HideNotificationTest extends AppTestCase {
    /**
     * In the package/class form that the enabled_notification_listeners setting holds.
     */
    private static final String LISTENER = "com.dravibex.gamelauncher/" + NotificationListener.class.getName();
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreference store = new SharedPreference();

    private void setAccess(String op, int mode) {
        // Sets the app op mode for this process's uid and package, as the app checks it for
        // itself.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(op, Process.myUid(), app.getPackageName(), mode);
    }

    private void allowUsageAccess() {
        setAccess(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_ALLOWED);
    }

    private void enableListener() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", LISTENER);
    }

    /**
     * Set by tapExplanation to the guide intent, for tests that then start the guide.
     */
    private Intent guide;

    /** Taps the explanation dialog's action and returns the settings screen it opened for a result (the guide goes to guide). */
    private ShadowActivity.IntentForResult tapExplanation(com.dravibex.gamelauncher.MainActivity activity, int message) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(message), ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The first action closes the dialog and starts the settings screen for a result along
        // with the guide.
        dialog.findViewById(R.id.tv_action_1).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult settings = null;
        // Drains every started intent: one started for a result has a request code of zero or more
        // and is the settings screen, while the guide, started without a result, has a negative
        // code.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (started.requestCode >= 0) settings = started;
            else guide = started.intent;
        }
        return settings;
    }

    @Test
    public void switchStoresTheStateAtOnceWhenAccessIsGranted() {
        allowUsageAccess();
        enableListener();
        // Usage access and the listener are both granted, so the switch acts with no dialog.
        com.dravibex.gamelauncher.MainActivity activity = start(com.dravibex.gamelauncher.MainActivity.class);
        Checkable dnd = activity.findViewById(R.id.sc_dnd);
        assertFalse(dnd.isChecked());
        dnd.setChecked(true);
        assertTrue(store.getDNDState(app));
        dnd.setChecked(false);
        assertFalse(store.getDNDState(app));
    }

    @Test
    public void switchAsksForEachAccessAndStoresTheStateWhenBothAreGranted() {
        // Usage access is refused and the listener is not enabled, so checking the switch starts
        // the first explanation.
        setAccess(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_IGNORED);
        com.dravibex.gamelauncher.MainActivity activity = start(com.dravibex.gamelauncher.MainActivity.class);
        ((Checkable) activity.findViewById(R.id.sc_dnd)).setChecked(true);

        ShadowActivity.IntentForResult usage = tapExplanation(activity, R.string.explain_dialog_message_1);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, usage.intent.getAction());
        assertEquals(112, usage.requestCode);
        assertEquals(GuildPermissionActivity.class.getName(), guide.getComponent().getClassName());
        GuildPermissionActivity guideActivity = start(GuildPermissionActivity.class, guide);
        TextView text = (TextView) ((ViewGroup) guideActivity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().contains("usage access"));
        text.performClick();
        assertTrue(guideActivity.isFinishing());

        // The result code is cancelled both times, and the outcome depends only on whether access
        // is granted when the result comes back.
        shadowOf(activity).receiveResult(usage.intent, android.app.Activity.RESULT_CANCELED, null);
        assertFalse(store.getDNDState(app)); // usage access still not granted: nothing runs
        allowUsageAccess();
        // With usage access granted, this result moves on to the listener step, which shows the
        // second explanation.
        shadowOf(activity).receiveResult(usage.intent, android.app.Activity.RESULT_CANCELED, null);

        ShadowActivity.IntentForResult listener = tapExplanation(activity, R.string.explain_dialog_message_2);
        assertEquals(114, listener.requestCode);
        assertFalse(store.getDNDState(app));
        enableListener();
        shadowOf(activity).receiveResult(listener.intent, android.app.Activity.RESULT_CANCELED, null);
        // Only with both granted is the on state stored.
        assertTrue(store.getDNDState(app));
    }

    @Test
    public void storageAskShowsTheExplanationWithoutAllFilesAccessAndRunsAtOnceWithIt() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        // All-files access is refused, so the ask must explain first and not run the callback.
        setAccess(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_IGNORED);
        com.dravibex.gamelauncher.MainActivity activity = start(com.dravibex.gamelauncher.MainActivity.class);
        boolean[] ran = {false};
        AskPermission.askPermissionStorage(activity, () -> { ran[0] = true; return null; });
        assertFalse(ran[0]);
        ShadowActivity.IntentForResult settings = tapExplanation(activity, R.string.explain_dialog_message_3);
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        assertEquals(111, settings.requestCode);
        // The guide gets the settings action as an extra, which picks its text.
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, guide.getStringExtra(GuildPermissionActivity.EXTRA_SETTINGS_ACTION));
        GuildPermissionActivity guideActivity = start(GuildPermissionActivity.class, guide);
        TextView text = (TextView) ((ViewGroup) guideActivity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().contains("manage all files"));

        setAccess(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_ALLOWED);
        // With access granted the callback runs at once, with no dialog.
        AskPermission.askPermissionStorage(activity, () -> { ran[0] = true; return null; });
        assertTrue(ran[0]);
    }

    /** With DND on and the game saved, connects the listener while the foreground app is in front. */
    private NotificationListener connectListener(String foreground) throws Exception {
        // Saves one game package and turns DND on, the two conditions the listener checks before
        // hiding.
        store.saveApp(app, Arrays.asList("com.supercell.clash"));
        store.setDNDState(app, true);
        installApp("org.example.chat", "Chat");
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        // The latest foreground event makes this package the one in front.
        usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(foreground)
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        ServiceController<NotificationListener> controller = Robolectric.buildService(NotificationListener.class).create();
        NotificationListener listener = controller.get();
        listener.onListenerConnected();
        Field current = NotificationListener.class.getDeclaredField("currentPackage");
        current.setAccessible(true);
        // The listener finds the foreground app off the calling thread, so the test waits for its
        // private currentPackage field to show the package.
        waitFor(() -> {
            try {
                return foreground.equals(current.get(listener));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return listener;
    }

    /** Posts a notification of the chat app with the category; true when the listener cancelled it. */
    private boolean postIsHidden(NotificationListener listener, String category) {
        ShadowNotificationListenerService shadow = shadowOf(listener);
        Notification notification = new Notification.Builder(app, "chat").setCategory(category).build();
        // Uses id 7 from the chat app; getActiveNotifications then returns this one notification,
        // since the previous call's cancel cleared the rest.
        shadow.addActiveNotification("org.example.chat", 7, notification);
        StatusBarNotification sbn = listener.getActiveNotifications()[0];
        listener.onNotificationPosted(sbn);
        boolean hidden = listener.getActiveNotifications().length == 0;
        // Cancels whatever is left, so each call starts with no active notifications.
        listener.cancelAllNotifications();
        return hidden;
    }

    private int notices() {
        // Counts notifications this app posted itself, apart from the ones the listener saw.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void listenerHidesMessagesWhileASavedGameIsInFront() throws Exception {
        NotificationListener listener = connectListener("com.supercell.clash");

        assertTrue(postIsHidden(listener, Notification.CATEGORY_MESSAGE));
        // Hiding the message leaves one notification from the app.
        assertEquals(1, notices());
        // A notification with no category or the call category is left in place.
        assertFalse(postIsHidden(listener, null));
        assertFalse(postIsHidden(listener, Notification.CATEGORY_CALL));

        store.setDNDState(app, false);
        // With DND turned off, even a message stays.
        assertFalse(postIsHidden(listener, Notification.CATEGORY_MESSAGE));
        listener.onDestroy();
    }

    @Test
    public void listenerHidesNothingWhileAnotherAppIsInFront() throws Exception {
        // No saved game is in front, so nothing is hidden and the app posts nothing.
        NotificationListener listener = connectListener("org.example.notes");
        assertFalse(postIsHidden(listener, Notification.CATEGORY_MESSAGE));
        assertEquals(0, notices());
        listener.onDestroy();
    }

    @Test
    public void moduleScreenShowsTheLauncherLayout() {
        MainActivity activity = start(MainActivity.class);
        // The module's own MainActivity shows the launcher's app grid.
        assertNotNull(activity.findViewById(R.id.gvItemApp));
    }
}
