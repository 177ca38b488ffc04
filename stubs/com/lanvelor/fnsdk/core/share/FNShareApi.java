// Stand-in for the game SDK core (not served by any registry): the interface each share plug-in (com.lanvelor.fnsdk.share.<tag>.FNShareImpl) implements.
package com.lanvelor.fnsdk.core.share;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.List;

public interface FNShareApi {
    boolean isSurport(String to);

    Bitmap getIcon(String to);

    String getName(String to);

    void init(Activity activity);

    void release(Activity activity);

    void share(Activity activity, String to, FNShareItem item, FNShareListener listener);

    boolean checkShare(String to);

    List<String> getSurportList();
}
