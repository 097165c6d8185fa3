/*
 * Stand-in for the Facebook SDK, which talks to an app and servers that cannot run here: the outcome of a login or dialog.
 */
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
