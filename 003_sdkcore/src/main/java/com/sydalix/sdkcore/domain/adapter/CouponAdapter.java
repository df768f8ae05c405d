/*
 * Shows coupons in a RecyclerView, one row each with amount, minimum spend, applicable game,
 * expiry and a select mark, and keeps the selection in the isSelect flags of the list the caller
 * passed in. A click on a selected coupon clears its flag and calls cancelListener. A click on an
 * unselected one asks sureListener, and only a true answer clears every flag and sets this one to
 * 1. The adapter writes to the caller's own list, so its owner sees each flag change.
 */
package com.sydalix.sdkcore.domain.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.sydalix.sdkcore.R;
import com.sydalix.sdkcore.domain.pojo.CouponList;
import com.sydalix.sdkcore.util.StringUtil;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    private Context context;
    private List<CouponList.CouponListBean> dataList;
    /**
     * Callback that approves a new selection and is told of a deselection.
     */
    private onItemClickListener confirmClickListener;

    public CouponAdapter(Context context, List<CouponList.CouponListBean> list, onItemClickListener confirmClickListener) {
        this.context = context;
        this.dataList = list;
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so the list must not be null.
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.sayx_item_coupon, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The listener captures the position at bind time and acts on the entry that sat there
        // when the row was bound.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any flag above 0 counts as selected. For example, a row with isSelect 1 is
                // cleared to 0, and cancelListener fires after the clear.
                if (dataList.get(position).getIsSelect() > 0) {
                    dataList.get(position).setIsSelect(0);
                    confirmClickListener.cancelListener();
                } else {
                    // Flags change only after the listener answers true, so a refused coupon
                    // leaves the earlier choice in place.
                    if (confirmClickListener.sureListener(position, dataList.get(position))) {
                        for (int i = 0; i < dataList.size(); i++) {
                            dataList.get(i).setIsSelect(0);
                        }
                        dataList.get(position).setIsSelect(1);
                    }
                }
            }
        });
        holder.tvMoney.setText(String.valueOf(dataList.get(position).getMoney()));
        // Smaller text for long amounts, e.g. 1000 uses the 6 size and 10000 uses 5.2; 999 and
        // below get the layout's 20sp back, as a recycled holder may carry a smaller size.
        if (dataList.get(position).getMoney() > 9999) {
            holder.tvMoney.setTextSize(SizeUtils.dp2px(5.2f));
        } else if (dataList.get(position).getMoney() > 999) {
            holder.tvMoney.setTextSize(SizeUtils.dp2px(6));
        } else {
            holder.tvMoney.setTextSize(20);
        }
        holder.tvCondition.setText("单笔满" + dataList.get(position).getCondition() + "元可抵扣");
        // An app_id of 0 marks a coupon as valid for every game; any other id shows the game's
        // name.
        if (dataList.get(position).getApp_id() == 0) {
            holder.tvGame.setText("适用游戏：" + "所有游戏");
        } else {
            holder.tvGame.setText("适用游戏：" + dataList.get(position).getGamename());
        }
        holder.tvTime.setText("有效期：" + StringUtil.formatTime3(dataList.get(position).getEnd_time()));
        // Only a flag of 0 shows the plain icon; any other value shows the selected one.
        holder.ivSelect.setImageResource(dataList.get(position).getIsSelect() == 0 ? R.drawable.sayx_sdk_icon_normal : R.drawable.sayx_sdk_icon_selected);
    }

    /**
     * Looks up the row's views once per holder so that binding can reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        TextView tvMoney;
        TextView tvCondition;
        TextView tvGame;
        TextView tvTime;
        ImageView ivSelect;

        public ViewHolder(View view) {
            super(view);
            llItem = view.findViewById(R.id.ll_item);
            tvMoney = view.findViewById(R.id.tv_money);
            tvCondition = view.findViewById(R.id.tv_condition);
            tvGame = view.findViewById(R.id.tv_game);
            tvTime = view.findViewById(R.id.tv_time);
            ivSelect = view.findViewById(R.id.sayx_iv_select);
        }
    }

    /**
     * sureListener returns whether the tapped coupon may become the selection; cancelListener runs
     * after a selected coupon is cleared.
     */
    public static interface onItemClickListener {
        public Boolean sureListener(int position, CouponList.CouponListBean couponListBean);

        public void cancelListener();
    }
}
