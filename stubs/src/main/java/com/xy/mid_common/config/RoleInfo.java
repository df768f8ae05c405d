/*
 * Plain holder; this stub's report methods only append it to roles, checking no field.
 */
package com.xy.mid_common.config;

import org.json.JSONObject;

/** Stand-in for the XY SDK's role report. */
public class RoleInfo {
    public String uid;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String level;
    public String createRoleTime;
    public int roleSum;
    public String ext1;
    public int itemType;
    public String itemId;
    public String type;
    public JSONObject paramsObj;
}
