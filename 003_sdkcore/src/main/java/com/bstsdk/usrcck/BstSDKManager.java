package com.bstsdk.usrcck;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.blankj.utilcode.util.LogUtils;
import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.bstsdk.usrcck.units.GCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydalix.sdkcore.SayxSdkManager;
import com.sydalix.sdkcore.SdkConfig;
import com.sydalix.sdkcore.SdkConstant;
import com.sydalix.sdkcore.domain.BaseServerCallback;
import com.sydalix.sdkcore.domain.NetworkApi;
import com.sydalix.sdkcore.domain.pojo.Result;
import com.sydalix.sdkcore.ui.activity.PayQrcodeActivity;
import com.sydalix.sdkcore.ui.activity.UserActivity;
import com.sydalix.sdkcore.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * The SDK's outside face, which the game's channel adapter calls. Results reach the adapter
 * through the GCallback handed to init.
 */
public class BstSDKManager {

    private static final BstSDKManager instance = new BstSDKManager();

    private BstSDKManager() {
    }

    public static BstSDKManager getInstance() {
        return instance;
    }

    /**
     * Keeps the game's activity and callback, then asks the channel server for the SDK's settings:
     * sdk_init_success once they arrive, sdk_init_fail when the server refuses or can't be reached.
     */
    public void init(Activity activity, final GCallback callback) {
        SayxSdkManager.getInstance().init(activity, callback);
        NetworkApi.getInstance().init(activity.getPackageName()).enqueue(new BaseServerCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data, String msg) {
                SdkConstant.mobileAuthLoginShow = data.get("mobileAuthLoginShow").getAsInt();
                SdkConstant.auto_login = data.get("auto_login").getAsInt();
                callback.sdk_init_success();
            }

            @Override
            protected void onError(int code, String msg) {
                super.onError(code, msg);
                callback.sdk_init_fail();
            }

            @Override
            public void onFailure(Call<Result<JsonObject>> call, Throwable t) {
                super.onFailure(call, t);
                callback.sdk_init_fail();
            }
        });
    }

    /** Opens the login screen on account login, where its links lead to register and quick register. */
    public void SdkShowLogin() {
        UserActivity.start(SayxSdkManager.getInstance().getMainActivity(), UserActivity.TYPE_LOGIN);
    }

    /**
     * Creates the order on the channel server, then shows its QR code; PayQrcodeActivity reports
     * the outcome. An order the server refuses is reported as sdk_recharge_fail.
     */
    public void SdkShowRecharge(GameRoleData role, final OrderInfo order, String timestamp, String sign) {
        Map<String, String> form = roleForm(role);
        put(form, "cp_order_id", order.getCpOrderID());
        put(form, "amount", String.valueOf(order.getAmount()));
        put(form, "count", String.valueOf(order.getCount()));
        put(form, "goods_id", order.getGoodsID());
        put(form, "goods_name", order.getGoodsName());
        put(form, "goods_desc", order.getGoodsDesc());
        put(form, "extras_params", order.getExtrasParams());
        put(form, "timestamp", timestamp);
        put(form, "sign", sign);
        NetworkApi.getInstance().createOrder(form).enqueue(new BaseServerCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data, String msg) {
                Activity activity = SayxSdkManager.getInstance().getMainActivity();
                Intent intent = new Intent(activity, PayQrcodeActivity.class);
                intent.putExtra("url", string(data, "url"));
                intent.putExtra("money", (float) order.getAmount());
                intent.putExtra("orderId", string(data, "order_id"));
                intent.putExtra("icon_url", string(data, "icon_url"));
                intent.putExtra("title", string(data, "title"));
                activity.startActivity(intent);
            }

            @Override
            protected void onError(int code, String msg) {
                super.onError(code, msg);
                SayxSdkManager.getInstance().paymentError(code, msg, order.getAmount());
            }

            @Override
            public void onFailure(Call<Result<JsonObject>> call, Throwable t) {
                super.onFailure(call, t);
                SayxSdkManager.getInstance().paymentError(-1, String.valueOf(t.getMessage()), order.getAmount());
            }
        });
    }

    /** Sends the role to the channel server. */
    public void SdkUploadGameRoleInfo(GameRoleData role) {
        NetworkApi.getInstance().uploadRole(roleForm(role)).enqueue(new BaseServerCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data, String msg) {
                LogUtils.d("role uploaded");
            }
        });
    }

    /** Ends the session on the server and here, then reports sdk_logout. */
    public void SdkLogout() {
        NetworkApi.getInstance().logout(SdkConstant.userToken).enqueue(new BaseServerCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data, String msg) {
            }
        });
        SdkConstant.userToken = null;
        SayxSdkManager.getInstance().getCallback().sdk_logout();
    }

    public void SdkChangeAccount() {
        SdkConfig.HAS_CHANGE_ACCOUNT = true;
    }

    // The game activity's lifecycle. The SDK's screens are activities of their own, so start,
    // restart, resume, pause, stop, destroy, new intent and activity results have nothing to do here.

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The login screen sizes itself by the game's orientation kept here. */
    public void onActivityConfigurationChanged(Configuration newConfig) {
        SayxSdkManager.getInstance().setScreenOrientation(newConfig.orientation);
    }

    /** The storage permission asked for to save a quick-register account's picture. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ViewUtil.onRequestPermissionsResult(requestCode, grantResults);
    }

    private static Map<String, String> roleForm(GameRoleData role) {
        Map<String, String> form = new HashMap<>();
        put(form, "user_token", SdkConstant.userToken);
        put(form, "server_id", role.getServerId());
        put(form, "server_name", role.getServerName());
        put(form, "role_id", role.getRoleId());
        put(form, "role_name", role.getRoleName());
        put(form, "role_level", role.getRoleLevel());
        put(form, "role_balance", role.getRoleBalance());
        put(form, "party_role_id", role.getPartyRoleId());
        put(form, "role_power", role.getRolePower());
        put(form, "vip_level", role.getVipLevel());
        put(form, "role_gender", role.getRoleGender());
        put(form, "party_name", role.getPartyName());
        put(form, "profession_id", role.getProfessionId());
        put(form, "profession", role.getProfession());
        put(form, "friend_list", role.getFriendList());
        put(form, "event_name", role.getEventName());
        return form;
    }

    /** Retrofit refuses null form values; a missing one is sent empty. */
    private static void put(Map<String, String> form, String key, String value) {
        form.put(key, value == null ? "" : value);
    }

    private static String string(JsonObject data, String key) {
        JsonElement value = data.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
