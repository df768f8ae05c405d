package com.sydalix.sdkcore;

/**
 * The SDK's state shared between its screens.
 */
public class SdkConstant {
    /** From the server at init. 2 makes the login screen try the phone routes first. */
    public static int mobileAuthLoginShow = 0;
    /** From the server at init. 2 fills the password of a quick-register account too. */
    public static int auto_login = 0;
    /** The logged-in user's token, kept by loginSuccess and cleared by logout. */
    public static String userToken;
    /** True while a token login is on its way. */
    public static boolean callPhoneTokenApi = false;
}
