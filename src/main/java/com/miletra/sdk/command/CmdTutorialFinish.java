/*
 * Command registered under CodeU2A.TutorialFinish whose process does nothing with the message it
 * receives.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.utils.CodeU2A;

import org.json.JSONObject;

public class CmdTutorialFinish implements ICommand {
    @Override
    public void process(JSONObject jsonObject) throws Exception {
    }

    @Override
    public int getCode() {
        return CodeU2A.TutorialFinish;
    }
}
