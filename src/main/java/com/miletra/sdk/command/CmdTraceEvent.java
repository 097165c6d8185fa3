/*
 * Command for CodeU2A.TrackEvent that forwards an event to MySdkMgr.manger.trackEvent along with
 * the activity held by GTGameMain.I.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.GTGameMain;
import com.miletra.sdk.MySdkMgr;
import com.miletra.sdk.utils.CodeU2A;

import org.json.JSONObject;

public class CmdTraceEvent implements ICommand {
    @Override
    public void process(JSONObject jsonObject) throws Exception {
        // The keys eventName, value and isRepeatReport are all required, and a missing one throws
        // JSONException before trackEvent runs.
        MySdkMgr.manger.trackEvent(GTGameMain.I.activity, jsonObject.getString("eventName"),
                jsonObject.getString("value"), jsonObject.getBoolean("isRepeatReport"));
    }

    @Override
    public int getCode() {
        return CodeU2A.TrackEvent;
    }
}
