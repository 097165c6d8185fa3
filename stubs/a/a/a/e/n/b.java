/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: the app's package name.
 */
package a.a.a.e.n;

import android.content.Context;

public class b {
    public static String c(Context context) {
        return context.getPackageName();
    }
}
