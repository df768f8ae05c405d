package com.selrenix.zssuper.protocol.sdk;

import com.selrenix.zssuper.protocol.response.ZSUserInfo;

/**
 * The app's side of the ZS SDK: every result, on the main thread.
 */
public interface IZSGameCallBack {

    /**
     * 1000: logged in as zsUserInfo; any other code: not logged in, zsUserInfo empty.
     */
    void LoginState(int code, ZSUserInfo zsUserInfo);

    /**
     * 1: the SDK is ready; any other code: it failed, msg says why.
     */
    void onInitState(int code, String msg);

    /**
     * 3000: logged out.
     */
    void onLogout(int code);

    /**
     * 2000: paid.
     */
    void onPayState(int code);
}
