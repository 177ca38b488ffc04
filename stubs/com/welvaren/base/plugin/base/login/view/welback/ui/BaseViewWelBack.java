// Stand-in for the overseas login SDK's welcome-back view base (the custom screen builds the content).
package com.welvaren.base.plugin.base.login.view.welback.ui;

import android.content.Context;

import com.welvaren.base.plugin.base.login.view.base.BaseCardView;

/**
 * The welcome-back screen: a full-size FrameLayout holding the card {@code parentLayout} (centred).
 * <p>How the SDK shows it: {@code BaseViewWelBack v = LoginViewFactory.getInstance().createWelBackView(activity);
 * v.setOnViewListener(listener);} put {@code v} as the content of a full-screen Dialog, then call
 * {@link #showTempWelBackView()} (guest account), {@link #showTempBindWelBackView()} (guest account already
 * bound) or {@link #showNormalWelBackView()} (saved accounts; CustomUiManager "user_name" is preselected).
 * The first call runs initView.
 * <p>Taps reach the listener as onClick(ViewEnum.getViewWelBack(), component, false, params):
 * getComponentBtnConfirm (params "userName"), getComponentBtnSwitch, getComponentIvDelete (params obj
 * "deleteUser" = UserInfo), getComponentBtnFacebook/Google/Twitter/Apple/Vk/Huawei/Email (bind buttons).
 */
public abstract class BaseViewWelBack extends BaseCardView {

    public BaseViewWelBack(Context context) {
        super(context);
    }

    protected abstract void showTempWelBackViewReal();

    protected abstract void showTempBindWelBackViewReal();

    protected abstract void showNormalWelBackViewReal();

    public void showTempWelBackView() {
        prepare();
        showTempWelBackViewReal();
        centerCard();
    }

    public void showTempBindWelBackView() {
        prepare();
        showTempBindWelBackViewReal();
        centerCard();
    }

    public void showNormalWelBackView() {
        prepare();
        showNormalWelBackViewReal();
        centerCard();
    }
}
