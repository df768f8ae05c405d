package com.xy.fusiontsjl;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.gmsz.sayx";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "光明使者_wk2Wk2";
    public static final String FLAVOR_app = "光明使者_wk2";
    public static final String FLAVOR_channel = "wk2";
    public static final int VERSION_CODE = 15;
    public static final String VERSION_NAME = "1.1.97";
    public static final boolean fenbao = false;
    public static final String game_opName = "WanKe_16";
    public static final String gameFlag = "mjzj";
    public static final String gameId = "1581";
    public static final String game_appId = "YOUR_GAME_APP_ID";
    public static final String game_appKey = "YOUR_GAME_APP_KEY";
    public static final String game_channel = "16";
    public static final String game_pid = "16";
    public static final boolean isExit = true;
    public static final boolean isInit = false;
    public static final boolean isFaInit = true;
    public static final String payPackageName = "com.gmsz.sayx";
    public static final int exchangeRate = 10;
    public static final String appChannel = "wanke";
    public static final String cAppId = "";
    public static final String cAppKey = "";
    public static final String cAppSecret = "";
    public static final String cAppPublKey = "";
    public static final String channelFlag = "xy";
    public static final String channelId = "118";
    public static final String product_unit = "元";
    public static final boolean isXYPlat = true;
    public static final String merchantName = "";
}
