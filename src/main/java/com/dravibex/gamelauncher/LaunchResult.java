package com.dravibex.gamelauncher;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by LoadingActivity: starts the launching app through the launch intent that the
 * PackageManager gives for its package, and closes.
 */
public class LaunchResult extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivityModel mainActivityModel = MainActivityModel.getInstance();
        if (mainActivityModel.launchingApp != null && mainActivityModel.launchingApp.getPackageName() != null) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(mainActivityModel.launchingApp.getPackageName());
            if (launchIntent != null) {
                startActivity(launchIntent);
            }
        }
        finish();
    }
}
