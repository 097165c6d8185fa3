/*
 * Bridges the host app to Google Sign-In, and during init also starts the Google billing and
 * in-app review helpers. One lazily created instance holds the GoogleSignInClient built by init,
 * which login and logout use. login either returns the cached account at once or launches the
 * sign-in screen, whose result comes back through onActivityResult under request code 18000.
 * Results go to callBack.a in an a.a.a.c.e; on success c holds JSON with mode "3", open_id and
 * token. pay, review and the lifecycle hooks delegate to GooglePay, GoogleReviews or the AldReview
 * screen.
 */
package com.cybenia.thirdsdk;

import a.a.a.e.j;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cybenia.common.util.futils.Logger;
import com.cybenia.user.i.b;
import com.cybenia.user.i.d;
import com.cybenia.user.i.e;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

public class AldGoogleSDK implements b,d{
    private static AldGoogleSDK sdk;
    /**
     * Set by init and handed to GoogleReviews; the other methods use the activity passed to them.
     */
    public Activity mActivity;

    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code for the sign-in screen; onActivityResult ignores every other code.
     */
    private int RC_SIGN_IN = 18000;

    private AldGoogleSDK() {

    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static AldGoogleSDK getInstance() {
        if (sdk == null) {
            sdk = new AldGoogleSDK();
        }
        return sdk;
    }

    /**
     * Must run before login and logout, because it builds mGoogleSignInClient. Requesting an ID
     * token for serverClientId is what lets getIdToken fill the token field later.
     */
    @Override
    public void init(Activity activity,String serverClientId) {
        mActivity = activity;

        //初始化google支付
        GooglePay.getInstance().startGoogle();
        //初始化谷歌评论
        GoogleReviews.getInstance().init(mActivity);

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().requestIdToken(serverClientId).build();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
    }

    @Override
    public void transferToAppStore(Activity activity){
        try {
            // The id parameter comes from a.a.a.e.n.b.c. Pinning the intent to com.android.vending
            // lets only the Play Store app handle it. If that app is missing, startActivity throws
            // and the empty catch drops the error, so nothing happens.
            Uri url = Uri.parse("market://details?id=" + a.a.a.e.n.b.c(activity));
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, url);
            launchBrowser.setPackage("com.android.vending");
            launchBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(launchBrowser);
        }catch (Exception e){}
    }

