// Stand-in for the overseas login SDK's welcome-back view base (the custom screen builds the content).
package com.welvaren.base.plugin.base.login.view.welback.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.welvaren.base.plugin.base.init.resource.BaseResourceUtils;
import com.welvaren.base.plugin.base.login.view.base.IViewListener;
import com.welvaren.base.plugin.base.utils.DensityUtil;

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
public abstract class BaseViewWelBack extends FrameLayout {
    protected Context mContext;
    protected RelativeLayout parentLayout;
    protected FrameLayout.LayoutParams mFrameParams;
    protected IViewListener mViewListener;
    private boolean mInitialized;

    public BaseViewWelBack(Context context) {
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

    protected int dpToPx(float dp) {
        return DensityUtil.dp2px(mContext, dp);
    }

    protected void clearAllViews() {
        parentLayout.removeAllViews();
    }

    public abstract void initView(Context context);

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

    private void prepare() {
        if (!mInitialized) {
            mInitialized = true;
            initView(mContext);
        }
        clearAllViews();
    }

    private void centerCard() {
        ViewGroup.LayoutParams params = parentLayout.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
            parentLayout.setLayoutParams(params);
        }
    }
}
