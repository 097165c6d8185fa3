/*
 * Stand-in for the Facebook SDK, which talks to an app and servers that cannot run here: the result of a share.
 */
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
