/*
 * Bridges the game framework's application and activity lifecycle to the BstSDKManager singleton.
 * The application-level callbacks only log, except onCreate, which registers an activity listener
 * with ZSGameSDK. Each activity event on that listener then forwards to the matching BstSDKManager
 * method, and the Activity argument is not passed on. Key-down returns false and back-press does
 * nothing, so those two events make no SDK call.
 */
package com.selrenix.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.bstsdk.usrcck.BstSDKManager;
import com.selrenix.zssuper.protocol.model.icallback.IApplication;
import com.selrenix.zssuper.protocol.sdk.IZSGameActivityListener;
import com.selrenix.zssuper.protocol.sdk.ZSGameSDK;
import com.selrenix.zssuper.protocol.utils.ZSLog;

public class ZSApplication implements IApplication {

    private Context mContext;
    public ZSApplication(Context context){
        this.mContext = context;
    }

    /**
     * Only logs; no SDK work happens while the base context is attached.
     */
    @Override
    public void onAttachBaseContext(Context context, Application application) {
        ZSLog.w("zsgame","onAttachBaseContext");
    }

    @Override
    public void onCreate(Application application) {
        // Registers one listener with ZSGameSDK, which calls it for each activity event. Every
        // forwarding method reaches the channel SDK through this object, so nothing is forwarded
        // before the application's onCreate has run.
        ZSGameSDK.getInstance().setActivityListener(new IZSGameActivityListener() {
            @Override
            public void onCreate(Activity activity) {
            }

            //start啦
            @Override
            public void onStart(Activity activity) {
                BstSDKManager.getInstance().onStart();
            }


            //Restart啦
            @Override
            public void onRestart(Activity activity) {
                BstSDKManager.getInstance().onRestart();
            }

            //Resume啦
            @Override
            public void onResume(Activity activity) {
                BstSDKManager.getInstance().onResume();
            }

            //Pause啦
            @Override
            public void onPause(Activity activity) {
                BstSDKManager.getInstance().onPause();
            }

            //Stop啦
            @Override
            public void onStop(Activity activity) {
                BstSDKManager.getInstance().onStop();
            }


            //Destroy啦
            @Override
            public void onDestroy(Activity activity) {
                BstSDKManager.getInstance().onDestroy();
            }

            //onNewIntent啦
            @Override
            public void onNewIntent(Activity activity, Intent intent) {
                BstSDKManager.getInstance().onNewIntent(intent);
            }

            //onActivityResult啦
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                BstSDKManager.getInstance().onActivityResult(requestCode, resultCode, data);
            }

            //onConfigurationChanged啦
            @Override
            public void onConfigurationChanged(Activity activity, Configuration newConfig) {
                BstSDKManager.getInstance().onActivityConfigurationChanged(newConfig);
            }


            //onRequestPermissionsResult啦
            @Override
            public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
                BstSDKManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }

            //back key
            @Override
            public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
                // Returns false for every key, so no key is handled or consumed here.
                return false;
            }

            // Left empty, so a back press triggers no SDK call.
            @Override
            public void onBackPressed(Activity activity) {

            }

            //疑似cp登出啦
            @Override
            public void onGameLogout() {
                // A logout started by the game is passed on to the channel SDK through SdkLogout.
                BstSDKManager.getInstance().SdkLogout();//cp游戏登出请调用SdkLogout
            }


        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, Application application) {
        // Only logs; configuration changes reach the SDK through the activity-level
        // onConfigurationChanged above, not here.
        ZSLog.w("zsgame","onConfigurationChanged");
    }


    @Override
    public void onTerminate(Application application) {
        // Only logs; the SDK gets no termination call from this path.
        ZSLog.w("zsgame","onTerminate");
    }
}
