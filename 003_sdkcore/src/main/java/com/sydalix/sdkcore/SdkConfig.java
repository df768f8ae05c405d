package com.sydalix.sdkcore;

/**
 * Flags the game side sets through BstSDKManager.
 */
public class SdkConfig {
    /** Set by SdkChangeAccount; a new registration clears it. */
    public static boolean HAS_CHANGE_ACCOUNT = false;
}
