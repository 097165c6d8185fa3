/*
 * Handles the game's init message. It stores the app id and checks total device RAM. A low-RAM
 * device gets a blocking exit dialog; otherwise device info is reported to Unity and then SDK
 * readiness. The DeviceInfo message goes out before SdkInitComplete, and sdkInitState becomes
 * SUCCEED only after both are sent.
 */
package com.miletra.sdk.command;

import android.app.AlertDialog;

import com.miletra.sdk.GameAppProxy;
import com.miletra.sdk.MySdkMgr;
import com.miletra.sdk.PlatformDiff;
import com.miletra.sdk.PlatformSdkMgr;
import com.miletra.sdk.UnityMsgHandler;
import com.miletra.sdk.utils.CodeA2U;
import com.miletra.sdk.utils.CodeU2A;
import com.miletra.sdk.utils.DeviceUtil;
import com.miletra.sdk.utils.LogUtil;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CmdInit implements ICommand {
    @Override
    public void process(JSONObject jsonObject) throws JSONException {
        GameAppProxy.appId = jsonObject.getString("appID");
        // Dividing bytes by 1024 twice gives whole megabytes, truncated; for example, 3221225472
        // bytes gives 3072.
        long mb = DeviceUtil.getTotalRAMSize() / 1024 / 1024;
        LogUtil.debug("CmdInit", "内存：" + mb + " mb");
        // Below 1024 MB the dialog cannot be cancelled and its only button exits the app. The
        // method returns without sending any message or changing sdkInitState.
        if (mb < 1024) {
            LogUtil.w("CmdInit", "检测设备内存不满足运行程序标准，内存：" + mb + " mb");
            AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
            builder.setTitle("警告");
            builder.setCancelable(false);
            builder.setMessage("您的设备运行内存不满足要求,无法正常运行游戏");
            builder.setPositiveButton("确定", (dialog, which) -> GameAppProxy.appExit());
            builder.show();
            return;
        }
        Map args = new HashMap();
        // The stored ID from getUniqueID fills mac, android_id and unique_id, while imei is sent
        // as an empty string.
        args.put("userAgent", System.getProperty("http.agent"));
        args.put("mac", DeviceUtil.getUniqueID());
        args.put("imei", "");
        args.put("android_id", DeviceUtil.getUniqueID());
        args.put("unique_id", DeviceUtil.getUniqueID());
        args.put("memoryTotal", mb);
        UnityMsgHandler.sendMessageToUnity(CodeA2U.DeviceInfo, args);

        // The same map is reused, so it is cleared to leave only channelPlatform in it for the
        // second message.
        args.clear();
        args.put("channelPlatform", PlatformDiff.I.platformName());
        UnityMsgHandler.sendMessageToUnity(CodeA2U.SdkInitComplete, args);
        MySdkMgr.I.sdkInitState = PlatformSdkMgr.SdkInitState.SUCCEED;
        LogUtil.debug("CmdInit", "Sdk初始化完成");
    }

    @Override
    public int getCode() {
        return CodeU2A.Init;
    }
}
