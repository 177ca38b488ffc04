// Stand-in for the overseas login SDK's confirm dialog: title, message and up to two buttons on a rounded card.
package com.welvaren.base.plugin.base.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.config.ColorConfig;
import com.welvaren.base.plugin.base.utils.DensityUtil;
import com.welvaren.base.plugin.base.utils.UiUtils;
import com.welvaren.base.plugin.base.utils.ui.component.IconTextButton;

public class CustomDialogUtil {

    public enum TYPE {
        /** Title, message, negative button on the left and positive on the right. */
        TYPE_ONE
    }

    /** Each button closes the dialog, then runs its listener (when not null). An empty text leaves a button out. */
    public static Dialog createCustomDialog(TYPE type, Activity activity, String title, String message,
                                            String positiveText, View.OnClickListener positiveListener,
                                            String negativeText, View.OnClickListener negativeListener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int dp12 = DensityUtil.dp2px(activity, 12);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp12 + dp12, dp12 + dp12, dp12 + dp12, dp12 + dp12);
        UiUtils.setRadiusRectangle(root, ColorConfig.sRegularBgColor, DensityUtil.dp2px(activity, 10));

        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(activity, 14));
        tvTitle.setTextColor(Color.parseColor(ColorConfig.sPrimaryTextColor));
        UiUtils.setTextBold(tvTitle);
        root.addView(tvTitle, new LinearLayout.LayoutParams(DensityUtil.dp2px(activity, 240), LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView tvMessage = new TextView(activity);
        tvMessage.setText(message);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(activity, 12));
        tvMessage.setTextColor(Color.parseColor(ColorConfig.sPrimaryTextColor));
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dp12;
        root.addView(tvMessage, messageParams);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = dp12 + dp12;
        root.addView(buttons, buttonsParams);
        if (!TextUtils.isEmpty(negativeText)) {
            addButton(buttons, dialog, negativeText, negativeListener, false);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            addButton(buttons, dialog, positiveText, positiveListener, true);
        }

        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    private static void addButton(LinearLayout row, final Dialog dialog, String text,
                                  final View.OnClickListener listener, boolean positive) {
        IconTextButton button = new IconTextButton(row.getContext());
        button.setGravity(Gravity.CENTER);
        button.setIconLeftMargin(0);
        button.setTextLeftMargin(0);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(row.getContext(), 12));
        button.setText(text);
        int radius = DensityUtil.dp2px(row.getContext(), 16);
        int stroke = DensityUtil.dp2px(row.getContext(), 1);
        if (positive) {
            button.setTextColor(Color.parseColor(ColorConfig.sDialogPositiveBtnTextColor));
            button.setBackground(UiUtils.getGradientRadiusDrawableWithStroke(ColorConfig.sDialogPositiveBtnColorDeep,
                    ColorConfig.sDialogPositiveBtnColorLight, ColorConfig.sDialogPositiveBtnStrokeColor, stroke, radius));
        } else {
            button.setTextColor(Color.parseColor(ColorConfig.sDialogNegativeBtnTextColor));
            button.setBackground(UiUtils.getGradientRadiusDrawableWithStroke(ColorConfig.sDialogNegativeBtnColorDeep,
                    ColorConfig.sDialogNegativeBtnColorLight, ColorConfig.sDialogNegativeBtnStrokeColor, stroke, radius));
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DensityUtil.dp2px(row.getContext(), 36), 1);
        params.leftMargin = params.rightMargin = DensityUtil.dp2px(row.getContext(), 4);
        row.addView(button, params);
    }
}
