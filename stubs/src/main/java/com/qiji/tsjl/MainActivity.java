/*
 * Keeps only the latest answer, since each sendCallback call overwrites both fields, so a test
 * that looks for one answer must read them before the next call. Of the hooks, only SDKChannelId
 * returns a value, and it is always an empty string.
 */
package com.qiji.tsjl;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Stand-in for the other version's game activity. The game calls the {@code SDK*} hooks, which a
 * channel's screen overrides, and receives the channel's answers through {@link #sendCallback}.
 * Here the hooks do nothing, and sendCallback keeps the last answer the game would receive.
 */
public class MainActivity extends Activity {
    public static final int CALLBACK_LOGIN = 1;
    public static final int CALLBACK_LOGOUT = 2;

    /** The last answer sent to the game: its code (0 while none) and its payload. */
    public int callbackCode;
    public String callbackData;

    public void sendCallback(int code, String data) {
        callbackCode = code;
        callbackData = data;
    }

    public void SDKLogin() {
    }

    public void SDKLogout() {
    }

    public void SDKPay(String rmb, String SDKUid, String roleName, String itemId,
                       String name, String roleId, String serverId, String orderId,
                       String callbackUrl, String extra1, String extra2, String serverName,
                       String roleLevel, String purchaseType) {
    }

    public void SDKLoginGame(String SDKUid, String serverId, String roleId,
                             String roleName, String servername, String rank,
                             String viplevel, String sociaty, String gamename,
                             String serverid2, String createRoleTime, String roleType) {
    }

    public void SDKCreateRole(String SDKUid, String serverId, String roleId,
                              String roleName, String servername, String rank,
                              String viplevel, String sociaty, String gamename,
                              String serverid2, String createRoleTime, String roleType,
                              int roleSum, String ext1) {
    }

    public void SDKGameTutorial(String SDKUid, String serverId, String roleId,
                                String roleName, String servername, String rank,
                                String viplevel, String sociaty, String gamename,
                                String serverid2, String createRoleTime, String roleType) {
    }

    public void SDKPlayerInfo(String SDKUid, String serverId, String roleId, String roleName,
                              String servername, String rank, String viplevel, String sociaty,
                              String gamename, String serverid2, String createRoleTime,
                              String roleType, int itemType, String itemId, String ext1) {
    }

    public void SDKonEvent(String SDKUid, String serverId, String roleId,
                           String roleName, String servername, String rank, String viplevel,
                           String sociaty, String gamename, String serverid2,
                           String createRoleTime, String roleType, String type,
                           JSONObject paramsObj) {
    }

    public String SDKChannelId() {
        return "";
    }

    public void showUserAgrement() {
    }

    public void helpService(String userid, String serverid, String rolename, String rid) {
    }
}
