package com.dravibex.gamelauncher;

/**
 * The featured banner of the remote parameters, read by Gson from {"url","destination","type"}.
 */
public class FeatureBanner {
    private String url;
    private String destination;
    private String type;

    public String getUrl() {
        return url;
    }

    public String getDestination() {
        return destination;
    }

    public String getType() {
        return type;
    }
}
