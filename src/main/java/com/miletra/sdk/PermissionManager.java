/*
 * Checks and requests single runtime permissions and reports each outcome to Unity as a
 * PermissionCallBack message holding the permission name and a state. Requests use code 1000, and
 * only results with that code are reported.
 */
package com.miletra.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.miletra.sdk.utils.CodeA2U;
import com.miletra.sdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限管理
 */

public class PermissionManager {
    public static PermissionManager I = new PermissionManager();
    /**
     * 检查权限
     */
    public boolean hasPermission(String permission) {
        // True only when both the ContextCompat check and the PermissionChecker check report
        // granted.
        return ContextCompat.checkSelfPermission(GameAppProxy.app, permission) == PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(GameAppProxy.app,permission) == PermissionChecker.PERMISSION_GRANTED;
    }
    /**
     * 注册权限
     */
    public void requestPermissions(String permission)
    {
        // Returns early only when a proxy exists without an activity.
        if(GameActivityProxy.I != null && GameActivityProxy.I.activity ==null)
            return;
        ActivityCompat.requestPermissions(GameActivityProxy.I.activity, new String[]{permission}, 1000);
    }

    /**
     * 同意权限回调
     *
     * @param requestCode 请求码
     * @param results     结果状态  0 : 授权成功 -1授权失败
     */
    public void onRequestPermissionsResult(final Activity activity, int requestCode, String[] permissions,
                                           int[] results) {
        if (activity == null || permissions.length == 0)
            return;
        if(requestCode == 1000){
            Map<String,Object> dic = new HashMap<>();
            dic.put("permission",permissions[0]);
            // The results array is not read; the grant is checked again instead, and only the
            // first permission is reported.
            if (hasPermission(permissions[0])) {
                //通过 true 状态
                dic.put("state",1);
            } else {
                // When denied, state is 0 if the system would still show a rationale and 2
                // otherwise, which covers a denial with the do-not-ask-again option.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
                    //拒绝
                    dic.put("state",0);
                }else{
                    //禁止不提示
                    dic.put("state",2);
                }
            }
            UnityMsgHandler.sendMessageToUnity(CodeA2U.PermissionCallBack,dic);
            LogUtil.i("onRequestPermissionsResult", permissions[0]);
        }
    }
}
