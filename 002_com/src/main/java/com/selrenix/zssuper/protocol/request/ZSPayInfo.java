/*
 * Plain holder the game fills before calling ZSGameSDK.pay, which passes it to the order request
 * and, once the server makes the order, to ZSCreateOrder to build the order's role report.
 */
package com.selrenix.zssuper.protocol.request;

/**
 * What the game pays for, and the role paying.
 */
public class ZSPayInfo {

    /**
     * Kept as an int, unlike the string fields of ZSReportRoleInfo; an amount never set stays 0.
     */
    private int amount;

    private String product_id;

    private String product_name;

    private String cp_order_sn;

    private String attach;

    /**
     * role_id, role_name, zone_id and zone_name are copied as they stand into the order's
     * ZSReportRoleInfo; product_name, cp_order_sn and attach are not copied there.
     */
    private String role_id;

    private String role_name;

    /**
     * An int here, but ZSCreateOrder turns it into text with String.valueOf, so a level of 10
     * reaches the role report as "10" and a level never set arrives as "0".
     */
    private int role_level;

    private String zone_id;

    private String zone_name;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getCp_order_sn() {
        return cp_order_sn;
    }

    public void setCp_order_sn(String cp_order_sn) {
        this.cp_order_sn = cp_order_sn;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public int getRole_level() {
        return role_level;
    }

    public void setRole_level(int role_level) {
        this.role_level = role_level;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }
}
