/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: its file log, here the plain log.
 */
package com.cybenia.common.util.futils;

import android.util.Log;

public class FLogger {
    public static void d(String msg) {
        Log.d("AldSdkFile", msg);
    }
}
