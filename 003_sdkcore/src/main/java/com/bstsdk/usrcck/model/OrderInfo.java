/*
 * Carries the game's order into SdkShowRecharge, which sends each field as a form value
 * (cp_order_id, amount, count and so on) and also passes amount on to the QR code screen and to
 * paymentError.
 */
package com.bstsdk.usrcck.model;

/**
 * The game's order as the adapter hands it to SdkShowRecharge. amount is in yuan.
 */
public class OrderInfo {
    private String cpOrderID;
    /**
     * An int, so no fractions: it is sent through String.valueOf, where 6 becomes "6", and cast to
     * float, 6.0, for the QR screen's money extra.
     */
    private int amount;
    private int count;
    private String goodsID;
    private String goodsName;
    private String goodsDesc;
    /**
     * Sent as extras_params, empty when null.
     */
    private String extrasParams;

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }
}
