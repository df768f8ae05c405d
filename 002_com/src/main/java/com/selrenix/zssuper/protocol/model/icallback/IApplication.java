/*
 * Application lifecycle hooks that ZSGameSDK forwards to one lazily created ZSApplication, each
 * call passing the Application itself alongside the event's own argument.
 */
package com.selrenix.zssuper.protocol.model.icallback;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The channel adapter's part of the app's Application hooks.
 */
public interface IApplication {

    void onAttachBaseContext(Context context, Application application);

    void onCreate(Application application);

    void onConfigurationChanged(Configuration newConfig, Application application);

    void onTerminate(Application application);
}
