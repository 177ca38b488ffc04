// Stand-in for the vendor's Twitter wrapper (not served by any registry): nothing to set up here.
package com.twitter.sdk.android.core;

import android.app.Activity;

public class Twitter {

    public static void initialize(Activity activity, String clientId) {
    }
}
