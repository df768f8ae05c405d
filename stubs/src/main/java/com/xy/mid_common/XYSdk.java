/*
 * Lifecycle, agreement and help calls only append their name to calls. login and logout call the
 * listener given to setUserListener, so it must be set first or they throw a NullPointerException.
 * The single instance lasts until reset replaces it. reset also reopens both XyConfig switches and
 * clears the repeated-tap memory, so a test calls it before each case. onKeyDown returns true for
 * every key code.
 */
package com.xy.mid_common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.XyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the XY SDK's facade. Sign-in answers the user a test sets in {@link #user}, or a
 * failure while there is none; recharge answers unpaid. Every call is kept by name in
 * {@link #calls}, each recharge request in {@link #pays} and each role report in {@link #roles}.
 */
public class XYSdk {
    private static XYSdk instance = new XYSdk();

    /** The user the sign-in page would sign in; null when the user backs out. */
    public XYUserInfo user;
    public final List<String> calls = new ArrayList<>();
    public final List<PayInfo> pays = new ArrayList<>();
    public final List<RoleInfo> roles = new ArrayList<>();
    private UserListener userListener;

    public static XYSdk getInstance() {
        return instance;
    }

    /** For tests: a new SDK, both switches open and no tap taken yet. */
    public static void reset() {
        instance = new XYSdk();
        XyConfig.is_login = "1";
        XyConfig.is_pay = "1";
        XyUtil.lastClickTime = -1;
    }

    public void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public void init(Activity activity, MidCallback callback) {
        calls.add("init");
        callback.onSuccess(new Bundle());
    }

    public void login(Activity activity) {
        calls.add("login");
        if (user != null) {
            userListener.loginSuccess(user);
        } else {
            userListener.loginFail(-1, "登录失败");
        }
    }

    public void logout(Activity activity) {
        calls.add("logout");
        userListener.logout();
    }

    public void recharge(Activity activity, PayInfo payInfo, MidCallback callback) {
        calls.add("recharge");
        pays.add(payInfo);
        callback.onFail(-1, "未支付");
    }

    public void loadGameInfo(Activity activity, RoleInfo roleInfo) {
        report("loadGameInfo", roleInfo);
    }

    public void createRoleInfo(Activity activity, RoleInfo roleInfo) {
        report("createRoleInfo", roleInfo);
    }

    public void gameTutorial(Activity activity, RoleInfo roleInfo) {
        report("gameTutorial", roleInfo);
    }

    public void upgradeRoleInfo(Activity activity, RoleInfo roleInfo) {
        report("upgradeRoleInfo", roleInfo);
    }

    public void gameOnEvent(Activity activity, RoleInfo roleInfo) {
        report("gameOnEvent", roleInfo);
    }

    private void report(String name, RoleInfo roleInfo) {
        calls.add(name);
        roles.add(roleInfo);
    }

    public void showUserAgrement(Activity activity) {
        calls.add("showUserAgrement");
    }

    public void showHelpService(String userId, String serverId, String roleName, String roleId,
                                Activity activity) {
        calls.add("showHelpService " + userId + " " + serverId + " " + roleName + " " + roleId);
    }

    /** The SDK takes the back key (its exit dialog). */
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        calls.add("onKeyDown " + keyCode);
        return true;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        calls.add("onCreate");
    }

    public void onStart(Activity activity) {
        calls.add("onStart");
    }

    public void onRestart(Activity activity) {
        calls.add("onRestart");
    }

    public void onResume(Activity activity) {
        calls.add("onResume");
    }

    public void onPause(Activity activity) {
        calls.add("onPause");
    }

    public void onStop(Activity activity) {
        calls.add("onStop");
    }

    public void onDestroy(Activity activity) {
        calls.add("onDestroy");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        calls.add("onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        calls.add("onRequestPermissionsResult");
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        calls.add("onConfigurationChanged");
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        calls.add("onWindowFocusChanged");
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        calls.add("onSaveInstanceState");
    }

    public void onBackPressed(Activity activity) {
        calls.add("onBackPressed");
    }
}
