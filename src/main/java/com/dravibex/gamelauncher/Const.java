/*
 * Holds the app's package name, which the installed-app scan uses to leave this app out of its
 * lists, and the keys under which remote-config values are given defaults and read back.
 */
package com.dravibex.gamelauncher;

public class Const {
    public static final String PACKAGE_NAME = "com.dravibex.gamelauncher";

    // Remote-config keys read by fetchParam
    public static final String MORE_APPS_KEY = "more_apps";
    public static final String POPULAR_PUBLISHERS_KEY = "popular_publishers";
    public static final String FEATURE_APPS_KEY = "feature_apps";
    public static final String FEATURE_BANNER_KEY = "feature_banner";
    public static final String PERCENT_RAM_KEY = "percent_ram";
    public static final String TIME_CHECK_RAM_KEY = "time_check_ram";
    public static final String VERSION_CODE_KEY = "version_code";
    public static final String SHOW_OPEN_AD_KEY = "show_open_ad";
}
