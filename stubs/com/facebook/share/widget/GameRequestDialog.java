/*
 * Stand-in for the Facebook SDK, which talks to an app and servers that cannot run here: the game request dialog, started
 * for a result under its request code.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog {
    public static final int REQUEST_CODE = 64213;
    private final Activity activity;

    /**
     * Carries no data here; the Facebook SDK's result gives the request id and its recipients.
     */
    public static class Result {
    }

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback, data -> new Result());
    }

    public void show(GameRequestContent content) {
        activity.startActivityForResult(new Intent("com.facebook.games.GAME_REQUEST").putExtra("message", content.getMessage()), REQUEST_CODE);
    }
}
