/*
 * Builds an OrderInfo from the game's pay message and hands it to MySdkMgr.I.pay. The player uid
 * comes from MySdkMgr.I rather than from the message.
 */
package com.miletra.sdk.command;

import com.cybenia.sdk.model.OrderInfo;
import com.miletra.sdk.MySdkMgr;
import com.miletra.sdk.utils.CodeU2A;

import org.json.JSONObject;

public class CmdPlatformPay implements ICommand {
    @Override
    public void process(JSONObject jsonObject) throws Exception {
        // The callback info joins a literal 1, the order id, the server id and cpInfo with
        // underscores; for example, orderId A7, sid 3 and cpInfo x give 1_A7_3_x.
        String callbackInfo = "1_" + jsonObject.getString("orderId") + "_" +
                jsonObject.getString("sid") + "_" + jsonObject.getString("cpInfo");
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setServerId(jsonObject.getString("sid"));
        orderInfo.setUid(MySdkMgr.I.uid);
        orderInfo.setServerName(jsonObject.getString("serverName"));
        orderInfo.setRoleId(jsonObject.getString("roleID"));
        orderInfo.setRoleName(jsonObject.getString("roleName"));
        orderInfo.setRoleLevel(jsonObject.getString("level"));
        orderInfo.setProductDesc(jsonObject.getString("title"));
        // The product id is read from the storeOrderInfo key, while orderId fills the CP order id.
        orderInfo.setProducId(jsonObject.getString("storeOrderInfo"));
        orderInfo.setCpOrderId(jsonObject.getString("orderId"));
        // The amount is read as a double from the key mount, and getDouble throws if that key is
        // missing or not numeric.
        orderInfo.setAmount(jsonObject.getDouble("mount"));
        String callbackURLStr = "Pxrv%3A%3EW%3BUfIA8%25b%2Af4P%239mC%3F._wKT%3BmGQXd01%7BGl%2F1n%20QS%24dzR%21%5EH%21u_%3AO%40%243Myq";
        orderInfo.setCallbackURL(callbackURLStr);
        orderInfo.setCallbackInfo(callbackInfo);
        MySdkMgr.I.pay(orderInfo);
    }

    @Override
    public int getCode() {
        return CodeU2A.PlatformPay;
    }
}
