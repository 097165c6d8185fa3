/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: the check of a Google Play purchase.
 * The purchase pays the kept order when its order id and product match it.
 */
package com.cybenia.user.j;

import com.cybenia.common.util.futils.Logger;
import com.cybenia.sdk.GameSdkImpl;
import com.cybenia.sdk.model.OrderInfo;

public class a_2 {
    public static void a(String orderId, String packageName, String productId, String purchaseToken) {
        GameSdkImpl sdk = GameSdkImpl.getInstance();
        OrderInfo order = sdk.order;
        boolean paid = order != null && order.getCpOrderId().equals(orderId) && order.getProducId().equals(productId);
        Logger.d("purchase " + orderId + " " + productId + " of " + packageName + " paid: " + paid);
        if (paid) {
            sdk.order = null;
        }
        sdk.callback.onPayFinished(paid, order);
    }
}
