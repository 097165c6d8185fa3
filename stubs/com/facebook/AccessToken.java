/*
 * Stand-in for the Facebook SDK, which talks to an app and servers that cannot run here: the signed-in user's token; the
 * current one is kept until it is replaced or cleared.
 */
package com.facebook;

public class AccessToken {
    /**
     * Kept in memory only here, while the Facebook SDK also saves the current token across
     * restarts.
     */
    private static AccessToken current;
    private final String token;
    private final String userId;
    private final long expires;

    public AccessToken(String token, String userId, long expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expires;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
