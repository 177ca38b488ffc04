// Stand-in for the game SDK's share helper (not served by any registry): the icon of a share target.
package com.lanvelor.fnsdk.core.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ShareUtil {

    /**
     * The app's drawable named "fnsdk_share_icon_" + target (e.g. fnsdk_share_icon_line_moments),
     * or null when the app ships none.
     */
    public static Bitmap getShareIcon(Activity activity, String to) {
        if (activity == null || to == null) {
            return null;
        }
        int id = activity.getResources().getIdentifier("fnsdk_share_icon_" + to, "drawable", activity.getPackageName());
        return id == 0 ? null : BitmapFactory.decodeResource(activity.getResources(), id);
    }
}
