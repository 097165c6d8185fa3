/*
 * Stand-in for the platform's sign-in and pay SDK, which cannot be had: the order the game asks to pay.
 */
package com.cybenia.sdk.model;

public class OrderInfo {
    private String serverId;
    private String uid;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String productDesc;
    private String producId;
    private String cpOrderId;
    private double amount;
    private String callbackURL;
    private String callbackInfo;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProducId(String producId) {
        this.producId = producId;
    }

    public String getProducId() {
        return producId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public void setCallbackInfo(String callbackInfo) {
        this.callbackInfo = callbackInfo;
    }
}
