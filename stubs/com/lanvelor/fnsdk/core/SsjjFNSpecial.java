// Stand-in for the game SDK core (not served by any registry): the channel's special functions. hw_api_log* calls are written to the log; other hw_api_* calls go to the overseas login SDK (com.welvaren.base.plugin.base.SdkManager); bind and real-name calls answer that they need the SDK's servers.
package com.lanvelor.fnsdk.core;

import android.app.Activity;

import com.welvaren.base.plugin.base.SdkManager;
import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;

public class SsjjFNSpecial {
    /** Codes of the hw_api_* answers (the game's FNApiHK: 1 success, 0 failure). */
    private static final int HW_SUCCESS = 1, HW_FAILURE = 0;
    private static SsjjFNSpecial sInstance;
    private SsjjFNListener mRealNameListener;

    public static SsjjFNSpecial getInstance() {
        if (sInstance == null) {
            sInstance = new SsjjFNSpecial();
        }
        return sInstance;
    }

    public void invoke(Activity activity, String funcName, SsjjFNParams params, final SsjjFNListener listener) {
        if (params == null) {
            params = new SsjjFNParams();
        }
        if (funcName.startsWith("hw_api_log")) {
            LogUtil.i(funcName + " " + params);
            answer(listener, HW_SUCCESS, "logged", null);
        } else if (funcName.startsWith("hw_api_")) {
            SdkManager hw = SdkManager.getInstance();
            if (!hw.isSupport(funcName)) {
                answer(listener, HW_FAILURE, "unsupport " + funcName, null);
                return;
            }
            SsjjHaiWaiParams hwParams = new SsjjHaiWaiParams();
            for (String key : params.keys()) {
                hwParams.addObj(key, params.getObj(key));
            }
            hw.invoke(activity, funcName, hwParams, new SsjjHaiWaiListener() {
                @Override
                public void onCallback(int code, String msg, SsjjHaiWaiParams p) {
                    SsjjFNParams out = new SsjjFNParams();
                    if (p != null) {
                        for (String key : p.keys()) {
                            out.putObj(key, p.getObjParam(key));
                        }
                    }
                    answer(listener, code == SdkManager.CODE_SUCCESS ? HW_SUCCESS : HW_FAILURE, msg, out);
                }
            });
        } else if ("setCallbackRealNameStateListener".equals(funcName)) {
            mRealNameListener = listener;
        } else if ("submitCustomRealNameInfo".equals(funcName)) {
            LogUtil.i(funcName + " " + params);
            answer(mRealNameListener, 1, "real-name check needs the SDK's server", new SsjjFNParams());
        } else if ("cancelCustomRealName".equals(funcName)) {
            LogUtil.i(funcName + ": no real-name check is open");
        } else if ("4399SenselessGetBindInfo".equals(funcName) || "4399SenselessAccountSetFunc".equals(funcName)) {
            answer(listener, 0, "bind info needs the SDK's server", new SsjjFNParams());
        } else {
            LogUtil.i("unsupported special function " + funcName);
        }
    }

    private static void answer(SsjjFNListener listener, int code, String msg, SsjjFNParams params) {
        if (listener != null) {
            listener.onCallback(code, msg, params);
        }
    }
}
