// Stand-in for the Naver Game SDK (NNG, not served by any registry): remembers the lounge and opens its home page in a browser.
package com.navercorp.nng.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class NNGLink {

    private static String loungeId;
    private static String clientId;

    public static void initModule(Activity activity, String lounge, String id, String secret) {
        if (lounge == null || lounge.isEmpty() || id == null || id.isEmpty() || secret == null || secret.isEmpty()) {
            throw new IllegalArgumentException("lounge id, client id and secret are required");
        }
        loungeId = lounge;
        clientId = id;
    }

    /** Opens the lounge's home page. */
    public static void startHome(Activity activity) {
        if (loungeId == null) throw new IllegalStateException("NNGLink.initModule was not called");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.naver.com/lounge/" + Uri.encode(loungeId) + "/home"));
        intent.putExtra("client_id", clientId);
        activity.startActivity(intent);
    }
}
