/* Stand-in for the Google Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
