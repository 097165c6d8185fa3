/*
 * Opens private preferences named after the package. GameAppProxy.app must be set first, and each
 * call fetches them again.
 */
package com.miletra.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.miletra.sdk.GameAppProxy;

public class SPUtils {
    /**
     * The app's own preferences.
     */
    public static SharedPreferences get() {
        return GameAppProxy.app.getSharedPreferences(GameAppProxy.app.getPackageName(), Context.MODE_PRIVATE);
    }
}
