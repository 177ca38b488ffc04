/*
 * Writes the crash tool's messages to the Android info log under TAG.
 */
package com.lanvelor.fnsdk.tool.crashcatch2.utils;

import android.util.Log;

public class CrashLog {
    public static final String TAG = "fnsdk_crashcatch";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
