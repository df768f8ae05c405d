/*
 * Hands the framework's attach, configuration-change, create and terminate callbacks to the
 * ZSGameSDK singleton, each after the superclass call, and keeps itself in a static field for
 * getApplication.
 */
package com.alvinex.rxhjxy;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.selrenix.zssuper.protocol.sdk.ZSGameApplication;
import com.selrenix.zssuper.protocol.sdk.ZSGameSDK;

public class App extends ZSGameApplication {
    private static Application instance;

    public App() {
        super(0);
    }

    /**
     * Returns null until onCreate has finished, because instance is assigned only after the SDK's
     * onCreate hook returns.
     */
    public static Application getApplication() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ZSGameSDK.getInstance().onAppAttachBaseContext(this,base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZSGameSDK.getInstance().onAppOnConfigurationChanged(this,newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ZSGameSDK.getInstance().onAppOnCreate(this);
        instance = this;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ZSGameSDK.getInstance().onAppOnTerminate(this);
        
    }
}
