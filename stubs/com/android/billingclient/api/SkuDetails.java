/*
 * Stand-in for Google Play Billing, which needs the Play Store app and its servers: a product found in the store.
 */
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        // Play Billing prints its JSON instead.
        return "SkuDetails{sku=" + sku + ", type=" + type + "}";
    }
}
