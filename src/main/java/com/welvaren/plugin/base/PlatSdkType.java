/*
 * Holds the distribution channel identifier constant for this SDK build.
 */
package com.welvaren.plugin.base;

public class PlatSdkType {
    /**
     * SDK分发渠道标识
     */
    public static final String TYPE = "global";
}
