/*
 * Bridges the inherited game activity to the XYSdk singleton. Calls from the game (login, logout,
 * pay, role and event reports, help service) are turned into PayInfo or RoleInfo objects and
 * passed to XYSdk. Login results come back through mUserListener, which hands them to the game via
 * the inherited sendCallback. onCreate must register the listener and init the SDK before any
 * other SDK call, and every lifecycle, permission, configuration and activity-result callback is
 * forwarded to XYSdk with this activity.
 */
package com.xy.fusiontsjl;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.mu.update.ConfigInfo;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.UserListener;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.utils.LogUtil;
import com.xy.mid_common.utils.XyUtil;
import com.ys.soul.Soul;

import org.json.JSONObject;

public class MainActivity extends com.qiji.tsjl.MainActivity {
    private Bundle mSavedInstanceState;
    /**
     * Translates SDK login events into the game's two callbacks: CALLBACK_LOGIN with a JSON
     * string, or CALLBACK_LOGOUT with an empty string.
     */
    private UserListener mUserListener = new UserListener() {
        @Override
        public void loginSuccess(XYUserInfo userEntity) {
            // The JSON mixes the SDK's user id, token and login time with the pid, channel and
            // game id held in ConfigInfo; "opName" is always sent as an empty string.
            JSONObject result = new JSONObject();
            // Any exception from put is swallowed, so the callback still fires with whatever keys
            // were added before the failure.
            try {
                result.put("userid", userEntity.id);
                result.put("token", userEntity.token);
                result.put("time", userEntity.loginTime);
                result.put("pid", ConfigInfo.pId);
                result.put("channel", ConfigInfo.Channel);
                result.put("gid", ConfigInfo.SDKGameID);
                result.put("opName", "");
            } catch (Exception e) {
            }

            LogUtil.e("loginSuccess userid = " + userEntity.id);
            sendCallback(CALLBACK_LOGIN, result.toString());
        }

        // A failed login is reported to the game exactly like a logout, so the game cannot tell
        // the two apart from the callback alone.
        @Override
        public void loginFail(int code, String msg) {
            sendCallback(CALLBACK_LOGOUT, "");
        }

        @Override
        public void logout() {
            LogUtil.e("logout = " );
            sendCallback(CALLBACK_LOGOUT, "");
        }

        @Override
        public void resume() {

        }
    };

