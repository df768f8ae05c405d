package com.sydalix.sdkcore.domain.pojo;

import java.util.List;

/**
 * The coupons a user may pick from at payment, as the server answers them.
 */
public class CouponList {
    private List<CouponListBean> list;

    public List<CouponListBean> getList() {
        return list;
    }

    /**
     * One coupon: money off when a payment reaches condition, for one game (app_id) or all (0),
     * until end_time (seconds). isSelect is 1 while the coupon is picked.
     */
    public static class CouponListBean {
        private int money;
        private int condition;
        private int app_id;
        private String gamename;
        private long end_time;
        private int isSelect;

        public int getMoney() {
            return money;
        }

        public int getCondition() {
            return condition;
        }

        public int getApp_id() {
            return app_id;
        }

        public String getGamename() {
            return gamename;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }
}
