/*
 * Stand-in for the Facebook SDK, which talks to an app and servers that cannot run here: the login screen is started for a
 * result, which carries the token in extras "access_token", "user_id" and, optionally, "expires"
 * (milliseconds); a successful login makes it the current token.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // Opens the web dialog by ACTION_VIEW; the Facebook SDK starts its own login activity or a
        // Custom Tab instead.
        Uri uri = Uri.parse("https://www.facebook.com/dialog/oauth?scope=" + String.join(",", permissions));
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback, data -> {
            AccessToken token = new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id"),
                    data.getLongExtra("expires", Long.MAX_VALUE));
            AccessToken.setCurrentAccessToken(token);
            return new LoginResult(token);
        });
    }
}
