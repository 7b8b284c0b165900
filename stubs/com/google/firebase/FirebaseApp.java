/* Stand-in for Firebase (no registry here serves it): no server behind it, nothing leaves the machine. */
package com.google.firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    /** The default app, as after the SDK's own start-up. */
    public static List<FirebaseApp> getApps(Context context) {
        return Collections.singletonList(DEFAULT);
    }
}
