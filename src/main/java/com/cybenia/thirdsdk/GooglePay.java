/*
 * Runs Google Play one-time purchases through one shared BillingClient. startGoogle builds and
 * connects the client, and launchBillingFlow looks up the product and opens the purchase screen.
 * queryPurchases and consumeProduct then consume owned items after setup, on resume and after each
 * purchase update. The order id goes into Google Play as the purchase's profile id and comes back
 * on the Purchase; the order id and product id are also saved in the "googleOrder" preferences as
 * a fallback. When the client is not connected, reStartConnectionGoogle reconnects and replays the
 * wanted action through the handler. Until startGoogle runs, billingClient is null and
 * launchBillingFlow and onResume do nothing.
 */
package com.cybenia.thirdsdk;

import a.a.a.e.g;
import a.a.a.e.k;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cybenia.api.ApiClient;
import com.cybenia.api.a_2;
import com.cybenia.common.util.futils.FLogger;
import com.cybenia.common.util.futils.Logger;
import com.cybenia.sdk.GameSdkImpl;
import com.cybenia.user.b;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * google pay 支持.
 */

public class GooglePay {
    /**
     * The field is static, so one client serves every call; startGoogle replaces it and onDestroy
     * ends its connection.
     */
    private static BillingClient billingClient;

    // use for purchase
    private static final int LAUNCH_BILLING_FLOW = 1;
    /**
     * These are the handler's message codes: 1 replays launchBillingFlow with three args and 2
     * replays queryPurchases.
     */
    private static final int QUERY_PURCHASES = 2;

    /**
     * Runs replayed actions on the main thread, whatever thread the setup callback used. onDestroy
     * drops its pending messages.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LAUNCH_BILLING_FLOW:
                    // Only LAUNCH_BILLING_FLOW messages carry this list, because
                    // reStartConnectionGoogle sets obj for no other code.
                    List<String> args = (List<String>) msg.obj;
                    // Arguments come in the order reStartConnectionGoogle stores them: orderId,
                    // cpAmount, productId.
                    launchBillingFlow(args.get(0), args.get(1), args.get(2));
                    break;
                case QUERY_PURCHASES:
                    queryPurchases();
                    break;
            }
        }
    };

    /**
     * In the holder idiom, the single instance is made when Instance is first loaded, and the JVM
     * loads a class once and thread-safely.
     */
    public static GooglePay getInstance() {
        return Instance.instance;
    }

    private static class Instance {
        private static final GooglePay instance = new GooglePay();

    }

    private GooglePay() {
    }

