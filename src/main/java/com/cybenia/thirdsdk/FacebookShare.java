/*
 * Shares a bitmap photo or a link to Facebook, each with a hashtag, through one ShareDialog per
 * instance. Both share methods build their content, make sure the dialog exists through
 * initShareDialog, then show it. The dialog's outcome is mapped onto the caller's two-method
 * callback.
 */
package com.cybenia.thirdsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

/**
 * FaceBook 分享功能.
 */

public class FacebookShare {
    public interface IFaceBookShareCallBack {
        void onSuccess();

        void onFailed();
    }

    /**
     * Created lazily by initShareDialog and reused by every later share from this instance, so it
     * stays null until the first share.
     */
    ShareDialog shareDialog;

    /**
     * Each FacebookShare builds its dialog on its first call, with that call's activity,
     * CallbackManager and callBack. The caller must forward activity results to that
     * CallbackManager, or no callback fires.
     */
    private  ShareDialog initShareDialog(Activity activity, CallbackManager callbackManager, IFaceBookShareCallBack callBack) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity);
            // The dialog registers with callbackManager under the request code
            // AldFaceBookSDK.RC_SHARE_URL, for both photo and link shares.
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    callBack.onSuccess();
                }

                // A user cancel is reported as onFailed, the same as an error, so callers can't
                // tell the two apart.
                @Override
                public void onCancel() {
                    callBack.onFailed();
                }

                @Override
                public void onError(FacebookException error) {
                    callBack.onFailed();
                }
            }, AldFaceBookSDK.RC_SHARE_URL);
        }
        return shareDialog;
    }


    /**
     * The bitmap becomes a single-photo content that carries the given hashtag.
     */
    public void sharePhoto(Activity activity, CallbackManager callbackManager, Bitmap bitmap, String hashTag, IFaceBookShareCallBack callBack) {
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .setShareHashtag(new ShareHashtag.Builder()
                        .setHashtag(hashTag)
                        .build())
                .build();

        // The return value is ignored because the field holds the dialog either way.
        initShareDialog(activity, callbackManager, callBack);
        shareDialog.show(content);
    }


    /**
     * contentUrl is turned into a Uri with Uri.parse, and the link and the hashtag go into one
     * ShareLinkContent.
     */
    public void shareUrl(Activity activity, CallbackManager callbackManager, String contentUrl, String hashTag, IFaceBookShareCallBack callBack) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(contentUrl))
                .setShareHashtag(new ShareHashtag.Builder()
                        .setHashtag(hashTag)
                        .build())
                .build();
        // As in sharePhoto, a dialog built on an earlier call is reused with its first activity
        // and callback.
        initShareDialog(activity, callbackManager, callBack);
        shareDialog.show(content);
    }

}
