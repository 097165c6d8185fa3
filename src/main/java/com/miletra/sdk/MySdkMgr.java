package com.miletra.sdk;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.cybenia.common.callback.ExtendCallBack;
import com.cybenia.sdk.AldGameManger;
import com.cybenia.sdk.Extend;
import com.cybenia.sdk.model.AldUserData;
import com.cybenia.sdk.model.OrderInfo;
import com.miletra.sdk.utils.CodeA2U;
import com.miletra.sdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the game to the AldGameManger SDK: it initializes the SDK, sends its callbacks to Unity
 * as CodeA2U messages, and forwards login, logout, pay, lifecycle and extend-function calls with
 * the activity from GTGameMain.I. The inherited sdkInitState holds initialization progress and
 * gates login. The inherited args map is cleared and refilled for each message that carries data,
 * so one map is reused across callbacks.
 */
public class MySdkMgr extends PlatformSdkMgr {
    public static MySdkMgr I = new MySdkMgr();
    private static final String TAG = MySdkMgr.class.getSimpleName();
    /**
     * Set when the class loads and set again in init, so callers such as GameActivity can use it
     * before OnCreate runs.
     */
    public static AldGameManger manger = AldGameManger.getInstance();
    public static String uid;


    public void init(Activity context) {
         // Stays LOADING until the SDK answers in onInitFinished, which moves it to SUCCEED or
         // FAILED; login reads this state.
         sdkInitState = SdkInitState.LOADING;
         manger = AldGameManger.getInstance();
        manger.init(context, new AldGameManger.SDKCallback() {
            @Override
            public void onInitFinished(boolean initSuccess) {
                if (initSuccess) {
                    MySdkMgr.this.sdkInitState = PlatformSdkMgr.SdkInitState.SUCCEED;
                    LogUtil.debug("SdkManager","初始化成功");
                    UnityMsgHandler.sendMessageToUnity(CodeA2U.PlatformInitOk);
                } else {
                    Toast.makeText(GameAppProxy.app,"init fail ",Toast.LENGTH_LONG).show();
                    MySdkMgr.this.sdkInitState = PlatformSdkMgr.SdkInitState.FAILED;
                    LogUtil.e("SdkManager","初始化失败");
                    UnityMsgHandler.sendMessageToUnity(CodeA2U.PlatformInitFail);
                }
            }

            @Override
            public void onLoginFinished(boolean isLoginSuccess, AldUserData param) {
                if(isLoginSuccess){
                    // uid is kept in a static field and survives logout, since onLogout does not
                    // clear it.
                    uid = param.getUserId();
                    String userToken  = param.getSign();
                    String time = param.getTimestamp();
                    int sessionId = param.getOpenType();
                    try {
                        // Clearing first keeps keys left by earlier messages, such as share state,
                        // out of the login payload.
                        MySdkMgr.this.args.clear();
                        JSONObject info = new JSONObject();
                        // The account sent to Unity is the uid with "@1" appended, so uid 12345
                        // becomes "12345@1", while userName carries the bare uid.
                        info.put("account",uid+"@1");
                        info.put("userName",uid);
                        info.put("token",userToken);
                        info.put("token_expire",time);
                        // The SDK's open type goes to Unity as session_id, converted to a string,
                        // so 2 becomes "2".
                        info.put("session_id", String.valueOf(sessionId));
                        MySdkMgr.this.args.put("info",info);
                        UnityMsgHandler.sendMessageToUnity(CodeA2U.PlatformLoginOk,MySdkMgr.this.args);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtil.e("SdkManager 登录成功 但信息处理失败", e);
                    }
                    LogUtil.i(TAG, "login success,uid:"+uid);
                }else{
                    Toast.makeText(GameAppProxy.app,"login fail ",Toast.LENGTH_LONG).show();
                    LogUtil.e("SdkManager","登录失败");
                    UnityMsgHandler.sendMessageToUnity(CodeA2U.PlatformLoginFail);
                }
            }

            //登出
            @Override
            public void onLogout() {
                UnityMsgHandler.sendMessageToUnity(CodeA2U.PlatformLogoutOk);
            }

            @Override
            public void onExit(boolean isExit) {
                if(isExit){
                    // The activity finishes only when the SDK reports a confirmed exit; otherwise
                    // the game keeps running.
                    GameActivityProxy.I.activity.finish();
                }
            }

            @Override
            public void onPayFinished(boolean isPaySuccess, OrderInfo param) {
                if (isPaySuccess) {
                    UnityMsgHandler.sendMessageToUnity(CodeA2U.PlatformPayOk);
                } else {
                    UnityMsgHandler.sendMessageToUnity(CodeA2U.PlatformPayFail);
                }
            }
        });
    }
    public void OnCreate(Activity context){
        init(context);
    }

