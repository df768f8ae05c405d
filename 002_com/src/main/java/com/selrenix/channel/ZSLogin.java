/*
 * Opens the channel SDK's login page when the game asks for login and logs the call. Login
 * outcomes are reported by the sdk_login callbacks set up in ZSInit.
 */
package com.selrenix.channel;

import android.app.Activity;

import com.bstsdk.usrcck.BstSDKManager;
import com.selrenix.zssuper.protocol.model.icallback.IZSLogin;
import com.selrenix.zssuper.protocol.utils.ZSLog;

public class ZSLogin implements IZSLogin {
    private Activity mActivity;
    public ZSLogin(Activity activity){
        this.mActivity = activity;
    }

    @Override
    public void onLogin() {
        BstSDKManager.getInstance().SdkShowLogin();//登录页面

        ZSLog.w("zsgame","onLogin()");
    }
}
