/*
 * Stand-in for Google Play Billing, which needs the Play Store app and its servers: the client and the store behind it.
 * Connecting succeeds, every product asked for is found (unless a test's own call,
 * findNoProductNextForTest, makes the next query find none), and the store keeps the purchases not
 * yet consumed. A billing flow is answered unpaid (USER_CANCELED); only a test's own call,
 * payNextFlowForTest, makes the next flow a purchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    public interface SkuType {
        String INAPP = "inapp";
    }

    public interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
        int CLOSED = 3;
    }

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /**
     * Purchases that the store holds and that are not yet consumed.
     */
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean payNextFlow;
    private static boolean findNoProductNext;
    private static BillingClient latest;
    private final Context context;
    private final PurchasesUpdatedListener listener;
    private int state = ConnectionState.DISCONNECTED;
    private BillingClientStateListener stateListener;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Play Billing's build() throws IllegalArgumentException when no purchases listener is set
         * or pending purchases were not enabled; this stub builds any client, and
         * enablePendingPurchases changes nothing.
         */
        public BillingClient build() {
            latest = new BillingClient(context, listener);
            return latest;
        }
    }

    /**
     * A test's own call: the next billing flow ends in a purchase.
     */
    public static void payNextFlowForTest() {
        payNextFlow = true;
    }

    /**
     * A test's own call: the next product query finds none, as for an unknown or inactive product.
     */
    public static void findNoProductNextForTest() {
        findNoProductNext = true;
    }

    /**
     * A test's own call: the store service drops the newest client's connection.
     */
    public static void disconnectForTest() {
        latest.state = ConnectionState.DISCONNECTED;
        latest.stateListener.onBillingServiceDisconnected();
    }

    public int getConnectionState() {
        return state;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        this.stateListener = stateListener;
        state = ConnectionState.CONNECTED;
        // The setup answer comes synchronously inside startConnection, whereas Play Billing calls
        // back later on the main thread.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        state = ConnectionState.CLOSED;
    }

    private BillingResult notConnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (state != ConnectionState.CONNECTED) {
            listener.onSkuDetailsResponse(notConnected(), Collections.emptyList());
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            if (!findNoProductNext) {
                found.add(new SkuDetails(sku, params.type));
            }
        }
        findNoProductNext = false;
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (state != ConnectionState.CONNECTED) {
            listener.onQueryPurchasesResponse(notConnected(), Collections.emptyList());
            return;
        }
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>(owned));
    }

    /**
     * The flow's screen answers later, on the main thread.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (state != ConnectionState.CONNECTED) {
            return notConnected();
        }
        boolean paid = payNextFlow;
        payNextFlow = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                Purchase purchase = new Purchase(params.skuDetails.getSku(), params.obfuscatedProfileId,
                        UUID.randomUUID().toString(), context.getPackageName());
                // Play Billing answers ITEM_ALREADY_OWNED while an unconsumed purchase of the
                // product exists; this stub adds a second purchase of the same sku instead.
                owned.add(purchase);
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "unpaid"), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        boolean consumed = state == ConnectionState.CONNECTED
                && owned.removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
        // When not connected this answers ITEM_NOT_OWNED, where Play Billing gives
        // SERVICE_DISCONNECTED.
        listener.onConsumeResponse(new BillingResult(consumed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, ""),
                params.purchaseToken);
    }
}
