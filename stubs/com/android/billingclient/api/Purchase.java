/*
 * Stand-in for Google Play Billing, which needs the Play Store app and its servers: a purchase, its order id being the
 * profile id that its flow was given.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public static class AccountIdentifiers {
        private final String obfuscatedProfileId;

        AccountIdentifiers(String obfuscatedProfileId) {
            this.obfuscatedProfileId = obfuscatedProfileId;
        }

        public String getObfuscatedProfileId() {
            return obfuscatedProfileId;
        }
    }

    private final String sku;
    private final AccountIdentifiers accountIdentifiers;
    private final String purchaseToken;
    private final String packageName;

    Purchase(String sku, String obfuscatedProfileId, String purchaseToken, String packageName) {
        this.sku = sku;
        this.accountIdentifiers = new AccountIdentifiers(obfuscatedProfileId);
        this.purchaseToken = purchaseToken;
        this.packageName = packageName;
    }

    public List<String> getSkus() {
        return Collections.singletonList(sku);
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return accountIdentifiers;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Always PURCHASED, where Play Billing can also report PENDING.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }
}
