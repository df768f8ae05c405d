package com.sydalix.game.sdk;

/**
 * Constants of the native side of the SDK.
 */
public class SdkNativeConstant {
    /** The app that offers one-tap phone login. */
    public static final String APP_PACKAGENAME = "com.sydalix.flutter_app";
}
