/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: the outcome of an extra function.
 */
package com.cybenia.common.callback;

public interface ExtendCallBack {
    void onSuccess();

    void onFailed();
}
