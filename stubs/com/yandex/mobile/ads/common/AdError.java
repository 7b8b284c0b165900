/* Stand-in for the Yandex Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.yandex.mobile.ads.common;

public class AdError {
    private final String description;

    public AdError(String description) { this.description = description; }

    public String getDescription() { return description; }
}
