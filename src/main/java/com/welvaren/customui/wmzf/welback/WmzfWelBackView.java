/*
 * Builds the welcome-back card of a login flow in three layouts: a guest layout with
 * account-binding buttons, a guest layout for an already bound account, and a normal layout with a
 * drop-down picker of saved accounts. initView creates and styles the child views, and each
 * show...Real method records its layout in mCurrentViewType, calls clearAllViews and re-adds views
 * with new RelativeLayout rules. Clicks become calls on mViewListener with a ViewEnum component
 * and, for confirm and delete, a SsjjHaiWaiParams holding the user name or the UserInfo to delete.
 * After construction only updateCurrentAccountInfo writes mCurrentUserName, and the confirm
 * handler reads it only in the normal layout.
 */
package com.welvaren.customui.wmzf.welback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.customui.CustomUiManager;
import com.welvaren.base.plugin.base.init.config.ColorConfig;
import com.welvaren.base.plugin.base.init.resource.BaseLanguageUtils;
import com.welvaren.base.plugin.base.init.resource.BaseResourceUtils;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.ui.enums.ViewEnum;
import com.welvaren.base.plugin.base.login.user.data.UserInfo;
import com.welvaren.base.plugin.base.login.view.welback.ui.BaseViewWelBack;
import com.welvaren.base.plugin.base.third.ThirdUIController;
import com.welvaren.base.plugin.base.third.ui.base.BaseLoginBtnInfo;
import com.welvaren.base.plugin.base.utils.DensityUtil;
import com.welvaren.base.plugin.base.utils.UiUtils;
import com.welvaren.base.plugin.base.utils.dialog.CustomDialogUtil;
import com.welvaren.base.plugin.base.utils.ui.component.DivLineView;
import com.welvaren.base.plugin.base.utils.ui.component.IconTextButton;
import com.welvaren.base.plugin.base.utils.ui.component.MultiEditText;
import com.welvaren.customui.wmzf.utils.CustomComponentManager;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.utils.Ut;

import java.util.Date;
import java.util.List;

public class WmzfWelBackView extends BaseViewWelBack {
    /**
     * Which of the three layouts is on screen; the confirm handler uses it to choose where the
     * submitted user name comes from.
     */
    private enum ViewType {
        NORMAL_WELBACK, //正式欢迎界面
        TEMP_WELBACK, //临时游客欢迎界面
        TEMP_BIND_WELBACK, //临时游客欢迎界面，已绑定
    }

    /**
     * Each show method overwrites this before rebuilding, so it always names the layout built
     * last.
     */
    private ViewType mCurrentViewType = ViewType.TEMP_WELBACK;
    private String mCurrentUserName = "";

    /**
     * In dp, passed through dpToPx for the side padding of both guest layouts.
     */
    private final static int DEFAULT_MARGIN = 16;
    /**
     * Set as the tag of the email row's button and matched in the third-party click switch, so it
     * shares one tag space with the login-type strings such as "facebook".
     */
    private final static String TAG_EMAIL_BIND = "email";

    /**
     * View ids used as anchors in RelativeLayout rules (RIGHT_OF, BELOW, ALIGN_*), so each must be
     * unique among parentLayout's children; mTvSwitch has no id because no rule anchors on it.
     */
    private final static int ID_IV_USER = 20001;
    private final static int ID_TV_WEL_BACK = 20002;
    private final static int ID_TV_USER_NAME = 20003;
    private final static int ID_DIV_LINE = 20004;
    private final static int ID_TV_HINT = 20005;
    private final static int ID_LV_BIND_WAY = 20006;
    private final static int ID_BTN_CONFIRM = 20007;
    private final static int ID_TV_TITLE = 20008;
    private final static int ID_ET_ACCOUNT = 20009;

    private ImageView mIvUser;
    private TextView mTvWelBack;
    private TextView mTvUserName;
    private TextView mTvSwitch;
    private DivLineView mDivLine;
    private TextView mTvHint;
    private ListView mLvBindWay;
    private IconTextButton mBtnConfirm;
    private TextView mTvTitle;
    private MultiEditText mEtAccount;
    /**
     * Left icon inside the account picker, changed together with the picker text in
     * updateCurrentAccountInfo.
     */
    private ImageView mEtLeftIcon;

