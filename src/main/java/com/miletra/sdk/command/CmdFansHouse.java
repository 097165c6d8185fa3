/*
 * Command for CodeU2A.FansHouse that ignores its JSON payload and calls
 * MySdkMgr.I.facebookFansHome.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.MySdkMgr;
import com.miletra.sdk.utils.CodeU2A;

import org.json.JSONObject;

public class CmdFansHouse implements ICommand {
    @Override
    public void process(JSONObject jsonObject) throws Exception {
        MySdkMgr.I.facebookFansHome();
    }

    @Override
    public int getCode() {
        return CodeU2A.FansHouse;
    }
}
