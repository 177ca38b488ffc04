/*
 * Each construction overwrites the static user agreement and privacy page addresses with fixed
 * values, replacing whatever the base config set.
 */
package com.welvaren.plugin.base.init.net;

import com.welvaren.base.plugin.base.init.net.WelvarenUrlConfig;

public class WelvarenPlatUrlConfig extends WelvarenUrlConfig {


    public WelvarenPlatUrlConfig() {
        sUserAgreementUrl = "https://privacy.publisher.example/en/terms/";
        sUserPrivacyUrl = "https://privacy.publisher.example/en/privacy/";
    }

}
