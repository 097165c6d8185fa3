/*
 * Command for CodeU2A.GotoShop that ignores its JSON payload and calls
 * MySdkMgr.I.transferToAppStore.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.MySdkMgr;
import com.miletra.sdk.utils.CodeU2A;

import org.json.JSONObject;

public class CmdGoToShop implements ICommand {
    @Override
    public void process(JSONObject jsonObject) throws Exception {
        MySdkMgr.I.transferToAppStore();
    }

    @Override
    public int getCode() {
        return CodeU2A.GotoShop;
    }
}
