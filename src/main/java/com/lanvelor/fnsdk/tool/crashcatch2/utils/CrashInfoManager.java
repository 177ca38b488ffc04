package com.lanvelor.fnsdk.tool.crashcatch2.utils;

/**
 * Holds the stack trace of the crash being reported (set when its log file is read for upload).
 */
public class CrashInfoManager {
    private static final CrashInfoManager instance = new CrashInfoManager();
    private volatile String stackTrace = "";

    public static CrashInfoManager getInstance() {
        return instance;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    /** Keeps the part of a crash log after its "java stacktrace:" line, or the whole log. */
    public void setStackTraceFromLog(String log) {
        int i = log.indexOf("java stacktrace:");
        stackTrace = i < 0 ? log.trim() : log.substring(i + "java stacktrace:".length()).trim();
    }
}
