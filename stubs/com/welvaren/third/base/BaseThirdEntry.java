// Stand-in for the overseas login SDK's third-party sign-in entry base (not served by any registry).
package com.welvaren.third.base;

import android.content.Context;
import android.content.Intent;

import com.welvaren.third.callback.LoginCallback;

public abstract class BaseThirdEntry {

    /** The third-party SDK's info object; stays null while that SDK is absent. */
    protected Object sdkInfo;

    /** Nothing to set up or free by default (the stand-in entries have no third-party SDK behind them). */
    public void init(Context context) {
    }

    public void release() {
    }

    protected abstract void onActivityResult(int requestCode, int resultCode, Intent data, LoginCallback callback);

    /** True when the third-party SDK's libraries are in the app; the stand-in entries have none. */
    public boolean hasLibs() {
        return false;
    }
}
