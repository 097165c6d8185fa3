/*
 * Bridges the host app to the Facebook SDK for login, login-state checks, logout, game-request
 * invites, URL or photo sharing and opening a page. One lazily created instance owns a single
 * CallbackManager, and login, invite and share register their callbacks with it. Those callbacks
 * only fire when the host forwards activity results through onActivityResult. Each operation
 * reports by filling a fresh a.a.a.c.e and passing it to the caller's callBack.a, with a set to 0
 * on success and -1 on cancel or error. applicationOnCreate initializes the SDK from the
 * Application.
 */
package com.cybenia.thirdsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.cybenia.user.i.b;
import com.cybenia.user.i.c;
import com.cybenia.user.i.e;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class AldFaceBookSDK implements b,c {

    public static  int RC_SHARE_URL = 17000;

    /**
     * Filled lazily by getInstance; every caller shares this one object and therefore its
     * CallbackManager.
     */
    private static AldFaceBookSDK sdk;
    /**
     * Created once in the constructor and shared by login, invite and share, so the callbacks they
     * register only fire when onActivityResult passes results into it.
     */
    private CallbackManager facebookCallbackManager = null;

    /**
     * Built anew by each invite call, with that call's activity and callBack.
     */
    static GameRequestDialog requestDialog;

    private AldFaceBookSDK() {
        facebookCallbackManager = CallbackManager.Factory.create();
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static AldFaceBookSDK getInstance() {
        if (sdk == null) {
            sdk = new AldFaceBookSDK();
        }
        return sdk;
    }

    @Override
    public void fansHome(Activity activity, Object object, e callBack) {
        if(!TextUtils.isEmpty(object.toString())){
            //跳转专页
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/"+object)));
            a.a.a.c.e resultInfo = new a.a.a.c.e();
            resultInfo.a=0;
            callBack.a(resultInfo);
        }
    }

    public void invite(Activity activity, Object object, e callBack) {
        requestDialog = new GameRequestDialog(activity);
        requestDialog.registerCallback(facebookCallbackManager, new FacebookCallback<GameRequestDialog.Result>() {
            // One result object per dialog callback. onCancel sets b to "onCancel", and onError
            // sets it to "onError" followed by the exception's toString.
            a.a.a.c.e resultInfo = new a.a.a.c.e();
            @Override
            public void onSuccess(GameRequestDialog.Result result) {
                resultInfo.a=0;
                callBack.a(resultInfo);
            }
            @Override
            public void onCancel() {
                resultInfo.a = -1;
                resultInfo.b = "onCancel";
                callBack.a(resultInfo);
            }
            @Override
            public void onError(FacebookException error) {
                resultInfo.a = -1;
                resultInfo.b = "onError"+error.toString();
                callBack.a(resultInfo);
            }
        });

        // object is cast to String for the request message, so callers must pass a String here.
        GameRequestContent content = new GameRequestContent.Builder()
                .setMessage((String)object)
                .build();

        requestDialog.show(content);
    }

    @Override
    public void share(Activity activity,Object object, String tags,e callBack) {

        FacebookShare facebookShare = new FacebookShare();
        FacebookShare.IFaceBookShareCallBack iFaceBookShareCallBack = new FacebookShare.IFaceBookShareCallBack() {
            a.a.a.c.e resultInfo = new a.a.a.c.e();

            @Override
            public void onSuccess() {
                resultInfo.a=0;
                callBack.a(resultInfo);
            }

            @Override
            public void onFailed() {
                resultInfo.a=-1;
                callBack.a(resultInfo);
            }
        };
        // Only String (shared as a URL) and Bitmap (shared as a photo) are handled. For any other
        // type nothing is shared and callBack is never called. tags is passed on unchanged.
        if(object instanceof String){
            facebookShare.shareUrl(activity,facebookCallbackManager,(String)object,tags,iFaceBookShareCallBack);
        }
        if(object instanceof Bitmap){
            facebookShare.sharePhoto(activity,facebookCallbackManager,(Bitmap)object,tags,iFaceBookShareCallBack);
        }
    }



    @Override
    public void isLogged(Activity activity, e objCallBack) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Logged in means a current token exists and has not expired; no refresh is attempted.
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();

        a.a.a.c.e resultInfo = new a.a.a.c.e();

        if (isLoggedIn) {

            JSONObject obj = new JSONObject();
            try {
                // Same three keys as the Google bridge, which puts "3" under mode where this one
                // puts "4".
                obj.put("mode", "4");
                obj.put("open_id", accessToken.getUserId());
                obj.put("token", accessToken.getToken());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            resultInfo.a = 0;
            resultInfo.c = obj.toString();
            objCallBack.a(resultInfo);
        }else{
            resultInfo.a=-1;
            objCallBack.a(resultInfo);
        }
    }

    @Override
    public void login(Activity activity, e objCallBack) {
        // Login asks only for public_profile. The callback is registered after the launch, which
        // works because the outcome arrives later through onActivityResult and the shared
        // CallbackManager.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
        //registerCallback注册回调函数
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        //登录成功
                        a.a.a.c.e resultInfo = new a.a.a.c.e();

                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("mode", "4");
                            obj.put("open_id", loginResult.getAccessToken().getUserId());
                            obj.put("token", loginResult.getAccessToken().getToken());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        resultInfo.a = 0;
                        resultInfo.c = obj.toString();
                        objCallBack.a(resultInfo);
                    }
                    @Override
                    public void onCancel() {
                        a.a.a.c.e resultInfo = new a.a.a.c.e();
                        resultInfo.a = -1;
                        resultInfo.b = "onCancel";
                        objCallBack.a(resultInfo);
                    }

                    @Override
                    public void onError(FacebookException error) {
                        a.a.a.c.e resultInfo = new a.a.a.c.e();
                        resultInfo.a = -1;
                        // b takes the exception message, whereas invite prefixes "onError" to the
                        // exception's toString.
                        resultInfo.b = error.getMessage();
                        objCallBack.a(resultInfo);
                    }
                });
    }


    public void logout(Activity activity, e callBack) {
        //退出登录
        AccessToken.setCurrentAccessToken(null);

        // Only the locally held current token is cleared, and a = 0 is reported unconditionally.
        a.a.a.c.e resultInfo = new a.a.a.c.e();
        resultInfo.a=0;
        callBack.a(resultInfo);
    }



    /**
     * Forwards every result to the CallbackManager regardless of requestCode; callBack is not
     * used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, e callBack) {
        //回调
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void applicationOnCreate(Application application) {
        // Initializes the SDK with the Application before activating app event logging.
        FacebookSdk.sdkInitialize(application);
        AppEventsLogger.activateApp(application);
    }

    @Override
    public String getSDKName() {
        return "facebook";
    }

    @Override
    public boolean exist(){ return true; }


    @Override
    public void init(Activity activity) {

    }

    @Override
    public void pay(Activity activity, String params, e callBack) {

    }
}
