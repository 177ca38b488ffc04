/*
 * Singleton entry that opens the Naver game lounge. startNaverGamerAdv sets up the SDK through
 * NaverSdkHelper and then opens its home screen. init only logs when the SDK info is missing, and
 * release and onActivityResult are empty, so this entry takes no part in login results.
 */
package com.welvaren.third.naver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welvaren.third.base.BaseThirdEntry;
import com.welvaren.third.callback.LoginCallback;
import com.welvaren.third.google.GoogleEntry;
import com.welvaren.utils.Ut;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

public class NaverEntry extends BaseThirdEntry {

    private static NaverEntry instance;

    /**
     * Lazily creates the shared instance, testing for null a second time inside the class lock so
     * two callers racing on first use get the same object.
     */
    public static NaverEntry getInstance() {
        if (instance == null) {
            synchronized(GoogleEntry.class) {
                if(instance == null)
                    instance = new NaverEntry();
            }
        }

        return instance;
    }

    @Override
    public void init(Context context) {
        if (sdkInfo == null) {
            Ut.logCommonE("NaverEntry", "请检查第三方SDK清单是否有加入Naver SDK");
            return;
        }
    }

    @Override
    public void release() {
    }


    /**
     * If configuration or the library is missing, initModule returns without setting its flag, so
     * startHome then does nothing. The checked exceptions come from initModule and reach the
     * caller.
     */
    public void startNaverGamerAdv(Activity activity) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        NaverSdkHelper.initModule(activity);
        NaverSdkHelper.startHome(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data, LoginCallback callback) {
    }

    @Override
    public boolean hasLibs() {
        // Reports the libraries as present whatever the runtime actually contains.
        return true;
    }
}
