// Stand-in for the overseas login SDK's card view base, shared by the login, welcome-back and forgot-password view bases.
package com.welvaren.base.plugin.base.login.view.base;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.welvaren.base.plugin.base.init.resource.BaseResourceUtils;
import com.welvaren.base.plugin.base.utils.DensityUtil;

/**
 * A full-size FrameLayout holding the card {@code parentLayout} (centred); initView builds the content
 * on the first show.
 */
public abstract class BaseCardView extends FrameLayout {
    protected Context mContext;
    protected RelativeLayout parentLayout;
    protected FrameLayout.LayoutParams mFrameParams;
    protected IViewListener mViewListener;
    private boolean mInitialized;

    public BaseCardView(Context context) {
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

    /** Runs initView on the first call only; true when it ran now. */
    protected boolean initOnce() {
        if (mInitialized) {
            return false;
        }
        mInitialized = true;
        initView(mContext);
        return true;
    }

    /** initView on the first call, then an empty card for the next screen. */
    protected void prepare() {
        initOnce();
        clearAllViews();
    }

    /** The screens give the card FrameLayout params without gravity; it is centred here. */
    protected void centerCard() {
        ViewGroup.LayoutParams params = parentLayout.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
            parentLayout.setLayoutParams(params);
        }
    }
}
