/*
 * Stand-in for the Facebook SDK, which talks to an app and servers that cannot run here: the share dialog, started for a
 * result under its request code.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private final Activity activity;
    private int requestCode = 64207;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback, int requestCode) {
        this.requestCode = requestCode;
        // The result carries no post id, unlike the Facebook SDK's Sharer.Result.
        callbackManager.registerCallback(requestCode, callback, data -> new Sharer.Result());
    }

    public void show(ShareContent content) {
        activity.startActivityForResult(content.toDialogIntent(), requestCode);
    }
}
