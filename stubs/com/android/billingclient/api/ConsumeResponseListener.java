/*
 * Stand-in for Google Play Billing, which needs the Play Store app and its servers: the listener ConsumeResponseListener.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
