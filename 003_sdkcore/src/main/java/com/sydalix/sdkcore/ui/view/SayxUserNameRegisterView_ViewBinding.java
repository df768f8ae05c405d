/*
 * Connects a SayxUserNameRegisterView to the widgets in its layout and to its handlers, and can
 * later disconnect both. The constructor looks up every required id under the source view and
 * writes typed references into the target's fields. It then attaches check-change listeners to the
 * two show-password boxes and click listeners to the agreement texts, the phone-login link, the
 * login link and the confirm button. Each view given a listener is also kept here, so that unbind,
 * which may run only once, can null the target's fields and remove exactly those listeners.
 */
package com.sydalix.sdkcore.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydalix.sdkcore.R;

public class SayxUserNameRegisterView_ViewBinding implements Unbinder {
    /**
     * Cleared by the first unbind; a null value marks the bindings as released.
     */
    private SayxUserNameRegisterView target;

    private View cbShowPwdView;
    private View tvAgreementView;
    private View tvGotoAgreementView;
    private View tvPhoneLoginView;
    private View cbShowPwdAgainView;
    private View tvLoginView;
    private View btnConfirmView;

    @UiThread
    public SayxUserNameRegisterView_ViewBinding(SayxUserNameRegisterView target) {
        // The target is also the lookup root; SayxUserNameRegisterView inflates its layout before
        // calling bind, so all ids are present by then.
        this(target, target);
    }

    @UiThread
    public SayxUserNameRegisterView_ViewBinding(final SayxUserNameRegisterView target, View source) {
        this.target = target;

        // Every required lookup throws if the id is absent from the tree or the view has another
        // type, so the layout must contain all of these ids.
        target.sdkRlLogin = Utils.findRequiredViewAsType(source, R.id.sayx_sdk_rl_login, "field 'sdkRlLogin'", LinearLayout.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        View cbShowPwd = Utils.findRequiredView(source, R.id.sayx_sdk_cb_show_pwd, "field 'cbShowPwd' and method 'pwdCheckChanged'");
        target.cbShowPwd = Utils.castView(cbShowPwd, R.id.sayx_sdk_cb_show_pwd, "field 'cbShowPwd'", CheckBox.class);
        cbShowPwdView = cbShowPwd;
        ((CompoundButton) cbShowPwd).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.pwdCheckChanged();
            }
        });
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        View tvAgreement = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'actionClick'");
        target.tvAgreement = Utils.castView(tvAgreement, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        tvAgreementView = tvAgreement;
        // Both agreement texts and the phone-login link call the same actionClick, which switches
        // on the clicked view's id.
        tvAgreement.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });
        View tvGotoAgreement = Utils.findRequiredView(source, R.id.tv_goto_agreement, "field 'tvGotoAgreement' and method 'actionClick'");
        target.tvGotoAgreement = Utils.castView(tvGotoAgreement, R.id.tv_goto_agreement, "field 'tvGotoAgreement'", TextView.class);
        tvGotoAgreementView = tvGotoAgreement;
        tvGotoAgreement.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });
        target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
        target.llPwdAgain = Utils.findRequiredViewAsType(source, R.id.sayx_sdk_ll_pwd_again, "field 'llPwdAgain'", LinearLayout.class);
        View tvPhoneLogin = Utils.findRequiredView(source, R.id.sayx_sdk_tv_phone_login, "field 'tvPhoneLogin' and method 'actionClick'");
        target.tvPhoneLogin = Utils.castView(tvPhoneLogin, R.id.sayx_sdk_tv_phone_login, "field 'tvPhoneLogin'", TextView.class);
        tvPhoneLoginView = tvPhoneLogin;
        tvPhoneLogin.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });
        target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
        View cbShowPwdAgain = Utils.findRequiredView(source, R.id.sayx_sdk_cb_show_pwd_again, "field 'cbShowPwdAgain' and method 'pwdCheckChangedAgain'");
        target.cbShowPwdAgain = Utils.castView(cbShowPwdAgain, R.id.sayx_sdk_cb_show_pwd_again, "field 'cbShowPwdAgain'", CheckBox.class);
        cbShowPwdAgainView = cbShowPwdAgain;
        ((CompoundButton) cbShowPwdAgain).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.pwdCheckChangedAgain();
            }
        });

        // The login link and the confirm button are bound only for clicks and have no target
        // field; their views are kept here only for unbinding.
        View loginView = Utils.findRequiredView(source, R.id.sayx_sdk_tv_login, "method 'backLogin'");
        tvLoginView = loginView;
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.backLogin();
            }
        });

        View confirmView = Utils.findRequiredView(source, R.id.sayx_sdk_btn_confirm, "method 'clickConfirm'");
        btnConfirmView = confirmView;
        // The debouncing listener drops rapid repeated clicks, so a fast double tap on confirm
        // runs clickConfirm once.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SayxUserNameRegisterView target = this.target;
        // A second call fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the target's widget fields are null, so its handlers must not run; removing
        // the listeners below is what stops them from being called.
        target.sdkRlLogin = null;
        target.etAccount = null;
        target.etPwd = null;
        target.cbShowPwd = null;
        target.cbAgreement = null;
        target.tvAgreement = null;
        target.tvGotoAgreement = null;
        target.llAgreement = null;
        target.llPwdAgain = null;
        target.tvPhoneLogin = null;
        target.etPwdAgain = null;
        target.cbShowPwdAgain = null;

        ((CompoundButton) cbShowPwdView).setOnCheckedChangeListener(null);
        cbShowPwdView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        tvGotoAgreementView.setOnClickListener(null);
        tvGotoAgreementView = null;
        tvPhoneLoginView.setOnClickListener(null);
        tvPhoneLoginView = null;
        ((CompoundButton) cbShowPwdAgainView).setOnCheckedChangeListener(null);
        cbShowPwdAgainView = null;

        tvLoginView.setOnClickListener(null);
        tvLoginView = null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
