// Stand-in for the overseas login SDK's divider: a thin line, or two lines around a caption.
package com.welvaren.base.plugin.base.utils.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.utils.DensityUtil;

public class DivLineView extends LinearLayout {
    private final View mLineLeft;
    private final View mLineRight;
    private final TextView mTvTitle;

    public DivLineView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int lineHeight = Math.max(1, DensityUtil.dp2px(context, 0.5f));
        mLineLeft = new View(context);
        addView(mLineLeft, new LayoutParams(0, lineHeight, 1));
        mTvTitle = new TextView(context);
        mTvTitle.setVisibility(GONE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = titleParams.rightMargin = DensityUtil.dp2px(context, 8);
        addView(mTvTitle, titleParams);
        mLineRight = new View(context);
        mLineRight.setVisibility(GONE);
        addView(mLineRight, new LayoutParams(0, lineHeight, 1));
    }

    /** An empty text leaves one plain line. */
    public void setText(String text) {
        mTvTitle.setText(text);
        boolean hasText = !TextUtils.isEmpty(text);
        mTvTitle.setVisibility(hasText ? VISIBLE : GONE);
        mLineRight.setVisibility(hasText ? VISIBLE : GONE);
    }

    public void setLineColor(String color) {
        mLineLeft.setBackgroundColor(Color.parseColor(color));
        mLineRight.setBackgroundColor(Color.parseColor(color));
    }

    public void setTitleColor(String color) {
        mTvTitle.setTextColor(Color.parseColor(color));
    }

    public void setTextSize(int unit, float size) {
        mTvTitle.setTextSize(unit, size);
    }
}
