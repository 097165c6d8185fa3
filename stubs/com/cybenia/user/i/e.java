/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: the result callback of a plug-in.
 */
package com.cybenia.user.i;

public interface e {
    void a(a.a.a.c.e resultInfo);
}
