// Stand-in for the overseas login SDK's protocol (user agreement) view base (the custom screen builds the card).
package com.welvaren.base.plugin.base.login.view.protocol.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.welvaren.base.plugin.base.SdkManager;
import com.welvaren.base.plugin.base.init.resource.BaseResourceUtils;
import com.welvaren.base.plugin.base.login.ui.enums.ViewEnum;
import com.welvaren.base.plugin.base.login.view.base.IViewListener;
import com.welvaren.base.plugin.base.utils.DensityUtil;
import com.welvaren.base.plugin.base.utils.ui.component.IconTextButton;

/**
 * The agreement screen shown before login: a full-size FrameLayout with the card {@code mRootLayout} centred.
 * <p>How the SDK shows it: {@code BaseProtocolView v = LoginViewFactory.getInstance().createProtocolView(activity);
 * v.setOnViewListener(listener); v.showView();} then put {@code v} as the content of a full-screen Dialog.
 * <p>Agree and disagree reach the listener as onClick(ViewEnum.getViewProtocol(), getComponentBtnAgree() /
 * getComponentBtnDisagree(), false, null); the two link rows open their page (SdkManager.openWebPage).
 */
public abstract class BaseProtocolView extends FrameLayout {
    protected LinearLayout mRootLayout;
    protected View mProtocolOne;
    protected View mProtocolTwo;
    protected IconTextButton mBtnAgree;
    protected IconTextButton mBtnDisAgree;
    private IViewListener mViewListener;

    protected View.OnClickListener mOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mProtocolOne || v == mProtocolTwo) {
                SdkManager.openWebPage(getContext(), v == mProtocolOne ? getProtocolOneUrl() : getProtocolTwoUrl());
            } else if (mViewListener != null) {
                mViewListener.onClick(ViewEnum.getViewProtocol(),
                        v == mBtnAgree ? ViewEnum.getComponentBtnAgree() : ViewEnum.getComponentBtnDisagree(), false, null);
            }
        }
    };

    public BaseProtocolView(Context context) {
        super(context);
        BaseResourceUtils.init(context);
    }

    public void setOnViewListener(IViewListener listener) {
        mViewListener = listener;
    }

    protected int dpToPx(float dp) {
        return DensityUtil.dp2px(getContext(), dp);
    }

    protected abstract String getProtocolOneUrl();

    protected abstract String getProtocolTwoUrl();

    protected abstract void initView(Context context);

    /** Builds the card on the first call. */
    public void showView() {
        if (mRootLayout != null) {
            return;
        }
        initView(getContext());
        ViewGroup.LayoutParams own = mRootLayout.getLayoutParams();
        addView(mRootLayout, new FrameLayout.LayoutParams(own != null ? own.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                own != null ? own.height : ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
