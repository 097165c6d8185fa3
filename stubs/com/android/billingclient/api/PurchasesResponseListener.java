/*
 * Stand-in for Google Play Billing, which needs the Play Store app and its servers: the listener PurchasesResponseListener.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
