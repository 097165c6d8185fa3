/*
 * Stand-in for the Facebook SDK, which talks to an app and servers that cannot run here: its start, which keeps the app.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        // This stub only keeps the context; the Facebook SDK also reads the app id from the
        // manifest.
        applicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }
}
