/*
 * Hosts the main layout and holds two static objects shared across the app: the pending permission
 * callbacks filled by AskPermission and the preference store read by the notification listener.
 */
package com.dravibex.hide_notification;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import co.pamobile.hide_notification.R;

import com.dravibex.gamelauncher.model.SharedPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MainActivity extends AppCompatActivity {

    public static List<Callable<Void>> callables = new ArrayList<>();
    public static SharedPreference sharedPreference = new SharedPreference();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
