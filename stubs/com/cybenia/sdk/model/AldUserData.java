/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: the signed-in user it reports.
 */
package com.cybenia.sdk.model;

public class AldUserData {
    private final String userId;
    private final String sign;
    private final String timestamp;
    private final int openType;

    public AldUserData(String userId, String sign, String timestamp, int openType) {
        this.userId = userId;
        this.sign = sign;
        this.timestamp = timestamp;
        this.openType = openType;
    }

    public String getUserId() {
        return userId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getOpenType() {
        return openType;
    }
}
