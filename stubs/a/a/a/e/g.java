/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: the id of a resource by its name
 * in the app's own package.
 */
package a.a.a.e;

import android.content.Context;

public class g {
    public static int a(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
