/*
 * Builds the consent dialog shown before play: a title, a grey content panel with the message and
 * two tappable rows for the user and privacy agreements, and a row of disagree and agree buttons.
 * initView calls four builders in a fixed order, and each later builder adds to mRootLayout, so
 * initRootLayout must run first and the call order sets the top-to-bottom order on screen. The
 * builders fill the inherited fields mRootLayout, mProtocolOne, mProtocolTwo, mBtnAgree and
 * mBtnDisAgree, and attach the one inherited mOnClick listener to both rows and both buttons. The
 * two URL getters read their values from CustomUiManager by key.
 */
package com.welvaren.customui.wmzf.protocol;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.customui.CustomUiManager;
import com.welvaren.base.plugin.base.init.config.ColorConfig;
import com.welvaren.base.plugin.base.init.resource.BaseLanguageUtils;
import com.welvaren.base.plugin.base.init.resource.BaseResourceUtils;
import com.welvaren.base.plugin.base.login.view.protocol.ui.BaseProtocolView;
import com.welvaren.base.plugin.base.utils.DensityUtil;
import com.welvaren.base.plugin.base.utils.PressUtil;
import com.welvaren.base.plugin.base.utils.UiUtils;
import com.welvaren.base.plugin.base.utils.ui.component.DivLineView;
import com.welvaren.base.plugin.base.utils.ui.component.IconTextButton;

public class WmzfProtocolView extends BaseProtocolView {

    /**
     * Holder reassigned to a fresh params object for every child, because each added view keeps
     * the object it was given.
     */
    private LinearLayout.LayoutParams mLayoutParams;

    private TextView mTvTitle;
    private LinearLayout mLlContent;
    private TextView mTvContent;
    private LinearLayout mLayoutButton;

    /**
     * Consent message; like every other visible string it is passed through
     * BaseLanguageUtils.getValue before display.
     */
    private static final String protocolContent = "您需要同意《用戶協議》和《隱私協議》才能使用遊戲，請在確認以上內容的基礎上再點擊「同意」進入遊戲遊玩。";
    public WmzfProtocolView(Context ac) {
        super(ac);
    }

    @Override
    protected String getProtocolOneUrl() {
       // URL for the first row, read from CustomUiManager under the user_agreement_url key.
       return CustomUiManager.getStringData("user_agreement_url");
    }

    @Override
    protected String getProtocolTwoUrl() {
        // URL for the second row, read under the user_privacy_url key.
        return CustomUiManager.getStringData("user_privacy_url");
    }

    /**
     * 初始化 UI 页面
     */
    @Override
    protected void initView(Context ac) {
        // Must come first: every builder below adds its views to the mRootLayout created here.
        initRootLayout(ac);
        initTitleLayout(ac);
        initContentLayout(ac);
        initButtonLayout(ac);
    }

