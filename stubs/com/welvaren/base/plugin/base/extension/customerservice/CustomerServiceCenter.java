// Stand-in for the overseas login SDK's customer-service centre (not served by any registry): opens
// the project's AIHelp wrapper with the user's ids and the recorded custom field.
package com.welvaren.base.plugin.base.extension.customerservice;

import android.content.Context;

import com.lanvelor.fnsdk.tool.aihelp.AIHelpSDK;

import org.json.JSONObject;

public class CustomerServiceCenter {

    private static String sCustomField = "";
    private static boolean sInited;

    public static void setCustomField(String field) {
        sCustomField = field;
    }

    public static void open(Context context, String uid, String userName, String serverId, String roleId) {
        if (!sInited) {
            AIHelpSDK.init(context);
            sInited = true;
        }
        JSONObject custom = new JSONObject();
        try {
            custom.put("roleId", roleId == null ? "" : roleId);
            custom.put("customField", sCustomField);
        } catch (Exception e) {
            // keys are fixed strings
        }
        AIHelpSDK.updateUserInfo(uid, userName, "", "", serverId, custom);
        AIHelpSDK.showConversationRobotAndHuman();
    }
}
