/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: what every plug-in (the thirdsdk
 * Google and Facebook classes) does.
 */
package com.cybenia.user.i;

import android.app.Activity;
import android.content.Intent;

public interface b {
    void init(Activity activity);

    void isLogged(Activity activity, e callBack);

    void login(Activity activity, e callBack);

    void onActivityResult(int requestCode, int resultCode, Intent data, e callBack);

    void pay(Activity activity, String params, e callBack);

    String getSDKName();

    boolean exist();
}
