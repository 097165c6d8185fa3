/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: its log.
 */
package com.cybenia.common.util.futils;

import android.util.Log;

public class Logger {
    public static void d(String msg) {
        Log.d("AldSdk", msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
