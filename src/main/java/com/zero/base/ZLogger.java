/*
 * Sends log text to Unity through UnityAdapter.Call, one callback name per level, after filling
 * {0}, {1}, … placeholders with the arguments in order; e.g. Info("{0} of {1}", "3", "5") sends "3
 * of 5".
 */
package com.zero.base;

public class ZLogger {
    private static final String CBU_LOG_INFO = "NC_LogInfo";
    private static final String CBU_LOG_WARNING = "NC_LogWarning";
    private static final String CBU_LOG_ERROR = "NC_LogError";
    
    public static void Info(String format, String ... messages) {
        for(int i = 0;i < messages.length; i++) {
            format = format.replace("{" + i + "}", messages[i]);
        }
        UnityAdapter.Call(CBU_LOG_INFO, format);
    }

    public static void Warning(String format, String ... messages) {
        for(int i = 0;i < messages.length; i++) {
            format = format.replace("{" + i + "}", messages[i]);
        }
        UnityAdapter.Call(CBU_LOG_WARNING, format);
    }

    public static void Error(String format, String ... messages) {
        for(int i = 0;i < messages.length; i++) {
            // Only Error turns a null argument into ""; in Info and Warning, String.replace throws
            // NullPointerException on a null argument.
            String t = messages[i] != null ? messages[i] : "";
            format = format.replace("{" + i + "}", t);
        }
        UnityAdapter.Call(CBU_LOG_ERROR, format);
    }
}
