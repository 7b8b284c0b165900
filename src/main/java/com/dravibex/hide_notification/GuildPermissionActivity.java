/*
 * Shows a text hint that names the switch to turn on in a settings screen, chosen by the settings
 * action passed in an extra. openActivityGuildPermission starts it from a caller activity with
 * that action. onCreate builds the view in code, puts the app's own label into the wording, and
 * finishes the activity on a tap.
 */
package com.dravibex.hide_notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A small guide opened over a settings screen: it tells which switch to turn on there. A tap
 * closes it.
 */
public class GuildPermissionActivity extends AppCompatActivity {
    public static final String EXTRA_SETTINGS_ACTION = "settings_action";

    public static void openActivityGuildPermission(Activity activity, String settingsAction) {
        Intent intent = new Intent(activity, GuildPermissionActivity.class);
        intent.putExtra(EXTRA_SETTINGS_ACTION, settingsAction);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        String action = getIntent().getStringExtra(EXTRA_SETTINGS_ACTION);
        TextView guide = new TextView(this);
        // The padding is given in pixels, not dp, so it looks smaller on denser screens.
        guide.setPadding(48, 48, 48, 48);
        // Calling equals on the constant lets a missing extra fall through to the
        // notification-access wording instead of throwing.
        if (Settings.ACTION_USAGE_ACCESS_SETTINGS.equals(action)) {
            guide.setText("Find " + appName + " in the list and turn on \"Permit usage access\".");
        } else if (Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION.equals(action)) {
            guide.setText("Turn on \"Allow access to manage all files\" for " + appName + ".");
        } else {
            guide.setText("Find " + appName + " in the list and turn on its notification access.");
        }
        guide.setOnClickListener(v -> finish());
        setContentView(guide);
    }
}
