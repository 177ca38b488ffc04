/*
 * Holds the version, plugin id and tag of the haiwai_customui plugin as mutable statics.
 */
package com.lanvelor.fnsdk.tool.haiwai_customui;

public class FNToolConfig {
    public static String VERSION = "1.0.0-20250618"; //版本号
    public static String fn_pluginId = "354";//插件id
    public static String fn_pluginTag = "haiwai_customui";//插件标签
}
