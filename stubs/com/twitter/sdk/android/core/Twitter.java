// Stand-in for the vendor's Twitter wrapper (not served by any registry): keeps the client id the share plug-in gives.
package com.twitter.sdk.android.core;

import android.app.Activity;

public class Twitter {

    private static String sClientId;

    public static void initialize(Activity activity, String clientId) {
        sClientId = clientId;
    }
}
