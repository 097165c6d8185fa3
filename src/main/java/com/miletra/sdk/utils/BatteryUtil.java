/*
 * Singleton that listens for battery-change broadcasts on the application held in GameAppProxy.app
 * and forwards battery level and charging state to Unity. start registers a new receiver and stop
 * unregisters it. The receiver remembers the last level and status it reported. Each is sent only
 * when it differs from that remembered value, so repeated broadcasts with unchanged values send
 * nothing.
 */
package com.miletra.sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.miletra.sdk.GameAppProxy;
import com.miletra.sdk.UnityMsgHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class BatteryUtil {
    private static BatteryUtil s_Instance;
    private BatteryBroadCastReceiver m_BatteryBroadCastReceiver;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static BatteryUtil getInstance() {
        if (s_Instance == null) {
            s_Instance = new BatteryUtil();
        }
        return s_Instance;
    }

    private BatteryUtil() {
    }

    private static class BatteryBroadCastReceiver extends BroadcastReceiver {
        /**
         * This starts at 0, so a first broadcast with level 0 is not sent, while any other first
         * level is.
         */
        private int m_BatteryLevel = 0;
        /**
         * This defaults to 0, which matches no BatteryManager status constant because those start
         * at 1. So the first broadcast carrying a status always sends a charging state.
         */
        private int m_Status;

        public BatteryBroadCastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int level;
            int status;
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                // If the extra is absent, the level reads as 0.
                level = intent.getIntExtra("level", 0);
                Map args = new HashMap();
                if (level != m_BatteryLevel) {
                    try {
                        args.put("level", level);
                        UnityMsgHandler.sendMessageToUnity(CodeA2U.BatteryLevel, args);
                        // The level is recorded only after a successful send, so a failed send is
                        // tried again on the next broadcast with the same level.
                        m_BatteryLevel = level;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                status = intent.getIntExtra("status", 0);
                // This send is outside any try block, so an exception here leaves m_Status
                // unchanged and propagates out of onReceive.
                if (status != m_Status) {
                    args.clear();
                    // Map the system battery status to the state code sent to Unity
                    int state = 0;
                    if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                        state = 2;
                    } else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING || status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                        state = 1;
                    } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
                        state = 3;
                    }

                    // For example, FULL gives 3, NOT_CHARGING and DISCHARGING both give 1, and
                    // UNKNOWN or any other value gives 0.
                    args.put("status", state);
                    UnityMsgHandler.sendMessageToUnity(CodeA2U.BatteryCharging, args);
                    m_Status = status;
                }
            }
        }
    }

    /**
     * Each call creates and registers a fresh receiver with its level and status reset, and
     * replaces the reference that stop uses.
     */
    public void start() {
        m_BatteryBroadCastReceiver = new BatteryBroadCastReceiver();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current state
        // at once and sends the first level and status.
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        GameAppProxy.app.registerReceiver(m_BatteryBroadCastReceiver, filter);
    }

    /**
     * This does nothing if no receiver is held, and the reference is cleared only after a
     * successful unregister.
     */
    public void stop() {
        if (m_BatteryBroadCastReceiver != null) {
            try {
                GameAppProxy.app.unregisterReceiver(m_BatteryBroadCastReceiver);
                m_BatteryBroadCastReceiver = null;
            } catch (IllegalArgumentException e) {
                // requireNonNull turns an IllegalArgumentException that has no message into a
                // NullPointerException.
                if (!Objects.requireNonNull(e.getMessage()).contains("Receiver not registered")) {
                    // Rethrow unless the receiver was already unregistered
                    throw e;
                }
            }
        }
    }
}
