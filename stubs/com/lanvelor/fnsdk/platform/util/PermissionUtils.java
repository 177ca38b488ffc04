// Stand-in for the game SDK's permission helper (not served by any registry): checks a shared file can be read.
package com.lanvelor.fnsdk.platform.util;

import android.app.Activity;
import android.text.TextUtils;

import com.lanvelor.fnsdk.core.SsjjFNListener;

import java.io.File;

public class PermissionUtils {

    /**
     * Code 0 when there is no file to share or the app can read it, else 1 with the reason.
     */
    public static void doSharePermissionCheck(Activity activity, String filePath, SsjjFNListener listener) {
        boolean ok = TextUtils.isEmpty(filePath) || new File(filePath).canRead();
        if (listener != null) {
            listener.onCallback(ok ? 0 : 1, ok ? "" : "cannot read " + filePath, null);
        }
    }
}
