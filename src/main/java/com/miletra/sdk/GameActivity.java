package com.miletra.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.miletra.sdk.utils.LogUtil;
import com.miletra.sdk.utils.WebViewUtil;

/**
 * Unity host activity that puts the Unity player and a web view container in its own layout. It
 * then builds one platform proxy from a class registered beforehand and forwards lifecycle,
 * intent, result, permission and key events to it. Window focus and attach/detach events skip the
 * proxy and go straight to the SDK manager.
 */
public class GameActivity extends UnityPlayerActivity
{
    // 用户注册的代理类，这里需要在游戏开始前注册每个平台的代理类。
    private static Class<? extends GameActivityProxy>  proxyClass;
    /**
     * Must be called before this activity's onCreate, because the proxy is built only once there
     * and a later registration does not reach an instance that already exists.
     */
    public static void registerProxy( Class<? extends GameActivityProxy> c){ 
        proxyClass = c;
    }
    private GameActivityProxy proxy;

    private RelativeLayout webContainer;
    private FrameLayout unityContainer;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        LogUtil.d("GameActivity","启动的是GameActivity！");
        setContentView(R.layout.activity_main);
        webContainer = findViewById(R.id.webContainer);
        unityContainer = findViewById(R.id.unityContainer);
        // The Unity player view from the base class is added to the layout's own container rather
        // than being the content view itself.
        unityContainer.addView(mUnityPlayer);
        WebViewUtil.I.init(this, webContainer);
        try {
            if (proxyClass != null) {
                // newInstance needs a public no-argument constructor. If it fails, the error is
                // logged and proxy stays null, so every forward below does nothing.
                proxy = proxyClass.newInstance();
                proxy.onCreate(this);
            }else{
                LogUtil.w("GameActivity","proxyClass 不存在");
            }
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            LogUtil.e("GameActivity",e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(proxy != null) proxy.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(proxy != null) proxy.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(proxy != null) proxy.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(proxy != null) proxy.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if(proxy != null) proxy.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(proxy != null) proxy.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if(proxy != null) proxy.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(proxy != null) proxy.onActivityResult(requestCode, resultCode, data);
    }

    // 权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(proxy != null) proxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (proxy == null){
            return super.onKeyDown(keyCode, event);
        }else{
            // The proxy sees the key first, and only a false result falls back to default
            // handling. A proxy that returns true, as GTGameMain does for back, suppresses the
            // default.
            boolean result = proxy.onKeyDown(keyCode, event);
            if(!result){
                return super.onKeyDown(keyCode, event);
            }else{
                return result;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // These window callbacks run whether or not a proxy was created, and they call
        // MySdkMgr.manger directly.
        MySdkMgr.manger.onWindowFocusChanged(hasFocus, GTGameMain.I.activity);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        MySdkMgr.manger.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MySdkMgr.manger.onDetachedFromWindow();
    }
}
