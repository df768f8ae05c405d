package com.mu.update;

/** Stand-in for the other version's update config: the ids its game package is set up with. */
public class ConfigInfo {
    public static String pId;
    public static String Channel;
    public static String SDKGameID;
}
