// Stand-in for the game SDK's generic call interface (not served by any registry): "shareTo" goes to FNShare, every other name to SsjjFNSDK and its plug-ins.
package com.lanvelor.fnsdk.lib.sdk;

import android.app.Activity;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.share.FNShare;
import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;

public class FNSDK {
    private static final int CODE_SHARE_SUCCEED = 1, CODE_FAILED = -1, CODE_SHARE_CANCEL = -2;

    public static boolean isSupport(String funcName) {
        return "shareTo".equals(funcName) || SsjjFNSDK.getInstance().isSurportFunc(funcName);
    }

    public static void invoke(String funcName, FNParam param, final FNBack back) {
        Activity activity = SsjjFNSDK.getInstance().getActivity();
        if ("shareTo".equals(funcName)) {
            FNShareItem item = new FNShareItem();
            item.shareType = param.get("shareType");
            item.title = param.get("title");
            item.desc = param.get("desc");
            item.link = param.get("link");
            item.thumbPath = param.get("thumbPath");
            item.imagePath = param.get("imagePath");
            FNShare.getInstance().share(activity, param.get("shareTo"), item, new FNShareListener() {
                @Override
                public void onSucceed(FNShareItem item) {
                    back.onBack(CODE_SHARE_SUCCEED, "", null);
                }

                @Override
                public void onFail(FNShareItem item, String error) {
                    back.onBack(CODE_FAILED, error, null);
                }

                @Override
                public void onCancel(FNShareItem item) {
                    back.onBack(CODE_SHARE_CANCEL, "cancel", null);
                }
            });
            return;
        }
        SsjjFNParams params = new SsjjFNParams();
        for (String key : param.map.keySet()) {
            params.put(key, param.map.get(key));
        }
        boolean handled = SsjjFNSDK.getInstance().invoke(activity, funcName, params, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams result) {
                FNParam out = null;
                if (result != null) {
                    out = new FNParam();
                    for (String key : result.keys()) {
                        out.put(key, result.get(key));
                    }
                }
                back.onBack(code, msg, out);
            }
        });
        if (!handled) {
            back.onBack(CODE_FAILED, "unsupport", null);
        }
    }
}
