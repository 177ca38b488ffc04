/*
 * Local config for the global build. It names its FN config class, reads a protocol-page switch
 * from manifest metadata in two regions, and builds the account storage path from the current
 * region.
 */
package com.welvaren.plugin.base.init.config;

import com.welvaren.base.plugin.base.Region;
import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.utils.Ut;

import org.json.JSONObject;

public class WelvarenPlatLocalConfig extends WelvarenLocalConfig {

    @Override
    protected String getFnConfigClassName() {
        return "com.lanvelor.fnsdk.platform.FNConfigGlobal";
    }

    @Override
    protected void initMetadataConfig() {
        super.initMetadataConfig();

        // 仅在日韩读取协议页开关，默认开启
        if (Region.isJapanArea() || Region.isKoreanArea()) {
            // Outside these regions the base value is kept; inside them a missing metadata entry
            // gives true.
            sIsShowProtocolView = Ut.getMetaDataBoolean(sContext, "com.welvaren.show_protocol_view", true);
        }
    }

    @Override
    protected void parseJsonConfig(JSONObject jsonObject) {
        super.parseJsonConfig(jsonObject);
    }


    @Override
    protected void initOtherConfig() {
        // 账号存储目录前缀，按地区区分
        sAccountSavedPathPrefix = "/welvaren/bin/glo" + Region.getRegion() + "/";
    }
}
