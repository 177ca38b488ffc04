package com.lanvelor.fnsdk.tool.crashcatch2.core;

public interface FNCrashListener {
    /** code 0 on success, else the failure code and its message. */
    void onCallback(int code, String msg);
}
