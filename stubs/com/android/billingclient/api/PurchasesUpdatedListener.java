/*
 * Stand-in for Google Play Billing, which needs the Play Store app and its servers: the listener PurchasesUpdatedListener.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
