// Stand-in for the overseas login SDK's URL set-up (not served by any registry): creates the
// platform's URL config by name.
package com.welvaren.base.plugin.base.init.net;

import com.welvaren.base.plugin.base.SdkManager;

public class UrlConfig {
    public static void init() {
        SdkManager.newPlatInstance("com.welvaren.plugin.base.init.net.WelvarenPlatUrlConfig", WelvarenUrlConfig.class);
    }
}
