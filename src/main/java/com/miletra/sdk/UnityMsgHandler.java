/*
 * Routes Unity's calls by integer code to ICommand objects held in a static map, and sends replies
 * as JSON with the code added. initCommandMap must run before any message arrives, or every code
 * is logged as unknown. Neither direction throws to its caller: parse, command and send failures
 * are logged under the UnityMsgHandler tag and the message is dropped.
 */
package com.miletra.sdk;

import com.miletra.sdk.command.CmdCreateRole;
import com.miletra.sdk.command.CmdFansHouse;
import com.miletra.sdk.command.CmdGoToReview;
import com.miletra.sdk.command.CmdGoToShop;
import com.miletra.sdk.command.CmdInit;
import com.miletra.sdk.command.CmdOpenDashboard;
import com.miletra.sdk.command.CmdPlatformLogout;
import com.miletra.sdk.command.CmdPlatformPay;
import com.miletra.sdk.command.CmdRoleLevelUp;
import com.miletra.sdk.command.CmdRoleLogin;
import com.miletra.sdk.command.CmdRoleLogout;
import com.miletra.sdk.command.CmdShareToFaceBook;
import com.miletra.sdk.command.CmdTraceEvent;
import com.miletra.sdk.command.CmdTrackingCloseVote;
import com.miletra.sdk.command.CmdTutorialFinish;
import com.miletra.sdk.command.ICommand;
import com.miletra.sdk.utils.LogUtil;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The one door between Unity and the app: Unity calls receiveMessageFromUnity with a code and a
 * JSON text, and the app answers with sendMessageToUnity.
 */
public class UnityMsgHandler {
    private static final String TAG = "UnityMsgHandler";
    private static final Map<Integer, ICommand> commandMap = new HashMap<>();

    public static void initCommandMap() {
        ICommand[] commands = {new CmdInit(), new CmdPlatformLogout(), new CmdPlatformPay(),
                new CmdCreateRole(), new CmdRoleLogin(), new CmdRoleLevelUp(), new CmdRoleLogout(),
                new CmdShareToFaceBook(), new CmdGoToReview(), new CmdTutorialFinish(),
                new CmdTrackingCloseVote(), new CmdOpenDashboard(), new CmdFansHouse(),
                new CmdGoToShop(), new CmdTraceEvent()};
        for (ICommand command : commands) {
            // Keyed by getCode, so when two commands share a code only the later one stays.
            // Calling this method again just re-puts the same codes.
            commandMap.put(command.getCode(), command);
        }
    }

    public static void receiveMessageFromUnity(int code, String json) {
        ICommand command = commandMap.get(code);
        if (command == null) {
            LogUtil.w(TAG, "no command for code " + code);
            return;
        }
        try {
            // Text that is not JSON fails here with a JSONException, so process never runs and
            // nothing is sent back.
            command.process(new JSONObject(json));
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    public static void sendMessageToUnity(int code) {
        sendMessageToUnity(code, new HashMap<>());
    }

    public static void sendMessageToUnity(int code, Map<String, Object> args) {
        try {
            JSONObject message = new JSONObject(args);
            // Set after args is copied, so it overrides any "code" entry there, and the caller's
            // map is left unchanged.
            message.put("code", code);
            // Delivered as one JSON string to the Unity object named UnityMsgHandler, method
            // receiveMessageFromAndroid.
            UnityPlayer.UnitySendMessage("UnityMsgHandler", "receiveMessageFromAndroid", message.toString());
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }
}
