/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: its entry point. It loads the
 * thirdsdk plug-ins as that SDK does and routes sign-in, pay, reviews and reports through them.
 */
package com.cybenia.sdk;

import android.app.Activity;
import android.content.Intent;

import com.cybenia.api.ApiClient;
import com.cybenia.common.util.futils.Logger;
import com.cybenia.sdk.model.AldUserData;
import com.cybenia.sdk.model.OrderInfo;
import com.cybenia.sdk.model.RoleData;
import com.cybenia.user.i.b;
import com.cybenia.user.i.c;
import com.cybenia.user.i.d;
import com.cybenia.user.i.e;

import org.json.JSONObject;

import java.util.Map;

public class AldGameManger {
    public interface SDKCallback {
        void onInitFinished(boolean initSuccess);

        void onLoginFinished(boolean isLoginSuccess, AldUserData param);

        void onLogout();

        void onExit(boolean isExit);

        void onPayFinished(boolean isPaySuccess, OrderInfo param);
    }

    /**
     * The web client id that the Google plug-in asks an id token for.
     */
    private static final String SERVER_CLIENT_ID = "game-server-client-id";
    private static final AldGameManger instance = new AldGameManger();
    private final GameSdkImpl sdk = GameSdkImpl.getInstance();
    private final e loginCallback = this::loginFinished;
    private final e logCallback = result -> Logger.d("plug-in result " + result.a + " " + result.b);

    public static AldGameManger getInstance() {
        return instance;
    }

    public void init(Activity activity, SDKCallback callback) {
        sdk.callback = callback;
        sdk.mActivity = activity;
        sdk.mApplicationContext = activity.getApplicationContext();
        try {
            sdk.facebook = plugin("com.cybenia.thirdsdk.AldFaceBookSDK");
            sdk.google = plugin("com.cybenia.thirdsdk.AldGoogleSDK");
        } catch (ReflectiveOperationException ex) {
            Logger.d("plug-in not loaded: " + ex);
            callback.onInitFinished(false);
            return;
        }
        ((c) sdk.facebook).applicationOnCreate(activity.getApplication());
        ((d) sdk.google).init(activity, SERVER_CLIENT_ID);
        callback.onInitFinished(true);
    }

    private static b plugin(String className) throws ReflectiveOperationException {
        return (b) Class.forName(className).getMethod("getInstance").invoke(null);
    }

    public void login(Activity activity) {
        sdk.google.login(activity, loginCallback);
    }

    private void loginFinished(a.a.a.c.e result) {
        try {
            if (result.a == 0) {
                JSONObject payload = new JSONObject(result.c);
                long now = System.currentTimeMillis();
                com.cybenia.user.b.a().b_3.sessionId = now;
                sdk.callback.onLoginFinished(true, new AldUserData(payload.getString("open_id"),
                        payload.optString("token"), String.valueOf(now / 1000), payload.getInt("mode")));
                return;
            }
        } catch (Exception ex) {
            Logger.d("login payload: " + ex);
        }
        sdk.callback.onLoginFinished(false, null);
    }

    public void logout(Activity activity) {
        GameSdkImpl.call(sdk.google, "logout", activity, logCallback);
        GameSdkImpl.call(sdk.facebook, "logout", activity, logCallback);
        sdk.callback.onLogout();
    }

    public void exit(Activity activity) {
        sdk.callback.onExit(true);
    }

    public void pay(Activity activity, OrderInfo order) {
        sdk.order = order;
        String params = new JSONObject(Map.of("order_id", order.getCpOrderId(),
                "amount_pay", String.valueOf(order.getAmount()), "channel_product_id", order.getProducId())).toString();
        sdk.google.pay(activity, params, logCallback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        sdk.google.onActivityResult(requestCode, resultCode, data, loginCallback);
        sdk.facebook.onActivityResult(requestCode, resultCode, data, loginCallback);
    }

    public void onResume(Activity activity) {
        GameSdkImpl.call(sdk.google, "onResume");
    }

    public void onDestroy(Activity activity) {
        GameSdkImpl.call(sdk.google, "onDestroy");
    }

    public void onStart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onWindowFocusChanged(boolean hasFocus, Activity activity) {
    }

    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }

    public void launchReviewFlow(Activity activity) {
        ((d) sdk.google).review(false, activity);
    }

    public void roleCreate(Activity activity, RoleData roleData) {
        report("role_create", roleData.toString());
    }

    public void roleLogin(Activity activity, RoleData roleData) {
        report("role_login", roleData.toString());
    }

    public void roleLevelUp(Activity activity, RoleData roleData) {
        report("role_level_up", roleData.toString());
    }

    public void roleLogout(Activity activity, RoleData roleData) {
        report("role_logout", roleData.toString());
    }

    public void trackEvent(Activity activity, String eventName, String value, boolean isRepeatReport) {
        report("event_" + eventName, value + "||" + isRepeatReport);
    }

    private static void report(String action, String data) {
        ApiClient.a().b("sdk", action, data, "report", response -> Logger.d("report answered: " + response));
    }
}
