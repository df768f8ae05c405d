/*
 * Account-and-password login view inside UserActivity's view stack. Login trims both fields and
 * sends them as a Mem to SayxSdkManager.login. On success the activity is finished and the SDK
 * gets the account, password and returned User. The two register links swap this view for the
 * register view in username or fast mode, and the show-password box only changes how the password
 * field draws its text.
 */
package com.sydalix.sdkcore.ui.view;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.sydalix.sdkcore.R;
import com.sydalix.sdkcore.SayxSdkManager;
import com.sydalix.sdkcore.domain.BaseServerCallback;
import com.sydalix.sdkcore.domain.pojo.Mem;
import com.sydalix.sdkcore.domain.pojo.User;
import com.sydalix.sdkcore.ui.activity.UserActivity;

/**
 * The login screen's 账号登录 view: the channel server checks the account and password. Its
 * 注册账号 and 快速注册 links open the register form in either mode.
 */
public class SayxLoginView extends FrameLayout {

    /**
     * Read only when login is tapped and trimmed then, so leading or trailing spaces never reach
     * the server.
     */
    private final EditText etAccount;
    private final EditText etPwd;

    public SayxLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sayx_sdk_include_login, this);
        etAccount = findViewById(R.id.sayx_sdk_et_login_account);
        etPwd = findViewById(R.id.sayx_sdk_et_login_pwd);
        ((CheckBox) findViewById(R.id.sayx_sdk_cb_login_show_pwd)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etPwd.setTransformationMethod(isChecked
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Places the cursor after the last character so typing continues at the end of the
                // password.
                etPwd.setSelection(etPwd.getText().length());
            }
        });
        findViewById(R.id.sayx_sdk_btn_login).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.sayx_sdk_tv_register).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegister(SayxUserNameRegisterView.TYPE_USERNAME_REGISTER);
            }
        });
        findViewById(R.id.sayx_sdk_tv_fast_register).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegister(SayxUserNameRegisterView.TYPE_FAST_REGISTER);
            }
        });
    }

    private void login() {
        final String account = etAccount.getText().toString().trim();
        final String password = etPwd.getText().toString().trim();
        SayxSdkManager.getInstance().login(new Mem(account, password), new BaseServerCallback<User>() {
            @Override
            public void onSuccess(User user, String msg) {
                // The activity is finished first, then loginSuccess reports the trimmed account
                // and password with the User; only onSuccess is overridden, so other answers take
                // BaseServerCallback's own handling.
                getUserActivity().callBackFinish();
                SayxSdkManager.getInstance().loginSuccess(account, password, user);
            }
        });
    }

    private void showRegister(int type) {
        ViewStackManager viewStackManager = ViewStackManager.getInstance();
        // Showing the register view before removing this one replaces login instead of stacking on
        // it, so the stack keeps its size and back does not return here.
        viewStackManager.showView(getUserActivity().getSayxUserNameRegisterView(type));
        viewStackManager.removeView(this);
    }

    /**
     * Needs ViewStackManager to hold a UserActivity; any other activity throws ClassCastException
     * here.
     */
    private UserActivity getUserActivity() {
        return (UserActivity) ViewStackManager.getInstance().getActivity();
    }
}
