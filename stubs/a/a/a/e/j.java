/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: its stored values, in the app's
 * preferences named "ald_sdk".
 */
package a.a.a.e;

import android.content.Context;
import android.content.SharedPreferences;

public class j {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ald_sdk", Context.MODE_PRIVATE);
    }

    public static boolean a(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static int b(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static long c(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    public static void a(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void a(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void a(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
