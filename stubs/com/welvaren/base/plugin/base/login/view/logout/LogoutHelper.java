// Stand-in for the overseas login SDK's logout helper: the logout screen's picture (fetched from a server after login).
package com.welvaren.base.plugin.base.login.view.logout;

import android.content.Context;

/**
 * With no picture server there is nothing to fetch: the path stays "" and the logout screen shows
 * its default image (base_authlogout_img_default.png).
 */
public class LogoutHelper {
    private static String sImagePath = "";

    public static void init(Context context) {
        sImagePath = "";
    }

    public static void onLoginFinished() {
        // The real SDK downloads the logout picture here; there is no server to download it from.
    }

    /** The picture file for BaseViewLogout.showView, "" for the default image. */
    public static String getImagePath() {
        return sImagePath;
    }
}
