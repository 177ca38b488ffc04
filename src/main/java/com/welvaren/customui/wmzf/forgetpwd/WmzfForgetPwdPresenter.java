/*
 * Handles clicks from the forget-password screen. The back icon returns to the previous screen.
 * The confirm button passes the entered user name, new password, its confirmation and the verify
 * code to the login adapter's changePassword. The result comes back in a callback: code 0 shows a
 * success toast and goes back, and any other code shows the returned message. Clicks from any
 * other view id are ignored, and getResult supplies nothing.
 */
package com.welvaren.customui.wmzf.forgetpwd;

import android.content.Context;

import com.welvaren.base.plugin.base.init.resource.BaseLanguageUtils;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.ui.enums.ViewEnum;
import com.welvaren.base.plugin.base.login.view.base.BasePresenter;
import com.welvaren.base.plugin.base.login.view.forgetpwd.ViewForgetPwd;
import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.utils.Ut;

public class WmzfForgetPwdPresenter extends BasePresenter<ViewForgetPwd> {

    public WmzfForgetPwdPresenter(Context context, ViewForgetPwd view) {
        super(context, view);
    }

    @Override
    public void onClick(int viewEnum, int clickEnum, boolean sdkDefault, SsjjHaiWaiParams param) {
        if (viewEnum == ViewEnum.getViewForgetPwd()) {
            if (clickEnum == ViewEnum.getComponentIvBack()) {
                BaseLoginAdapterImpl.getInstance().showBack();
            } else if (clickEnum == ViewEnum.getComponentBtnConfirm()) {
                // Confirm needs the entered values, so a click without params sends nothing.
                if (param == null) {
                    return;
                }
                // These four keys are the ones WmzfForgetPwdView adds on confirm. That happens
                // after it has checked they are non-empty and both passwords are 6 to 32
                // characters.
                String userName = param.getStringParam("userName");
                String userPassword = param.getStringParam("userPassword");
                String userConfirmPassword = param.getStringParam("userConfirmPassword");
                String verifyCode = param.getStringParam("verifyCode");
                BaseLoginAdapterImpl.getInstance().changePassword(userName, userPassword, userConfirmPassword, verifyCode, new SsjjHaiWaiListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjHaiWaiParams params) {
                        // Only code 0 counts as success. On any other code the screen stays open
                        // with the server's message, so the user can correct the input and retry.
                        if (code == 0) {
                            Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("密碼修改成功"));
                            BaseLoginAdapterImpl.getInstance().showBack();
                        } else {
                            Ut.toastCenterRoundRectMsg(mContext, msg);
                        }
                    }
                });
            }
        }
    }

    @Override
    public Object getResult(int viewEnum, int resultEnum, SsjjHaiWaiParams param) {
        return null;
    }
}
