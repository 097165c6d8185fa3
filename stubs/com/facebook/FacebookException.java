/*
 * Stand-in for the Facebook SDK, which talks to an app and servers that cannot run here: a failed login or dialog.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
