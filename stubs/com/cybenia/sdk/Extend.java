/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: its extra functions, run through the
 * Facebook and Google plug-ins: 101 share the store link, 102 share a picture of the game screen,
 * 103 open the fan page, 104 send a game request, 105 open the store page.
 */
package com.cybenia.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cybenia.common.callback.ExtendCallBack;
import com.cybenia.user.i.c;
import com.cybenia.user.i.d;
import com.cybenia.user.i.e;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public boolean isFunctionSupported(int functionId) {
        return functionId >= 101 && functionId <= 105;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionId, ExtendCallBack callBack) {
        GameSdkImpl sdk = GameSdkImpl.getInstance();
        e result = info -> {
            if (info.a == 0) {
                callBack.onSuccess();
            } else {
                callBack.onFailed();
            }
        };
        String storeLink = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        switch (functionId) {
            case 101:
                ((c) sdk.facebook).share(activity, storeLink, null, result);
                break;
            case 102:
                View screen = activity.getWindow().getDecorView();
                Bitmap picture = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(picture));
                ((c) sdk.facebook).share(activity, picture, null, result);
                break;
            case 103:
                ((c) sdk.facebook).fansHome(activity, activity.getPackageName(), result);
                break;
            case 104:
                GameSdkImpl.call(sdk.facebook, "invite", activity, storeLink, result);
                break;
            case 105:
                ((d) sdk.google).transferToAppStore(activity);
                callBack.onSuccess();
                break;
            default:
                callBack.onFailed();
        }
    }
}
