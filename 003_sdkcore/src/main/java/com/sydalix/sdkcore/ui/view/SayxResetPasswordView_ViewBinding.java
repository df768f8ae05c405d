/*
 * Connects a SayxResetPasswordView to the views in its inflated layout and attaches its event
 * handlers, then undoes both on request. The constructor looks up each required id under the
 * source view and writes typed references into the target's fields. It also attaches listeners
 * that call back into the target and keeps each view that got a listener in this object's own
 * fields. unbind may run only once, because it clears those same references and detaches each
 * listener it attached.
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

public class SayxResetPasswordView_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the view; set to null by the first unbind, which is how a
     * second call is detected.
     */
    private SayxResetPasswordView target;

    /**
     * Views that received a listener, kept so unbind can detach exactly those listeners, even
     * though three of them are never stored on the target.
     */
    private View cbPasswordView;
    private View cbPasswordAgainView;
    private View ibLoginUserSelectView;
    private View btnConfirmView;
    private View tvBackView;

    @UiThread
    public SayxResetPasswordView_ViewBinding(SayxResetPasswordView target) {
        // Uses the target itself as the root for the id lookups, so its layout must already be
        // inflated when this runs.
        this(target, target);
    }

    @UiThread
    public SayxResetPasswordView_ViewBinding(final SayxResetPasswordView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source tree or the view has another
        // type; the quoted text names the field in that error.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.sayx_sdk_rl_login, "field 'llContainer'", LinearLayout.class);
        target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.sayx_sdk_et_loginAccount, "field 'etAccount'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.sayx_sdk_et_login_pwd, "field 'etPassword'", EditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.sayx_sdk_et_login_pwd_again, "field 'etPasswordAgain'", EditText.class);
        View cbPassword = Utils.findRequiredView(source, R.id.sayx_sdk_cb_show_pwd, "field 'cbPassword' and method 'editTextSetting'");
        target.cbPassword = Utils.castView(cbPassword, R.id.sayx_sdk_cb_show_pwd, "field 'cbPassword'", CheckBox.class);
        cbPasswordView = cbPassword;
        ((CompoundButton) cbPassword).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.editTextSetting();
            }
        });
        View cbPasswordAgain = Utils.findRequiredView(source, R.id.sayx_sdk_cb_show_pwd_again, "field 'cbPasswordAgain' and method 'editTextSettingAgain'");
        target.cbPasswordAgain = Utils.castView(cbPasswordAgain, R.id.sayx_sdk_cb_show_pwd_again, "field 'cbPasswordAgain'", CheckBox.class);
        cbPasswordAgainView = cbPasswordAgain;
        ((CompoundButton) cbPasswordAgain).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.editTextSettingAgain();
            }
        });
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.sayx_sdk_tv_customer_service, "field 'tvCustomer'", TextView.class);

        // The user-select button, the confirm button and the back text are bound only as click
        // sources, and each passes the clicked view to the same actionClick.
        View loginView = Utils.findRequiredView(source, R.id.sayx_sdk_ib_login_user_select, "method 'actionClick'");
        ibLoginUserSelectView = loginView;
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });

        View confirmView = Utils.findRequiredView(source, R.id.sayx_sdk_btn_confirm, "method 'actionClick'");
        btnConfirmView = confirmView;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });

        View backView = Utils.findRequiredView(source, R.id.sayx_sdk_tv_back, "method 'actionClick'");
        tvBackView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.actionClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SayxResetPasswordView target = this.target;
        // A second unbind fails here instead of calling setters on fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the target's view fields are null, so none of its handlers may run; removing
        // the listeners below is what stops them from being called.
        target.llContainer = null;
        target.llAccount = null;
        target.etAccount = null;
        target.etPassword = null;
        target.etPasswordAgain = null;
        target.cbPassword = null;
        target.cbPasswordAgain = null;
        target.tvCustomer = null;

        ((CompoundButton) cbPasswordView).setOnCheckedChangeListener(null);
        cbPasswordView = null;
        ((CompoundButton) cbPasswordAgainView).setOnCheckedChangeListener(null);
        cbPasswordAgainView = null;

        ibLoginUserSelectView.setOnClickListener(null);
        ibLoginUserSelectView = null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
