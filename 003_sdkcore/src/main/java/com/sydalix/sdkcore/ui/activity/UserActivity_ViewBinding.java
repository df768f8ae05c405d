/*
 * Fills the nine view fields of UserActivity from a root view and empties them again. The
 * two-argument constructor looks up each id under the root and writes the result straight into the
 * activity's fields. It casts to the field type for all but viewSpace, which stays a plain View.
 * The one-argument form uses the window decor view as the root. Every lookup is required, so a
 * layout that lacks one of these ids, or holds a view of another type, fails during binding rather
 * than later.
 */
package com.sydalix.sdkcore.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydalix.sdkcore.R;
import com.sydalix.sdkcore.ui.view.SayxFastLoginView;
import com.sydalix.sdkcore.ui.view.SayxForgetPasswordView;
import com.sydalix.sdkcore.ui.view.SayxLoginView;
import com.sydalix.sdkcore.ui.view.SayxPhoneLoginView;
import com.sydalix.sdkcore.ui.view.SayxResetPasswordView;
import com.sydalix.sdkcore.ui.view.SayxUserNameRegisterView;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(UserActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the view is missing or
    // has the wrong type.
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
    target.sayxFlLoginRoot = Utils.findRequiredViewAsType(source, R.id.sayx_login_root, "field 'sayxFlLoginRoot'", RelativeLayout.class);
    target.sayxLoginView = Utils.findRequiredViewAsType(source, R.id.sayx_sdk_login_view, "field 'sayxLoginView'", SayxLoginView.class);
    target.sayxUserNameRegisterView = Utils.findRequiredViewAsType(source, R.id.sayx_sdk_register_view, "field 'sayxUserNameRegisterView'", SayxUserNameRegisterView.class);
    target.sayxFastLoginView = Utils.findRequiredViewAsType(source, R.id.sayx_sdk_fastLoginView, "field 'sayxFastLoginView'", SayxFastLoginView.class);
    target.viewSpace = Utils.findRequiredView(source, R.id.sayx_sdk_space, "field 'viewSpace'");
    target.sayxForgetPasswordView = Utils.findRequiredViewAsType(source, R.id.sayx_sdk_forget_password_view, "field 'sayxForgetPasswordView'", SayxForgetPasswordView.class);
    target.sayxResetPasswordView = Utils.findRequiredViewAsType(source, R.id.sayx_sdk_select_account_view, "field 'sayxResetPasswordView'", SayxResetPasswordView.class);
    target.sayxPhoneLoginView = Utils.findRequiredViewAsType(source, R.id.sayx_sdk_phone_login, "field 'sayxPhoneLoginView'", SayxPhoneLoginView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields below be cleared after this.target is set to null. A second
    // unbind finds target null and throws.
    UserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svRoot = null;
    target.sayxFlLoginRoot = null;
    target.sayxLoginView = null;
    target.sayxUserNameRegisterView = null;
    target.sayxFastLoginView = null;
    target.viewSpace = null;
    target.sayxForgetPasswordView = null;
    target.sayxResetPasswordView = null;
    target.sayxPhoneLoginView = null;
  }
}
