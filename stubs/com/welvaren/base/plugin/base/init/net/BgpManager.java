// Stand-in for the overseas login SDK's BGP route manager (not served by any registry): no route
// servers are reachable here, so it only records which host the base would use.
package com.welvaren.base.plugin.base.init.net;

import android.content.Context;

import com.welvaren.utils.Ut;

public class BgpManager {
    public static void init(Context context) {
        Ut.logBaseI("BgpManager", "use bgp: " + NetSiteConfig.sIsUseBgp + ", api: " + NetSiteConfig.sApiSite);
    }
}
