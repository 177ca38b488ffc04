// Stand-in for the overseas login SDK's VK sign-in entry (not served by any registry): VK's app and
// screens are not here, so a started sign-in comes back at once as cancelled and is answered as failed.
package com.welvaren.third.vk;

import android.app.Activity;
import android.content.Intent;

import com.welvaren.third.base.BaseThirdEntry;
import com.welvaren.third.callback.LoginCallback;

public class VkEntry extends BaseThirdEntry {

    public static final int REQUEST_CODE = 0x564b;

    private static VkEntry sInstance;

    public static synchronized VkEntry getInstance() {
        if (sInstance == null) {
            sInstance = new VkEntry();
        }
        return sInstance;
    }

    /** Starts a sign-in; its result arrives through onActivityResult with REQUEST_CODE. */
    public void login(Activity activity) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, LoginCallback callback) {
        if (requestCode == REQUEST_CODE && callback != null) {
            callback.onCallback(1, "VK sign-in is not available", null);
        }
    }
}
