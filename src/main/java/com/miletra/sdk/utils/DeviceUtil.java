/*
 * Static helpers that read the app version code and name, total device RAM, and a per-install ID
 * stored in SPUtils. All of them go through the application held in GameAppProxy.app, which must
 * be set before any call.
 */
package com.miletra.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.miletra.sdk.GameAppProxy;

import java.util.UUID;

public class DeviceUtil {

    public static final String FAKE_MAC = "02:00:00:00:00:00";

    public static long getVersionCode() {
        long versionCode = 0;
        try {
            PackageInfo packageInfo = GameAppProxy.app.
                    getApplicationContext().
                    getPackageManager().
                    getPackageInfo(GameAppProxy.app.getPackageName(), 0);
            // API 28 and later report the full long version code, while older versions fall back
            // to the int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the error is logged and 0 is returned.
            LogUtil.e("getAppVersionCode", e);
        }
        return versionCode;
    }

    public static String getVersionName() {
        String versionName = "";
        try {
            PackageInfo packageInfo = GameAppProxy.app.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(GameAppProxy.app.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, an empty string is returned.
            LogUtil.e("getAppVersionName", e);
        }
        return versionName;
    }

    /**
     * 获取手机内存信息
     */
    public static long getTotalRAMSize() {
        ActivityManager am = (ActivityManager) GameAppProxy.app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // totalMem is in bytes, and CmdInit divides it down to megabytes for its 1024 MB check.
        return memoryInfo.totalMem;//返回手机内存大小
    }

    public static String getUniqueID() {
     // An ID already stored under uniqueID is reused. When it is absent or blank, a random UUID is
     // hashed with Util.md5, upper-cased and saved, so later calls return the same value while the
     // stored entry remains.
     String uuid = SPUtils.get().getString("uniqueID","");
     if(uuid.trim().isEmpty()){
       uuid = UUID.randomUUID().toString();
        uuid = Util.md5(uuid).toUpperCase();
        SPUtils.get().edit().putString("uniqueID",uuid.trim()).apply();
     }
        return uuid;
    }
}
