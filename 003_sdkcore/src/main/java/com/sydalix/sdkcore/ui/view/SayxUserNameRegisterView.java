/*
 * A FrameLayout that hosts account-and-password registration in two modes: a plain username form
 * and a quick form prefilled with a server-issued account. switchUI sets the mode in registerType,
 * which later decides whether clickConfirm compares the repeated password and whether registerUser
 * saves a picture of the form. clickConfirm runs local checks in a fixed order, and the first
 * failure stops it with a toast. When all checks pass, registerUser sends the account to
 * SayxSdkManager and either hands the result to a caller callback or finishes the hosting
 * UserActivity and reports login success. Moves to the login and phone-login views go through the
 * shared ViewStackManager singleton.
 */
package com.sydalix.sdkcore.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sydalix.sdkcore.R;
import com.sydalix.sdkcore.SayxSdkManager;
import com.sydalix.sdkcore.SdkConfig;
import com.sydalix.sdkcore.SdkConstant;
import com.sydalix.sdkcore.domain.BaseServerCallback;
import com.sydalix.sdkcore.domain.NetworkApi;
import com.sydalix.sdkcore.domain.pojo.AgreementBean;
import com.sydalix.sdkcore.domain.pojo.Mem;
import com.sydalix.sdkcore.domain.pojo.Result;
import com.sydalix.sdkcore.domain.pojo.User;
import com.sydalix.sdkcore.ui.activity.UserActivity;
import com.sydalix.sdkcore.ui.activity.WebViewActivity;
import com.sydalix.sdkcore.ui.floatview.util.DisplayUtil;
import com.sydalix.sdkcore.util.DialogUtil;
import com.sydalix.sdkcore.util.EditTextUtil;
import com.sydalix.sdkcore.util.ViewUtil;
import com.sydalix.sdkjar.util.RegExpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class SayxUserNameRegisterView extends FrameLayout {


    /**
     * Mode values accepted by switchUI; any other value is stored but changes no widgets.
     */
    public static final int TYPE_USERNAME_REGISTER = 1;
    public static final int TYPE_FAST_REGISTER = 2;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.sayx_sdk_cb_show_pwd)
    CheckBox cbShowPwd;
    @BindView(R.id.sayx_sdk_rl_login)
    LinearLayout sdkRlLogin;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_goto_agreement)
    TextView tvGotoAgreement;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.sayx_sdk_ll_pwd_again)
    LinearLayout llPwdAgain;
    @BindView(R.id.sayx_sdk_tv_phone_login)
    TextView tvPhoneLogin;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.sayx_sdk_cb_show_pwd_again)
    CheckBox cbShowPwdAgain;
    private ViewStackManager viewStackManager;
    /**
     * Stays 0 until switchUI runs; with 0, neither the repeated-password check nor the
     * post-registration picture happens.
     */
    private int registerType;

    public SayxUserNameRegisterView(@NonNull Context context) {
        this(context, null);
    }

    public SayxUserNameRegisterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SayxUserNameRegisterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated into this view before binding, because bind looks up the
        // annotated ids under this view.
        LayoutInflater.from(getContext()).inflate(R.layout.sayx_sdk_include_quick_reg, this);
        ButterKnife.bind(this);
        int screenWidth = DisplayUtil.getScreenWidth();
        int screenHeight = DisplayUtil.getScreenHeight();
        int screenMin = Math.min(screenWidth, screenHeight);
        int sideWidth = 30;
        // The panel width is the shorter screen side minus a margin of 30/360 of it on each side.
        // For a 1080 by 1920 screen, margin = 1080 * 30 / 360 = 90 and width = 1080 - 180 = 900,
        // so the form keeps the same proportion in portrait and landscape.
        int margin = screenMin * sideWidth / 360;
        sdkRlLogin.getLayoutParams().width = screenMin - 2 * margin;
        viewStackManager = ViewStackManager.getInstance();

        // Applied once here because the check-change listeners fire only on later changes, so both
        // fields start masked or shown to match their boxes.
        pwdCheckChanged();
        pwdCheckChangedAgain();
        EditTextUtil.setEditTextInhibitInputSpace(etAccount);
    }

    //获取快速注册的账号并填入输入框
    public void getQuickAccount(final BaseServerCallback<User> baseServerCallback) {
        // Asks the SDK manager for a generated account; on success the account is written into the
        // field with the cursor moved to its end.
        SayxSdkManager.getInstance().quickAccount(new BaseServerCallback<User>() {
            @Override
            public void onSuccess(User user, String msg) {
                etAccount.setText(user.username);
                etAccount.setSelection(etAccount.getText().length());

                // The returned password is filled in only when the user type is 1 or auto_login is
                // 2; otherwise the password field keeps what it had, which switchUI has just
                // emptied.
                if (user.type == 1 || SdkConstant.auto_login == 2) {
                    etPwd.setText(user.password);
                }

                // The caller's callback is optional; switchUI passes null, so in that case the
                // result only fills the fields.
                if (baseServerCallback != null) {
                    baseServerCallback.onSuccess(user, msg);
                }
            }

            @Override
            public void onFailure(Call<Result<User>> call, Throwable t) {
                // The base failure handling runs first, then the failure is forwarded unchanged to
                // the caller if one was given.
                super.onFailure(call, t);
                if (baseServerCallback != null) {
                    baseServerCallback.onFailure(call, t);
                }
            }
        });
    }

    public void switchUI(int type) {
        registerType = type;
        switch (type) {
            case TYPE_USERNAME_REGISTER:
                // Username mode masks both passwords, clears all three fields and shows the
                // repeated-password row and the phone-login link.
                cbShowPwd.setChecked(false);
                cbShowPwdAgain.setChecked(false);
                etAccount.setText("");
                etPwd.setText("");
                etPwdAgain.setText("");
                llPwdAgain.setVisibility(VISIBLE);
                tvPhoneLogin.setVisibility(VISIBLE);
                break;
            case TYPE_FAST_REGISTER:
                // Quick mode checks both show boxes, which shows the passwords in clear text
                // through their listeners. It then hides the repeated-password row, because
                // clickConfirm skips that comparison in this mode.
                cbShowPwd.setChecked(true);
                cbShowPwdAgain.setChecked(true);
                etPwd.setText("");
                getQuickAccount(null);
                llPwdAgain.setVisibility(GONE);
                tvPhoneLogin.setVisibility(GONE);
                break;
        }
    }

    @OnClick({R.id.tv_agreement, R.id.tv_goto_agreement, R.id.sayx_sdk_tv_phone_login})
    void actionClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                // The agreement text acts as a label that toggles its checkbox.
                cbAgreement.setChecked(!cbAgreement.isChecked());
                break;
            case R.id.tv_goto_agreement:
                getUserAgreement();
                break;

            case R.id.sayx_sdk_tv_phone_login:
                // The phone-login view is shown before this one is removed from the stack.
                viewStackManager.showView(getUserActivity().getSayxPhoneLoginView());
                viewStackManager.removeView(this);
                break;
        }
    }

    private void getUserAgreement() {
        // onError is overridden with an empty body, so a server error for the agreement request
        // shows nothing to the user.
        NetworkApi.getInstance().getUserAgreement().enqueue(new BaseServerCallback<AgreementBean>() {

            @Override
            protected void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(AgreementBean agreement, String msg) {

                String post_title = agreement.getPost_title();
                String post_content = agreement.getPost_content();

                // The agreement title and HTML body are passed under the keys title and htmlText
                // when WebViewActivity is started.
                Map<String, String> serializableMap = new HashMap<>();
                serializableMap.put("title", post_title);
                serializableMap.put("htmlText", post_content);
                SayxSdkManager.getInstance().startPluginActivity(WebViewActivity.class, serializableMap);

            }
        });
    }

    @OnClick(R.id.sayx_sdk_tv_login)
    void backLogin() {
        viewStackManager.showView(getUserActivity().getSayxLoginView());
        viewStackManager.removeView(this);
    }

    @OnCheckedChanged(R.id.sayx_sdk_cb_show_pwd)
    public void pwdCheckChanged() {
        etPwd.setTransformationMethod(cbShowPwd.isChecked()
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Changing the transformation method can move the cursor, so the cursor is put back at the
        // end of the text afterwards.
        etPwd.setSelection(etPwd.getText().length());
    }

    @OnCheckedChanged(R.id.sayx_sdk_cb_show_pwd_again)
    public void pwdCheckChangedAgain() {

        etPwdAgain.setSelection(etPwdAgain.getText().length());
        etPwdAgain.setTransformationMethod(cbShowPwdAgain.isChecked()
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    @OnClick(R.id.sayx_sdk_btn_confirm)
    void clickConfirm() {
        final String account = etAccount.getText().toString().trim();
        final String password = etPwd.getText().toString().trim();
        String surePassword = etPwdAgain.getText().toString().trim();

        // Checks run in this order, and the first failure shows its message and returns, so later
        // rules are reported only after earlier ones pass.
        if (!cbAgreement.isChecked()) {
            ToastUtils.showShort(getResources().getString(R.string.sayx_sdk_agree_user_agreement));
            return;
        }

        // An account that the simple mobile-number pattern accepts is refused here, before the
        // general account-format check.
        if (RegexUtils.isMobileSimple(account)) {
            ToastUtils.showShort(getResources().getString(R.string.sayx_sdk_letter_and_number));
            return;
        }

        if (!RegExpUtil.isMatchAccount(account)) {
            ToastUtils.showShort(getResources().getString(R.string.sayx_sdk_account_six));
            return;
        }

        // Length is measured after trimming, so a password padded with spaces to six characters
        // still fails.
        if (password.length() < 6) {
            ToastUtils.showShort(getResources().getString(R.string.sayx_sdk_password_six));
            return;
        }
        if (RegExpUtil.isSimplePassword(password)) {
            ToastUtils.showShort(getResources().getString(R.string.sayx_sdk_password));
            return;
        }
        if (!RegExpUtil.isMatchPassword(password)) {
            ToastUtils.showShort(getResources().getString(R.string.sayx_sdk_password_six_to_sixteen));
            return;
        }
        // For example, an account and password both equal to abc123 can pass the format checks
        // above but stop here.
        if (password.equals(account)) {
            ToastUtils.showShort(getResources().getString(R.string.sayx_sdk_account_password_same));
            return;
        }

        //快速注册时不显示确认密码框，只在用户名注册时校验两次密码
        if (registerType == TYPE_USERNAME_REGISTER &&
                !surePassword.equals(password)) {
            ToastUtils.showShort(getResources().getString(R.string.sayx_sdk_toast_password_not_equal));
            return;
        }

        // A null callback makes registerUser complete the login itself.
        registerUser(account, password, null);
    }

    public void registerUser(final String account, final String password, final BaseServerCallback baseServerCallback) {
        SayxSdkManager.getInstance().reg(new Mem(account, password), new BaseServerCallback<User>() {
            @Override
            public void onSuccess(final User user, String msg) {
                // The form is hidden and the progress dialog dismissed before the user is
                // inspected, so this also happens when the user is null.
                setVisibility(GONE);
                DialogUtil.dismissDialog();
                if (user != null) {
                    if (registerType == TYPE_FAST_REGISTER) {
                        // Only quick registrations save an image of the form panel together with
                        // the account, since that account came from the server.
                        ViewUtil.applyStoragePermissionAndSavePic(sdkRlLogin, account);
                    }
                    // The float URL is replaced only by a non-empty value; otherwise the previous
                    // one is kept.
                    if (!TextUtils.isEmpty(user.float_url)) {
                        NetworkApi.floatUrl = user.float_url;
                    }
                    SdkConfig.HAS_CHANGE_ACCOUNT = false;
                    //有回调时交给调用方处理，否则直接完成登录
                    if (baseServerCallback != null) {
                        // With a callback, the caller handles finishing and reporting; without
                        // one, the activity is finished and loginSuccess is reported with the
                        // entered account and password.
                        baseServerCallback.onSuccess(user, msg);
                    } else {
                        getUserActivity().callBackFinish();
                        SayxSdkManager.getInstance().loginSuccess(account, password, user);
                    }
                } else {
                    getUserActivity().callBackFinish();
                    // A success response with no user is treated as a failed login with code -1.
                    SayxSdkManager.getInstance().loginError(-1, "登录失败");
                }
            }

            @Override
            public void onFailure(Call<Result<User>> call, Throwable t) {
                // On failure the form stays visible and nothing is finished here; only the
                // caller's callback, if any, is told.
                super.onFailure(call, t);
                if (baseServerCallback != null) {
                    baseServerCallback.onFailure(call, t);
                }
            }
        });
    }

    private void savePicToAlbum(View view, final String account) {
        //开启绘制缓存
        view.setDrawingCacheEnabled(true);
        int quality = 1024 * 1024;
        // The drawing-cache settings are applied before the capture, and the cache is destroyed at
        // the end whether saving returned a result or threw.
        view.setDrawingCacheQuality(quality);
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);

        //获取生成的bitmap
        Bitmap bitmap = loadBitmapFromView(view);

        try {
            // Any exception during saving shows the same failure toast as a false result.
            if (saveImageToGallery(SayxSdkManager.getInstance().getContext(), bitmap)) {
                Toast.makeText(getContext().getApplicationContext(), "账号已保存到手机", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext().getApplicationContext(), "保存到相册失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext().getApplicationContext(), "保存到相册失败", Toast.LENGTH_SHORT).show();
        }
        view.destroyDrawingCache();
    }

    /**
     * 保存图片保存到相册
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "sayx_sdk";
        // The bitmap is written as a JPEG at quality 60 to a file named by the current time in
        // milliseconds, inside a sayx_sdk folder in external storage. mkdir creates only that one
        // folder level. The method returns the compress result, or false on an I/O error.
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        boolean flag;
        try (FileOutputStream fos = new FileOutputStream(file)) {
            flag = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            // The media-scanner broadcast for this file URI makes the new image visible to gallery
            // apps.
            Uri uri = Uri.fromFile(file);
            // 最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size. The view must already be
     * laid out, because createBitmap rejects a width or height of 0.
     */
    private Bitmap loadBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();

        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bmp = Bitmap.createBitmap(w, h, config);
        //利用bitmap生成画布
        Canvas canvas = new Canvas(bmp);

        //把view中的内容绘制在画布上
        view.layout(0, 0, w, h);
        // The layout call just above places the view at the origin, so this draw fills the bitmap
        // from its top-left corner.
        view.draw(canvas);
        return bmp;
    }

    private String getAccount() {
        return etAccount.getText().toString().trim();
    }

    private String getPwd() {
        return etPwd.getText().toString().trim();
    }

    public UserActivity getUserActivity() {
        // The cast assumes the stack manager's current activity is a UserActivity; any other
        // activity makes it throw ClassCastException.
        return (UserActivity) ViewStackManager.getInstance().getActivity();
    }
}
