/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: its report client. The platform's
 * server cannot be reached, so each report is logged and answered with what it was given.
 */
package com.cybenia.api;

import android.util.Log;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApiClient {
    private static final ApiClient instance = new ApiClient();

    public static ApiClient a() {
        return instance;
    }

    public void b(String source, String action, String data, String status, a_2 callback) {
        Log.i("ApiClient", source + " " + action + " " + data + " " + status);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("action", action);
        answer.put("data", data);
        callback.onFinish(new JSONObject(answer).toString());
    }
}
