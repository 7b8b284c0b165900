/* Stand-in for Firebase (no registry here serves it): no server behind it, nothing leaves the machine. */
package com.google.firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final FirebaseApp DEFAULT = new FirebaseApp(DEFAULT_APP_NAME);
    private final String name;

    private FirebaseApp(String name) { this.name = name; }

    public String getName() { return name; }

    /** The default app, as after the SDK's own start-up. */
    public static List<FirebaseApp> getApps(Context context) {
        return Collections.singletonList(DEFAULT);
    }
}
