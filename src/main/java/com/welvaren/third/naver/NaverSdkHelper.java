/*
 * Sets up the NNG SDK once from three string resources, and opens its home screen only after that
 * setup has succeeded. A static flag links the two steps: initModule sets it, and startHome stays
 * silent until it is set.
 */
package com.welvaren.third.naver;

import android.app.Activity;

import com.navercorp.nng.android.sdk.NNGLink;
import com.welvaren.utils.Ut;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

class NaverSdkHelper {
    /**
     * Set only after NNGLink.initModule returns and never cleared, so a successful setup runs
     * once, while a failed or skipped one is tried again on the next call.
     */
    private static boolean initialized;

    /**
     * Initializes the NNG SDK from the app's string resources
     * 
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws IOException
     */
    public static void initModule(Activity activity) throws IOException, InvalidKeyException, NoSuchAlgorithmException {

        if (initialized) {
            return;
        }

        // Starting from empty strings means a failed resource lookup falls into the
        // missing-parameter check below instead of passing nulls on.
        String id = "";
        String secret = "";
        String loungeId = "";
        try {
            id = Ut.getResString(activity, "hw_kr_naver_game_client_id");
            secret = Ut.getResString(activity, "hw_kr_naver_game_client_secret");
            loungeId = Ut.getResString(activity, "hw_kr_naver_game_lounge_id");
        } catch (Exception e) {
            Ut.logCommonException(e);
        }
        // If any one of the three values is missing, setup is abandoned and the flag stays false.
        if (Ut.isStringEmpty(id) || Ut.isStringEmpty(secret) || Ut.isStringEmpty(loungeId)) {
            Ut.logCommonI("NaverGameWrapper", "NAVER SDK 参数没有配置");
            return;
        }
        // 这里判断下有没有NAVER库的存在
        try {
            // Looking the class up first turns an absent library into a logged
            // ClassNotFoundException and an early return. Exceptions thrown by initModule itself
            // are not caught and leave the flag false.
            Class.forName("com.navercorp.nng.android.sdk.NNGLink");
            NNGLink.initModule(activity, loungeId, id, secret);
            initialized = true;
        } catch (ClassNotFoundException e) {
            Ut.logCommonException(e);
            return;
        }

    }
    
    /**
     * Opens the NNG home screen once the SDK is initialized
     */
    public static void startHome(Activity mActivity) {
    	try {
            // Does nothing before a successful setup, and any Throwable from the SDK is logged
            // rather than rethrown.
            if (initialized) {
                NNGLink.startHome(mActivity);
            }
        } catch (Throwable t) {
            Ut.logCommonException(t);
        }
    }
}
