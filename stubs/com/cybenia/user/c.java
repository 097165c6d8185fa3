/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: the review it asks for after 4 or
 * 5 stars on the rating screen, run as the Google plug-in's in-app review.
 */
package com.cybenia.user;

import android.app.Activity;

import com.cybenia.common.callback.ExtendCallBack;
import com.cybenia.sdk.GameSdkImpl;
import com.cybenia.user.i.d;

public class c {
    private static final c instance = new c();

    public static c d() {
        return instance;
    }

    public void e(Activity activity, ExtendCallBack callBack) {
        ((d) GameSdkImpl.getInstance().google).review(true, activity);
        callBack.onSuccess();
    }
}
