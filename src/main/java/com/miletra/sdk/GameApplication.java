/*
 * At process start, creates GameAppProxy with a PlatformDiff whose platform name is "google", then
 * registers GTGameMain as the proxy class GameActivity uses.
 */
package com.miletra.sdk;

import android.app.Application;

/**
 * The app's start: sets up the Unity commands and registers the platform proxy.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        GameAppProxy.create(this, new PlatformDiff() {
            @Override
            public String platformName() {
                return "google";
            }
        });
        GameActivity.registerProxy(GTGameMain.class);
    }
}
