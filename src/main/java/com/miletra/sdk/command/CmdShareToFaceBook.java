/*
 * Command for CodeU2A.ShareToFaceBook that reads the integer type from the message and passes it
 * to MySdkMgr.I.facebookShare; a missing type throws.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.MySdkMgr;
import com.miletra.sdk.utils.CodeU2A;

import org.json.JSONObject;

public class CmdShareToFaceBook implements ICommand {
    @Override
    public void process(JSONObject jsonObject) throws Exception {
        MySdkMgr.I.facebookShare(jsonObject.getInt("type"));
    }

    @Override
    public int getCode() {
        return CodeU2A.ShareToFaceBook;
    }
}
