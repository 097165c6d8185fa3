/*
 * Stand-in for Google Play Billing, which needs the Play Store app and its servers: the listener BillingClientStateListener.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
