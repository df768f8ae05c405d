/*
 * Shows a dialog in the SDK's custom style that lists the coupons of a CouponList through
 * CouponAdapter, passing item clicks to the caller's listener.
 */
package com.sydalix.sdkcore.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sydalix.sdkcore.R;
import com.sydalix.sdkcore.domain.adapter.CouponAdapter;
import com.sydalix.sdkcore.domain.pojo.CouponList;

public class SelectCouponDialog extends Dialog {

    private final CouponAdapter.onItemClickListener confirmClickListener;
    private final Context context;
    private final CouponList couponList;

    /**
     * Only stores its arguments; the views are built later in onCreate, so couponList must be
     * non-null when the dialog is shown.
     */
    public SelectCouponDialog(Context context, CouponAdapter.onItemClickListener confirmClickListener, CouponList couponList) {
        super(context, R.style.sayx_sdk_customDialog);
        this.confirmClickListener = confirmClickListener;
        this.context = context;
        this.couponList = couponList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sayx_sdk_dialog_select_coupon);
        // The RecyclerView can only be found after setContentView inflates the layout, so this
        // order must stay.
        RecyclerView rvCoupon = findViewById(R.id.sayx_rv_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(context));
        rvCoupon.setAdapter(new CouponAdapter(context, couponList.getList(), confirmClickListener));
    }

}
