package com.selrenix.zssuper.protocol.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.selrenix.channel.ZSApplication;
import com.selrenix.channel.ZSInit;
import com.selrenix.channel.ZSLogin;
import com.selrenix.channel.ZSPay;
import com.selrenix.channel.ZSSubmit;
import com.selrenix.zssuper.protocol.ZSGameHttpApi;
import com.selrenix.zssuper.protocol.ZSGameHttpResponseHander;
import com.selrenix.zssuper.protocol.model.icallback.IApplication;
import com.selrenix.zssuper.protocol.request.ZSLoginInfo;
import com.selrenix.zssuper.protocol.request.ZSPayInfo;
import com.selrenix.zssuper.protocol.request.ZSReportRoleInfo;
import com.selrenix.zssuper.protocol.response.ZSCreateOrder;
import com.selrenix.zssuper.protocol.response.ZSUserInfo;
import com.selrenix.zssuper.protocol.utils.ZSLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ZS SDK as the game sees it. App and activity calls go on to the channel adapter; init,
 * login, pay and role reports start the adapter's part; the channel login is checked and orders
 * are made on the ZS server, whose address is the manifest meta-data ZS_SERVER_URL. Every result
 * reaches the game's IZSGameCallBack on the main thread.
 */
public class ZSGameSDK {

    private static final String TAG = "ZSGameSDK";

    private static final int INIT_SUCCESS = 1;
    private static final int INIT_FAIL = 0;
    private static final int LOGIN_SUCCESS = 1000;
    private static final int LOGIN_FAIL = 1001;
    private static final int PAY_SUCCESS = 2000;
    private static final int PAY_FAIL = 2001;
    private static final int LOGOUT_SUCCESS = 3000;
    private static final int LOGOUT_FAIL = 3001;

    private static final ZSGameSDK instance = new ZSGameSDK();

    private final ZSGameHttpApi api = new ZSGameHttpApi();

    private IApplication application;

    private IZSGameActivityListener activityListener;

    private IZSGameCallBack callBack;

    private ZSGameSDK() {
    }

    public static ZSGameSDK getInstance() {
        return instance;
    }

    // ---- the app's Application hooks, to the adapter's ZSApplication ----

    public void onAppAttachBaseContext(Application app, Context base) {
        adapter(base).onAttachBaseContext(base, app);
    }

    public void onAppOnCreate(Application app) {
        adapter(app).onCreate(app);
    }

    public void onAppOnConfigurationChanged(Application app, Configuration newConfig) {
        adapter(app).onConfigurationChanged(newConfig, app);
    }

    public void onAppOnTerminate(Application app) {
        adapter(app).onTerminate(app);
    }

    private IApplication adapter(Context context) {
        if (application == null) {
            application = new ZSApplication(context);
        }
        return application;
    }

    // ---- the game activity's calls, to the listener the adapter set (none before onAppOnCreate) ----

    public void setActivityListener(IZSGameActivityListener listener) {
        activityListener = listener;
    }

    public void onCreate(Activity activity) {
        if (activityListener != null) {
            activityListener.onCreate(activity);
        }
    }

    public void onStart(Activity activity) {
        if (activityListener != null) {
            activityListener.onStart(activity);
        }
    }

    public void onRestart(Activity activity) {
        if (activityListener != null) {
            activityListener.onRestart(activity);
        }
    }

    public void onResume(Activity activity) {
        if (activityListener != null) {
            activityListener.onResume(activity);
        }
    }

    public void onPause(Activity activity) {
        if (activityListener != null) {
            activityListener.onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        if (activityListener != null) {
            activityListener.onStop(activity);
        }
    }

    public void onDestroy(Activity activity) {
        if (activityListener != null) {
            activityListener.onDestroy(activity);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        if (activityListener != null) {
            activityListener.onNewIntent(activity, intent);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activityListener != null) {
            activityListener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (activityListener != null) {
            activityListener.onConfigurationChanged(activity, newConfig);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
            int[] grantResults) {
        if (activityListener != null) {
            activityListener.onRequestPermissionResult(activity, requestCode, permissions, grantResults);
        }
    }

    // ---- what the game asks for ----

    public void init(Activity activity, IZSGameCallBack callBack) {
        this.callBack = callBack;
        new ZSInit(activity).onInit();
    }

    public void login(Activity activity) {
        new ZSLogin(activity).onLogin();
    }

    /**
     * The ZS server makes the order first; the channel then pays it. When no order is made the game
     * hears the pay failed.
     */
    public void pay(final Activity activity, final ZSPayInfo payInfo) {
        api.createOrder(serverUrl(activity), payInfo, new ZSGameHttpResponseHander() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                final ZSCreateOrder order = new ZSCreateOrder(data, payInfo);
                runOnMain(() -> new ZSPay(activity).onPay(order));
            }

            @Override
            public void onFailure(String msg) {
                ZSLog.e(TAG, "create order failed: " + msg);
                setPayState(false);
            }
        });
    }

    public void submitRoleInfo(Activity activity, ZSReportRoleInfo roleInfo) {
        new ZSSubmit(activity).onSubmit(roleInfo);
    }

    // ---- what the channel adapter reports ----

    public void setInitState(boolean success, String msg) {
        runOnMain(() -> callBack.onInitState(success ? INIT_SUCCESS : INIT_FAIL, msg));
    }

    /**
     * A channel login is checked on the ZS server, which answers the ZS user. A failed channel
     * login, a refusal or no answer leaves the game an empty user.
     */
    public void setLoginState(Activity activity, boolean success, ZSLoginInfo loginInfo) {
        if (!success) {
            loginFailed("渠道登录失败");
            return;
        }
        api.login(serverUrl(activity), loginInfo, new ZSGameHttpResponseHander() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                final ZSUserInfo user = new ZSUserInfo(data.getString("publish_user_id"),
                        data.getString("cp_user_token"));
                runOnMain(() -> callBack.LoginState(LOGIN_SUCCESS, user));
            }

            @Override
            public void onFailure(String msg) {
                loginFailed(msg);
            }
        });
    }

    private void loginFailed(String msg) {
        ZSLog.e(TAG, "login failed: " + msg);
        runOnMain(() -> callBack.LoginState(LOGIN_FAIL, new ZSUserInfo("", "")));
    }

    public void setPayState(boolean success) {
        runOnMain(() -> callBack.onPayState(success ? PAY_SUCCESS : PAY_FAIL));
    }

    public void setLogoutState(boolean success) {
        runOnMain(() -> callBack.onLogout(success ? LOGOUT_SUCCESS : LOGOUT_FAIL));
    }

    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The ZS server's address from the manifest, ending in '/'.
     */
    private static String serverUrl(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("ZS_SERVER_URL");
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always there.
            throw new IllegalStateException(e);
        }
    }
}
