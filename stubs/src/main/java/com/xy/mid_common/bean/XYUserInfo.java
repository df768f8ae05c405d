package com.xy.mid_common.bean;

/** Stand-in for the XY SDK's signed-in user. */
public class XYUserInfo {
    public String id;
    public String token;
    public String loginTime;
}
