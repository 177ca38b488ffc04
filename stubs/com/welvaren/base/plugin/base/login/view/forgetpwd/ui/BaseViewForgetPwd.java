// Stand-in for the overseas login SDK's forgot-password view base (the custom screen builds the content).
package com.welvaren.base.plugin.base.login.view.forgetpwd.ui;

import android.content.Context;
import android.widget.RelativeLayout;

import com.welvaren.base.plugin.base.login.view.base.BaseCardView;

/**
 * The forgot-password screen: a full-size FrameLayout holding the card {@code parentLayout} (centred).
 * <p>How the SDK shows it: through {@code ViewForgetPwd} (it creates this view with
 * LoginViewFactory.createForgetPwdView; setOnViewListener, setType, and getViewForgetPwd() which calls
 * {@link #showView()} and returns this view to put in a full-screen Dialog).
 * <p>Taps reach the listener as onClick(ViewEnum.getViewForgetPwd(), component, false, params):
 * getComponentIvBack, getComponentBtnConfirm (params obj "loginType" = the type, "userName", "userPassword",
 * "userConfirmPassword", "verifyCode"); WmzfForgetPwdPresenter handles both.
 */
public abstract class BaseViewForgetPwd extends BaseCardView {
    protected RelativeLayout.LayoutParams mRelativeParams;
    protected int mType;

    public BaseViewForgetPwd(Context context) {
        super(context);
    }

    public void setType(int type) {
        mType = type;
    }

    protected abstract void showForgetPwdView();

    protected abstract void showForgetPwdRepeatView();

    /** First call: initView and the empty form; later calls show the form again as the user left it (repeat view). */
    public void showView() {
        if (initOnce()) {
            showForgetPwdView();
        } else {
            showForgetPwdRepeatView();
        }
        centerCard();
    }
}
