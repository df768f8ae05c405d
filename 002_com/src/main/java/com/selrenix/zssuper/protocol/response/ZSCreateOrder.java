/*
 * Built inside the pay handler from the server's data object and the game's ZSPayInfo, then handed
 * to the channel's IZSPay on the main thread; every field is fixed at construction.
 */
package com.selrenix.zssuper.protocol.response;

import com.selrenix.zssuper.protocol.request.ZSPayInfo;
import com.selrenix.zssuper.protocol.request.ZSReportRoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An order the ZS server created, with the paying role taken from the pay request. order_info is
 * the server's JSON string holding timestamp and sign.
 */
public class ZSCreateOrder {

    private final String order_sn;

    private final int amount;

    private final String product_id;

    private final String product_name;

    private final String order_info;

    /**
     * Created with the order and filled only with the role and zone fields, so balance, vip and
     * the rest stay null.
     */
    private final ZSReportRoleInfo roleInfo = new ZSReportRoleInfo();

    /**
     * If any of the five data fields is missing or has the wrong type, this throws JSONException,
     * which ZSGameHttpResponseHander turns into onFailure, so the game hears the pay failed.
     */
    public ZSCreateOrder(JSONObject data, ZSPayInfo payInfo) throws JSONException {
        order_sn = data.getString("order_sn");
        amount = data.getInt("amount");
        product_id = data.getString("product_id");
        product_name = data.getString("product_name");
        order_info = data.getString("order_info");
        roleInfo.setRole_id(payInfo.getRole_id());
        roleInfo.setRole_name(payInfo.getRole_name());
        roleInfo.setRole_level(String.valueOf(payInfo.getRole_level()));
        roleInfo.setZone_id(payInfo.getZone_id());
        roleInfo.setZone_name(payInfo.getZone_name());
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getAmount() {
        return amount;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getOrder_info() {
        return order_info;
    }

    public ZSReportRoleInfo getRoleInfo() {
        return roleInfo;
    }
}
