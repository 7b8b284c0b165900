/* Stand-in for the Google Mobile Ads SDK (no registry here serves it): nothing leaves the machine. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) { super(context); }
}
