/*
 * Activity events that ZSGameSDK relays to the adapter's listener; each relay is skipped while no
 * listener has been set.
 */
package com.selrenix.zssuper.protocol.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

/**
 * The channel adapter's part of the game activity's calls, set with ZSGameSDK.setActivityListener.
 */
public interface IZSGameActivityListener {

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /**
     * Returns whether the key was handled; ZSGameSDK has no relay for onKeyDown, onBackPressed or
     * onGameLogout, so these three are reached only by callers that hold the listener themselves.
     */
    boolean onKeyDown(Activity activity, int keyCode, KeyEvent event);

    void onBackPressed(Activity activity);

    void onGameLogout();
}
