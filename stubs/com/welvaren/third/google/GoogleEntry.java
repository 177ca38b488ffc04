// Stand-in for the overseas login SDK's Google sign-in entry (not served by any registry): Google sign-in
// is not in this app, so every sign-in answers failure.
package com.welvaren.third.google;

import android.app.Activity;
import android.content.Intent;

import com.welvaren.third.base.BaseThirdEntry;
import com.welvaren.third.callback.LoginCallback;

public class GoogleEntry extends BaseThirdEntry {

    private static GoogleEntry sInstance;
    private LoginCallback mLoginCallback;

    public static synchronized GoogleEntry getInstance() {
        if (sInstance == null) {
            sInstance = new GoogleEntry();
        }
        return sInstance;
    }

    public void setLoginCallback(LoginCallback callback) {
        mLoginCallback = callback;
    }

    public void login(Activity activity) {
        if (mLoginCallback != null) {
            mLoginCallback.onCallback(1, "Google sign-in is not available", null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, LoginCallback callback) {
    }
}
