package com.xy.mid_common.config;

/**
 * Stand-in for the XY SDK's switches, which the SDK fills from its server: "0" closes sign-in
 * or payment. Both are open ("1") until set.
 */
public class XyConfig {
    public static String is_login = "1";
    public static String is_pay = "1";
}
