/*
 * Exercises the SDK paths the game reaches through Unity codes and activity results. These cover
 * Google sign-in and logout, store purchases including a dropped billing connection, and role and
 * event reports. They also cover Facebook share, invite and login, the fan page and store links,
 * and when the rating screen may open again. Outcomes are read from messages sent to Unity and
 * from lines under the ApiClient, AldSdkFile and ReviewManager tags. The BillingClient calls
 * ending in ForTest set how the store answers next.
 */
package com.miletra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.cybenia.thirdsdk.AldFaceBookSDK;
import com.cybenia.thirdsdk.AldGoogleSDK;
import com.cybenia.thirdsdk.AldReview;
import com.facebook.AccessToken;
import com.facebook.share.widget.GameRequestDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * What the platform SDK does, from Unity's messages through MySdkMgr, the SDK and its plug-ins.
 */
public class SdkTest extends GameTestBase {
    /**
     * ORDER is the pay (104) payload and ROLE the role-report payload. Numeric fields such as
     * level go as strings, while mount is a JSON number.
     */
    private static final String ORDER = "{\"orderId\":\"o1\",\"sid\":\"s1\",\"cpInfo\":\"x\",\"serverName\":\"S1\","
            + "\"roleID\":\"r1\",\"roleName\":\"Ann\",\"level\":\"3\",\"title\":\"Gems\",\"storeOrderInfo\":\"gems_10\",\"mount\":9.99}";
    private static final String ROLE = "{\"roleID\":\"r1\",\"roleName\":\"Ann\",\"level\":\"3\",\"sid\":\"s1\","
            + "\"serverName\":\"S1\",\"money\":\"20\",\"vipLevel\":\"1\"}";

