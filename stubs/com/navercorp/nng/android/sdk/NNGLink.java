// Stand-in for the Naver Game SDK (NNG, not served by any registry): remembers the lounge and opens its home page in a browser.
package com.navercorp.nng.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class NNGLink {

    private static String loungeId;

    public static void initModule(Activity activity, String lounge, String id, String secret) {
        loungeId = lounge;
    }

    /** Opens the lounge's home page. */
    public static void startHome(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.naver.com/lounge/" + Uri.encode(loungeId) + "/home")));
    }
}
