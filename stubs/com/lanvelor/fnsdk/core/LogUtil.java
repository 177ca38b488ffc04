// Stand-in for the game SDK core (not served by any registry): the SDK's log, written to the Android log under tag "FNSDK".
package com.lanvelor.fnsdk.core;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "FNSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
