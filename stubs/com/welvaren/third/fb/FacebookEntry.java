// Stand-in for the overseas login SDK's Facebook sign-in entry (not served by any registry): Facebook
// sign-in is not in this app, so every sign-in answers failure.
package com.welvaren.third.fb;

import android.app.Activity;
import android.content.Intent;

import com.welvaren.third.base.BaseThirdEntry;
import com.welvaren.third.callback.LoginCallback;

public class FacebookEntry extends BaseThirdEntry {

    private static FacebookEntry sInstance;

    public static synchronized FacebookEntry getInstance() {
        if (sInstance == null) {
            sInstance = new FacebookEntry();
        }
        return sInstance;
    }

    public void login(Activity activity, LoginCallback callback) {
        callback.onCallback(1, "Facebook sign-in is not available", null);
    }

    /** Sign-in never opens Facebook's screen, so no result belongs to it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, LoginCallback callback) {
    }
}
