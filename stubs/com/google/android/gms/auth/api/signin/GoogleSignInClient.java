/*
 * Stand-in for Google Play services sign-in, which talks to an app and servers that cannot run here: the client that makes the sign-in
 * screen's intent and signs out.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putExtra("server_client_id", options.serverClientId);
    }

    public Task<Void> signOut() {
        // The task completes at once here; in Google Play services it finishes later.
        GoogleSignIn.account = null;
        return Task.forResult(null);
    }
}
