// Stand-in for the bundled crash catch library (not served by any registry): the crash callback.
package com.lanvelor.fnsdk.tool.crashcatch2.third;

public interface ICrashCallback {
    /** Called with the path of the log file just written and whether the app was in the foreground. */
    void onCrash(String logPath, boolean foreground) throws Exception;
}
