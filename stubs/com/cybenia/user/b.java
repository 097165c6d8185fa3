/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: the signed-in session, whose id
 * goes with a Google Play purchase.
 */
package com.cybenia.user;

public class b {
    public static class Session {
        public long sessionId;
    }

    private static final b instance = new b();
    public final Session b_3 = new Session();

    public static b a() {
        return instance;
    }
}
