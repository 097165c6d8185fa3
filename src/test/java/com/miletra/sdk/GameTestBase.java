/*
 * Shared fixture. Every test starts GameActivity through ActivityController.setup() with 4096 MB
 * of reported memory. The helpers turn log lines tagged Unity back into JSON messages, so tests
 * can assert on codes and fields. Because results come from the log, work posted to the main
 * looper shows only after idle(), which unity() calls after each message.
 */
package com.miletra.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its manifest does (application, then GameActivity) on a device with 4 GB,
 * and reads what the app sent to Unity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    @Before
    public void startApp() {
        // Set before setup, so startup and any later init see 4096 unless a test calls setMemory
        // again.
        setMemory(4096);
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    protected static void setMemory(long megabytes) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Shifting by 20 turns megabytes into bytes: 4096 << 20 = 4,294,967,296, which is why the
        // argument is a long.
        memory.totalMem = megabytes << 20;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Hands the app a message as Unity does, then runs what it posted.
     */
    protected static void unity(int code, String json) {
        UnityMsgHandler.receiveMessageFromUnity(code, json);
        idle();
    }

    /**
     * The messages sent to Unity since the last ShadowLog.clear(), oldest first.
     */
    protected static List<JSONObject> sent() throws JSONException {
        List<JSONObject> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Each logged line has a prefix before its first space, and the rest is the message
            // JSON.
            messages.add(new JSONObject(item.msg.substring(item.msg.indexOf(' ') + 1)));
        }
        return messages;
    }

    protected static List<Integer> codes() throws JSONException {
        List<Integer> codes = new ArrayList<>();
        for (JSONObject message : sent()) {
            codes.add(message.getInt("code"));
        }
        return codes;
    }

    /**
     * Scans every message and keeps the last one with the code, returning null when none was sent.
     */
    protected static JSONObject last(int code) throws JSONException {
        JSONObject found = null;
        for (JSONObject message : sent()) {
            if (message.getInt("code") == code) {
                found = message;
            }
        }
        return found;
    }

    protected static boolean logged(String tag, String part) {
        // A substring match on any line logged for the tag since the last clear.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(part));
    }
}
