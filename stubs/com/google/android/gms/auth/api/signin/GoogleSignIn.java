/*
 * Stand-in for Google Play services sign-in, which talks to an app and servers that cannot run here: the sign-in screen answers with an
 * account (extras "id" and "id_token") in its result, which is kept until sign-out; a result
 * without one fails.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    static GoogleSignInAccount account;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * Gives only this process's last sign-in here; Google Play services also remembers the account
     * across app restarts.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return Task.forException(new ApiException(new Status(12501, "sign-in canceled")));
        }
        account = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("id_token"));
        return Task.forResult(account);
    }
}
