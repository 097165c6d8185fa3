/*
 * Stand-in for the Facebook SDK, which talks to an app and servers that cannot run here: what a share dialog shares, as the
 * intent that starts the dialog.
 */
package com.facebook.share.model;

import android.content.Intent;

public abstract class ShareContent {
    ShareHashtag shareHashtag;

    public Intent toDialogIntent() {
        Intent intent = new Intent("com.facebook.share.SHARE");
        if (shareHashtag != null) {
            intent.putExtra("hashtag", shareHashtag.hashtag);
        }
        return intent;
    }
}