    /**
     * The order matters: the parent activity is created first, then the listener is registered
     * before init so that login events raised during or after init reach mUserListener, and only
     * then is the SDK given the creation event with the saved state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.e("SDKOnCreate");

        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
        XYSdk.getInstance().setUserListener(mUserListener);
        Soul.getUserAgent(this.getApplication());
        XYSdk.getInstance().init(this, new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {

            }

            @Override
            public void onFail(int i, String s) {

            }
        });
        XYSdk.getInstance().onCreate(this, mSavedInstanceState);
        LogUtil.e("SDKOnCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        XYSdk.getInstance().onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        XYSdk.getInstance().onStart(this);
    }

    /**
     * The SDK is paused before the parent pauses, mirroring onResume, where the parent resumes
     * first.
     */
    @Override
    protected void onPause() {
        XYSdk.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XYSdk.getInstance().onRestart(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        XYSdk.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        XYSdk.getInstance().onStop(this);
    }

    /**
     * The SDK is torn down before the parent is destroyed, so it still has a live activity while
     * releasing.
     */
    @Override
    protected void onDestroy() {
        XYSdk.getInstance().onDestroy(this);
        LogUtil.e("SDKOnDestroy");
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XYSdk.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XYSdk.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        XYSdk.getInstance().onWindowFocusChanged(this, hasFocus);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        XYSdk.getInstance().onSaveInstanceState(this, outState);
    }

    /**
     * super is never called, so the default back behaviour (finishing the activity) only happens
     * if XYSdk does it.
     */
    @Override
    public void onBackPressed() {
        Log.i("Main", "onBackPressed");
        XYSdk.getInstance().onBackPressed(this);
    }

    /**
     * When XyConfig.is_login equals "0" a long toast is shown and the SDK login is never started,
     * so no login or logout callback reaches the game.
     */
    @Override
    public void SDKLogin() {
        Log.i("Main", "SDKLogin");
        if(XyConfig.is_login.equals("0")){
            Toast.makeText(MainActivity.this, "该游戏已限制登陆了，谢谢！", Toast.LENGTH_LONG).show();
            return;
        }
        XYSdk.getInstance().login(this);
    }

    @Override
    public void SDKLogout() {
        Log.i("Main", "SDKLogout");
        XYSdk.getInstance().logout(this);
    }

    /**
     * Builds a PayInfo from the game's order and starts an SDK recharge; the success and failure
     * callbacks are empty, so the game gets no result from this method.
     */
    @Override
    public void SDKPay(String rmb, String SDKUid, String roleName, String itemId,
                       String name, String roleId, String serverId, String orderId,
                       String callbackUrl, String extra1, String extra2,String serverName,String roleLevel,String purchaseType) {
        Log.i("Main", "SDKPay");
        Log.v("SDKPay rmb: ", rmb);
        Log.v("SDKPay SDKUid: ", SDKUid);
        Log.v("SDKPay roleName: ",""+roleName);
        Log.v("SDKPay itemId: ", itemId);
        Log.v("SDKPay serverId: ", serverId);
        Log.v("SDKPay orderId: ", orderId);
        Log.v("SDKPay callbackUrl: ", ""+callbackUrl);
        Log.v("SDKPay extra1: ", ""+extra1);
        Log.v("SDKPay extra2: ", ""+extra2 );
        // Repeated taps within XyUtil's fast-click window return silently before any order is
        // built.
        if (XyUtil.isFastClick()) {
            return;
        }
        // A value of "0" in XyConfig.is_pay blocks payment with a toast, like the login check in
        // SDKLogin.
        if(XyConfig.is_pay.equals("0")){
            Toast.makeText(MainActivity.this, "该游戏已限制支付，谢谢！", Toast.LENGTH_LONG).show();
            return;
        }
        PayInfo payInfo = new PayInfo();
        payInfo.money = rmb;
        payInfo.productId = itemId;
        payInfo.productName = name;
        payInfo.gameUid = SDKUid;
        payInfo.orderId = orderId;
        payInfo.serverId = serverId;
        payInfo.serverName = serverName;
        payInfo.roleId = roleId;
        payInfo.roleName = roleName;
        payInfo.roleLevel = roleLevel;
        payInfo.callbackUrl = callbackUrl;
        payInfo.purchaseType = purchaseType;
        // extra1 is normalised: null, "" or the literal text "null" all become "", while extra2 is
        // passed through unchanged.
        if (TextUtils.isEmpty(extra1) || extra1.equals("null")) {
            payInfo.extra1 = "";
        } else {
            payInfo.extra1 = extra1;
        }
        payInfo.extra2 = extra2;
        XYSdk.getInstance().recharge(this, payInfo, new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {

            }

            @Override
            public void onFail(int i, String s) {

            }
        });

    }

    /**
     * Reports that a role has entered the game; only uid, server id and name, role id and name,
     * level (taken from rank) and creation time are copied into RoleInfo.
     */
    @Override
    public void SDKLoginGame(String SDKUid, String serverId, String roleId,
                             String roleName, String servername, String rank,
                             String viplevel, String sociaty, String gamename,
                             String serverid2, String createRoleTime, String roleType) {
        Log.i("Main", "SDKLoginGame");
        Log.i("SDKLoginGame", "uid=" + SDKUid);
        Log.i("SDKLoginGame", "sid=" + serverId);
        Log.i("SDKLoginGame", "roleId=" + roleId);



        RoleInfo roleInfo = new RoleInfo();
        roleInfo.uid = SDKUid;
        roleInfo.serverId = serverId;
        roleInfo.serverName = servername;
        roleInfo.roleId = roleId;
        roleInfo.roleName = roleName;
        roleInfo.level = rank;
        roleInfo.createRoleTime = createRoleTime;

        XYSdk.getInstance().loadGameInfo(this, roleInfo);

    }


    /**
     * Same mapping as SDKLoginGame plus roleSum and ext1, sent to the SDK as a role-creation
     * report.
     */
    @Override
    public void SDKCreateRole(String SDKUid, String serverId, String roleId,
                              String roleName, String servername, String rank,
                              String viplevel, String sociaty, String gamename,
                              String serverid2, String createRoleTime, String roleType,int roleSum,String ext1) {
        Log.i("Main", "SDKCreateRole");
        Log.i("SDKCreateRole", "uid=" + SDKUid);
        Log.i("SDKCreateRole", "sid=" + serverId);
        Log.i("SDKCreateRole", "roleId=" + roleId);
        Log.i("SDKCreateRole", "roleName=" + roleName);

        RoleInfo roleInfo = new RoleInfo();
        roleInfo.uid = SDKUid;
        roleInfo.serverId = serverId;
        roleInfo.serverName = servername;
        roleInfo.roleId = roleId;
        roleInfo.roleName = roleName;
        roleInfo.level = rank;
        roleInfo.createRoleTime = createRoleTime;
        roleInfo.roleSum = roleSum;
        roleInfo.ext1 = ext1;

        XYSdk.getInstance().createRoleInfo(this, roleInfo);
    }


