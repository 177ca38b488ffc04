// Stand-in for the overseas login SDK's login view base (the custom screens build the content).
package com.welvaren.base.plugin.base.login.view.login.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvaren.base.plugin.base.login.ui.enums.ViewEnum;
import com.welvaren.base.plugin.base.login.view.base.BaseCardView;
import com.welvaren.net.SsjjHaiWaiParams;

/**
 * The login screen: a full-size FrameLayout holding the card {@code parentLayout} (centred).
 * <p>How the SDK shows it: {@code BaseViewLogin v = LoginViewFactory.getInstance().createLoginView(activity);
 * v.setOnViewListener(listener);} put {@code v} as the content of a full-screen Dialog, then call one of
 * {@link #showMainLoginView()}, {@link #showEmailLoginView()}, {@link #showRegisterView()},
 * {@link #showBindRegView()} (each may be called again to switch screens; the first one runs initView).
 * <p>Taps reach the listener as onClick(ViewEnum.getViewLogin(), component, flag, params):
 * getComponentBtnTemp (guest), getComponentTvForgetPwd, getComponentTvUserArgeement / getComponentTvUserPrivacy,
 * getComponentIvDelete (params obj "deleteUser" = UserInfo), getComponentBtnGoogle/Facebook/Apple/Vk/Huawei/Twitter,
 * getComponentBtnEmailLogin (params "userName", "userPassword"; flag = a saved account's token login, the
 * password field then holds PSW_MASK), getComponentBtnRegister and getComponentBtnBindRegister (params
 * "userName", "userPassword", "userConfirmPassword", "verifyCode"). Back on the bind screen calls
 * BaseLoginAdapterImpl.showBack().
 */
public abstract class BaseViewLogin extends BaseCardView {
    protected static final String PSW_MASK = "********";

    protected RelativeLayout.LayoutParams mRelativeParams;
    protected LinearLayout.LayoutParams mLinearParams;
    protected boolean mIsAutoLogin;
    private boolean mBindRegister;

    public BaseViewLogin(Context context) {
        super(context);
    }

    public abstract void showMainLoginViewReal();

    public abstract void showEmailLoginViewReal();

    public abstract void showRegisterViewReal();

    public abstract void showBindRegViewReal();

    public void showMainLoginView() {
        prepare();
        showMainLoginViewReal();
        centerCard();
    }

    public void showEmailLoginView() {
        prepare();
        showEmailLoginViewReal();
        centerCard();
    }

    public void showRegisterView() {
        prepare();
        mBindRegister = false;
        showRegisterViewReal();
        centerCard();
    }

    public void showBindRegView() {
        prepare();
        mBindRegister = true;
        showBindRegViewReal();
        centerCard();
    }

    /** Empties the password field (the SDK calls it after a failed login). */
    public void clearPassword() {
    }

    protected void doEmailLogin(String userName, String password) {
        SsjjHaiWaiParams params = new SsjjHaiWaiParams();
        params.add("userName", userName);
        params.add("userPassword", password);
        report(ViewEnum.getComponentBtnEmailLogin(), mIsAutoLogin, params);
    }

    /** The component tells register from register-and-bind by the screen last shown. */
    protected void doEmailRegister(String userName, String password, String confirmPassword, String verifyCode) {
        SsjjHaiWaiParams params = new SsjjHaiWaiParams();
        params.add("userName", userName);
        params.add("userPassword", password);
        params.add("userConfirmPassword", confirmPassword);
        params.add("verifyCode", verifyCode);
        report(mBindRegister ? ViewEnum.getComponentBtnBindRegister() : ViewEnum.getComponentBtnRegister(), false, params);
    }

    protected void doGSubmit() {
        report(ViewEnum.getComponentBtnGoogle(), false, null);
    }

    protected void doFBSubmit() {
        report(ViewEnum.getComponentBtnFacebook(), false, null);
    }

    protected void doAppleSubmit() {
        report(ViewEnum.getComponentBtnApple(), false, null);
    }

    protected void doVKSubmit() {
        report(ViewEnum.getComponentBtnVk(), false, null);
    }

    protected void doHuaWeiSubmit() {
        report(ViewEnum.getComponentBtnHuawei(), false, null);
    }

    protected void doTwitterSubmit() {
        report(ViewEnum.getComponentBtnTwitter(), false, null);
    }

    private void report(int component, boolean flag, SsjjHaiWaiParams params) {
        if (mViewListener != null) {
            mViewListener.onClick(ViewEnum.getViewLogin(), component, flag, params);
        }
    }
}
