/*
 * Command for CodeU2A.GoToReview that ignores its JSON payload and hands the activity held by
 * GTGameMain.I to MySdkMgr.manger.launchReviewFlow.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.GTGameMain;
import com.miletra.sdk.MySdkMgr;
import com.miletra.sdk.utils.CodeU2A;

import org.json.JSONObject;

public class CmdGoToReview implements ICommand {
    @Override
    public void process(JSONObject jsonObject) throws Exception {
        MySdkMgr.manger.launchReviewFlow(GTGameMain.I.activity);
    }

    @Override
    public int getCode() {
        return CodeU2A.GoToReview;
    }
}
