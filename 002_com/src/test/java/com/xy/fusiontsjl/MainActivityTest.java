/*
 * Robolectric tests for MainActivity's bridge between the game and XYSdk. Each test sets gate
 * flags in XyConfig and a fake user on the SDK, then calls the activity's SDK methods. It checks
 * the toasts, the recorded SDK calls, the pay and role objects, and the code and JSON that the
 * activity hands back to the game.
 */
package com.xy.fusiontsjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.mu.update.ConfigInfo;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The other version's screen, built on its own: jobs 18-20. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private XYSdk sdk;

    @Before
    public void setUp() {
        // The reset runs before the activity is built, so the calls list begins with this
        // activity's init; the keys test reads sdk.calls from index 0.
        XYSdk.reset();
        // These values reappear in the login JSON as pid, channel and gid, and "118" is also what
        // SDKChannelId returns.
        ConfigInfo.pId = "16";
        ConfigInfo.Channel = "118";
        ConfigInfo.SDKGameID = "1581";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sdk = XYSdk.getInstance();
    }

    private static XYUserInfo user() {
        XYUserInfo user = new XYUserInfo();
        user.id = "u1";
        user.token = "t1";
        user.loginTime = "1700000000";
        return user;
    }

    @Test
    public void loginIsGatedAndSignedInUserReachesGame() throws Exception {
        // "0" blocks login before the SDK is asked: a toast appears, no "login" call is recorded,
        // and callbackCode stays 0.
        XyConfig.is_login = "0";
        sdk.user = user();
        activity.SDKLogin();
        assertEquals("该游戏已限制登陆了，谢谢！", ShadowToast.getTextOfLatestToast());
        assertFalse(sdk.calls.contains("login"));
        assertEquals(0, activity.callbackCode);

        XyConfig.is_login = "1";
        activity.SDKLogin();
        assertEquals(MainActivity.CALLBACK_LOGIN, activity.callbackCode);
        // The callback JSON carries the user's id, token and loginTime as userid, token and time,
        // plus the ConfigInfo values and an empty opName.
        JSONObject json = new JSONObject(activity.callbackData);
        assertEquals("u1", json.getString("userid"));
        assertEquals("t1", json.getString("token"));
        assertEquals("1700000000", json.getString("time"));
        assertEquals("16", json.getString("pid"));
        assertEquals("118", json.getString("channel"));
        assertEquals("1581", json.getString("gid"));
        assertEquals("", json.getString("opName"));
    }

    @Test
    public void logoutAndFailedLoginReachGameAsLogout() {
        sdk.user = user();
        activity.SDKLogin();
        activity.SDKLogout();
        assertTrue(sdk.calls.contains("logout"));
        assertEquals(MainActivity.CALLBACK_LOGOUT, activity.callbackCode);
        assertEquals("", activity.callbackData);

        // Making sdk.user null makes the next login fail, and the activity reports that failure to
        // the game as a logout with empty data.
        activity.SDKLogin();
        sdk.user = null;
        activity.SDKLogin();
        assertEquals(MainActivity.CALLBACK_LOGOUT, activity.callbackCode);
        assertEquals("", activity.callbackData);
    }

    /**
     * The argument order differs from PayInfo's. The join below shows where each value lands: "6"
     * goes to money, "u1" to gameUid, "o1" to orderId, "一区" to serverName and the final "1" to
     * purchaseType.
     */
    private void pay(String extra1) {
        activity.SDKPay("6", "u1", "勇者", "item1", "60元宝", "r1", "s1", "o1",
                "http://cb", extra1, "e2", "一区", "10", "1");
    }

    private void waitPastTap() {
        // Advances the main looper's clock by one second so the next pay is not dropped as a quick
        // repeat tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void payIsGatedDropsQuickTapAndReachesRecharge() {
        XyConfig.is_pay = "0";
        pay("x");
        assertEquals("该游戏已限制支付，谢谢！", ShadowToast.getTextOfLatestToast());
        assertTrue(sdk.pays.isEmpty());

        XyConfig.is_pay = "1";
        waitPastTap();
        // pay("null") is recorded with extra1 "", as the join shows; the pay("x") that follows
        // with no wait is dropped, leaving one recorded pay.
        pay("null");
        pay("x");
        assertEquals(1, sdk.pays.size());
        PayInfo p = sdk.pays.get(0);
        assertEquals("6|item1|60元宝|u1|o1|s1|一区|r1|勇者|10|http://cb|1||e2",
                String.join("|", p.money, p.productId, p.productName, p.gameUid, p.orderId,
                        p.serverId, p.serverName, p.roleId, p.roleName, p.roleLevel,
                        p.callbackUrl, p.purchaseType, p.extra1, p.extra2));

        waitPastTap();
        // Each pay here follows a wait, so both are recorded: an empty extra1 stays empty and "x"
        // passes through.
        pay("");
        waitPastTap();
        pay("x");
        assertEquals("", sdk.pays.get(1).extra1);
        assertEquals("x", sdk.pays.get(2).extra1);
    }

    @Test
    public void roleReportsReachSdk() throws Exception {
        activity.SDKCreateRole("u1", "s1", "r1", "勇者", "一区", "1", "0", "", "g", "s2", "1700", "1",
                3, "ext");
        activity.SDKGameTutorial("u1", "s1", "r1", "勇者", "一区", "5", "0", "", "g", "s2", "1700", "1");
        activity.SDKonEvent("u1", "s1", "r1", "勇者", "一区", "5", "0", "", "g", "s2", "1700", "1",
                "kill", new JSONObject("{\"n\":1}"));
        // createRoleInfo is the third call from the end, before the tutorial and event reports,
        // which also land in sdk.roles in that order.
        assertEquals("createRoleInfo", sdk.calls.get(sdk.calls.size() - 3));
        RoleInfo created = sdk.roles.get(0);
        assertEquals("u1 s1 一区 r1 勇者 1 1700 3 ext", String.join(" ", created.uid,
                created.serverId, created.serverName, created.roleId, created.roleName,
                created.level, created.createRoleTime, "" + created.roleSum, created.ext1));
        // The tutorial passes "5" in the same position as the created role's "1", yet its RoleInfo
        // level is null.
        assertNull(sdk.roles.get(1).level);
        assertEquals("kill", sdk.roles.get(2).type);
        assertEquals(1, sdk.roles.get(2).paramsObj.getInt("n"));
    }

    @Test
    public void keysLifecycleAgreementAndHelpReachSdk() {
        // Building the activity with setup() records init followed by the three starting lifecycle
        // calls.
        assertEquals("init|onCreate|onStart|onResume", String.join("|", sdk.calls.subList(0, 4)));
        // Back is consumed and recorded as "onKeyDown 4", 4 being KEYCODE_BACK. Menu returns false
        // and leaves no entry, so the last four calls begin with the back key.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        activity.onBackPressed();
        activity.showUserAgrement();
        activity.helpService("u1", "s1", "勇者", "r1");
        assertEquals("118", activity.SDKChannelId());
        int n = sdk.calls.size();
        assertEquals("onKeyDown 4|onBackPressed|showUserAgrement|showHelpService u1 s1 勇者 r1",
                String.join("|", sdk.calls.subList(n - 4, n)));
    }
}
