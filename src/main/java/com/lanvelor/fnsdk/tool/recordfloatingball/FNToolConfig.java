/*
 * Holds the version, plugin id and tag of the recording floating-ball plugin as mutable statics.
 */
package com.lanvelor.fnsdk.tool.recordfloatingball;

public class FNToolConfig {
    public static String VERSION = "1.0-20220506"; //版本号
    public static String fn_pluginId = "211";//插件id
    public static String fn_pluginTag = "recordfloatingball";//插件标签
}
