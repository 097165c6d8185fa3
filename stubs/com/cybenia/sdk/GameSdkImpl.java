/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: the state that its parts share
 * (the game's activity, the loaded plug-ins, the game's callback, the order being paid).
 */
package com.cybenia.sdk;

import android.app.Activity;
import android.content.Context;

import com.cybenia.common.util.futils.Logger;
import com.cybenia.sdk.model.OrderInfo;
import com.cybenia.user.i.b;

import java.lang.reflect.Method;

public class GameSdkImpl {
    private static final GameSdkImpl instance = new GameSdkImpl();
    public Activity mActivity;
    public Context mApplicationContext;
    public AldGameManger.SDKCallback callback;
    public b google;
    public b facebook;
    public OrderInfo order;

    public static GameSdkImpl getInstance() {
        return instance;
    }

    /**
     * Calls a plug-in's public method that its interfaces do not name, found by name and count of
     * arguments.
     */
    public static void call(Object plugin, String method, Object... args) {
        for (Method m : plugin.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    m.invoke(plugin, args);
                } catch (ReflectiveOperationException ex) {
                    Logger.d(method + " failed: " + ex);
                }
                return;
            }
        }
    }
}
