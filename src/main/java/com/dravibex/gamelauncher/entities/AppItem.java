package com.dravibex.gamelauncher.entities;

/**
 * An app of the more-apps and feature-apps lists, read by Gson from the remote parameters. The
 * name "more_app" marks the entry that opens the whole more-apps list.
 */
public class AppItem {
    private String name;
    private String icon;
    private String packageName;

    public String getName() {
        return name;
    }

    /** The icon's image URI, as Universal Image Loader takes it. */
    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }
}
