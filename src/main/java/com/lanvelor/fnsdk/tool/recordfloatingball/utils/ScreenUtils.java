package com.lanvelor.fnsdk.tool.recordfloatingball.utils;

import android.content.Context;

/**
 * Screen size in pixels, used to place the floating ball by a fraction of the screen.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
