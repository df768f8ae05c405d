/*
 * Starts the channel SDK from the stored activity and turns its GCallback events into ZSGameSDK
 * state. onInit passes one callback object to BstSDKManager.init, and each callback method reports
 * the matching init, login, pay or logout outcome. Login reports also use the activity kept from
 * construction. Several view and window callbacks are left empty, so those events are ignored
 * here.
 */
package com.selrenix.channel;

import android.app.Activity;
import android.os.Handler;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.units.GCallback;
import com.selrenix.zssuper.protocol.model.icallback.IZSInit;
import com.selrenix.zssuper.protocol.request.ZSLoginInfo;
import com.selrenix.zssuper.protocol.sdk.ZSGameSDK;
import com.selrenix.zssuper.protocol.utils.ZSLog;

public class ZSInit implements IZSInit {
    private Activity mActivity;
    public ZSInit(Activity activity){
        this.mActivity = activity;
    }

    @Override
    public void onInit() {
        // 初始化sdk，callback为sdk回调客户端信息
        BstSDKManager.getInstance().init(mActivity, new GCallback() {
            @Override
            public void sdk_init_success() {
                // Success is reported after a 1000 ms delay on a Handler built on the calling
                // thread. A no-argument Handler needs a Looper on that thread, so this callback
                // must arrive on a looper thread such as the main thread.
                new Handler().postDelayed(() ->{
                    // 渠道初始化成功时调用
                    ZSGameSDK.getInstance().setInitState(true,"初始化成功");
                } ,1000);
            }

            // Failure is reported at once, with no delay, unlike success.
            @Override
            public void sdk_init_fail() {
                // 渠道初始化失败时调用
                ZSGameSDK.getInstance().setInitState(false,"初始化失败");
            }

            @Override
            public void sdk_login_success(String uid) {
                // 渠道登录成功，创建ZSLoginInfo登录信息类，并且设置唯一标识和授权token
                ZSLoginInfo zsLoginInfo = new ZSLoginInfo();
                // The same uid fills both the user id and the access token, so the login info
                // carries no separate token.
                zsLoginInfo.setChannel_user_id(uid);//唯一标识
                zsLoginInfo.setAccess_token(uid);// 授权token
                // 回调渠道登录成功
                ZSGameSDK.getInstance().setLoginState(mActivity, true, zsLoginInfo);
            }

            // An empty ZSLoginInfo is reported, and loginCode and loginEorr are not passed on.
            @Override
            public void sdk_login_fail(int loginCode, String loginEorr) {
                // 回调渠道登录失败
                ZSGameSDK.getInstance().setLoginState(mActivity, false, new ZSLoginInfo());
            }

            // The message argument is ignored; only the boolean result goes to ZSGameSDK.
            @Override
            public void sdk_recharge_success(String czEorr) {
                // 创建订单成功并支付成功后回调
                ZSGameSDK.getInstance().setPayState(true);
            }

            // rechargeCode and rechargeEorr are dropped; only false is reported.
            @Override
            public void sdk_recharge_fail(int rechargeCode, String rechargeEorr) {
                // 创建订单成功并支付失败后回调
                ZSGameSDK.getInstance().setPayState(false);
            }

            @Override
            public void sdk_logout() {
                //登出成功
                ZSGameSDK.getInstance().setLogoutState(true);
            }

            @Override
            public void show_sdk_webview() {
                //SDK显示页面
            }

            @Override
            public void show_sdk_webview_width(int percentage) {
                //SDK横屏页面占屏比
            }

            @Override
            public void exit_app() {
                //渠道登录后需要退出游戏
            }

            @Override
            public void js_create_order_success_callback(String msg) {
                //创建订单成功之后的回调

            }

            @Override
            public void show_float_view(String msg) {
                //显示游戏里统计浮标消息
            }

            @Override
            public void hide_sdk_loginwindow() {
            }

            @Override
            public void close_sdk_rechargewindow() {
                //关闭充值界面
            }

            @Override
            public void relogin() {
                // 切换账号并通知登出
                BstSDKManager.getInstance().SdkChangeAccount();
                // Logout is reported as true right after the switch is requested, without waiting
                // for sdk_logout.
                ZSGameSDK.getInstance().setLogoutState(true);
            }

        });
        // Logged as soon as init returns, which may be before any callback has fired.
        ZSLog.w("zsgame","onInit() : " + mActivity);
    }
}
