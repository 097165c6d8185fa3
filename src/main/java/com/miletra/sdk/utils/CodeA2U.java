/*
 * Integer codes for messages sent from Android to Unity through
 * UnityMsgHandler.sendMessageToUnity. Device-level codes run from 0 to 8, and platform init,
 * login, logout, pay, share and review results run from 100 to 116.
 */
package com.miletra.sdk.utils;

public interface CodeA2U {
    int AssetCopyFinished = 0;
    int BatteryLevel = 1;
    int BatteryCharging = 2;
    int SdkInitComplete = 3;
    int DeviceInfo = 4;
    int PushClientID = 5;
    int ExternalStorage = 6;
    int ExitGame = 7;
    int PermissionCallBack = 8;

    int PlatformInitOk = 100;
    int PlatformInitFail = 101;

    int PlatformLoginOk = 102;
    int PlatformLoginFail = 103;
    int PlatformLoginCancel = 104;


    int PlatformLogoutOk = 105;
    int PlatformLogoutFail = 106;
    int PlatformSwitchAccountOk = 107;

    int PlatformPayOk = 108;
    int PlatformPayFail = 109;
    int PlatformPayCancel = 110;
    int PlatformRegisterOk = 111;

    int ShareState = 112;
    int ReviewState = 113;
    int OrderInfoCallBack = 114;
    int GotoShopOK = 115;
    int GotoFBOK = 116;
}
