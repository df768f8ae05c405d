/*
 * Hosts the SDK's login screens and reports to SayxSdkManager how login ended. onCreate binds the
 * views, starts watching the window's visible frame to detect the soft keyboard, and registers the
 * login, register, forget-password, reset and phone-login views with ViewStackManager. switchUI
 * then does one of three things: it logs in with a cached phone token, hands off to an external
 * one-tap phone login activity whose result returns through onActivityResult, or pushes the view
 * for the requested type. The server callbacks' success and failure paths close the screen through
 * callBackFinish, which marks that a result was delivered. If the activity is destroyed without
 * that mark, onDestroy reports a cancel.
 */
package com.sydalix.sdkcore.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sydalix.dl.dl.DLBasePluginActivity;
import com.sydalix.game.sdk.SdkNativeConstant;
import com.sydalix.sdkcore.R;
import com.sydalix.sdkcore.SayxSdkManager;
import com.sydalix.sdkcore.SdkConstant;
import com.sydalix.sdkcore.domain.BaseServerCallback;
import com.sydalix.sdkcore.domain.NetworkApi;
import com.sydalix.sdkcore.domain.pojo.Result;
import com.sydalix.sdkcore.domain.pojo.User;
import com.sydalix.sdkcore.ui.floatview.util.DisplayUtil;
import com.sydalix.sdkcore.ui.view.SayxFastLoginView;
import com.sydalix.sdkcore.ui.view.SayxForgetPasswordView;
import com.sydalix.sdkcore.ui.view.SayxLoginView;
import com.sydalix.sdkcore.ui.view.SayxPhoneLoginView;
import com.sydalix.sdkcore.ui.view.SayxResetPasswordView;
import com.sydalix.sdkcore.ui.view.SayxUserNameRegisterView;
import com.sydalix.sdkcore.ui.view.ViewStackManager;
import com.sydalix.sdkcore.util.DialogUtil;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * 登录activity
 */
public class UserActivity extends DLBasePluginActivity {

    /**
     * Reported from onDestroy when the screen closes without callBackFinish having run.
     */
    private static final int CODE_LOGIN_CANCEL = -2;
    /**
     * Reported when a login call succeeds but returns no user.
     */
    private static final int CODE_LOGIN_FAIL = -1;
    /**
     * Values for the "type" extra that setupUI reads and passes to switchUI. TYPE_REGISTER_LOGIN
     * has no branch of its own there; like any unknown value, it shows the user name register
     * view.
     */
    public static final int TYPE_FAST_LOGIN = 0;
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_REGISTER_LOGIN = 2;
    public static final int TYPE_FORGET_PASSWORD = 3;
    private static final String TAG = "UserActivity";

    /**
     * Assigned in setupUI, which onCreate runs, and used later by switchUI, onBackPressed and
     * onDestroy.
     */
    private ViewStackManager viewStackManager;

    @BindView(R.id.sv_root)
    ScrollView svRoot;
    @BindView(R.id.sayx_login_root)
    RelativeLayout sayxFlLoginRoot;

    @BindView(R.id.sayx_sdk_login_view)
    SayxLoginView sayxLoginView;
    @BindView(R.id.sayx_sdk_register_view)
    SayxUserNameRegisterView sayxUserNameRegisterView;
    @BindView(R.id.sayx_sdk_fastLoginView)
    SayxFastLoginView sayxFastLoginView;
    @BindView(R.id.sayx_sdk_space)
    View viewSpace;
    @BindView(R.id.sayx_sdk_forget_password_view)
    SayxForgetPasswordView sayxForgetPasswordView;
    @BindView(R.id.sayx_sdk_select_account_view)
    SayxResetPasswordView sayxResetPasswordView;

    @BindView(R.id.sayx_sdk_phone_login)
    SayxPhoneLoginView sayxPhoneLoginView;

    /**
     * Each listener is told of every keyboard state change, with the new state and the hidden
     * height in pixels.
     */
    private ArrayList<OnSoftKeyboardStateChangedListener> mKeyboardStateListeners;
    /**
     * The last keyboard state the layout listener saw. Only a change in this value triggers
     * notification and scrolling.
     */
    private boolean mIsSoftKeyboardShowing;
    /**
     * Kept so that onDestroy can remove this same listener instance from the decor view's tree
     * observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;

    /**
     * Read once in onCreate, then compared with the visible frame height on each layout pass.
     */
    private int screenHeight = 0; // 屏幕高度