    /**
     * Like SDKCreateRole but without level, roleSum or ext1, sent as a tutorial report; the log
     * tags reuse the create-role labels.
     */
    @Override
    public void SDKGameTutorial(String SDKUid, String serverId, String roleId,
                              String roleName, String servername, String rank,
                              String viplevel, String sociaty, String gamename,
                              String serverid2, String createRoleTime, String roleType) {
        Log.i("Main", "SDKCreateRole");
        Log.i("SDKCreateRole", "uid=" + SDKUid);
        Log.i("SDKCreateRole", "sid=" + serverId);
        Log.i("SDKCreateRole", "roleId=" + roleId);
        Log.i("SDKCreateRole", "roleName=" + roleName);

        RoleInfo roleInfo = new RoleInfo();
        roleInfo.uid = SDKUid;
        roleInfo.serverId = serverId;
        roleInfo.serverName = servername;
        roleInfo.roleId = roleId;
        roleInfo.roleName = roleName;
        roleInfo.createRoleTime = createRoleTime;

        XYSdk.getInstance().gameTutorial(this, roleInfo);
    }

    /**
     * Sends a role update; besides the base fields it carries itemType, itemId and ext1.
     */
    @Override
    public void SDKPlayerInfo(String SDKUid, String serverId, String roleId, String roleName, String servername, String rank, String viplevel, String sociaty, String gamename, String serverid2, String createRoleTime, String roleType,int itemType,String itemId,String ext1) {
        Log.i("Main", "SDKPlayerInfo");
        Log.i("SDKPlayerInfo", "serverId=" + serverId);
        Log.i("SDKPlayerInfo", "area=" + servername);
        Log.i("SDKPlayerInfo", "role=" + roleName);
        Log.i("SDKPlayerInfo", "rank=" + rank);
        Log.i("SDKPlayerInfo", "sociaty=" + sociaty);

        RoleInfo roleInfo = new RoleInfo();
        roleInfo.uid = SDKUid;
        roleInfo.serverId = serverId;
        roleInfo.serverName = servername;
        roleInfo.roleId = roleId;
        roleInfo.roleName = roleName;
        roleInfo.level = rank;
        roleInfo.createRoleTime = createRoleTime;
        roleInfo.itemType = itemType;
        roleInfo.itemId = itemId;
        roleInfo.ext1 = ext1;

        XYSdk.getInstance().upgradeRoleInfo(this, roleInfo);

    }

    /**
     * paramsObj must not be null, because its toString() is logged before the RoleInfo is built;
     * the event type and the JSON object itself are attached to the report.
     */
    @Override
    public void SDKonEvent(String SDKUid, String serverId, String roleId,
                           String roleName, String servername, String rank, String viplevel,
                           String sociaty, String gamename, String serverid2,
                           String createRoleTime, String roleType, String type, JSONObject paramsObj) {
        Log.e("Main", "onEvent");
        Log.e("SDKonEvent", "uid=" + SDKUid);
        Log.e("SDKonEvent", "sid=" + serverId);
        Log.e("SDKonEvent", "roleId=" + roleId);
        Log.e("SDKonEvent", "roleName=" + roleName);
        Log.e("SDKonEvent", "type=" + type);
        Log.e("SDKonEvent", "paramsObj=" + paramsObj.toString());
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.uid = SDKUid;
        roleInfo.serverId = serverId;
        roleInfo.serverName = servername;
        roleInfo.roleId = roleId;
        roleInfo.roleName = roleName;
        roleInfo.level = rank;
        roleInfo.createRoleTime = createRoleTime;
        roleInfo.type =type;
        roleInfo.paramsObj = paramsObj;

        XYSdk.getInstance().gameOnEvent(this, roleInfo);

    }

    /**
     * Returns the same ConfigInfo.Channel value that loginSuccess puts under "channel".
     */
    @Override
    public String SDKChannelId() {
        return ConfigInfo.Channel;
    }

    @Override
    public void showUserAgrement() {
        XYSdk.getInstance().showUserAgrement(this);
        Log.e("xysdk", "SDKCallUserAgreement");
    }

    @Override
    public void helpService(String userid, String serverid, String rolename ,String rid) {
        Log.e("XYSDK", "helpService SDKUid:" + userid + "||sid:" + serverid + "||roleName:" +rolename + "||roleId:" +rid);

        XYSdk.getInstance().showHelpService(userid, serverid, rolename, rid, this);
    }

    /**
     * Only a back-key press (ACTION_DOWN) goes to the SDK, whose return value decides whether the
     * event is consumed; every other key returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if(keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
            return XYSdk.getInstance().onKeyDown(this, keyCode, keyEvent);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XYSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}
