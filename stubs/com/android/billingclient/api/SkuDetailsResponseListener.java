/*
 * Stand-in for Google Play Billing, which needs the Play Store app and its servers: the listener SkuDetailsResponseListener.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
