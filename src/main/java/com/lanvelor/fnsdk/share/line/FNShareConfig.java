/*
 * Plugin id and tag constants that identify the Line share module.
 */
package com.lanvelor.fnsdk.share.line;

public class FNShareConfig {
    public static String fn_pluginId = "172";
    public static String fn_pluginTag = "line";
}
