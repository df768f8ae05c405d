/*
 * Application entry point that copies build-time constants from BuildConfig into the static
 * XyConfig and ChannelConfig fields, then starts Soul and the XYSdk application layer.
 * Base-context attachment and configuration changes are forwarded to XYSdk after the parent
 * handles them.
 */
package com.xy.fusiontsjl;

import android.content.Context;
import android.content.res.Configuration;

import com.xy.mid_common.XYSdk;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.ui.CommonApplication;
import com.ys.soul.Soul;

public class MyApp extends CommonApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Every config value is assigned before Soul.litBonfire and initApplication run, so those
        // calls happen with the fields already set.
        XyConfig.gameId = BuildConfig.gameId;
        XyConfig.gameFlag = BuildConfig.gameFlag;

        XyConfig.isInit = BuildConfig.isInit;
        XyConfig.isFaInit = BuildConfig.isFaInit;
        XyConfig.payPackageName = BuildConfig.payPackageName;
        //汇率
        ChannelConfig.exchangeRate = BuildConfig.exchangeRate;
        ChannelConfig.appChannel = BuildConfig.appChannel;
        // Joins three build values with underscores; with pid "16", channel "16" and opName
        // "WanKe_16" this gives "16_16_WanKe_16".
        ChannelConfig.game_channel = BuildConfig.game_pid + "_" + BuildConfig.game_channel + "_" + BuildConfig.game_opName;
        ChannelConfig.cAppId = BuildConfig.cAppId;
        ChannelConfig.cAppKey = BuildConfig.cAppKey;
        ChannelConfig.cAppSecret = BuildConfig.cAppSecret;
        ChannelConfig.cAppPublKey = BuildConfig.cAppPublKey;

        // 渠道id
        ChannelConfig.xyChannelId = BuildConfig.channelId;
        ChannelConfig.productUnit = BuildConfig.product_unit;
        //是否分包
        ChannelConfig.huawei_fenbao = BuildConfig.fenbao;

        ChannelConfig.screenOrientation = 0;

        Soul.litBonfire(this,false);
        XYSdk.getInstance().initApplication(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The SDK receives the base context after the parent has attached it.
        XYSdk.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XYSdk.getInstance().onConfigurationChanged(this, newConfig);
    }
}
