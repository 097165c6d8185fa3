/*
 * Stand-in for the Facebook SDK, which talks to an app and servers that cannot run here: app events, logged here.
 */
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

public class AppEventsLogger {
    public static void activateApp(Application application) {
        if (!FacebookSdk.isInitialized()) {
            throw new FacebookException("sdkInitialize must be called first");
        }
        // Only logs here, where the Facebook SDK sends an app activation event.
        Log.i("AppEventsLogger", "activated " + application.getPackageName());
    }
}
