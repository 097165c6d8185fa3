/*
 * process gets the parsed JSON, and anything it throws is caught and logged by UnityMsgHandler.
 */
package com.miletra.sdk.command;

import org.json.JSONObject;

/**
 * A command Unity sends; UnityMsgHandler runs it for the code that getCode returns.
 */
public interface ICommand {
    void process(JSONObject jsonObject) throws Exception;

    int getCode();
}
