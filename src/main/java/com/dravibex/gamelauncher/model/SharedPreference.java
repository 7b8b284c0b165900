package com.dravibex.gamelauncher.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's one store: the launcher's saved games, the remote numbers, the app language, the
 * privacy-policy acceptance and the notification-hiding (DND) state. The launcher and the
 * hide_notification module read the same file.
 */
public class SharedPreference {
    public static final String PREFS_NAME = "GAME_LAUNCHER_APP";
    private static final String FAVORITES = "FAVORITES";
    private static final String APP_LANGUAGE = "APP_LANGUAGE";
    private static final String PRIVACY_POLICY = "PRIVACY_POLICY";
    private static final String DND_STATE = "DND_STATE";

    /** Only getPrivacyPolicyAcceptance uses it; the other methods take their context. */
    private Context context;

    public SharedPreference() {
    }

    public SharedPreference(Context context) {
        this.context = context;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The saved games' package names, empty when none are saved. */
    public ArrayList<String> getApp(Context context) {
        String json = prefs(context).getString(FAVORITES, null);
        if (json == null) return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, String[].class)));
    }

    public void saveApp(Context context, List<String> packageNames) {
        prefs(context).edit().putString(FAVORITES, new Gson().toJson(packageNames)).apply();
    }

    public void addApp(Context context, String packageName) {
        ArrayList<String> apps = getApp(context);
        if (!apps.contains(packageName)) {
            apps.add(packageName);
            saveApp(context, apps);
        }
    }

    public int getNum(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public void saveNum(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public void setAppLanguage(Context context, String languageCode) {
        prefs(context).edit().putString(APP_LANGUAGE, languageCode).apply();
    }

    /** null when no language is saved. */
    public String getAppLanguage(Context context) {
        return prefs(context).getString(APP_LANGUAGE, null);
    }

    /** "" when the privacy policy was never accepted. */
    public String getPrivacyPolicyAcceptance() {
        return prefs(context).getString(PRIVACY_POLICY, "");
    }

    public boolean getDNDState(Context context) {
        return prefs(context).getBoolean(DND_STATE, false);
    }

    public void setDNDState(Context context, boolean on) {
        prefs(context).edit().putBoolean(DND_STATE, on).apply();
    }
}
