// Stand-in for the game SDK core (not served by any registry): loads the share plug-ins com.lanvelor.fnsdk.share.<tag>.FNShareImpl by name and hands each share to the plug-in that supports its target.
package com.lanvelor.fnsdk.core.share;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class FNShare {
    private static FNShare sInstance;
    private final List<FNShareApi> mApis = new ArrayList<>();

    public static FNShare getInstance() {
        if (sInstance == null) {
            sInstance = new FNShare();
        }
        return sInstance;
    }

    /** Loads the plug-ins of the comma-separated tags; answers null, or which one failed. */
    public String load(String tags) {
        mApis.clear();
        for (String tag : tags.split(",")) {
            if (!tag.trim().isEmpty()) {
                try {
                    mApis.add((FNShareApi) Class.forName("com.lanvelor.fnsdk.share." + tag.trim() + ".FNShareImpl").newInstance());
                } catch (Exception e) {
                    return "share plug-in " + tag.trim() + " not loaded: " + e;
                }
            }
        }
        return null;
    }

    public void init(Activity activity) {
        for (FNShareApi api : mApis) {
            api.init(activity);
        }
    }

    public void release(Activity activity) {
        for (FNShareApi api : mApis) {
            api.release(activity);
        }
    }

    public List<String> getSurportList() {
        List<String> list = new ArrayList<>();
        for (FNShareApi api : mApis) {
            list.addAll(api.getSurportList());
        }
        return list;
    }

    public void share(Activity activity, String to, FNShareItem item, FNShareListener listener) {
        item.shareTo = to;
        for (FNShareApi api : mApis) {
            if (api.isSurport(to)) {
                api.share(activity, to, item, listener);
                return;
            }
        }
        if (listener != null) {
            listener.onFail(item, "no share plug-in for " + to);
        }
    }
}
