// Stand-in for the overseas login SDK's button: an optional icon followed by a text, in a row.
package com.welvaren.base.plugin.base.utils.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.utils.DensityUtil;
import com.welvaren.base.plugin.base.utils.UiUtils;

public class IconTextButton extends LinearLayout {
    private final ImageView mIvIcon;
    private final TextView mTvText;

    public IconTextButton(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        setClickable(true);

        mIvIcon = new ImageView(context);
        mIvIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mIvIcon.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(DensityUtil.dp2px(context, 20), DensityUtil.dp2px(context, 20));
        iconParams.leftMargin = DensityUtil.dp2px(context, 16);
        addView(mIvIcon, iconParams);

        mTvText = new TextView(context);
        mTvText.setSingleLine(true);
        mTvText.setEllipsize(TextUtils.TruncateAt.END);
        mTvText.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DensityUtil.dp2px(context, 8);
        addView(mTvText, textParams);
        openShadowEffect(true);
    }

    public void setIcon(Drawable icon) {
        mIvIcon.setImageDrawable(icon);
        mIvIcon.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public void setIconSize(int width, int height) {
        LayoutParams params = (LayoutParams) mIvIcon.getLayoutParams();
        params.width = width;
        params.height = height;
        mIvIcon.setLayoutParams(params);
    }

    public void setIconLeftMargin(int margin) {
        LayoutParams params = (LayoutParams) mIvIcon.getLayoutParams();
        params.leftMargin = margin;
        mIvIcon.setLayoutParams(params);
    }

    public void setTextLeftMargin(int margin) {
        LayoutParams params = (LayoutParams) mTvText.getLayoutParams();
        params.leftMargin = margin;
        mTvText.setLayoutParams(params);
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public void setText(String text) {
        mTvText.setText(text);
    }

    public void setTextColor(int color) {
        mTvText.setTextColor(color);
    }

    public void setTextSize(int unit, float size) {
        mTvText.setTextSize(unit, size);
    }

    public void setTextBold() {
        UiUtils.setTextBold(mTvText);
    }

    public void setBackgroundColorWithRadius(String color, int radius) {
        setBackground(UiUtils.getRadiusDrawable(color, radius));
    }

    /** Left-to-right gradient from startColor to endColor. */
    public void setBackgroundColorWithRadius(String startColor, String endColor, int radius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        drawable.setCornerRadius(radius);
        setBackground(drawable);
    }

    public void setBackgroundColorWithStrokeAndRadius(String color, String strokeColor, int strokeWidth, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        drawable.setCornerRadius(radius);
        setBackground(drawable);
    }

    /** A small drop shadow under the button (on by default). */
    public void openShadowEffect(boolean open) {
        setElevation(open ? DensityUtil.dp2px(getContext(), 2) : 0);
    }
}
