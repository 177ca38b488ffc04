// Stand-in for the overseas login SDK's captcha (not served by any registry): the captcha is served by
// the account server, which is not here, so loading it fails with a message that is shown.
package com.welvaren.base.plugin.base.login.verify;

import android.content.Context;

import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.utils.Ut;

public class CaptchaCenter {

    private static final CaptchaCenter sInstance = new CaptchaCenter();

    public static CaptchaCenter getInstance() {
        return sInstance;
    }

    public interface IHWCaptchaResultListener {
        void onVerifySuc(String token, String sessionToken, String authCode, String serial, String lang, String cid);

        void onVerifyFail(String errorCode, String errorMsg, String reportContent);

        void onVerifyCancel(String errorMsg);

        void onNoVerify(String errorMsg);

        void onLoadErr(String error);
    }

    public void showHWCaptcha(final Context context, String userName, String scene, final IHWCaptchaResultListener listener) {
        BaseLoginAdapterImpl.answerNoServer(new Runnable() {
            @Override
            public void run() {
                Ut.toastCenterRoundRectMsg(context, BaseLoginAdapterImpl.NO_SERVER_MSG);
                listener.onLoadErr(BaseLoginAdapterImpl.NO_SERVER_MSG);
            }
        });
    }
}
