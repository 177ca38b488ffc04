/*
 * Customises the shared login adapter for this platform's forgot-password screen, silent login and
 * third-party sign-in results. A silent login tries Google sign-in in the Korean region and goes
 * straight to a guest login everywhere else. Google results come back through the callback that
 * setThirdLoginCallback installs: a non-empty token goes to googleLogin, and a failure either
 * shows a retry toast or, during a Korean silent login, falls back to the guest flow. Activity
 * results are passed on to the Google, Facebook and VK entries, and a VK success is turned into
 * vkLogin with its token, secret and user id.
 */
package com.welvaren.plugin.base.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welvaren.base.plugin.base.Region;
import com.welvaren.base.plugin.base.init.resource.BaseLanguageUtils;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.view.forgetpwd.ViewForgetPwd;
import com.welvaren.customui.wmzf.forgetpwd.WmzfForgetPwdPresenter;
import com.welvaren.third.data.LoginResult;
import com.welvaren.third.callback.LoginCallback;
import com.welvaren.third.fb.FacebookEntry;
import com.welvaren.third.google.GoogleEntry;
import com.welvaren.third.vk.VkEntry;
import com.welvaren.utils.Ut;

public class PlatLoginAdapter extends BaseLoginAdapterImpl {

    @Override
    public void showForgotPwdView() {
        // The view and its presenter are built once and then reused, so later calls skip the
        // listener wiring and only reset the type and run the animation.
        if (mViewforgotPwd == null) {
            mViewforgotPwd = new ViewForgetPwd(mContext);
            mForgetPwdPresenter = new WmzfForgetPwdPresenter(mContext, mViewforgotPwd);
            mViewforgotPwd.setOnViewListener(mViewListener);
        }
        // The type is set on every show, so a reused view gets it again too.
        mViewforgotPwd.setType(7);
        showNextViewAnim(mViewforgotPwd.getViewForgetPwd());
    }

    @Override
    protected void startSilentLogin(Context context) {
        if (Region.isKoreanArea()) {
            // The cast needs the context to be an Activity; any other Context throws
            // ClassCastException here.
            GoogleEntry.getInstance().login((Activity) context);
        } else {
            tempLogin(context);
        }
    }

    @Override
    public void setThirdLoginCallback() {
        GoogleEntry.getInstance().setLoginCallback(new LoginCallback() {
            @Override
            public void onCallback(int type, String msg, LoginResult result) {
                // Type 0 counts as success and any other value as failure. A success with a null
                // result does nothing at all: no login and no toast.
                if (type == 0) {
                    if (result != null) {
                        String token = result.getString("googleLoginToken");
                        // A success whose token is null or empty is handled like a failure and
                        // only shows the retry toast.
                        if (!Ut.isStringEmpty(token)) {
                            googleLogin(token);
                        } else {
                            Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("登入失敗，請重新登入"));
                        }
                    }
                } else {
                    /** 如果是静默登录，韩国的三方登陆失败转为游客流程 */
                    if (mIsSilentLogin && Region.isKoreanArea()) {
                        // The fallback uses the adapter's stored mContext, not the context that
                        // was given to startSilentLogin.
                        tempLogin(mContext);
                    }else {
                        // Outside a Korean silent login, every failure just asks the user to log
                        // in again.
                        Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("登入失敗，請重新登入"));
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The same result goes to Google, Facebook and VK in that order. Google and Facebook get a
        // null callback here, and only VK gets an inline handler.
        GoogleEntry.getInstance().onActivityResult(requestCode, resultCode, data, null);
        FacebookEntry.getInstance().onActivityResult(requestCode, resultCode, data, null);
        VkEntry.getInstance().onActivityResult(requestCode, resultCode, data, new LoginCallback() {
            @Override
            public void onCallback(int type, String msg, LoginResult result) {
                if (type == 0) {
                    if (result != null) {
                        String token = result.getString("vkLoginToken");
                        // Only the token is checked below, so secret and userId can reach vkLogin
                        // empty.
                        String secret = result.getString("vkLoginSecret");
                        String userId = result.getString("vkUserId");
                        if (!Ut.isStringEmpty(token)) {
                            vkLogin(mContext, token, secret, userId);
                        } else {
                            Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("登入失敗，請重新登入"));
                        }
                    }
                } else {
                    // Any non-zero type from VK shows the same retry toast as a missing token.
                    Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("登入失敗，請重新登入"));
                }
            }
        });
    }

    private String getIconNameByUserName(String username) {
        if (username.contains("@google")) {
            return "icon_google.png";
        } else if (username.contains("@facebook")) {
            return "icon_facebook_small.png";
        } else if (username.contains("@apple")) {
            return "icon_apple_small.png";
        } else if (username.contains("@twitter")) {
            return "icon_twitter.png";
        } else if (username.contains("@vk")) {
            return "icon_vk.png";
        } else if (username.contains("@huawei")) {
            return "icon_hw.png";
        } else if (username.contains("@tmp")) {
            return "icon_guest.png";
        } else {
            return "icon_mail.png";
        }
    }
}