    private void initRootLayout(Context ac) {
        mRootLayout = new LinearLayout(ac);
        mRootLayout.setOrientation(LinearLayout.VERTICAL);
        // 312dp wide; with 12dp padding on each side, the children get 288dp.
        mRootLayout.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(312), LinearLayout.LayoutParams.WRAP_CONTENT));
        mRootLayout.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(16));
        UiUtils.setRadiusRectangle(mRootLayout, ColorConfig.sRegularBgColor, dpToPx(10));
    }

    private void initTitleLayout(Context ac) {
        mTvTitle = new TextView(ac);
        mTvTitle.setText(BaseLanguageUtils.getValue("請先閱讀用戶協議"));
        mTvTitle.setTextColor(Color.parseColor(ColorConfig.sPrimaryTextColor));
        // dpToPx converts to pixels, so the size is set with COMPLEX_UNIT_PX to avoid scaling
        // twice.
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(12));
        UiUtils.setTextBold(mTvTitle);
        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mRootLayout.addView(mTvTitle, mLayoutParams);
    }

    private void initContentLayout(Context ac) {
        /* 内容区域 */
        mLlContent = new LinearLayout(ac);
        mLlContent.setOrientation(LinearLayout.VERTICAL);
        mLlContent.setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(6));
        UiUtils.setRadiusRectangle(mLlContent, ColorConfig.sSpecialBgColor, dpToPx(8));

        /* 用户协议内容 */
        mTvContent = new TextView(ac);
        // Adds 4 extra pixels between lines and keeps the 1x multiplier.
        mTvContent.setLineSpacing(4, 1);
        mTvContent.setText(BaseLanguageUtils.getValue(protocolContent));
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(10));
        mTvContent.setTextColor(Color.parseColor(ColorConfig.sPrimaryTextColor));
        mTvContent.setGravity(Gravity.LEFT | Gravity.TOP);

        // The height is fixed at 60dp, so it does not grow with the length of the translated
        // message.
        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(60));
        mLlContent.addView(mTvContent, mLayoutParams);

        // Divider lines go between the message and the first row and between the two rows; none
        // follows the second row.
        DivLineView line = new DivLineView(ac);
        line.setLineColor(ColorConfig.sPrimaryDividerColor);
        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLlContent.addView(line, mLayoutParams);

        /* 用户协议 */
        mProtocolOne = createItemView(ac, BaseResourceUtils.getDrawable("icon_user_agreement.png"), BaseLanguageUtils.getValue("用戶協議"));
        // Added without params, so the MATCH_PARENT x 42dp params set inside createItemView are
        // converted by the LinearLayout and kept.
        mLlContent.addView(mProtocolOne);

        DivLineView line1 = new DivLineView(ac);
        line1.setLineColor(ColorConfig.sPrimaryDividerColor);
        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLlContent.addView(line1, mLayoutParams);

        /* 隐私协议 */
        mProtocolTwo = createItemView(ac, BaseResourceUtils.getDrawable("icon_user_privacy.png"), BaseLanguageUtils.getValue("隱私協議"));
        mLlContent.addView(mProtocolTwo);

        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.topMargin = dpToPx(12);
        // Content panel sits 12dp below the title.
        mRootLayout.addView(mLlContent, mLayoutParams);
    }

    private void initButtonLayout(Context ac) {

        mLayoutButton = new LinearLayout(ac);
        mLayoutButton.setOrientation(LinearLayout.HORIZONTAL);

        /* 同意 */
        mBtnAgree = createButton(ac);
        mBtnAgree.setBackground(UiUtils.getGradientRadiusDrawableWithStroke(
                ColorConfig.sDialogPositiveBtnColorDeep,
                ColorConfig.sDialogPositiveBtnColorLight,
                ColorConfig.sDialogPositiveBtnStrokeColor,
                DensityUtil.dp2px(ac, 1), DensityUtil.dp2px(ac, 16)));
        mBtnAgree.setTextColor(Color.parseColor(ColorConfig.sDialogPositiveBtnTextColor));
        mBtnAgree.setText(BaseLanguageUtils.getValue("我同意"));
        // Both buttons share mOnClick with the two rows, so one listener serves all four clickable
        // views.
        mBtnAgree.setOnClickListener(mOnClick);

        /* 不同意 */
        mBtnDisAgree = createButton(ac);
        mBtnDisAgree.setBackground(UiUtils.getGradientRadiusDrawableWithStroke(
                ColorConfig.sDialogNegativeBtnColorDeep,
                ColorConfig.sDialogNegativeBtnColorLight,
                ColorConfig.sDialogNegativeBtnStrokeColor,
                DensityUtil.dp2px(ac, 1), DensityUtil.dp2px(ac, 16)));
        mBtnDisAgree.openShadowEffect(false);
        mBtnDisAgree.setTextColor(Color.parseColor(ColorConfig.sDialogNegativeBtnTextColor));
        mBtnDisAgree.setText(BaseLanguageUtils.getValue("不同意"));
        mBtnDisAgree.setOnClickListener(mOnClick);

        // MATCH_PARENT with weight 1 on both buttons splits the row equally, with a 4dp margin on
        // each inner side; in the 288dp row each button is (288 - 8) / 2 = 140dp.
        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(36));
        mLayoutParams.rightMargin = dpToPx(4);
        mLayoutParams.weight = 1;
        // Added before the agree button, so disagree is on the left and agree on the right.
        mLayoutButton.addView(mBtnDisAgree, mLayoutParams);

        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(36));
        mLayoutParams.leftMargin = dpToPx(4);
        mLayoutParams.weight = 1;
        mLayoutButton.addView(mBtnAgree, mLayoutParams);

        mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.topMargin = dpToPx(12);
        mRootLayout.addView(mLayoutButton, mLayoutParams);
    }

    private IconTextButton createButton(Context ac) {
        IconTextButton btn = new IconTextButton(ac);
        // Base flat rounded background and 12dp pixel text; the callers then set their own
        // gradient background and colours.
        btn.setBackgroundColorWithRadius(ColorConfig.sRegularBtnBgColor, dpToPx(16));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(12));
        btn.setIconLeftMargin(0);
        btn.setTextLeftMargin(0);
        btn.setGravity(Gravity.CENTER);
        return btn;
    }

    private RelativeLayout createItemView(Context ac, Drawable icon, String title) {
        RelativeLayout itemView = new RelativeLayout(ac);
        // Each row is 42dp high and fills the panel width; the caller adds it without params and
        // relies on these.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(42)));
        /* 按钮点击 */
        itemView.setOnClickListener(mOnClick);
        /* 按钮点击效果 */
        PressUtil.setPressChange(ac, true, itemView);

        /* 图标 */
        ImageView iv_icon = new ImageView(ac);
        // Ids 111 and 222 are the anchors for the title's RIGHT_OF and LEFT_OF rules; each row is
        // its own RelativeLayout, so the same ids in both rows resolve within their own row.
        iv_icon.setId(111);
        iv_icon.setImageDrawable(icon);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpToPx(20), dpToPx(20));
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        itemView.addView(iv_icon, params);

        /* 箭头 */
        ImageView iv_go = new ImageView(ac);
        iv_go.setId(222);
        iv_go.setImageDrawable(BaseResourceUtils.getDrawable("btn_go.png"));
        // 16dp arrow, 8dp in from the right edge and vertically centred.
        params = new RelativeLayout.LayoutParams(dpToPx(16), dpToPx(16));
        params.rightMargin = dpToPx(8);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        itemView.addView(iv_go, params);

        /* 标题 */
        TextView tv_title = new TextView(ac);
        tv_title.setText(title);
        tv_title.setTextColor(Color.parseColor(ColorConfig.sPrimaryTextColor));
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(10));
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title sits between the icon and the arrow with 16dp gaps, so its text starts 20 + 16
        // = 36dp from the row's left edge.
        params.addRule(RelativeLayout.RIGHT_OF, 111);
        params.addRule(RelativeLayout.LEFT_OF, 222);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.leftMargin = dpToPx(16);
        params.rightMargin = dpToPx(16);

        itemView.addView(tv_title, params);

        // The caller adds this row to the content panel and stores it in mProtocolOne or
        // mProtocolTwo.
        return itemView;
    }
}
