/*
 * Turns the game's role-creation message into a RoleData record. It then passes that record, with
 * the activity held by GTGameMain.I, to MySdkMgr.manger.roleCreate.
 */
package com.miletra.sdk.command;

import com.cybenia.sdk.model.RoleData;
import com.miletra.sdk.GTGameMain;
import com.miletra.sdk.MySdkMgr;
import com.miletra.sdk.utils.CodeU2A;

import org.json.JSONObject;

public class CmdCreateRole implements ICommand {
    @Override
    public void process(JSONObject jsonObject) throws Exception {
        RoleData roleData = new RoleData();
        roleData.setRoleId(jsonObject.getString("roleID"));
        // The uid is taken from MySdkMgr.I, not from the message, so the message needs no uid key.
        roleData.setUid(MySdkMgr.I.uid);
        roleData.setRoleName(jsonObject.getString("roleName"));
        roleData.setRoleLevel(jsonObject.getString("level"));
        roleData.setServerId(jsonObject.getString("sid"));
        roleData.setServerName(jsonObject.getString("serverName"));
        roleData.setBalance(jsonObject.getString("money"));
        roleData.setVipLevel(jsonObject.getString("vipLevel"));
        // This is reached only when all seven keys are present, because getString throws
        // JSONException on any missing key.
        MySdkMgr.manger.roleCreate(GTGameMain.I.activity, roleData);
    }

    @Override
    public int getCode() {
        return CodeU2A.CreateRole;
    }
}