    /**
     * Scratch field reassigned to a new instance before every addView, because an added view keeps
     * the params object it was given and editing the old one would move the previously added view.
     */
    private RelativeLayout.LayoutParams mRelativeParams;

    public WmzfWelBackView(Context context) {
        super(context);
    }

    /**
     * Creates and styles the child views without attaching them; the show methods attach them.
     * Text sizes are given in pixels from dpToPx, so they scale with screen density as dp would.
     */
    @Override
    public void initView(Context context) {
        parentLayout.setBackground(UiUtils.getRadiusDrawable(ColorConfig.sRegularBgColor, dpToPx(10)));

        mIvUser = new ImageView(context);
        mIvUser.setId(ID_IV_USER);
        mIvUser.setImageDrawable(BaseResourceUtils.getDrawable("icon_guest_large.png"));

        mTvWelBack = new TextView(context);
        mTvWelBack.setId(ID_TV_WEL_BACK);
        mTvWelBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(10));
        mTvWelBack.setTextColor(Color.parseColor(ColorConfig.sPrimaryTextColor));
        mTvWelBack.setText(BaseLanguageUtils.getValue("歡迎回來"));

        mTvUserName = new TextView(context);
        mTvUserName.setId(ID_TV_USER_NAME);
        mTvUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(12));
        mTvUserName.setTextColor(Color.parseColor(ColorConfig.sPrimaryTextColor));
        UiUtils.setTextBold(mTvUserName);

        mTvSwitch = new TextView(context);
        mTvSwitch.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(12));
        mTvSwitch.setTextColor(Color.parseColor(ColorConfig.sSpecialTextColor));
        // mTvSwitch and mBtnConfirm share one listener, which tells them apart by identity.
        mTvSwitch.setOnClickListener(mOnClickListener);

        mDivLine = new DivLineView(context);
        mDivLine.setId(ID_DIV_LINE);
        mDivLine.setLineColor(ColorConfig.sPrimaryDividerColor);

        mTvHint = new TextView(context);
        mTvHint.setId(ID_TV_HINT);
        mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(10));
        mTvHint.setTextColor(Color.parseColor(ColorConfig.sSecondaryTextColor));
        mTvHint.setText(BaseLanguageUtils.getValue("綁定帳號可以保護您的遊戲數據不會丟失"));

        mLvBindWay = new ListView(context);
        mLvBindWay.setId(ID_LV_BIND_WAY);
        // One row per visible third-party login button plus a final email row.
        mLvBindWay.setAdapter(new BindLoginWayAdapter());
        mLvBindWay.setDivider(null);
        mLvBindWay.setCacheColorHint(Color.TRANSPARENT); //防止拖动黑色。
        mLvBindWay.setFadingEdgeLength(0);
        mLvBindWay.setScrollbarFadingEnabled(false);
        // A transparent selector keeps whole rows from highlighting; the buttons inside the rows
        // take the clicks.
        mLvBindWay.setSelector(new ColorDrawable(Color.TRANSPARENT));

        mBtnConfirm = CustomComponentManager.createCenterTextButton(context);
        mBtnConfirm.setId(ID_BTN_CONFIRM);
        mBtnConfirm.setText(BaseLanguageUtils.getValue("進入遊戲"));
        mBtnConfirm.setTextBold();
        mBtnConfirm.setTextColor(Color.parseColor(ColorConfig.sPrimaryBtnTextColor));
        mBtnConfirm.setBackgroundColorWithRadius(ColorConfig.sPrimaryThemeColor, ColorConfig.sSecondaryThemeColor, dpToPx(16));
        mBtnConfirm.setOnClickListener(mOnClickListener);

        mTvTitle = new TextView(context);
        mTvTitle.setId(ID_TV_TITLE);
        mTvTitle.setText(BaseLanguageUtils.getValue("登錄"));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(14));
        mTvTitle.setTextColor(Color.parseColor(ColorConfig.sPrimaryTextColor));
        UiUtils.setTextBold(mTvTitle);

        mEtAccount = new MultiEditText(context);
        mEtAccount.setId(ID_ET_ACCOUNT);
        mEtAccount.setType(MultiEditText.EditTextType.TYPE_NORMAL_DROP);
        // Read-only, so the field acts only as a picker and its text changes only through
        // updateCurrentAccountInfo.
        mEtAccount.setEditable(false);
        mEtLeftIcon = new ImageView(context);
        mEtAccount.addLeftExpandView(mEtLeftIcon,dpToPx(16),dpToPx(16));
        // Seeded with the saved users known now; AccountAdapter.notifyDataSetChanged reloads the
        // list from the same source on each refresh.
        mEtAccount.setDropDownBoxListAdapter(new AccountAdapter(BaseLoginAdapterImpl.getInstance().getAllUserList()));
    }

    /**
     * Guest layout in a fixed 312x250dp card: icon top-left, welcome text and user name beside it,
     * switch link on the right along the icon's bottom edge, then divider, hint, bind list and
     * confirm. addView throws IllegalStateException for a view that still has a parent, so these
     * adds rely on the views being detached first.
     */
    @Override
    protected void showTempWelBackViewReal() {
        mCurrentViewType = ViewType.TEMP_WELBACK;
        clearAllViews();

        mFrameParams = new FrameLayout.LayoutParams(dpToPx(312), dpToPx(250));
        parentLayout.setLayoutParams(mFrameParams);
        parentLayout.setPadding(dpToPx(DEFAULT_MARGIN), 0, dpToPx(DEFAULT_MARGIN), 0);

        // The 38dp icon is the anchor for the welcome text, user name, switch link and divider.
        mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(38), dpToPx(38));
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRelativeParams.topMargin = dpToPx(8);
        parentLayout.addView(mIvUser, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.RIGHT_OF, ID_IV_USER);
        mRelativeParams.addRule(RelativeLayout.ALIGN_TOP, ID_IV_USER);
        mRelativeParams.leftMargin = dpToPx(10);
        mRelativeParams.topMargin = dpToPx(4);
        parentLayout.addView(mTvWelBack, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, ID_TV_WEL_BACK);
        mRelativeParams.addRule(RelativeLayout.ALIGN_BOTTOM, ID_IV_USER);
        mRelativeParams.bottomMargin = dpToPx(2);
        parentLayout.addView(mTvUserName, mRelativeParams);
        // The shown name comes from the "user_name" string data, and the confirm handler later
        // reads it back from this TextView, trimmed.
        mTvUserName.setText(CustomUiManager.getStringData("user_name"));

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_BOTTOM, ID_IV_USER);
        mRelativeParams.bottomMargin = dpToPx(4);
        parentLayout.addView(mTvSwitch, mRelativeParams);
        mTvSwitch.setText(BaseLanguageUtils.getValue("切換帳號"));

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_IV_USER);
        mRelativeParams.topMargin = dpToPx(4);
        parentLayout.addView(mDivLine, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_DIV_LINE);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.topMargin = dpToPx(12);
        parentLayout.addView(mTvHint, mRelativeParams);

        // An 88dp list fits two 42dp rows (36dp button plus 3dp above and below, so 84dp); more
        // buttons scroll inside it.
        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(88));
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_TV_HINT);
        mRelativeParams.topMargin = dpToPx(8);
        parentLayout.addView(mLvBindWay, mRelativeParams);

        // The card's inner width is 312 - 2 * 16 = 280dp, so the centered 270dp button sits 5dp in
        // from each padded edge.
        mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(270), dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_LV_BIND_WAY);
        mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeParams.topMargin = dpToPx(12);
        mRelativeParams.bottomMargin = dpToPx(12);
        parentLayout.addView(mBtnConfirm, mRelativeParams);
    }

    /**
     * Same stack as the guest layout but with no switch link, and 24dp instead of 12dp under the
     * confirm button inside the same fixed 250dp height.
     */
    @Override
    protected void showTempBindWelBackViewReal() {
        mCurrentViewType = ViewType.TEMP_BIND_WELBACK;
        clearAllViews();

        mFrameParams = new FrameLayout.LayoutParams(dpToPx(312), dpToPx(250));
        parentLayout.setLayoutParams(mFrameParams);
        parentLayout.setPadding(dpToPx(DEFAULT_MARGIN), 0, dpToPx(DEFAULT_MARGIN), 0);

        mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(38), dpToPx(38));
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRelativeParams.topMargin = dpToPx(8);
        parentLayout.addView(mIvUser, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.RIGHT_OF, ID_IV_USER);
        mRelativeParams.addRule(RelativeLayout.ALIGN_TOP, ID_IV_USER);
        mRelativeParams.leftMargin = dpToPx(10);
        mRelativeParams.topMargin = dpToPx(4);
        parentLayout.addView(mTvWelBack, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, ID_TV_WEL_BACK);
        mRelativeParams.addRule(RelativeLayout.ALIGN_BOTTOM, ID_IV_USER);
        mRelativeParams.bottomMargin = dpToPx(2);
        parentLayout.addView(mTvUserName, mRelativeParams);
        mTvUserName.setText(CustomUiManager.getStringData("user_name"));

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_IV_USER);
        mRelativeParams.topMargin = dpToPx(4);
        parentLayout.addView(mDivLine, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_DIV_LINE);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.topMargin = dpToPx(12);
        parentLayout.addView(mTvHint, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(88));
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_TV_HINT);
        mRelativeParams.topMargin = dpToPx(8);
        parentLayout.addView(mLvBindWay, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(270), dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_LV_BIND_WAY);
        mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeParams.topMargin = dpToPx(12);
        mRelativeParams.bottomMargin = dpToPx(24);
        parentLayout.addView(mBtnConfirm, mRelativeParams);
    }

    /**
     * Normal layout: width 312dp, height wrapping the title, account picker, confirm button and a
     * link to sign in with another account; no padding is set here.
     */
    @Override
    protected void showNormalWelBackViewReal() {
        mCurrentViewType = ViewType.NORMAL_WELBACK;
        clearAllViews();

        mFrameParams = new FrameLayout.LayoutParams(dpToPx(312), ViewGroup.LayoutParams.WRAP_CONTENT);
        parentLayout.setLayoutParams(mFrameParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeParams.topMargin = dpToPx(16);
        parentLayout.addView(mTvTitle, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(270), dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_TV_TITLE);
        mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeParams.topMargin = dpToPx(16);
        parentLayout.addView(mEtAccount, mRelativeParams);
        // Preselects the stored user name so mCurrentUserName and the picker agree before any
        // pick; the notify call then reloads the saved-user list.
        updateCurrentAccountInfo(CustomUiManager.getStringData("user_name"));
        mEtAccount.notifyDataSetChanged();

        mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(270), dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_ET_ACCOUNT);
        mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeParams.topMargin = dpToPx(16);
        parentLayout.addView(mBtnConfirm, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_BTN_CONFIRM);
        mRelativeParams.topMargin = dpToPx(16);
        mRelativeParams.bottomMargin = dpToPx(16);
        parentLayout.addView(mTvSwitch, mRelativeParams);
        // The same mTvSwitch view as in the guest layout with a different label; a click still
        // reports the switch component.
        mTvSwitch.setText(BaseLanguageUtils.getValue("登錄其他帳號"));
    }

    /**
     * Rows 0 to n-1 show the visible third-party buttons and row n is email, where n is
     * getShowBtnAmount(). With two visible buttons getCount returns 3: positions 0 and 1 come from
     * getVisibleLoginBtnList and position 2 is the email row.
     */
    private class BindLoginWayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return ThirdUIController.getInstance().getShowBtnAmount() + 1;
        }

        /**
         * Items carry no data object; the position itself serves as item and id.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses row views through the holder kept in the view tag; each branch below rewrites the
         * button's tag and look for its own position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View layoutView;
            BindBtnListItem holder;
            if (convertView == null) {
                holder = new BindBtnListItem(getContext());
                layoutView = holder.layoutItem;
                layoutView.setTag(holder);
            } else {
                layoutView = convertView;
                holder = (BindBtnListItem) convertView.getTag();
            }

            List<BaseLoginBtnInfo> thirdButtonList = ThirdUIController.getInstance().getVisibleLoginBtnList();
            // Only positions below the shown count are read from the list, and a null or empty
            // list skips third-party styling entirely.
            if (thirdButtonList != null && !thirdButtonList.isEmpty() && position < ThirdUIController.getInstance().getShowBtnAmount()) {
                BaseLoginBtnInfo info = thirdButtonList.get(position);
                CustomComponentManager.setThirdLoginBtnInfo(mContext, holder.button, info.getLoginType(), true);
                // The login type string becomes the tag that mOnClickThirdBtnListener switches on.
                holder.button.setTag(info.getLoginType());
            }

            // Only the last position, one past the third-party buttons, gets the email styling.
            if (position == ThirdUIController.getInstance().getShowBtnAmount()) { //邮箱单独处理
                // 1dp stroke and 16dp corner radius, both converted with DensityUtil.
                holder.button.setBackgroundColorWithStrokeAndRadius(ColorConfig.sLoginWayBtnBgColor, ColorConfig.sLoginWayBtnStrokeColor, DensityUtil.dp2px(mContext,1), DensityUtil.dp2px(mContext,16));
                holder.button.setIcon(BaseResourceUtils.getDrawable("icon_mail.png"));
                holder.button.setTextColor(Color.parseColor(ColorConfig.sLoginWayBtnTextColor));
                holder.button.setTag(TAG_EMAIL_BIND);
                holder.button.setText(BaseLanguageUtils.getValue("透過 Email 繼續"));
            }

            return layoutView;
        }
    }

    /**
     * Row holder: a FrameLayout holding one 270x36dp button with 3dp above and below, which gives
     * each row a height of 42dp.
     */
    private class BindBtnListItem {
        final FrameLayout layoutItem;
        final IconTextButton button;

        public BindBtnListItem(Context context) {
            layoutItem = new FrameLayout(context);
            layoutItem.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            button = CustomComponentManager.createLeftIconTextButton(context);
            // Every row button shares mOnClickThirdBtnListener, which routes by the tag set in
            // getView.
            button.setOnClickListener(mOnClickThirdBtnListener);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(dpToPx(270), dpToPx(36));
            frameParams.topMargin = dpToPx(3);
            frameParams.bottomMargin = frameParams.topMargin;
            frameParams.leftMargin = dpToPx(1);
            frameParams.rightMargin = dpToPx(1);
            layoutItem.addView(button, frameParams);
        }
    }

    /**
     * Turns a row button's tag into a ViewEnum login component and reports it for the welcome-back
     * view with false and no params. Without a listener nothing happens, and unknown tags fall to
     * the default and do nothing.
     */
    private View.OnClickListener mOnClickThirdBtnListener = new View.OnClickListener() { //第三方登录按钮点击事件

        @Override
        public void onClick(View v) {
            if (mViewListener == null) {
                return;
            }

            String tag = v.getTag().toString();
            if (!Ut.isStringEmpty(tag)) {
                switch (tag) {
                    case "facebook":
                        mViewListener.onClick(ViewEnum.getViewWelBack(), ViewEnum.getComponentBtnFacebook(), false, null);
                        break;
                    case "google":
                        mViewListener.onClick(ViewEnum.getViewWelBack(), ViewEnum.getComponentBtnGoogle(), false, null);
                        break;
                    case "twitter":
                        mViewListener.onClick(ViewEnum.getViewWelBack(), ViewEnum.getComponentBtnTwitter(), false, null);
                        break;
                    case "apple":
                        mViewListener.onClick(ViewEnum.getViewWelBack(), ViewEnum.getComponentBtnApple(), false, null);
                        break;
                    case "vk":
                        mViewListener.onClick(ViewEnum.getViewWelBack(), ViewEnum.getComponentBtnVk(), false, null);
                        break;
                    case "huawei":
                        mViewListener.onClick(ViewEnum.getViewWelBack(), ViewEnum.getComponentBtnHuawei(), false, null);
                        break;
                    case TAG_EMAIL_BIND:
                        mViewListener.onClick(ViewEnum.getViewWelBack(), ViewEnum.getComponentBtnEmail(), false, null);
                        break;
                    default:
                        break;
                }
            }
        }
    };


    /**
     * For confirm, the normal layout sends mCurrentUserName (the picker selection) as "userName",
     * and both guest layouts send the trimmed text of mTvUserName.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() { //其他按钮点击事件

        @Override
        public void onClick(View v) {
            if (v == mTvSwitch) {
                if (mViewListener != null) {
                    mViewListener.onClick(ViewEnum.getViewWelBack(), ViewEnum.getComponentBtnSwitch(), false, null);
                }
            } else if (v == mBtnConfirm) {
                if (mViewListener != null) {
                    SsjjHaiWaiParams params = new SsjjHaiWaiParams();
                    if(mCurrentViewType == ViewType.NORMAL_WELBACK) {
                        params.add("userName", mCurrentUserName);
                    }else {
                        params.add("userName", mTvUserName.getText().toString().trim());
                    }

                    mViewListener.onClick(ViewEnum.getViewWelBack(), ViewEnum.getComponentBtnConfirm(), false, params);
                }
            }
        }
    };

    /**
     * Keeps the picker icon, the picker text and mCurrentUserName in step.
     */
    private void updateCurrentAccountInfo(String userName) {
        // The icon name is derived from the user name by CustomComponentManager, so the picker
        // icon matches the one shown for that user in the drop-down rows.
        mEtLeftIcon.setImageDrawable(BaseResourceUtils.getDrawable(CustomComponentManager.getIconNameByUserName(userName)));
        mCurrentUserName = userName;
        mEtAccount.setText(userName);
    }

    /**
     * Drop-down row holder: a 48dp RelativeLayout with the user icon on the left, a delete icon on
     * the right, and a zero-height line at the vertical center; the name sits above the line and
     * the login age below it, each 1dp away. getView rebinds user on every call.
     */
    private class AccountItem {
        private final static int ID_IV_ICON = 10000;
        private final static int ID_IV_CLEAN = 10001;
        private final static int ID_LINE = 10002;
        private RelativeLayout.LayoutParams mLayoutParams;
        final RelativeLayout layoutItem;
        ImageView ivIcon, ivClean;
        private View centerVerticalLine;
        TextView tvName, tvLoginTime;
        UserInfo user = null;

        AccountItem(Context context) {
            layoutItem = new RelativeLayout(context);
            // Row click closes the popup and selects the user that getView bound to this holder
            // most recently.
            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEtAccount.hidePopup();
                    updateCurrentAccountInfo(user.username);
                }
            });
            layoutItem.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(48)));

            ivIcon = new ImageView(context);
            ivIcon.setId(ID_IV_ICON);
            mLayoutParams = new RelativeLayout.LayoutParams(dpToPx(16), dpToPx(16));
            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            mLayoutParams.leftMargin = dpToPx(8);
            layoutItem.addView(ivIcon, mLayoutParams);

            ivClean = new ImageView(context);
            ivClean.setId(ID_IV_CLEAN);
            ivClean.setImageDrawable(BaseResourceUtils.getDrawable("btn_clean.png"));
            ivClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows a confirm dialog; the cast needs the row's context to be an Activity,
                    // otherwise ClassCastException is thrown. On confirm the UserInfo is sent as
                    // "deleteUser" and the list is refreshed, and cancel has no listener.
                    CustomDialogUtil.createCustomDialog(CustomDialogUtil.TYPE.TYPE_ONE, (Activity) context,
                        BaseLanguageUtils.getValue("提示"), BaseLanguageUtils.getValue("確定刪除用戶") + user.username + "?",
                        BaseLanguageUtils.getValue("確定"), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mViewListener != null) {
                                        SsjjHaiWaiParams params = new SsjjHaiWaiParams();
                                        params.addObj("deleteUser",user);
                                        mViewListener.onClick(ViewEnum.getViewWelBack(), ViewEnum.getComponentIvDelete(), false, params);
                                    }
                                    mEtAccount.notifyDataSetChanged();
                                }
                            }, BaseLanguageUtils.getValue("取消"), null).show();
                }
            });
            mLayoutParams = new RelativeLayout.LayoutParams(dpToPx(16), dpToPx(16));
            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            mLayoutParams.rightMargin = dpToPx(12);
            layoutItem.addView(ivClean, mLayoutParams);

            centerVerticalLine = new View(context);
            centerVerticalLine.setId(ID_LINE);
            // A zero-height, full-width view centered vertically; it serves only as the ABOVE and
            // BELOW anchor that splits the row into its two text lines.
            mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            mLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutItem.addView(centerVerticalLine, mLayoutParams);

            tvName = new TextView(context);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(12));
            tvName.setTextColor(Color.parseColor(ColorConfig.sPrimaryTextColor));
            tvName.setGravity(Gravity.LEFT);
            mLayoutParams = new RelativeLayout.LayoutParams(dpToPx(16), dpToPx(16));
            mLayoutParams.addRule(RelativeLayout.RIGHT_OF, ID_IV_ICON);
            mLayoutParams.addRule(RelativeLayout.LEFT_OF, ID_IV_CLEAN);
            mLayoutParams.addRule(RelativeLayout.ABOVE, ID_LINE);
            mLayoutParams.leftMargin = dpToPx(8);
            mLayoutParams.bottomMargin = dpToPx(1);
            layoutItem.addView(tvName, mLayoutParams);

            tvLoginTime = new TextView(context);
            tvLoginTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(10));
            tvLoginTime.setTextColor(Color.parseColor(ColorConfig.sSecondaryTextColor));
            tvLoginTime.setGravity(Gravity.LEFT);
            mLayoutParams = new RelativeLayout.LayoutParams(dpToPx(16), dpToPx(16));
            mLayoutParams.addRule(RelativeLayout.RIGHT_OF, ID_IV_ICON);
            mLayoutParams.addRule(RelativeLayout.LEFT_OF, ID_IV_CLEAN);
            mLayoutParams.addRule(RelativeLayout.BELOW, ID_LINE);
            mLayoutParams.leftMargin = dpToPx(8);
            mLayoutParams.topMargin = dpToPx(1);
            layoutItem.addView(tvLoginTime, mLayoutParams);
        }
    }

    private class AccountAdapter extends MultiEditText.MultiAdapter {

        public AccountAdapter(List<UserInfo> objects) {
            super(objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View layoutView;
            AccountItem holder;
            if (convertView == null) {
                holder = new AccountItem(getContext());
                layoutView = holder.layoutItem;
                layoutView.setTag(holder);
            } else {
                layoutView = convertView;
                holder = (AccountItem) convertView.getTag();
            }

            // Cleared first, so a recycled row whose position is out of range or whose entry is
            // null does not keep the previous row's user.
            holder.user = null;
            if (mList != null && position < mList.size()) {
                UserInfo user = mList.get(position);
                if(user != null) {
                    holder.user = user;

                    holder.ivIcon.setImageDrawable(BaseResourceUtils.getDrawable(CustomComponentManager.getIconNameByUserName(user.username))); //用户icon
                    holder.tvName.setText(user.username); //用户名称

                    //设置上次登陆时间
                    Date nowDate = new Date();
                    // user.timestamp must be a decimal long string, or Long.parseLong throws
                    // NumberFormatException. Minutes are truncated by integer division; hours and
                    // days are floored from them.
                    Date lastTime = Ut.getData(Long.parseLong(user.timestamp));
                    int minutes = (int) ((nowDate.getTime() - lastTime.getTime()) / 1000 / 60);
                    int hour = (int) Math.floor(minutes * 1.0 / 60);
                    int day = (int) Math.floor(hour * 1.0 / 24);

                    // Worked values: 45 or 60 minutes both give the just-now label; 61 minutes
                    // gives hour 1 and the one-hour label; 1500 minutes gives hour 25 and day 1. A
                    // future timestamp gives negative minutes and also lands in this first branch.
                    if (minutes <= 60) {
                        holder.tvLoginTime.setText(BaseLanguageUtils.getValue("剛剛"));
                    } else if (hour < 24) {
                        // The localized patterns contain %s and receive the int count.
                        holder.tvLoginTime.setText(String.format(BaseLanguageUtils.getValue("%s小時前"), hour));
                    } else {
                        holder.tvLoginTime.setText(String.format(BaseLanguageUtils.getValue("%s天前"), day));
                    }
                }
            }
            return layoutView;
        }

        /**
         * Reloads mList from BaseLoginAdapterImpl before notifying, so deletions and new logins
         * appear; the list passed to the constructor only lasts until the first call.
         */
        @Override
        public void notifyDataSetChanged() {
            mList = BaseLoginAdapterImpl.getInstance().getAllUserList();
            super.notifyDataSetChanged();
        }
    }
}
