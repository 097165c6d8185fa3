/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: a role report; its text is the
 * report's data.
 */
package com.cybenia.sdk.model;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class RoleData {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setRoleId(String roleId) {
        fields.put("roleId", roleId);
    }

    public void setUid(String uid) {
        fields.put("uid", uid);
    }

    public void setRoleName(String roleName) {
        fields.put("roleName", roleName);
    }

    public void setRoleLevel(String roleLevel) {
        fields.put("roleLevel", roleLevel);
    }

    public void setServerId(String serverId) {
        fields.put("serverId", serverId);
    }

    public void setServerName(String serverName) {
        fields.put("serverName", serverName);
    }

    public void setBalance(String balance) {
        fields.put("balance", balance);
    }

    public void setVipLevel(String vipLevel) {
        fields.put("vipLevel", vipLevel);
    }

    @Override
    public String toString() {
        return new JSONObject(fields).toString();
    }
}
