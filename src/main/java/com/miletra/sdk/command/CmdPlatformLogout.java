/*
 * Command for CodeU2A.PlatformLogout that ignores its JSON payload and calls
 * MySdkMgr.I.LogOutInitialize when processed.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.MySdkMgr;
import com.miletra.sdk.utils.CodeU2A;

import org.json.JSONObject;

public class CmdPlatformLogout implements ICommand {

    public CmdPlatformLogout() {
    }

    @Override
    public void process(JSONObject jsonObject) throws Exception {
        MySdkMgr.I.LogOutInitialize();
    }

    @Override
    public int getCode() {
        return CodeU2A.PlatformLogout;
    }
}
