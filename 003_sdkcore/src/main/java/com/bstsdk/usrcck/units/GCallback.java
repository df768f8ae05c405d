package com.bstsdk.usrcck.units;

/**
 * How the SDK reports to the game's channel adapter. Every call arrives on the main thread.
 */
public interface GCallback {
    void sdk_init_success();

    void sdk_init_fail();

    /** uid: the channel account's user name. */
    void sdk_login_success(String uid);

    /** -2: the user left the login screen without logging in. */
    void sdk_login_fail(int code, String msg);

    void sdk_recharge_success(String msg);

    /** -2: the user cancelled the payment. */
    void sdk_recharge_fail(int code, String msg);

    void sdk_logout();

    void show_sdk_webview();

    void show_sdk_webview_width(int percentage);

    void exit_app();

    void js_create_order_success_callback(String msg);

    void show_float_view(String msg);

    void hide_sdk_loginwindow();

    void close_sdk_rechargewindow();

    void relogin();
}
