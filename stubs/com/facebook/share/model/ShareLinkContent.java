/*
 * Stand-in for the Facebook SDK, which talks to an app and servers that cannot run here: a link to share.
 */
package com.facebook.share.model;

import android.content.Intent;
import android.net.Uri;

public class ShareLinkContent extends ShareContent {
    private Uri contentUrl;

    @Override
    public Intent toDialogIntent() {
        return super.toDialogIntent().putExtra("link", contentUrl.toString());
    }

    public static class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentUrl(Uri contentUrl) {
            content.contentUrl = contentUrl;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            content.shareHashtag = shareHashtag;
            return this;
        }

        public ShareLinkContent build() {
            return content;
        }
    }
}
