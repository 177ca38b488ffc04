// Stand-in for the overseas login SDK's URL config base (not served by any registry).
package com.welvaren.base.plugin.base.init.net;

public class WelvarenUrlConfig {
    public static String sUserAgreementUrl = "";
    public static String sUserPrivacyUrl = "";
}
