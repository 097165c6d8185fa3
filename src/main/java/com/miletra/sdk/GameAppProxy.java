package com.miletra.sdk;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import com.unity3d.player.UnityPlayer;

/**
 * Holds application-wide static state that create sets, and offers process exit and restart. Both
 * finish Unity's current activity at once and kill the process about a second later.
 */
public class GameAppProxy
{
    /**
     * 应用的id
     */
    public static String appId = "";
/**
     * 应用的Context
     */
    public static Application app;
    /**
     * 是否是demo环境
     */
    public static boolean  isDemo = false;

    /**
     * 初始化
     * @param context
     */
    public static void create(Application context, PlatformDiff diff)
    {
        // Must run before anything reads app, such as PermissionManager.hasPermission or the
        // toasts in MySdkMgr; until then app is null.
        PlatformDiff.I = diff;
        app = context;
        UnityMsgHandler.initCommandMap();
    }

    /**
     * 应用的常规退出
     */
    public static void appExit()
    {
        // 杀死当前进程
        new Handler() .postDelayed(new Runnable() {
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid()); //杀掉进程
            }
        }, 1000);
        // The activity finishes now, and the delayed kill gives it about a second to do so. new
        // Handler() uses the calling thread's Looper, so these methods need a thread that has one.
        if (UnityPlayer.currentActivity != null)
            UnityPlayer.currentActivity.finish();
    }

    /**
     * 重启
     */
    public  static void restartApp() {
        //关闭游戏,重新启动应用
        new Handler()
                .postDelayed(new Runnable() {
                    public void run() {

                        String packageName = app.getPackageName();
                        // The launch intent is started from the application context just before
                        // the process is killed, so the app comes back in a new process.
                        Intent intent = app.getPackageManager()
                                .getLaunchIntentForPackage(packageName);
                        // 如果要启动的Activity已经存在于栈中，
                        // 那么它之上的Activity都会被pop出来
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        app.startActivity(intent);
                        // 关闭进程
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }, 1000);
        if (UnityPlayer.currentActivity != null)
            UnityPlayer.currentActivity.finish();
    }
    /**
     * 是否是测试包
     */
    public static boolean isDemo(){
      return isDemo;
    }
}
