/*
 * Stand-in for Google Play services' ConnectionResult: the status codes used here.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
