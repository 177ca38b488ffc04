/*
 * Builds the logout dialog's content as a 260dp-wide vertical card with a picture on top and two
 * stacked full-width buttons below, and returns it from createView. createView assigns the
 * inherited fields btnFrame, btnClose and btnLogout, so those fields hold these views only after
 * it has run. The picture comes from the file at url when url is non-empty and loads, then from
 * the bundled default image, and otherwise is a plain rounded block in the special background
 * colour.
 */
package com.welvaren.customui.wmzf.logout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvaren.base.plugin.base.init.config.ColorConfig;
import com.welvaren.base.plugin.base.init.resource.BaseLanguageUtils;
import com.welvaren.base.plugin.base.init.resource.BaseResourceUtils;
import com.welvaren.base.plugin.base.login.view.logout.ui.BaseViewLogout;
import com.welvaren.base.plugin.base.utils.DensityUtil;
import com.welvaren.base.plugin.base.utils.UiUtils;
import com.welvaren.base.plugin.base.utils.ui.component.IconTextButton;

public class WmzfLogoutView extends BaseViewLogout {

    /**
     * Styling shared by both buttons: the 12dp size is converted to pixels and set with
     * COMPLEX_UNIT_PX so it is not scaled a second time, and zero icon and text margins with
     * centred gravity keep the label in the middle; callers add colour, text and background.
     */
    private IconTextButton createBtn(Context context) {
        IconTextButton btn = new IconTextButton(context);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(context, 12));
        btn.setIconLeftMargin(0);
        btn.setTextLeftMargin(0);
        btn.setGravity(Gravity.CENTER);
        return btn;
    }

    /**
     * Root card built by createView; each call replaces it with a new layout.
     */
    private LinearLayout mRootLayout;
    /**
     * Reassigned to a new object before each addView, because a child keeps the params object it
     * was added with and editing a shared one would shift earlier children.
     */
    private LinearLayout.LayoutParams mLinearParams;

    public WmzfLogoutView(Context context) {
        super(context);
    }

    @Override
    public ViewGroup createView(Context context, String url) {
        /* 根布局 */
        mRootLayout = new LinearLayout(context);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        // RelativeLayout params because the card is placed in a RelativeLayout parent; 260dp is
        // the 216dp picture plus its two 22dp side margins.
        mRootLayout.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dp2px(context, 260), RelativeLayout.LayoutParams.WRAP_CONTENT));
        mRootLayout.setPadding(0, DensityUtil.dp2px(context, 24), 0, DensityUtil.dp2px(context, 16));
        UiUtils.setRadiusRectangle(mRootLayout, ColorConfig.sRegularBgColor, DensityUtil.dp2px(context, 10));

        /* 登出页面图片 */
        btnFrame = new ImageView(context);
        // 216 x 130dp picture with 22dp on each side, so it spans the card's full 260dp width.
        mLinearParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(context, 216),
                DensityUtil.dp2px(context, 130));
        mLinearParams.leftMargin = DensityUtil.dp2px(context, 22);
        mLinearParams.rightMargin = DensityUtil.dp2px(context, 22);
        mRootLayout.addView(btnFrame, mLinearParams);

        Drawable imgDrawable = null;
        // An empty url skips the file read and goes straight to the fallbacks below.
        if (!"".equals(url)) {
            imgDrawable = BaseResourceUtils.getDrawableFromFile(context, url);
        }

        // Three-step fallback: file image, then the bundled default, then a rounded drawable with
        // an 8dp radius, so the frame is never left without a drawable.
        if (imgDrawable != null) {
            ((ImageView) btnFrame).setImageDrawable(imgDrawable);
        } else {
            Drawable defaultDrawable = BaseResourceUtils.getDrawable("base_authlogout_img_default.png");
            if (defaultDrawable != null) {
                ((ImageView) btnFrame).setImageDrawable(defaultDrawable);
            } else {
                ((ImageView) btnFrame).setImageDrawable(UiUtils.getRadiusDrawable(
                        ColorConfig.sSpecialBgColor, DensityUtil.dp2px(context, 8)));
            }
        }

        /* 继续游戏 */
        btnClose = createBtn(context);
        ((IconTextButton) btnClose).setTextColor(Color.parseColor(ColorConfig.sDialogPositiveBtnTextColor));
        ((IconTextButton) btnClose).setText(BaseLanguageUtils.getValue("繼續遊戲"));
        // Gradient from the deep to the light positive colour with a 1dp stroke and a 16dp corner
        // radius; on the 36dp-high button this rounds the ends almost to a pill.
        btnClose.setBackground(UiUtils.getGradientRadiusDrawableWithStroke(
                ColorConfig.sDialogPositiveBtnColorDeep,
                ColorConfig.sDialogPositiveBtnColorLight,
                ColorConfig.sDialogPositiveBtnStrokeColor,
                DensityUtil.dp2px(context, 1), DensityUtil.dp2px(context, 16)));

        // Same 22dp side margins as the picture keep the button edges aligned with it; the
        // continue button sits 10dp below the picture.
        mLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 36));
        mLinearParams.leftMargin = DensityUtil.dp2px(context, 22);
        mLinearParams.rightMargin = DensityUtil.dp2px(context, 22);
        mLinearParams.topMargin = DensityUtil.dp2px(context, 10);
        mRootLayout.addView(btnClose, mLinearParams);

        /* 确认登出 */
        btnLogout = createBtn(context);
        ((IconTextButton) btnLogout).setTextColor(Color.parseColor(ColorConfig.sDialogNegativeBtnTextColor));
        ((IconTextButton) btnLogout).openShadowEffect(false);
        ((IconTextButton) btnLogout).setText(BaseLanguageUtils.getValue("確認登出"));
        btnLogout.setBackground(UiUtils.getGradientRadiusDrawableWithStroke(
                ColorConfig.sDialogNegativeBtnColorDeep,
                ColorConfig.sDialogNegativeBtnColorLight,
                ColorConfig.sDialogNegativeBtnStrokeColor,
                DensityUtil.dp2px(context, 1), DensityUtil.dp2px(context, 16)));
        mLinearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 36));
        mLinearParams.leftMargin = DensityUtil.dp2px(context, 22);
        mLinearParams.rightMargin = DensityUtil.dp2px(context, 22);
        // Only 8dp above the logout button, so the two buttons sit closer to each other than to
        // the picture.
        mLinearParams.topMargin = DensityUtil.dp2px(context, 8);
        mRootLayout.addView(btnLogout, mLinearParams);

        // The caller receives the root card; the inherited button fields point into this same
        // tree.
        return mRootLayout;
    }
}