    /**
     * 检查是否安装googleplay以及服务是否可用
     */
    public boolean isGooglePlayServicesAvailable(Context activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        // Any status other than SUCCESS, such as services missing or needing an update, yields
        // false.
        if (status != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    @Override
    public void isLogged(Activity activity, e objCallBack) {
        // Check for existing Google Sign In account, if the user is already signed in
        // the GoogleSignInAccount will be non-null.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        a.a.a.c.e resultInfo = new a.a.a.c.e();
        // A non-null last signed-in account counts as logged in. No new token is fetched, so token
        // is whatever ID token that account holds, possibly null.
        if (account != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("mode","3");
                obj.put("open_id",account.getId());
                obj.put("token",account.getIdToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            resultInfo.a=0;
            resultInfo.c=obj.toString();
            objCallBack.a(resultInfo);
        }else {
            resultInfo.a=-1;
            objCallBack.a(resultInfo);
        }
    }

    @Override
    public void login(Activity activity, e callBack) {
        // Check for existing Google Sign In account, if the user is already signed in
        // the GoogleSignInAccount will be non-null.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        a.a.a.c.e resultInfo = new a.a.a.c.e();
        // An existing account is returned immediately, without showing any UI.
        if (account != null) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("mode","3");
                obj.put("open_id",account.getId());
                obj.put("token",account.getIdToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            resultInfo.a=0;
            resultInfo.c=obj.toString();
            callBack.a(resultInfo);
        }else {
            Intent signInIntent = null;
            // Before init the client is null, so the call fails at once with a = -1 instead of
            // launching sign-in.
            if(mGoogleSignInClient  == null){
                resultInfo.a=-1;
                callBack.a(resultInfo);
                return;
            }else{
                signInIntent = mGoogleSignInClient.getSignInIntent();
            }
            // The outcome reaches the activity's onActivityResult. It must be forwarded to this
            // class's onActivityResult, and the callBack given there, not this one, receives the
            // result.
            activity.startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }

    /**
     * When Play services are unavailable, no sign-out is attempted and a = 0 is still reported.
     * Otherwise mGoogleSignInClient is used directly, so init must have run. callBack may be null
     * in either branch.
     */
    public void logout(Activity activity,e callBack) {
        //检测GooglePlay服务是否可用
        if(!isGooglePlayServicesAvailable(activity) ){
            if(callBack!=null) {
                a.a.a.c.e resultInfo = new a.a.a.c.e();
                resultInfo.a = 0;
                callBack.a(resultInfo);
            }
        }else{
            //谷歌登出
            if(mGoogleSignInClient.getSignInIntent() != null){
                // Inside onComplete the task is always complete, so callBack runs once: -1 for a
                // canceled sign-out, else 0.
                mGoogleSignInClient.signOut().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        Logger.d("谷歌帐号登出:" + task.isSuccessful());
                        if (callBack != null) {
                            a.a.a.c.e resultInfo = new a.a.a.c.e();
                            if (task.isCanceled()) {
                                resultInfo.a = -1;
                                callBack.a(resultInfo);
                            } else if (task.isComplete()) {
                                resultInfo.a = 0;
                                callBack.a(resultInfo);
                            } else if (task.isSuccessful()) {
                                resultInfo.a = 0;
                                callBack.a(resultInfo);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, e callBack) {
        if(requestCode == RC_SIGN_IN){
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            a.a.a.c.e resultInfo = new a.a.a.c.e();
            try {
                // getResult throws ApiException for a failed or cancelled sign-in, and b then
                // carries the status text. A null account without an exception leads to no
                // callBack call at all.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if(account != null){
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("mode","3");
                        obj.put("open_id",account.getId());
                        obj.put("token",account.getIdToken());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    resultInfo.a = 0;
                    resultInfo.c = obj.toString();
                    callBack.a(resultInfo);
                }
            } catch (ApiException apie) {
                resultInfo.a = -1;
                resultInfo.b = apie.getStatus().toString();
                callBack.a(resultInfo);
            }
        }
    }

    /**
     * Forward the host's onResume and onDestroy to GooglePay.
     */
    public void onResume(){
        GooglePay.getInstance().onResume();
    }

    public void onDestroy(){
        GooglePay.getInstance().onDestroy();
    }

    @Override
    public void pay(Activity activity,String params,e callBack) {
        //1获取object里的product
        String orderId=null;
        String amount_pay=null;
        String channel_product_id=null;
        try {
            // optString turns missing keys into empty strings. Malformed params only print a stack
            // trace, and no billing flow starts. callBack is never invoked by this method.
            JSONObject obj = new JSONObject(params);
            orderId = obj.optString("order_id");
            amount_pay = obj.optString("amount_pay");
            channel_product_id = obj.optString("channel_product_id");
            GooglePay.getInstance().launchBillingFlow(orderId,amount_pay,channel_product_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void review(boolean isGoogleProve, Activity activity) {
        // A true isGoogleProve goes straight to the in-app review flow; otherwise the rule below
        // decides whether to open the AldReview screen.
        if(isGoogleProve){
            GoogleReviews.getInstance().launchReviewFlow(activity);
        }else{
            boolean isReview = j.a(activity, "ald_review_submit");
            int lastVer = j.b(activity, "ald_review_version");
            int ver =0;
            try {
                // Only the installed versionCode is read. Its try block also covers the rest of
                // the check, so a lookup failure skips everything.
                ver = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                long submitTime = j.c(activity, "ald_review_TimeKey");
                long daysDifference = (System.currentTimeMillis() - submitTime) / (1000 * 60 * 60 * 24);

                Logger.d("launchReviewFlow","isReview="+isReview+" LastVersion="+lastVer+" versionCode="+ver+" daysDifference="+daysDifference);

                // Opens the screen in either of two cases. The first is when the ald_review_submit
                // value (written by AldReview's submit button) is false and the stored version
                // differs from the installed one. The second is when at least 7 whole days have
                // passed since the stored time. Integer division truncates, so 6.9 days gives 6
                // and does not qualify, while 8 days opens the screen even after a submit.
                if((!isReview && lastVer != ver) || (daysDifference>=7)){
                    // The current time and version are handed to j.a under the same keys the check
                    // reads, before the screen opens.
                    j.a(activity,"ald_review_TimeKey",System.currentTimeMillis());
                    j.a(activity,"ald_review_version",ver);
                    activity.startActivity(new Intent(activity, AldReview.class));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Reached only if the app's own package info cannot be found; no screen opens
                // then.
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getSDKName() {
        return "google";
    }

    @Override
    public boolean exist(){ return true; }

    @Override
    public void init(Activity activity) {

    }
}