    /**
     * True from onCreate until onDestroy. Because it is static, it can be read without a reference
     * to the activity.
     */
    public static boolean isShowing = false;
    /**
     * Set by callBackFinish. It tells onDestroy that a result was already delivered, so no cancel
     * is reported.
     */
    private boolean callBacked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); // 软键盘弹出时平移窗口
        setContentView(R.layout.activity_user);
        // Fills the @BindView fields. setupUI and the keyboard handling below use those views, so
        // this must run first.
        ButterKnife.bind(this);

        isShowing = true;

        screenHeight = DisplayUtil.getScreenHeight();
        mIsSoftKeyboardShowing = false;
        mKeyboardStateListeners = new ArrayList<OnSoftKeyboardStateChangedListener>();
        // Runs after each layout pass of the window, so it also sees the resize that happens when
        // the keyboard appears or hides.
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // This local holds the visible frame height and shadows the field, which is
                // reached through UserActivity.this. Example: a field of 1920 and a visible height
                // of 1000 give keyboardHeight 920; that is above 1920 / 3 = 640, so show is true.
                int screenHeight = rect.bottom - rect.top;
                int keyboardHeight = UserActivity.this.screenHeight - screenHeight;

                // 被遮挡高度超过屏幕三分之一时视为软键盘已弹出
                boolean show = keyboardHeight > UserActivity.this.screenHeight / 3;
                // Equivalent to show != mIsSoftKeyboardShowing. Listeners and the scroll therefore
                // run only on a change, not on every layout pass.
                if ((mIsSoftKeyboardShowing && !show) || (!mIsSoftKeyboardShowing && show)) {
                    mIsSoftKeyboardShowing = show;
                    for (int i = 0; i < mKeyboardStateListeners.size(); i++) {
                        OnSoftKeyboardStateChangedListener listener = mKeyboardStateListeners
                                .get(i);
                        listener.OnSoftKeyboardStateChanged(mIsSoftKeyboardShowing,
                                keyboardHeight);
                    }
                    scrollLayout();
                }
            }
        };

        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(mLayoutChangeListener);
        setupUI();
    }

    private void scrollLayout() {
        // Posting puts the scroll on the view's message queue, so it runs after the current layout
        // callback returns.
        svRoot.post(new Runnable() {
            @Override
            public void run() {
                // The root ignores touches (see setupUI), so this is the only way its scroll
                // position changes. 100dp is a fixed offset, not the measured keyboard height.
                if (mIsSoftKeyboardShowing) {
                    // 如果软键盘弹出，那么需要将sv_root的位置改变
                    // 这个时候layout需要向上滑动一部分；
                    svRoot.smoothScrollTo(0, SizeUtils.dp2px(100));
                } else {
                    // 如果软键盘收起，那么将sv_root的位置还原
                    svRoot.fullScroll(ScrollView.FOCUS_UP);
                }
            }
        });
    }


    /**
     * Registers the activity and five views with the view stack manager, then shows the first
     * view. The type extra defaults to TYPE_LOGIN when it is absent.
     */
    private void setupUI() {
        // 禁止滑动touch事件
        svRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, MotionEvent event) {
                // Returning true consumes every touch, so the user cannot scroll the root; only
                // scrollLayout moves it.
                return true;
            }
        });
        // 按屏幕方向设置登录根布局高度
        setSayxFlLoginRootHeight();

        viewStackManager = ViewStackManager.getInstance();
        viewStackManager.setActivity(this);


        // 初始化显示的登录界面，默认为账号登录
        int type = getIntent().getIntExtra("type", TYPE_LOGIN);
        LogUtils.e("type", type);

        // The five switchable views are registered before switchUI pushes the first one.
        viewStackManager.addBackupView(sayxLoginView);
        viewStackManager.addBackupView(sayxUserNameRegisterView);
        viewStackManager.addBackupView(sayxForgetPasswordView);
        viewStackManager.addBackupView(sayxResetPasswordView);
        viewStackManager.addBackupView(sayxPhoneLoginView);

        // mobileAuthLoginShow decides whether the phone-login path is tried before falling back to
        // the view for type.
        switchUI(type, SdkConstant.mobileAuthLoginShow);

    }


    /**
     * The manager's orientation is used unless it is 0; in that case the context's current
     * configuration orientation is used. Example: on a 1080 x 1920 screen, landscape gives the
     * root 1080 and no spacer, while portrait gives 1920 and a 100dp spacer. Any other orientation
     * value leaves both heights unchanged.
     */
    private void setSayxFlLoginRootHeight() {
        int width = DisplayUtil.getScreenWidth();
        int height = DisplayUtil.getScreenHeight();
        int screenOrientation = SayxSdkManager.getInstance().getScreenOrientation();
        if (screenOrientation == 0) {
            screenOrientation = SayxSdkManager.getInstance().getContext().getResources().getConfiguration().orientation;
        } else {
            screenOrientation = SayxSdkManager.getInstance().getScreenOrientation();
        }
        if (Configuration.ORIENTATION_LANDSCAPE == screenOrientation) {
            sayxFlLoginRoot.getLayoutParams().height = Math.min(width, height);
            viewSpace.getLayoutParams().height = 0;
        } else if (Configuration.ORIENTATION_PORTRAIT == screenOrientation) {
            sayxFlLoginRoot.getLayoutParams().height = Math.max(width, height);
            viewSpace.getLayoutParams().height = SizeUtils.dp2px(100);
        }
    }

    /**
     * Only the value 2 enables the phone-login path; any other value goes straight to
     * switchUI(type).
     */
    public void switchUI(int type, int mobileAuthLoginShow) {

        if (2 == mobileAuthLoginShow) {
            // This is an empty string when nothing is stored, and an empty string fails the check
            // below.
            String oldToken = SPUtils.getInstance().getString("phone_token", "");
            // 缓存的手机登录 token 与当前 token 一致时直接用 token 登录
            if (!TextUtils.isEmpty(SdkConstant.userToken) && !TextUtils.isEmpty(oldToken) && SdkConstant.userToken.equals(oldToken)) {
                loginByToken();
                return;
            }
            // 判断是否连接数据流量
            boolean mobileConnection = isMobileConnection(that);
            // If mobile data is not connected, or the phone-login activity cannot be started, the
            // view for type is shown instead.
            if (mobileConnection) {
                // 跳转移动的一键登录
                boolean isJumpPhoneLogin = openPhoneLoginActivity();
                if (isJumpPhoneLogin) {
                    // 打开 APP 的一键登录
                    LogUtils.d("打开 APP 的一键登录");
                } else {
                    switchUI(type);
                }
            } else {
                switchUI(type);
            }
        } else {
            switchUI(type);
        }
    }

    /**
     * Pushes one view onto the stack. The else branch covers TYPE_REGISTER_LOGIN and any
     * unrecognised value.
     */
    public void switchUI(int type) {
        if (type == TYPE_FAST_LOGIN) {
            viewStackManager.addView(sayxFastLoginView);
        } else if (type == TYPE_LOGIN) {
            viewStackManager.addView(sayxLoginView);
        } else if (type == TYPE_FORGET_PASSWORD) {
            viewStackManager.addView(sayxForgetPasswordView);
        } else {
            viewStackManager.addView(sayxUserNameRegisterView);
        }
    }

    @Override
    public void onBackPressed() {
        // At the last view, back is ignored while the fast login view is visible; otherwise
        // setBackFinish(true) is called. At deeper levels the top view is popped and
        // setBackFinish(false) is passed instead.
        if (ViewStackManager.isLastView()) {
            if (sayxFastLoginView.getVisibility() == View.VISIBLE) {
                return;
            }
            setBackFinish(true);
        } else {
            viewStackManager.removeTopView();
            setBackFinish(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false skips super.onKeyDown, so the default back handling does not run. Other
        // keys, and back at deeper levels, still reach super.
        if (keyCode == KeyEvent.KEYCODE_BACK && ViewStackManager.isLastView()) {
            if (sayxFastLoginView.getVisibility() == View.VISIBLE || sayxLoginView.getVisibility() == View.VISIBLE) {
                // 在第一层级不允许按返回键结束界面
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Switches the register view to the given mode before returning it, so callers receive it
     * already configured.
     */
    public SayxUserNameRegisterView getSayxUserNameRegisterView(int type) {
        sayxUserNameRegisterView.switchUI(type);
        return sayxUserNameRegisterView;
    }

    public SayxLoginView getSayxLoginView() {
        return sayxLoginView;
    }

    public SayxForgetPasswordView getSayxForgetPasswordView() {
        return sayxForgetPasswordView;
    }

    public SayxResetPasswordView getSayxResetPasswordView() {
        return sayxResetPasswordView;
    }

    public SayxPhoneLoginView getSayxPhoneLoginView() {
        return sayxPhoneLoginView;
    }

    @Override
    public void onDestroy() {
        // removeOnGlobalLayoutListener exists from API 16; older versions only have the
        // removeGlobalOnLayoutListener name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().getViewTreeObserver()
                    .removeOnGlobalLayoutListener(mLayoutChangeListener);
        } else {
            getWindow().getDecorView().getViewTreeObserver()
                    .removeGlobalOnLayoutListener(mLayoutChangeListener);
        }
        super.onDestroy();
        isShowing = false;
        viewStackManager.clear();
        LogUtils.d(TAG, "destroy");
        // Any close not preceded by callBackFinish counts as a cancel and is reported with
        // CODE_LOGIN_CANCEL.
        if (!callBacked) {
            SayxSdkManager.getInstance().loginError(CODE_LOGIN_CANCEL, "取消登陆");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Zero resource ids suppress the transition animation each time the screen leaves the
        // foreground.
        overridePendingTransition(0, 0); // next_in next_out  无动画
    }


    /**
     * @param context
     * @param type    登录类型
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, UserActivity.class);
        // The no-animation flag covers the new screen. overridePendingTransition also suppresses
        // the outgoing one, but only when the caller is an Activity; any other context needs a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // 跳转动画
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(0, 0); // in  of 无动画
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // setupUI reads this extra, falling back to TYPE_LOGIN when it is missing.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Returns true once startActivityForResult returns without throwing. Any exception, such as
     * the component not being found, returns false, so switchUI falls back to the local views.
     */
    public boolean openPhoneLoginActivity() {
        try {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName(SdkNativeConstant.APP_PACKAGENAME,
                    "com.sydalix.flutter_app.MobileLoginActivity");
            intent.setComponent(componentName);
            intent.putExtra("PackageName", UserActivity.getAppName(that));
            intent.putExtra("ActivityName", "com.sydalix.gamesdk.ComeBackActivity");
            that.startActivityForResult(intent, 1002);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            // data 中的 code 为用户操作回调的值
            // a、300 表示用户点击关闭，返回 1002的界面
            // b、301 表示用户点击切换到短信登陆等其他方式
            // c、400 表示一键登录失败
            // d、401 表示预登录失败，请尝试打开一次 APP
            // e、302 表示 APP 打开拨打手机号权限被拒绝，预登陆、一键登陆会失败
            // f、303 表示预登录失败
            // g、200 表示一键登录请求成功
            if (data != null) {
                // A missing code reads as 0 and reaches the default branch, which leaves the
                // screen as it is. A null data intent is ignored in the same way.
                int code = data.getIntExtra("code", 0);
                switch (code) {
                    // 成功
                    case 200:
                        String seqId = data.getStringExtra("seq_id");
                        String tag = data.getStringExtra("tag");
                        String operator = data.getStringExtra("operator");
                        // Forwards the three extras to the server login. The screen closes from
                        // that call's callback, not here.
                        callLoginPhone(seqId, tag, operator);
                        break;
                    case 300:
                        // The close code finishes through callBackFinish, so onDestroy does not
                        // report a cancel.
                        callBackFinish();
                        break;
                    case 301:
                        // Each remaining handled code shows the account login view, and the error
                        // codes show a toast first.
                        switchUI(TYPE_LOGIN);
                        break;
                    case 303:
                        ToastUtils.showLong("预登录失败");
                        switchUI(TYPE_LOGIN);
                        break;
                    case 302:
                        ToastUtils.showLong("APP 的电话权限被拒绝");
                        switchUI(TYPE_LOGIN);
                        break;
                    case 400:
                        ToastUtils.showLong("一键登录失败");
                        switchUI(TYPE_LOGIN);
                        break;
                    case 401:
                        ToastUtils.showLong("请至少打开过一次 APP");
                        switchUI(TYPE_LOGIN);
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Both success branches close through callBackFinish before reporting. A non-null user also
     * has its token stored under phone_token, which switchUI compares with SdkConstant.userToken
     * on the next entry.
     */
    private void callLoginPhone(String seqId, String tag, String operator) {
        SayxSdkManager.getInstance().loginPhone(seqId, tag, operator, new BaseServerCallback<User>() {
            @Override
            public void onSuccess(User user, String message) {
                if (user != null) {
                    callBackFinish();
                    if (!TextUtils.isEmpty(user.float_url)) {
                        NetworkApi.floatUrl = user.float_url;
                    }
                    SPUtils.getInstance().put("phone_token", user.user_token);
                    SayxSdkManager.getInstance().loginSuccess(null, null, user);
                } else {
                    callBackFinish();
                    SayxSdkManager.getInstance().loginError(CODE_LOGIN_FAIL, "登录失败");
                }
            }

            @Override
            public void onFailure(Call<Result<User>> call, Throwable t) {
                super.onFailure(call, t);
                // Closes the screen after super.onFailure has run, marking the result as
                // delivered.
                callBackFinish();
            }
        });
    }


    /**
     * Shows a progress dialog and raises SdkConstant.callPhoneTokenApi while the call is in
     * flight. Each of the three callbacks dismisses the dialog and clears the flag.
     */
    private void loginByToken() {
        DialogUtil.showDialog(that, "正在登陆...");
        SdkConstant.callPhoneTokenApi = true;
        SayxSdkManager.getInstance().loginByToken(new BaseServerCallback<User>() {
            @Override
            public void onSuccess(User user, String message) {
                DialogUtil.dismissDialog();
                SdkConstant.callPhoneTokenApi = false;
                if (user != null) {
                    callBackFinish();
                    if (!TextUtils.isEmpty(user.float_url)) {
                        NetworkApi.floatUrl = user.float_url;
                    }
                    SPUtils.getInstance().put("phone_token", user.user_token);
                    SayxSdkManager.getInstance().loginSuccess(null, null, user);
                } else {
                    callBackFinish();
                    SayxSdkManager.getInstance().loginError(CODE_LOGIN_FAIL, "登录失败");
                }
            }

            @Override
            protected void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                DialogUtil.dismissDialog();
                SdkConstant.callPhoneTokenApi = false;
                // On a server error the refused token is forgotten, and the normal entry runs
                // again with account login as the fallback type.
                SPUtils.getInstance().remove("phone_token");
                // phone_token has just been removed, so the token check in switchUI fails. This
                // call therefore cannot come back here and goes on to the mobile-data or
                // local-view path.
                switchUI(TYPE_LOGIN, SdkConstant.mobileAuthLoginShow);
            }

            @Override
            public void onFailure(Call<Result<User>> call, Throwable t) {
                super.onFailure(call, t);
                DialogUtil.dismissDialog();
                SdkConstant.callPhoneTokenApi = false;
                callBackFinish();
            }
        });
    }

    /**
     * 判断移动数据是否打开
     *
     * @param context
     * @return boolean
     */
    public boolean isMobileConnection(Context context) {
        // getNetworkInfo returns null when the device has no mobile network type, and that case
        // yields false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
    }

    /**
     * keyboardHeight is the screen height minus the visible frame height, in pixels.
     */
    public interface OnSoftKeyboardStateChangedListener {
        void OnSoftKeyboardStateChanged(boolean show, int keyboardHeight);
    }

    /**
     * Marks the result as delivered, then finishes; onDestroy reads the mark to skip the cancel
     * report.
     */
    public void callBackFinish() {
        callBacked = true;
        finish();
    }

    /**
     * Returns the package name of the SDK manager's main activity. Any exception, such as a null
     * main activity, yields the fixed fallback string.
     */
    public static String getAppName(Context context) {
        try {
            // 取游戏主界面的包名
            return SayxSdkManager.getInstance().getMainActivity().getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
            // 获取失败时返回默认值，防止崩溃
            return "sayx_sdk";
        }
    }
}