    public void onStart() {
        // This and the lifecycle forwards below read GTGameMain.I.activity at call time.
        manger.onStart(GTGameMain.I.activity);
    }

    public void login() {
        // Only SUCCEED starts the SDK login, posted to the UI thread. LOADING shows a toast, and
        // FAILED or any other state does nothing, so Unity gets no login message then.
        switch (sdkInitState){
            case SUCCEED:
                GTGameMain.I.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        manger.login(GTGameMain.I.activity);
                    }
                });
                break;
            case LOADING:
                Toast.makeText(GameAppProxy.app,"Initializing",Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    public void LogOutInitialize() {
        manger.logout(GTGameMain.I.activity);
    }

    /**
     * Returns at once; the outcome arrives later through onPayFinished as PlatformPayOk or
     * PlatformPayFail.
     */
    public void pay(OrderInfo orderInfo) {
        manger.pay(GTGameMain.I.activity, orderInfo);
    }

    public void onResume() {

        manger.onResume(GTGameMain.I.activity);
    }

    public void onPause() {
        manger.onPause(GTGameMain.I.activity);
    }

    public void onStop() {
        manger.onStop(GTGameMain.I.activity);
    }

    public void onDestroy() {
        manger.onDestroy(GTGameMain.I.activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        manger.onActivityResult(requestCode,resultCode,data);
        // Request code 8002 always reports share state 1 to Unity, whatever resultCode says, after
        // the SDK has seen the result.
        if (requestCode == 8002) {
            args.clear();
            args.put("state", 1);
            UnityMsgHandler.sendMessageToUnity(CodeA2U.ShareState, args);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        manger.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void facebookShare(int extendFuncId) {
        // An unsupported function id sends nothing to Unity. A supported one reports ShareState 1
        // on success and 2 on failure.
        if(Extend.getInstance().isFunctionSupported(extendFuncId)){
            Extend.getInstance().callFunctionWithParamsCallBack(GTGameMain.I.activity, extendFuncId, new ExtendCallBack() {
                @Override
                public void onSuccess() {
                    MySdkMgr.this.args.clear();
                    MySdkMgr.this.args.put("state",1);
                    UnityMsgHandler.sendMessageToUnity(CodeA2U.ShareState, MySdkMgr.this.args);
                }

                @Override
                public void onFailed() {
                    MySdkMgr.this.args.clear();
                    MySdkMgr.this.args.put("state",2);
                    UnityMsgHandler.sendMessageToUnity(CodeA2U.ShareState, MySdkMgr.this.args);
                }
            });
        }
    }

    public void facebookFansHome() {
        // Only success is reported, as GotoFBOK; a failure or an unsupported function leaves Unity
        // without any reply.
        if(Extend.getInstance().isFunctionSupported(103)){
            Extend.getInstance().callFunctionWithParamsCallBack(GTGameMain.I.activity, 103, new ExtendCallBack() {
                @Override
                public void onSuccess() {
                    UnityMsgHandler.sendMessageToUnity(CodeA2U.GotoFBOK);
                }

                @Override
                public void onFailed() {

                }
            });
        }
    }

    public void transferToAppStore() {
        // Same pattern with function id 105: success sends GotoShopOK and failure sends nothing.
        if(Extend.getInstance().isFunctionSupported(105)){
            Extend.getInstance().callFunctionWithParamsCallBack(GTGameMain.I.activity, 105, new ExtendCallBack() {
                @Override
                public void onSuccess() {
                    UnityMsgHandler.sendMessageToUnity(CodeA2U.GotoShopOK);
                }

                @Override
                public void onFailed() {

                }
            });
        }
    }

}
