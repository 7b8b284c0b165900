package com.dravibex.gamelauncher;

/**
 * The featured banner of the remote parameters, read by Gson from {"url","destination","type"}.
 */
public class FeatureBanner {
    private String url;
    private String destination;
    private String type;
}
