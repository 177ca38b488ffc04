// Stand-in for the overseas login SDK's third-party pay screen: shows the order in PayUiConfig's colours and answers unpaid (no billing service).
package com.welvaren.base.plugin.base.pay.third.core.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.SdkManager;
import com.welvaren.base.plugin.base.init.config.ColorConfig;
import com.welvaren.base.plugin.base.init.resource.BaseLanguageUtils;
import com.welvaren.base.plugin.base.pay.third.PayUiConfig;
import com.welvaren.base.plugin.base.proxy.BaseProxyActivity;
import com.welvaren.base.plugin.base.utils.DensityUtil;
import com.welvaren.base.plugin.base.utils.UiUtils;
import com.welvaren.base.plugin.base.utils.ui.component.IconTextButton;
import com.welvaren.net.SsjjHaiWaiParams;

/**
 * SdkHandleActivity's delegate for action "welvarenThirdPayActivity". Intent extras "productName"
 * and "price" are shown; the pay button stays disabled (no pay service can be reached), and
 * closing or back finishes with RESULT_CANCELED and tells the starter CODE_FAILED: the order stays unpaid.
 */
public class ThirdPayActivity extends BaseProxyActivity {

    public ThirdPayActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Activity activity = getActivity();
        PayUiConfig config = PayUiConfig.getInstance();
        int dp12 = DensityUtil.dp2px(activity, 12);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(dp12 * 2, dp12 * 2, dp12 * 2, dp12 * 2);
        root.setBackgroundColor(Color.parseColor(ColorConfig.sRegularBgColor));

        root.addView(text(activity, BaseLanguageUtils.getValue("支付"), config.COLOR_THEME, 16));
        String product = activity.getIntent().getStringExtra("productName");
        String price = activity.getIntent().getStringExtra("price");
        root.addView(text(activity, product == null ? "" : product, ColorConfig.sPrimaryTextColor, 12));
        root.addView(text(activity, price == null ? "" : price, config.COLOR_ORANGE, 14));
        root.addView(text(activity, BaseLanguageUtils.getValue("支付服務暫不可用"), config.COLOR_LESS_ORANGE, 12));

        IconTextButton btnPay = button(activity, BaseLanguageUtils.getValue("支付"), config.COLOR_BTN_UNABLE, root);
        btnPay.setEnabled(false);
        IconTextButton btnClose = button(activity, BaseLanguageUtils.getValue("關閉"), config.COLOR_THEME, root);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishUnpaid();
            }
        });
        activity.setContentView(root);
    }

    @Override
    public boolean onBackPressed() {
        finishUnpaid();
        return true;
    }

    private void finishUnpaid() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        finishWithResult(SdkManager.CODE_FAILED, "not paid: no pay service", new SsjjHaiWaiParams());
    }

    private static TextView text(Activity activity, String text, String color, int sizeDp) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextColor(Color.parseColor(color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(activity, sizeDp));
        tv.setPadding(0, DensityUtil.dp2px(activity, 6), 0, DensityUtil.dp2px(activity, 6));
        return tv;
    }

    private static IconTextButton button(Activity activity, String text, String color, LinearLayout parent) {
        IconTextButton button = new IconTextButton(activity);
        button.setGravity(Gravity.CENTER);
        button.setIconLeftMargin(0);
        button.setTextLeftMargin(0);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        UiUtils.setRadiusRectangle(button, color, DensityUtil.dp2px(activity, 16));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(activity, 240),
                DensityUtil.dp2px(activity, 36));
        params.topMargin = DensityUtil.dp2px(activity, 12);
        parent.addView(button, params);
        return button;
    }
}
