/*
 * Makes an action wait on a special permission. Each ask method first stores the callback in the
 * shared MainActivity.callables list, then checks whether the permission is already held, and
 * either runs the callback at once or shows an explanation dialog. The dialog's button opens the
 * matching system settings screen or the runtime permission prompt. In that path the callback is
 * not run here and stays in the list instead. Usage access, notification listener access and
 * storage access all follow this same pattern.
 */
package com.dravibex.hide_notification;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.pamobile.hide_notification.R;

import com.dravibex.hide_notification.utils.SystemUtil;

import java.util.concurrent.Callable;

public class AskPermission {

    /**
     * Inflates dialog_ask_permission and shows content as its text. A click on tv_action_1 closes
     * the dialog first and then runs call, and any exception from call is printed rather than
     * rethrown.
     */
    public static void explainPermission(Activity activity, String content, Callable<Void> call) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_ask_permission, null);
        TextView tv_action_1 = dialogLayout.findViewById(R.id.tv_action_1);

        TextView tv_content = dialogLayout.findViewById(R.id.tv_content);
        tv_content.setText(content);

        builder.setView(dialogLayout);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        tv_action_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    call.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static void askPermissionUsageSetting(Activity activity, Callable<Void> call) throws Exception {
        // Clearing before adding keeps a single pending callback, so the list holds only the
        // callback from the latest ask call.
        MainActivity.callables.clear();
        MainActivity.callables.add(call);
        boolean allowed = SystemUtil.isUsageAccessAllowed(activity);
        if (!allowed) {
            explainPermission(activity, activity.getString(R.string.explain_dialog_message_1), () -> {
                // Each settings screen is opened with its own request code (112 here, 114 and 111
                // below), and the guide activity is started with the same settings action.
                activity.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 112);
                GuildPermissionActivity.openActivityGuildPermission(activity, Settings.ACTION_USAGE_ACCESS_SETTINGS);
                return null;
            });
        } else {
            // Already allowed: the callback runs now on the caller's thread, and any exception it
            // throws leaves this method.
            call.call();
        }
    }

    public static void askPermissionNotificationSetting(Activity activity, Callable<Void> call) throws Exception {
        MainActivity.callables.clear();
        MainActivity.callables.add(call);

        boolean allowed;
        // Below API 22 the notification listener check is skipped and access counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            allowed = SystemUtil.isNotificationListenerEnabled(activity);
        } else {
            allowed = true;
        }

        if (!allowed) {
            explainPermission(activity, activity.getString(R.string.explain_dialog_message_2), () -> {
                activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 114);
                GuildPermissionActivity.openActivityGuildPermission(activity, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                return null;
            });

        } else {
            call.call();
        }
    }

    public static void askPermissionStorage(Activity activity, Callable<Void> call) throws Exception {
        MainActivity.callables.clear();
        MainActivity.callables.add(call);

        // API 30 and up checks all-files access. API 23 to 29 needs both runtime storage
        // permissions. Below 23 storage permissions are granted at install, so call runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean allowed = Environment.isExternalStorageManager();
            if (!allowed) {
                explainPermission(activity, activity.getString(R.string.explain_dialog_message_3), () -> {
                    activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), 111);
                    GuildPermissionActivity.openActivityGuildPermission(activity, Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    return null;
                });
            } else {
                call.call();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both READ and WRITE must be granted; if either one is missing, both are requested
            // together.
            boolean allowed = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (!allowed) {
                explainPermission(activity, activity.getString(R.string.explain_dialog_message_3), () -> {
                    // This path asks through the runtime prompt with code 110 and opens no
                    // settings screen or guide activity. The answer arrives in the activity's
                    // permission-result callback.
                    activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
                    return null;
                });
            } else {
                call.call();
            }
        } else {
            call.call();
        }
    }
}
