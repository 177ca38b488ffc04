/*
 * Plugin identity values: tag, id string and version label.
 */
package com.lanvelor.fnsdk.tool.aihelp;

public class FNToolConfig
{
	public static String fn_pluginTag = "aihelp";
	
	public static String fn_pluginId = "223";
	public static String VERSION = "3.1.8-20220824";
}
