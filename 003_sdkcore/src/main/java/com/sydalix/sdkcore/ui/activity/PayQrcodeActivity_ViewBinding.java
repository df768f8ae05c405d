/*
 * Connects PayQrcodeActivity to its layout by looking up the four display views into the
 * activity's fields. It routes both buttons to actionClick, each through a debouncing listener.
 * unbind undoes this and may run only once.
 */
package com.sydalix.sdkcore.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydalix.sdkcore.R;

public class PayQrcodeActivity_ViewBinding implements Unbinder {
  private PayQrcodeActivity target;

  private View qrcodeCancelView;

  private View qrcodeConfirmView;

  @UiThread
  public PayQrcodeActivity_ViewBinding(PayQrcodeActivity target) {
    // Given only the activity, the lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayQrcodeActivity_ViewBinding(final PayQrcodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent or of another type, and the quoted field or
    // method name goes into the failure message.
    target.qrcodeTitle = Utils.findRequiredViewAsType(source, R.id.qrcode_title, "field 'qrcodeTitle'", TextView.class);
    target.qrcodeOrder = Utils.findRequiredViewAsType(source, R.id.qrcode_order_id, "field 'qrcodeOrder'", TextView.class);
    target.qrcodeImage = Utils.findRequiredViewAsType(source, R.id.qrcode_image, "field 'qrcodeImage'", ImageView.class);
    target.qrcodeIconImage = Utils.findRequiredViewAsType(source, R.id.qrcode_icon, "field 'qrcodeIconImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.qrcode_cancel, "method 'actionClick'");
    // The button views are kept so that unbind can detach their listeners.
    qrcodeCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode_confirm, "method 'actionClick'");
    qrcodeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayQrcodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.qrcodeTitle = null;
    target.qrcodeOrder = null;
    target.qrcodeImage = null;
    target.qrcodeIconImage = null;

    qrcodeCancelView.setOnClickListener(null);
    qrcodeCancelView = null;
    qrcodeConfirmView.setOnClickListener(null);
    qrcodeConfirmView = null;
  }
}
