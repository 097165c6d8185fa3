/*
 * Checks GameActivity end to end under Robolectric. It covers what startup builds and how
 * lifecycle, keys, activity results and permission results reach the proxy and SDK. It also checks
 * which coded messages reach Unity for init, battery changes, device facts and exit. Every check
 * reads outgoing messages back from the log through GameTestBase, so calling ShadowLog.clear()
 * before an action limits codes() to what that action sent.
 */
package com.miletra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.miletra.sdk.utils.BatteryUtil;
import com.miletra.sdk.utils.DeviceUtil;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class GameActivityTest extends GameTestBase {

    @Test
    public void appStartsWithBothContainersUnityViewProxyAndSdk() throws Exception {
        assertNotNull(activity.findViewById(R.id.webContainer));
        FrameLayout unityContainer = activity.findViewById(R.id.unityContainer);
        assertTrue(unityContainer.getChildAt(0) instanceof UnityPlayer);
        assertSame(activity, UnityPlayer.currentActivity);
        assertTrue(GameActivityProxy.I instanceof GTGameMain);
        assertSame(activity, GameActivityProxy.I.activity);
        assertEquals(PlatformSdkMgr.SdkInitState.SUCCEED, MySdkMgr.I.sdkInitState);
        // Startup alone sends exactly one message, code 100.
        assertEquals(List.of(100), codes());
    }

    private static long purchaseQueries() {
        // Counts the calls rather than checking for one, so exactly one extra query can be
        // asserted.
        return ShadowLog.getLogsForTag("AldSdkFile").stream().filter(l -> l.msg.equals("queryPurchases()")).count();
    }

    @Test
    public void lifecycleReachesTheSdkAndResumeQueriesOwnedPurchases() {
        long before = purchaseQueries();
        // The chain holds one resume, so exactly one new query is expected. Pause, stop, restart,
        // start and the new intent query nothing.
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        assertEquals(before + 1, purchaseQueries());
    }

    @Test
    public void backKeyExitsThroughSdkAndOtherKeysKeepTheirDefault() {
        // Volume up returns false and leaves the activity open, while back returns true and
        // finishes it.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultOfRequest8002SendsShareStateOne() throws Exception {
        activity.onActivityResult(8002, Activity.RESULT_CANCELED, null);
        // Even a cancelled result for request 8002 with no data reports share state 1 under code
        // 112.
        assertEquals(1, last(112).getInt("state"));
    }

    @Test
    public void permissionResultSendsGrantedDeniedOrNeverAskAgain() throws Exception {
        String camera = Manifest.permission.CAMERA;
        PermissionManager.I.requestPermissions(camera);
        // The request goes out under code 1000, and only that code is answered below.
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // Denied with no rationale to show is reported as state 2, the never-ask-again case, along
        // with the permission name.
        activity.onRequestPermissionsResult(1000, new String[]{camera}, denied);
        assertEquals(2, last(8).getInt("state"));
        assertEquals(camera, last(8).getString("permission"));

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(camera, true);
        activity.onRequestPermissionsResult(1000, new String[]{camera}, denied);
        // With a rationale to show, the same denial becomes state 0.
        assertEquals(0, last(8).getInt("state"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        assertTrue(PermissionManager.I.hasPermission(camera));
        // Once the permission is held, the state is 1 even though grantResults says denied. The
        // state follows hasPermission, not the array.
        activity.onRequestPermissionsResult(1000, new String[]{camera}, denied);
        assertEquals(1, last(8).getInt("state"));

        ShadowLog.clear();
        // A foreign request code and an empty result both send nothing.
        activity.onRequestPermissionsResult(7, new String[]{camera}, denied);
        activity.onRequestPermissionsResult(1000, new String[0], new int[0]);
        assertTrue(codes().isEmpty());
    }

    @Test
    public void initWithEnoughMemorySendsDeviceInfoThenSdkInitComplete() throws Exception {
        unity(9, "{\"appID\":\"a1\"}");
        // 100 comes from startup. Init then sends device info (4) and then init-complete (3), in
        // that order.
        assertEquals(Arrays.asList(100, 4, 3), codes());
        JSONObject deviceInfo = sent().get(1);
        // setMemory(4096) stored 4096 << 20 bytes, and memoryTotal comes back as 4096, so the
        // value is sent in megabytes.
        assertEquals(4096, deviceInfo.getLong("memoryTotal"));
        assertEquals(DeviceUtil.getUniqueID(), deviceInfo.getString("unique_id"));
        assertEquals("google", sent().get(2).getString("channelPlatform"));
        // The appID from the init JSON is kept as GameAppProxy.appId.
        assertEquals("a1", GameAppProxy.appId);
    }

    @Test
    public void initWithLowMemoryShowsADialogWhoseButtonExits() throws Exception {
        // 1023 MB triggers the dialog, where the default 4096 does not.
        setMemory(1023);
        unity(9, "{\"appID\":\"a1\"}");
        // Nothing is sent beyond startup's 100: no device info and no init-complete.
        assertEquals(List.of(100), codes());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // The activity finishes at once, but the process is killed only after the looper advances
        // one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void everyCommandCodeIsRegisteredAndBadMessagesSendNothing() throws Exception {
        // These are all the codes initCommandMap registers. An empty object is enough for none of
        // them to be logged as unknown.
        for (int code : new int[]{9, 102, 104, 106, 107, 108, 112, 113, 115, 116, 118, 119, 120, 121, 122}) {
            unity(code, "{}");
        }
        assertFalse(logged("UnityMsgHandler", "no command"));

        ShadowLog.clear();
        unity(999, "{}");
        assertTrue(logged("UnityMsgHandler", "no command for code 999"));
        // Malformed JSON is logged as a JSONException and, like the unknown code, sends nothing.
        unity(9, "not json");
        assertTrue(logged("UnityMsgHandler", "JSONException"));
        assertTrue(codes().isEmpty());
    }

    private static void battery(int level, int status) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", level).putExtra("status", status));
        idle();
    }

    @Test
    public void batterySendsLevelAndStatusOnlyWhenTheyChange() throws Exception {
        // The clear drops anything that start itself sent, so only the broadcasts below count.
        BatteryUtil.getInstance().start();
        ShadowLog.clear();
        battery(50, BatteryManager.BATTERY_STATUS_CHARGING);
        // The first broadcast sends level (1) and status (2), and charging is reported as status
        // 2.
        assertEquals(Arrays.asList(1, 2), codes());
        assertEquals(50, last(1).getInt("level"));
        assertEquals(2, last(2).getInt("status"));

        battery(50, BatteryManager.BATTERY_STATUS_CHARGING);
        battery(40, BatteryManager.BATTERY_STATUS_CHARGING);
        battery(40, BatteryManager.BATTERY_STATUS_FULL);
        // The repeat sends nothing, the level drop sends only 1, and the switch to full sends only
        // 2, with full reported as status 3.
        assertEquals(Arrays.asList(1, 2, 1, 2), codes());
        assertEquals(40, last(1).getInt("level"));
        assertEquals(3, last(2).getInt("status"));

        BatteryUtil.getInstance().stop();
        battery(30, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // After stop, a new level sends nothing, so the count stays at 4.
        assertEquals(4, codes().size());
    }

    @Test
    public void deviceFactsComeFromThePackageAndTheIdIsKept() {
        // Version code and name both come from the installed package, and the name carries the
        // same digits as a string.
        assertEquals(2001012, DeviceUtil.getVersionCode());
        assertEquals("2001012", DeviceUtil.getVersionName());
        String id = DeviceUtil.getUniqueID();
        // The id is 32 uppercase hex digits and is the same on a second call.
        assertTrue(id.matches("[0-9A-F]{32}"));
        assertEquals(id, DeviceUtil.getUniqueID());
    }

    @Test
    public void appExitAndRestartFinishTheGameThenEndTheProcessAfterASecond() {
        assertFalse(GameAppProxy.isDemo());
        GameAppProxy.appExit();
        // appExit finishes the activity at once, and the kill waits for one second of looper time.
        assertTrue(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        ShadowProcess.clearKilledProcesses();
        // restartApp also kills after one second, and starts GameActivity exactly once, as the
        // null check below proves.
        GameAppProxy.restartApp();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), relaunch.getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
