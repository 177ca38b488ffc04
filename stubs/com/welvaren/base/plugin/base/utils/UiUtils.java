// Stand-in for the overseas login SDK's drawing helpers (rounded shapes from colour strings).
package com.welvaren.base.plugin.base.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

public class UiUtils {

    public static void setRadiusRectangle(View view, String color, int radius) {
        view.setBackground(getRadiusDrawable(color, radius));
    }

    public static void setTextBold(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static Drawable getRadiusDrawable(String color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** Left-to-right gradient from the light to the deep colour, with a stroke. */
    public static Drawable getGradientRadiusDrawableWithStroke(String deepColor, String lightColor, String strokeColor,
                                                               int strokeWidth, int radius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor(lightColor), Color.parseColor(deepColor)});
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        return drawable;
    }

    public static Drawable getCheckBoxSelector(Drawable checked, Drawable unchecked) {
        StateListDrawable selector = new StateListDrawable();
        if (checked != null) {
            selector.addState(new int[]{android.R.attr.state_checked}, checked);
        }
        if (unchecked != null) {
            selector.addState(new int[]{}, unchecked);
        }
        return selector;
    }
}
