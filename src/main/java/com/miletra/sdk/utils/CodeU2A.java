/*
 * Integer codes for requests from Unity to Android, and each command's getCode returns one of
 * them. Device utilities use 0 to 13, platform and role operations use 100 and up, and
 * AFTrackEvent is 1000. The values are not contiguous: 110, 111, 114 and 117 are absent.
 */
package com.miletra.sdk.utils;

public interface CodeU2A {
    int CopyAsset = 0;
    int BatteryListenStart = 1;
    int BatteryListenStop = 2;
    int UniqueID = 3;
    int RequestManifestPermissions = 4;
    int RequestPermission = 5;
    int RestartApp = 6;

    int CopyContent = 7;

    int OpenWebView = 8;
    int Init = 9;
    int InstallAPK = 10;
    int ExteneralStorage = 11;
    int CopyOneAsset = 12;
    int GoToAppStore = 13;

    int PlatformInit = 100;
    int PlatformLogin = 101;
    int PlatformLogout = 102;
    int PlatformSwitchAccount = 103;
    int PlatformPay = 104;
    int PayFinished = 105;
    int CreateRole = 106;
    int RoleLogin = 107;
    int RoleLevelUp = 108;
    int TencentLogin = 109;   //腾讯登录
    /**
     * RoleLogout sits at 119, out of sequence with the codes around it, so any new code must be
     * checked against every value already used.
     */
    int RoleLogout = 119;

    int ShareToFaceBook = 112;
    int GoToReview = 113;
    int TutorialFinish = 115;
    int TrackingCloseVote = 116;
    int FansHouse = 120;
    int GotoShop = 121;
    int TrackEvent = 122;
    /**
     * OpenDashboard is 118, between TrackingCloseVote at 116 and RoleLogout at 119.
     */
    int OpenDashboard = 118;
    int AFTrackEvent = 1000;  //追踪事物编号
}
