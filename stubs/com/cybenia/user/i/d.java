/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: what its Google plug-in does.
 */
package com.cybenia.user.i;

import android.app.Activity;

public interface d {
    void init(Activity activity, String serverClientId);

    void transferToAppStore(Activity activity);

    void review(boolean isGoogleProve, Activity activity);
}
