/*
 * Mutable static settings for the crash plugin: FNCrashCatchApplication reads shouldShowDialog for
 * the crash dialog and log line, isTest to choose the log directory, and encrypt to choose
 * deferred or immediate upload.
 */
package com.lanvelor.fnsdk.tool.crashcatch2;

public class FNToolConfig {
    public static String VERSION = "1.8.7-20250527"; //版本号
    public static String fn_pluginId = "203";//插件id
    public static String fn_pluginTag = "crashcatch2";//插件标签
    public static boolean shouldShowDialog = false; // 是否展示crash Dialog，默认为false
    public static String kefuUrl = "www.xxx.com"; // 客服地址
    public static String uploadUrl = "https://crashreport.example/api/crash";
    public static boolean isTest = false; // 是否为测试包，测试包日志写入外部存储目录
    public static boolean encrypt = true; // 为true时崩溃日志在下次启动时上报
    public static boolean needLaunchLog = true; //是否启动日志
}
