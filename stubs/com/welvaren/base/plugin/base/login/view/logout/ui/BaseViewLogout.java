// Stand-in for the overseas login SDK's logout view base (the custom screen builds the card).
package com.welvaren.base.plugin.base.login.view.logout.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvaren.base.plugin.base.init.resource.BaseResourceUtils;
import com.welvaren.base.plugin.base.login.ui.enums.ViewEnum;
import com.welvaren.base.plugin.base.login.view.base.IViewListener;

/**
 * The logout screen: a full-size FrameLayout with the card from createView centred in it.
 * <p>How the SDK shows it: {@code BaseViewLogout v = LoginViewFactory.getInstance().createLogoutView(activity);
 * v.setOnViewListener(listener); v.showView(imagePath);} (imagePath: a picture file, or "" for the
 * default image), then put {@code v} as the content of a full-screen Dialog.
 * <p>Taps reach the listener as onClick(ViewEnum.getViewLogout(), getComponentBtnClose() ("continue
 * game") or getComponentBtnLogout() ("confirm logout"), false, null).
 */
public abstract class BaseViewLogout extends FrameLayout {
    protected View btnFrame;
    protected View btnClose;
    protected View btnLogout;
    private IViewListener mViewListener;

    public BaseViewLogout(Context context) {
        super(context);
        BaseResourceUtils.init(context);
    }

    public void setOnViewListener(IViewListener listener) {
        mViewListener = listener;
    }

    public abstract ViewGroup createView(Context context, String url);

    /** Builds the card again from createView and wires its two buttons. */
    public void showView(String url) {
        removeAllViews();
        ViewGroup card = createView(getContext(), url);
        btnClose.setOnClickListener(mOnClick);
        btnLogout.setOnClickListener(mOnClick);
        ViewGroup.LayoutParams own = card.getLayoutParams();
        addView(card, new FrameLayout.LayoutParams(own != null ? own.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                own != null ? own.height : ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private final View.OnClickListener mOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mViewListener != null) {
                mViewListener.onClick(ViewEnum.getViewLogout(),
                        v == btnLogout ? ViewEnum.getComponentBtnLogout() : ViewEnum.getComponentBtnClose(), false, null);
            }
        }
    };
}
