/*
 * Stand-in for the Facebook SDK, which talks to an app and servers that cannot run here: photos to share.
 */
package com.facebook.share.model;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class SharePhotoContent extends ShareContent {
    private final List<SharePhoto> photos = new ArrayList<>();

    @Override
    public Intent toDialogIntent() {
        Intent intent = super.toDialogIntent();
        for (int i = 0; i < photos.size(); i++) {
            intent.putExtra("photo" + i, photos.get(i).bitmap);
        }
        return intent;
    }

    public static class Builder {
        private final SharePhotoContent content = new SharePhotoContent();

        public Builder addPhoto(SharePhoto photo) {
            content.photos.add(photo);
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            content.shareHashtag = shareHashtag;
            return this;
        }

        /**
         * Returns the builder's own object, which later addPhoto calls change; Facebook's SDK
         * returns a new one.
         */
        public SharePhotoContent build() {
            return content;
        }
    }
}