    /**
     * Signs out of what an earlier test signed in to, then signs in through the sign-in screen.
     */
    private void signIn(String id) {
        MySdkMgr.I.LogOutInitialize();
        MySdkMgr.I.login();
        idle();
        // login opens the sign-in screen for a result, and the test answers it by hand with
        // RESULT_OK plus the id and id_token extras.
        ShadowActivity.IntentForResult signInScreen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signInScreen.intent.getAction());
        activity.onActivityResult(signInScreen.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("id", id).putExtra("id_token", "token-" + id));
        idle();
    }

    @Test
    public void loginThroughTheSignInScreenSendsTheAccountAndKeepsIt() throws Exception {
        signIn("u1");
        // account is the sign-in id followed by @1, and token is the id_token extra unchanged.
        JSONObject info = last(102).getJSONObject("info");
        assertEquals("u1@1", info.getString("account"));
        assertEquals("u1", info.getString("userName"));
        assertEquals("token-u1", info.getString("token"));
        assertEquals("3", info.getString("session_id"));
        assertFalse(info.getString("token_expire").isEmpty());

        ShadowLog.clear();
        // A second login reuses the kept account: no sign-in screen opens, and 102 repeats the
        // same account.
        MySdkMgr.I.login();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("u1@1", last(102).getJSONObject("info").getString("account"));
    }

    @Test
    public void failedSignInSends103AndLoginWhileLoadingOnlyShowsAToast() throws Exception {
        MySdkMgr.I.LogOutInitialize();
        MySdkMgr.I.login();
        idle();
        // A cancelled sign-in sends 103 in place of 102.
        activity.onActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_CANCELED, null);
        assertNotNull(last(103));

        // The forced LOADING is restored before the asserts, so a failing assert cannot leave the
        // shared manager stuck in it.
        MySdkMgr.I.sdkInitState = PlatformSdkMgr.SdkInitState.LOADING;
        MySdkMgr.I.login();
        idle();
        MySdkMgr.I.sdkInitState = PlatformSdkMgr.SdkInitState.SUCCEED;
        assertEquals("Initializing", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void platformLogoutSignsOutOfBothPluginsAndSends105() throws Exception {
        signIn("u2");
        AccessToken.setCurrentAccessToken(new AccessToken("fb", "f2", Long.MAX_VALUE));
        ShadowLog.clear();
        unity(102, "{}");
        // Inbound 102 is logout, while outbound 102 was the login result. Logout sends only 105
        // and clears both the Google account and the Facebook token.
        assertEquals(List.of(105), codes());
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
        assertNull(AccessToken.getCurrentAccessToken());

        List<a.a.a.c.e> results = new ArrayList<>();
        // Logging out of Google a second time still answers its callback exactly once.
        AldGoogleSDK.getInstance().logout(activity, results::add);
        assertEquals(1, results.size());
    }

    @Test
    public void payIsAnsweredUnpaidByTheStoreAndNothingIsSent() throws Exception {
        ShadowLog.clear();
        unity(104, ORDER);
        // Without a paid flow set up, the order pass-through line for o1 is logged, but nothing is
        // consumed or sent.
        assertTrue(logged("AldSdkFile", "透传订单：o1"));
        assertTrue(codes().isEmpty());
        assertFalse(logged("AldSdkFile", "consumeProduct()"));

        // When the product lookup finds nothing, the order is never logged and no exception
        // reaches UnityMsgHandler.
        BillingClient.findNoProductNextForTest();
        ShadowLog.clear();
        unity(104, ORDER);
        assertFalse(logged("AldSdkFile", "透传订单"));
        assertFalse(logged("UnityMsgHandler", "Exception"));
    }

    @Test
    public void aPurchaseThatTheTestPaysIsConsumedAndSends108() throws Exception {
        // With the next flow paid, the purchase is consumed and 108 goes to Unity.
        BillingClient.payNextFlowForTest();
        unity(104, ORDER);
        assertTrue(logged("AldSdkFile", "谷歌消耗商品成功"));
        assertNotNull(last(108));
    }

    @Test
    public void aDisconnectedClientReconnectsAndReplaysTheFlow() throws Exception {
        // Starting disconnected, pay reconnects once, which is logged with 1, and still completes
        // with 108.
        BillingClient.disconnectForTest();
        BillingClient.payNextFlowForTest();
        unity(104, ORDER);
        assertTrue(logged("AldSdkFile", "reStartConnectionGoogle() 1"));
        assertNotNull(last(108));

        // A full teardown followed by a fresh startApp must not break reconnecting, so the same
        // sequence still ends in 108.
        controller.pause().stop().destroy();
        startApp();
        BillingClient.disconnectForTest();
        BillingClient.payNextFlowForTest();
        ShadowLog.clear();
        unity(104, ORDER);
        assertNotNull(last(108));
    }

    @Test
    public void roleReportsAndTrackedEventsReachTheSdkWithTheLoggedInUid() {
        signIn("u7");
        // Codes 106, 107, 108 and 119 each produce one role report. Inbound 108 here is a role
        // code, not the outbound purchase 108.
        unity(106, ROLE);
        unity(107, ROLE);
        unity(108, ROLE);
        unity(119, ROLE);
        unity(122, "{\"eventName\":\"level_5\",\"value\":\"1\",\"isRepeatReport\":\"true\"}");
        for (String report : new String[]{"role_create", "role_login", "role_level_up", "role_logout"}) {
            // Each report carries the role id from ROLE and the uid of the signed-in account.
            assertTrue(report, logged("ApiClient", report + " {\"roleId\":\"r1\",\"uid\":\"u7\""));
        }
        // Event 122 is logged as event_ plus the name, followed by value and isRepeatReport joined
        // with ||.
        assertTrue(logged("ApiClient", "event_level_5 1||true"));
    }

    @Test
    public void shareToFacebookSendsTheDialogsResultAndUnsupportedTypesNothing() throws Exception {
        // Type 101 with a plain OK reports state 1, and type 102 whose result carries an error
        // extra reports state 2.
        unity(112, "{\"type\":101}");
        activity.onActivityResult(AldFaceBookSDK.RC_SHARE_URL, Activity.RESULT_OK, null);
        assertEquals(1, last(112).getInt("state"));

        unity(112, "{\"type\":102}");
        activity.onActivityResult(AldFaceBookSDK.RC_SHARE_URL, Activity.RESULT_OK, new Intent().putExtra("error", "no network"));
        assertEquals(2, last(112).getInt("state"));

        ShadowLog.clear();
        // An unsupported share type sends nothing at all.
        unity(112, "{\"type\":7}");
        assertTrue(codes().isEmpty());
    }

    @Test
    public void fanPageOpensTheFacebookPageAndSends116() throws Exception {
        // The fan page (120) opens the page's URL and answers with 116.
        unity(120, "{}");
        assertEquals("https://www.facebook.com/com.zenravo.gp", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNotNull(last(116));
    }

    @Test
    public void shopOpensThePlayStorePageAndSends115() throws Exception {
        // The shop (121) opens a market details link aimed at the com.android.vending package and
        // answers with 115.
        unity(121, "{}");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.zenravo.gp", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertNotNull(last(115));
    }

    private boolean ratingScreenOpens() {
        unity(113, "{}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        // True only if the next started activity is AldReview. getNextStartedActivity also takes
        // that intent off the queue, so each call sees only its own start.
        return next != null && AldReview.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void reviewOpensTheRatingScreenAgainOnlyAfterANewVersionOrSevenDays() {
        assertTrue(ratingScreenOpens());
        // A second request made straight after the first is refused.
        assertFalse(ratingScreenOpens());

        a.a.a.e.j.a(activity, "ald_review_version", 1);
        // After a.a.a.e.j.a(activity, "ald_review_version", 1), the screen opens again.
        assertTrue(ratingScreenOpens());

        a.a.a.e.j.a(activity, "ald_review_submit", true);
        a.a.a.e.j.a(activity, "ald_review_version", 1);
        // With ald_review_submit set to true, the same version call is no longer enough.
        assertFalse(ratingScreenOpens());
        // 7L * 24 * 60 * 60 * 1000 = 604,800,000 ms, so the time key lies exactly seven days back,
        // and that reopens the screen.
        a.a.a.e.j.a(activity, "ald_review_TimeKey", System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000);
        assertTrue(ratingScreenOpens());
    }

    @Test
    public void facebookPluginLogsInInvitesAndLogsOut() {
        AldFaceBookSDK facebook = AldFaceBookSDK.getInstance();
        List<a.a.a.c.e> results = new ArrayList<>();
        facebook.login(activity, results::add);
        // Request code 64206 is the one login waits on. Its first result has a = 0, and c contains
        // open_id f1.
        activity.onActivityResult(64206, Activity.RESULT_OK, new Intent().putExtra("access_token", "fbt").putExtra("user_id", "f1"));
        assertEquals(0, results.get(0).a);
        assertTrue(results.get(0).c.contains("\"open_id\":\"f1\""));
        facebook.isLogged(activity, results::add);
        assertEquals(0, results.get(1).a);

        facebook.login(activity, results::add);
        activity.onActivityResult(64206, Activity.RESULT_CANCELED, null);
        // A cancelled login reports b as onCancel.
        assertEquals("onCancel", results.get(2).b);

        facebook.invite(activity, "join me", results::add);
        assertEquals("join me", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("message"));
        // The invite starts a screen that carries the message extra, and result 64213 gives a = 0.
        activity.onActivityResult(64213, Activity.RESULT_OK, null);
        assertEquals(0, results.get(3).a);

        facebook.logout(activity, results::add);
        facebook.isLogged(activity, results::add);
        // results.get(4) is logout's own answer. After logout, isLogged gives a = -1.
        assertEquals(-1, results.get(5).a);
    }

    @Test
    public void facebookDialogsAnswerTheLatestCaller() {
        AldFaceBookSDK facebook = AldFaceBookSDK.getInstance();
        List<a.a.a.c.e> first = new ArrayList<>();
        List<a.a.a.c.e> second = new ArrayList<>();
        facebook.share(activity, "https://a.example/1", null, first::add);
        facebook.share(activity, "https://a.example/2", null, second::add);
        // One result answers only the latest share callback, and the first caller gets nothing.
        facebook.onActivityResult(AldFaceBookSDK.RC_SHARE_URL, Activity.RESULT_OK, null, null);
        assertEquals(List.of(), first);
        assertEquals(1, second.size());

        facebook.invite(activity, "join me", first::add);
        facebook.invite(activity, "join me too", second::add);
        facebook.onActivityResult(GameRequestDialog.REQUEST_CODE, Activity.RESULT_OK, null, null);
        assertEquals(List.of(), first);
        // Invites work the same way: the second caller's one result brings its list to two.
        assertEquals(2, second.size());
    }
}
