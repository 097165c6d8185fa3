/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: the answer to a report.
 */
package com.cybenia.api;

public interface a_2 {
    void onFinish(String response);
}
