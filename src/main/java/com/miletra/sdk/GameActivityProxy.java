/*
 * Hooks that GameActivity calls at each lifecycle step. All are empty except two. onCreate keeps
 * the activity and makes this proxy the static I. onRequestPermissionsResult passes the result,
 * with that activity, to PermissionManager.I. onKeyDown returns false, so the key keeps its
 * default handling.
 */
package com.miletra.sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Base proxy that GameActivity forwards its lifecycle to; platform proxies such as GTGameMain
 * extend it.
 */
public class GameActivityProxy {
    public static GameActivityProxy I;
    public Activity activity;

    public void onCreate(Activity activity) {
        I = this;
        this.activity = activity;
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.I.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
