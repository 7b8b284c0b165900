/* Stand-in for the Google Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.google.android.gms.ads;

import java.util.List;

/** The stand-in's blank ads have no rating and no test devices to tell apart: the settings are taken and not used. */
public class RequestConfiguration {
    public static class Builder {
        public Builder setMaxAdContentRating(String rating) {
            return this;
        }

        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() { return new RequestConfiguration(); }
    }
}