    /**
     * Asks Google Play for owned one-time (INAPP) purchases and consumes each one; a non-OK result
     * does nothing. Because it runs after setup and on resume, purchases left unconsumed earlier
     * are picked up again.
     */
    private void queryPurchases() {
        FLogger.d("queryPurchases()");
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                FLogger.d("queryPurchases()-->onQueryPurchasesResponse:Message=" + billingResult.getDebugMessage() + " code=" + billingResult.getResponseCode());
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
                    return;

                // Every returned purchase is passed on, whatever its state, and consumeProduct
                // decides what to do with it.
                FLogger.d("queryPurchases()-->onQueryPurchasesResponse-->谷歌查询到需要补单单号数量:" + list.size());
                for (Purchase purchase : list) {
                    consumeProduct(purchase);
                }

            }
        });
    }

    /**
     * Takes one purchase through back-end calls, id fallbacks, a state check and consumption.
     * Empty ids fall back to the values last saved under "googleOrder", which hold only the most
     * recent order. Only PURCHASED items are consumed; a pending purchase stays owned and is seen
     * again by a later queryPurchases.
     */
    private void consumeProduct(final Purchase purchase) {
        FLogger.d("consumeProduct()");
        // GameSdkImpl's activity must be set, because the preferences are read through it.
        SharedPreferences localSharedPreferences = GameSdkImpl.getInstance().mActivity.getSharedPreferences("googleOrder", Context.MODE_PRIVATE);
        // This is the profile id that querySkuPurchaseAndLaunchBillingFlow set to the order id.
        String orderId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
        // Only the first sku of the purchase is used as the product id.
        String productId = purchase.getSkus().get(0);
        String purchaseToken = purchase.getPurchaseToken();
        // getlog joins order id, product id, token and package with "||", e.g.
        // "A1||gem_100||tok||com.x.y". It is built before the fallbacks, so empty ids stay empty
        // in it.
        final String getlog = orderId + "||" + productId + "||"
                + purchaseToken + "||" +
                purchase.getPackageName();
        // 谷歌补单数据上报
        ApiClient.a().b("oversea_sdk_google", "pay_ConsumeOwnedPurchases", getlog, "consume-success", new a_2() {
            @Override
            public void onFinish(String response) {
                Log.d("google---result", response);
            }
        });

        if (TextUtils.isEmpty(orderId)) {

            orderId = localSharedPreferences.getString("orderId", "");

        }
        if (TextUtils.isEmpty(productId)) {

            productId = localSharedPreferences.getString("productId", "");

        }
        if (TextUtils.isEmpty(purchaseToken)) {

            purchaseToken = localSharedPreferences.getString("purchaseToken", "");

        }
        // Any state other than PURCHASED makes the extra call below and returns without consuming.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {

            // 谷歌补单数据上报
            ApiClient.a().b("oversea_sdk_google", "pay_if_PURCHASED", getlog, "consume-success", new a_2() {
                @Override
                public void onFinish(String response) {
                    Log.d("google---result", response);
                }
            });
            return;
        }

        // This runs with the resolved ids before consumption, so it happens even if consumeAsync
        // later fails.
        com.cybenia.user.j.a_2.a(orderId, purchase.getPackageName(), productId, purchaseToken);

        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String associationObfuscatedProfileId) {
                FLogger.d("谷歌消耗商品 结果回调 " + billingResult.getResponseCode() + " msg:" + billingResult.getDebugMessage() + " 线程：" + Looper.myLooper());
                ApiClient.a().b("oversea_sdk_google", "pay_consumeResponseListener", getlog + "|| billingResult.getResponseCode():" + billingResult.getResponseCode(), "consume-success", new a_2() {
                    @Override
                    public void onFinish(String response) {
                        Log.d("google---result", response);
                    }
                });
                // A non-OK consume just ends here; the item stays owned, so queryPurchases returns
                // it again on a later run.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                } else {
                    FLogger.d("谷歌消耗商品成功" + associationObfuscatedProfileId + " purchase.getSkus().toString():" + purchase.getSkus().get(0));
                }
            }
        };

        // The consume result arrives asynchronously in the listener above.
        billingClient.consumeAsync(consumeParams, listener);

    }

    /**
     * Queries details for the single productId, then builds the flow with orderId as the profile
     * id and sessionId as the account id. That profile id is how consumeProduct gets the order id
     * back.
     */
    private void querySkuPurchaseAndLaunchBillingFlow(final String orderId, final String cpAmount, final String productId) {
        Logger.d("querySkuPurchaseAndLaunchBillingFlow()");
        List<String> skuIdLists = new ArrayList<>();
        skuIdLists.add(productId);
        Logger.d("google pay productId : " + productId);
        querySkuDetails(skuIdLists, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                Logger.d("querySkuPurchase() " + billingResult.getResponseCode());
                Logger.d("getDebugMessage() " + billingResult.getDebugMessage());
                // An unknown or inactive product id comes back OK with no details.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list.isEmpty()) {

                    return;
                } else {
                    for (SkuDetails skuDetails : list) {

                        FLogger.d("购买时的商品：" + skuDetails.toString());
                    }
                    // Only list.get(0) is used, since exactly one id was queried.
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(list.get(0))
                            .setObfuscatedAccountId(String.valueOf(b.a().b_3.sessionId))
                            .setObfuscatedProfileId(orderId)
                            .build();
                    // The ids are saved before the check below and overwrite the previous order;
                    // consumeProduct reads them when a purchase lacks them.
                    SharedPreferences localSharedPreferences = GameSdkImpl.getInstance().mActivity.getSharedPreferences("googleOrder", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = localSharedPreferences.edit();
                    editor.putString("orderId", orderId);
                    editor.putString("productId", productId);
                    editor.apply();
                    // The purchase screen opens only when both cpAmount and orderId are non-empty;
                    // cpAmount is used for nothing else.
                    if (!TextUtils.isEmpty(cpAmount) && !TextUtils.isEmpty(orderId)) {
                        // rst only tells whether the screen could open; the purchase itself is
                        // reported later to the PurchasesUpdatedListener set in startGoogle.
                        BillingResult rst = billingClient.launchBillingFlow(GameSdkImpl.getInstance().mActivity, flowParams);
                        FLogger.d("谷歌弹窗启动：" + rst.getResponseCode() + "  透传订单：" + orderId);
                    }
                }
            }
        });
    }

    /**
     * When connected, goes straight to the product query. Otherwise it reconnects, and the handler
     * calls this method again with the same three args.
     */
    public void launchBillingFlow(String orderId, String cpAmount, final String productId) {
        if (billingClient == null) {
            return;
        }
        if (billingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTED) {
            querySkuPurchaseAndLaunchBillingFlow(orderId, cpAmount, productId);

        } else {
            reStartConnectionGoogle(LAUNCH_BILLING_FLOW, orderId, cpAmount, productId);
        }
    }

    /**
     * Returns while a connection attempt is in progress, so a second startConnection is not
     * started. Otherwise it queries owned purchases, reconnecting first if needed.
     */
    public void onResume() {
        if (billingClient == null) {
            return;
        }
        if (billingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTING) {            // Connecting to Google Play
            return;
        }

        if (billingClient.getConnectionState() != BillingClient.ConnectionState.CONNECTED) {
            reStartConnectionGoogle(QUERY_PURCHASES);
        } else {
            queryPurchases();
        }


    }

    /**
     * Removing queued messages keeps a replayed action from running after teardown. billingClient
     * stays set, so a later startGoogle ends it again and builds a new one.
     */
    public void onDestroy() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Connects and, on an OK setup, posts reAction to the handler. args become a list only for
     * LAUNCH_BILLING_FLOW, e.g. ("A1","9.99","gem_100") is read back as get(0..2) in
     * handleMessage. On a failed setup it builds text from the ald_check_google_play_tips string,
     * the code and the debug message, passes it to k.a and replays nothing.
     */
    private void reStartConnectionGoogle(final int reAction, final String... args) {
        FLogger.d("reStartConnectionGoogle() " + reAction);
        if (billingClient.getConnectionState() != BillingClient.ConnectionState.CONNECTED) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    FLogger.d("google billingClient.startConnection google startConnection：" + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        k.a(GameSdkImpl.getInstance().mApplicationContext, GameSdkImpl.getInstance().mApplicationContext.getString(g.a(GameSdkImpl.getInstance().mApplicationContext, "string", "ald_check_google_play_tips")) + "\ncode:" + billingResult.getResponseCode() + ",msg:" + billingResult.getDebugMessage());
                        return;
                    }
                    Message msg = new Message();
                    msg.what = reAction;
                    if (msg.what == LAUNCH_BILLING_FLOW) {
                        List<String> argsList = new ArrayList<>();
                        for (String arg : args) {
                            argsList.add(arg);
                        }
                        msg.obj = argsList;
                    }
                    // sendMessage moves the replay onto the main looper.
                    handler.sendMessage(msg);
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Nothing retries here; the next call that finds the client disconnected
                    // reconnects.
                    FLogger.d("google billingClient.onBillingServiceDisconnected");
                }
            });
        }
    }

    /**
     * Returns early when already connected. Otherwise it ends any earlier client and builds a
     * fresh one that replaces it.
     */
    public void startGoogle() {
        if (billingClient != null && billingClient.getConnectionState() == BillingClient.ConnectionState.CONNECTED) {
            return;
        }
        if (billingClient != null) {
            billingClient.endConnection();
        }
        // Purchase results from launchBillingFlow arrive in this listener.
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                //处理购买响应
                Logger.d("billingResult.getResponseCode():" + billingResult.getResponseCode() + " billingResult .getDebugMessage():" + billingResult.getDebugMessage());
                int responseCode = billingResult.getResponseCode();
                switch (responseCode) {
                    // On success every returned purchase goes to consumeProduct; the null check
                    // covers a list that is absent.
                    case BillingClient.BillingResponseCode.OK:
                        if (purchases != null) {
                            for (Purchase purchase : purchases) {
                                consumeProduct(purchase);
                            }
                        }
                        break;
                    // A user cancel is dropped without any message.
                    case BillingClient.BillingResponseCode.USER_CANCELED:
                        break;
                    // ITEM_ALREADY_OWNED is handled like OK: any purchases delivered with it are
                    // consumed, which lets the product be bought again.
                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                        if (purchases != null) {
                            for (Purchase purchase : purchases) {
                                consumeProduct(purchase);
                            }
                        }
                        break;
                    default:
                        // Any other code passes only the debug message to k.a.
                        k.a(billingResult.getDebugMessage());
                }
            }
        };
        // enablePendingPurchases lets pending purchases be delivered; consumeProduct leaves them
        // unconsumed until they become PURCHASED.
        billingClient = BillingClient.newBuilder(GameSdkImpl.getInstance().mActivity).setListener(purchasesUpdatedListener).enablePendingPurchases().build();

        //初始化连接
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                } else {
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Try to restart the connection on the next request to
                // Google Play by calling the startConnection() method.
            }
        });
    }

    /*
     * 提供的appStore中所有的用于查询的 sku list的信息
     * @parameter skuLists
     * */
    public void querySkuDetails(List<String> skulists, final SkuDetailsResponseListener listener) {
        // When disconnected, it connects first and queries only after an OK setup; on a failed
        // setup the listener is never called.
        if (billingClient.getConnectionState() != BillingClient.ConnectionState.CONNECTED) {
            FLogger.d("ald sdk querySkuDetails error:" + billingClient.getConnectionState());
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    FLogger.d("google billingClient.startConnection google startConnection：" + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        return;
                    }
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    // 参数1：传入的商品list
                    // 参数2：商品类型定义
                    params.setSkusList(skulists).setType(BillingClient.SkuType.INAPP);
                    // 通过传入的商品list 获取对应的skuDetailsList列表 信息并返回响应
                    billingClient.querySkuDetailsAsync(params.build(),
                            listener);
                }

                @Override
                public void onBillingServiceDisconnected() {
                    FLogger.d("google billingClient.onBillingServiceDisconnected");
                }
            });
        } else {
            // This is the same INAPP query as the path above, run at once because the client is
            // already connected.
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            // 参数1：传入的商品list
            // 参数2：商品类型定义
            params.setSkusList(skulists).setType(BillingClient.SkuType.INAPP);
            // 通过传入的商品list 获取对应的skuDetailsList列表 信息并返回响应
            billingClient.querySkuDetailsAsync(params.build(),
                    listener);
        }
    }
}
