package com.sydalix.sdkcore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bstsdk.usrcck.units.GCallback;
import com.sydalix.sdkcore.domain.BaseServerCallback;
import com.sydalix.sdkcore.domain.NetworkApi;
import com.sydalix.sdkcore.domain.pojo.Mem;
import com.sydalix.sdkcore.domain.pojo.QueryOrder;
import com.sydalix.sdkcore.domain.pojo.User;

import java.util.Map;

/**
 * The inside of the SDK: its screens call the channel server through here and hand their results
 * here, and it reports them to the game through the GCallback that BstSDKManager.init gave it.
 */
public class SayxSdkManager {

    private static final SayxSdkManager instance = new SayxSdkManager();

    private Context context;
    private Activity mainActivity;
    private GCallback callback;
    /** The game's orientation from its last configuration change; 0 until then. */
    private int screenOrientation;

    private SayxSdkManager() {
    }

    public static SayxSdkManager getInstance() {
        return instance;
    }

    public void init(Activity mainActivity, GCallback callback) {
        this.mainActivity = mainActivity;
        this.context = mainActivity.getApplicationContext();
        this.callback = callback;
    }

    public Context getContext() {
        return context;
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    public GCallback getCallback() {
        return callback;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    /** Keeps the user's token and reports the user name as the uid. */
    public void loginSuccess(String account, String password, User user) {
        SdkConstant.userToken = user.user_token;
        callback.sdk_login_success(user.username);
    }

    public void loginError(int code, String msg) {
        callback.sdk_login_fail(code, msg);
    }

    public void loginPhone(String seqId, String tag, String operator, BaseServerCallback<User> cb) {
        NetworkApi.getInstance().loginPhone(seqId, tag, operator).enqueue(cb);
    }

    /** Logs in again with the token the last login kept. */
    public void loginByToken(BaseServerCallback<User> cb) {
        NetworkApi.getInstance().loginByToken(SdkConstant.userToken).enqueue(cb);
    }

    public void quickAccount(BaseServerCallback<User> cb) {
        NetworkApi.getInstance().quickAccount().enqueue(cb);
    }

    public void login(Mem mem, BaseServerCallback<User> cb) {
        NetworkApi.getInstance().login(mem).enqueue(cb);
    }

    public void reg(Mem mem, BaseServerCallback<User> cb) {
        NetworkApi.getInstance().reg(mem).enqueue(cb);
    }

    public void queryOrder(String orderId, BaseServerCallback<QueryOrder> cb) {
        NetworkApi.getInstance().queryOrder(orderId).enqueue(cb);
    }

    public void paymentSuccess(String msg, float money) {
        callback.sdk_recharge_success(msg);
    }

    public void paymentError(int code, String msg, float money) {
        callback.sdk_recharge_fail(code, msg);
    }

    /** Starts one of the SDK's activities over the game, with the map's entries as string extras. */
    public void startPluginActivity(Class<?> activityClass, Map<String, String> extras) {
        Intent intent = new Intent(mainActivity, activityClass);
        for (Map.Entry<String, String> extra : extras.entrySet()) {
            intent.putExtra(extra.getKey(), extra.getValue());
        }
        mainActivity.startActivity(intent);
    }
}
