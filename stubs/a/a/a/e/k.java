/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: its toasts.
 */
package a.a.a.e;

import android.content.Context;
import android.widget.Toast;

import com.cybenia.sdk.GameSdkImpl;

public class k {
    public static void a(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void a(String text) {
        a(GameSdkImpl.getInstance().mApplicationContext, text);
    }
}
