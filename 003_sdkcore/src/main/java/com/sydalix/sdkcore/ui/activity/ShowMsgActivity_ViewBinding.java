/*
 * Ties the cancel and confirm buttons of the message screen to ShowMsgActivity.actionClick, and
 * detaches them again. The two-argument constructor finds both buttons under the given root, keeps
 * them, and gives each a debounced click listener that passes the tapped view on. The one-argument
 * form uses the activity's window decor view as the root. unbind clears both listeners and all
 * references.
 */
package com.sydalix.sdkcore.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydalix.sdkcore.R;

public class ShowMsgActivity_ViewBinding implements Unbinder {
  private ShowMsgActivity target;

  private View btnCancel;

  private View btnConfirm;

  @UiThread
  public ShowMsgActivity_ViewBinding(ShowMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowMsgActivity_ViewBinding(final ShowMsgActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sayx_sdk_btn_cancel, "method 'actionClick'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sayx_sdk_btn_confirm, "method 'actionClick'");
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
