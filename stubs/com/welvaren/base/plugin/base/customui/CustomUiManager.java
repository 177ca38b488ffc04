// Stand-in for the overseas login SDK's custom-UI data source (not served by any registry): answers
// from the SDK's state.
package com.welvaren.base.plugin.base.customui;

import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.init.net.WelvarenUrlConfig;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.user.data.UserInfo;
import com.welvaren.utils.Ut;

public class CustomUiManager {

    public static String getStringData(String key) {
        switch (key) {
            case "user_name":
                UserInfo user = BaseLoginAdapterImpl.getInstance().getLastUser();
                return user == null ? "" : user.username;
            case "user_agreement_url":
                return Ut.isStringEmpty(WelvarenLocalConfig.sUserAgreementUrl) ? WelvarenUrlConfig.sUserAgreementUrl : WelvarenLocalConfig.sUserAgreementUrl;
            case "user_privacy_url":
                return Ut.isStringEmpty(WelvarenLocalConfig.sUserPrivacyUrl) ? WelvarenUrlConfig.sUserPrivacyUrl : WelvarenLocalConfig.sUserPrivacyUrl;
            default:
                return "";
        }
    }

    public static boolean getBoolData(String key) {
        switch (key) {
            case "is_default_protocol_checked":
                return WelvarenLocalConfig.sDefaultProtocolChecked;
            case "is_open_examine_mode":
                return WelvarenLocalConfig.sIsOpenExamineMode;
            default:
                return false;
        }
    }
}
