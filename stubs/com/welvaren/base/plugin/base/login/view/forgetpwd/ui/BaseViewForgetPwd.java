// Stand-in for the overseas login SDK's forgot-password view base (the custom screen builds the content).
package com.welvaren.base.plugin.base.login.view.forgetpwd.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.welvaren.base.plugin.base.init.resource.BaseResourceUtils;
import com.welvaren.base.plugin.base.login.view.base.IViewListener;
import com.welvaren.base.plugin.base.utils.DensityUtil;

/**
 * The forgot-password screen: a full-size FrameLayout holding the card {@code parentLayout} (centred).
 * <p>How the SDK shows it: through {@code ViewForgetPwd} (it creates this view with
 * LoginViewFactory.createForgetPwdView; setOnViewListener, setType, and getViewForgetPwd() which calls
 * {@link #showView()} and returns this view to put in a full-screen Dialog).
 * <p>Taps reach the listener as onClick(ViewEnum.getViewForgetPwd(), component, false, params):
 * getComponentIvBack, getComponentBtnConfirm (params obj "loginType" = the type, "userName", "userPassword",
 * "userConfirmPassword", "verifyCode"); WmzfForgetPwdPresenter handles both.
 */
public abstract class BaseViewForgetPwd extends FrameLayout {
    protected Context mContext;
    protected RelativeLayout parentLayout;
    protected FrameLayout.LayoutParams mFrameParams;
    protected RelativeLayout.LayoutParams mRelativeParams;
    protected IViewListener mViewListener;
    protected int mType;
    private boolean mInitialized;

    public BaseViewForgetPwd(Context context) {
        super(context);
        mContext = context;
        BaseResourceUtils.init(context);
        parentLayout = new RelativeLayout(context);
        addView(parentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnViewListener(IViewListener listener) {
        mViewListener = listener;
    }

    public void setType(int type) {
        mType = type;
    }

    protected int dpToPx(float dp) {
        return DensityUtil.dp2px(mContext, dp);
    }

    protected void clearAllViews() {
        parentLayout.removeAllViews();
    }

    public abstract void initView(Context context);

    protected abstract void showForgetPwdView();

    protected abstract void showForgetPwdRepeatView();

    /** First call: initView and the empty form; later calls show the form again as the user left it (repeat view). */
    public void showView() {
        if (!mInitialized) {
            mInitialized = true;
            initView(mContext);
            showForgetPwdView();
        } else {
            showForgetPwdRepeatView();
        }
        ViewGroup.LayoutParams params = parentLayout.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
            parentLayout.setLayoutParams(params);
        }
    }
}
