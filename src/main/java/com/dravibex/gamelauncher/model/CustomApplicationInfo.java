package com.dravibex.gamelauncher.model;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

/**
 * An installed app as the launcher shows it. One with no package name stands for the Add tile.
 */
public class CustomApplicationInfo {
    private String label;
    private Drawable icon;
    private String packageName;
    private ApplicationInfo applicationInfo;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }
}
