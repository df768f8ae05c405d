/*
 * Role snapshot that the game passes to ZSGameSDK.submitRoleInfo for the channel's IZSSubmit, and
 * that ZSCreateOrder also builds from the pay details to hand to the channel along with an order.
 */
package com.selrenix.zssuper.protocol.request;

/**
 * A role as the game reports it. event stays 0: nothing in the game sets it.
 */
public class ZSReportRoleInfo {

    private String role_id;

    private String role_name;

    /**
     * Held as text, so a level that comes from ZSPayInfo's int arrives as its decimal string, for
     * example 10 becomes "10".
     */
    private String role_level;

    private String zone_id;

    private String zone_name;

    /**
     * balance and vip are text too; a role built by ZSCreateOrder leaves them, party_name and
     * attach null, because only the role and zone fields are set there.
     */
    private String balance;

    private String vip;

    private String party_name;

    private String attach;

    private int event;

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

    public String getRole_level() {
        return role_level;
    }

    public void setRole_level(String role_level) {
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

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setParty_name(String party_name) {
        this.party_name = party_name;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public int getEvent() {
        return event;
    }
}
