/*
 * Builds a login dialog in code with four pages: a main page of third-party, email and guest
 * buttons, an email login form, an email registration form and a register-and-bind form. initView
 * creates every widget once, and each show*Real method records its page in mCurrentViewType, calls
 * clearAllViews, then re-adds the same widgets under new layout rules. Clicks go through
 * mOnClickListener, which checks the protocol checkbox, runs checkValid for the confirm button and
 * hands off to inherited actions or to mViewListener. The verify-code field runs a captcha, then
 * sendEmailVerify, then a 60-second countdown, and mCanGetVerifyCode blocks repeat requests along
 * the way. Saved email accounts appear in a drop-down whose rows can fill the form for a token
 * login or ask to delete the account.
 */
package com.welvaren.customui.wmzf.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welvaren.base.plugin.base.Language;
import com.welvaren.base.plugin.base.Region;
import com.welvaren.base.plugin.base.customui.CustomUiManager;
import com.welvaren.base.plugin.base.init.config.ColorConfig;
import com.welvaren.base.plugin.base.init.resource.BaseLanguageUtils;
import com.welvaren.base.plugin.base.init.resource.BaseResourceUtils;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.ui.enums.ViewEnum;
import com.welvaren.base.plugin.base.login.user.data.UserInfo;
import com.welvaren.base.plugin.base.login.verify.CaptchaCenter;
import com.welvaren.base.plugin.base.login.verify.EMailVerify;
import com.welvaren.base.plugin.base.login.view.login.ui.BaseViewLogin;
import com.welvaren.base.plugin.base.third.ThirdUIController;
import com.welvaren.base.plugin.base.third.ui.base.BaseLoginBtnInfo;
import com.welvaren.base.plugin.base.utils.DensityUtil;
import com.welvaren.base.plugin.base.utils.UiUtils;
import com.welvaren.base.plugin.base.utils.dialog.CustomDialogUtil;
import com.welvaren.base.plugin.base.utils.ui.component.DivLineView;
import com.welvaren.base.plugin.base.utils.ui.component.IconTextButton;
import com.welvaren.base.plugin.base.utils.ui.component.MultiEditText;
import com.welvaren.base.plugin.base.utils.ui.component.NoScrollListView;
import com.welvaren.customui.wmzf.utils.CustomComponentManager;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.utils.Ut;

import java.util.List;

/**
 * mViewListener, mContext, mIsAutoLogin, PSW_MASK, parentLayout and the scratch params
 * mFrameParams, mRelativeParams and mLinearParams are not declared here, so they come from
 * BaseViewLogin or its ancestors. Each layout step overwrites mRelativeParams with a fresh object
 * before use, so no params object is shared between two views.
 */
public class WmzfLoginView extends BaseViewLogin {

    /**
     * Rounded container that holds each page. Every show*Real method adds it to parentLayout
     * again, and clearAllViews empties it.
     */
    private RelativeLayout mLayoutMain;
    private ImageView mIvBack;
    private TextView mTvTitle;
    /**
     * Fixed 144dp scroll area used by the main, register and bind pages. A ScrollView takes a
     * single child, so mRlContent holds all the scrolling widgets.
     */
    private ScrollView mSvContent;
    private RelativeLayout mRlContent;
    private NoScrollListView mLvLoginWay;
    private DivLineView mDivLine;
    private IconTextButton mBtnEmailLogin;
    private IconTextButton mBtnGuestLogin;
    private IconTextButton mBtnRegister;
    private MultiEditText mEtMailName;
    private MultiEditText mEtMailPassword;
    private MultiEditText mEtVerifyCode;
    private MultiEditText mEtMailPasswordConfirm;
    private IconTextButton mBtnConfirm;
    private TextView mTvForgetPwd;
    private CheckBox mCbCheckProtocol;
    private TextView mTvProtocol;
    /**
     * Gate for the get-code label. It is set false when a request starts and set true again by
     * showViewVerifyCodeAvailable, by a send failure or when the countdown ends, so taps during a
     * request or a countdown do nothing.
     */
    private boolean mCanGetVerifyCode = true;
    /**
     * The page now on screen. Each show*Real method sets it first, and the back button, the
     * confirm button and checkValid read it to pick their behaviour.
     */
    private ViewType mCurrentViewType = ViewType.MAIN;

    /**
     * These ids let RelativeLayout rules such as BELOW and ALIGN_LEFT refer to these views.
     * Widgets built without setId, such as the back icon, the scroll content and the register
     * button, are never used as anchors.
     */
    private static final int ID_LAYOUT_MAIN = 10001;
    private static final int ID_TV_TITLE = 10002;
    private static final int ID_SV_CONTENT = 10003;
    private static final int ID_LV_LOGIN_WAY = 10004;
    private static final int ID_VIEW_DIV_LINE = 10005;
    private static final int ID_BTN_EMAIL_LOGIN = 10006;
    private static final int ID_BTN_GUEST_LOGIN = 10007;
    private static final int ID_CB_PROTOCOL = 10008;
    private static final int ID_ET_MAIL_NAME = 10009;
    private static final int ID_ET_MAIL_PASSWORD = 10010;
    private static final int ID_ET_MAIL_VERIFY_CODE = 100011;
    private static final int ID_ET_MAIL_PASSWORD_CONFIRM = 10012;
    private static final int ID_BTN_CONFIRM = 10013;
    private static final int ID_TV_FORGET_PWD = 10014;

    public WmzfLoginView(Context context) {
        super(context);
    }

    /**
     * A 60300 ms countdown ticking every 1000 ms. The first tick gives 60300/1000 = 60 and shows
     * 60s, and each later tick shows about one second less until onFinish.
     */
    private final CountDownTimer mVerifyCodeTimer = new CountDownTimer(60300, 1000){
        @Override
        public void onTick(long millisUntilFinished) {
            // The cast binds to millisUntilFinished before the division, so the division is on
            // ints. For example, 45300 ms gives 45300/1000 = 45, shown as 45s, and the remainder
            // is dropped.
            mEtVerifyCode.setExpandText((int) millisUntilFinished/1000 + "s");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the label returns to its tappable text and colour and new
            // requests are allowed.
            showViewVerifyCodeAvailable();
            mCanGetVerifyCode = true;
        }
    };

    /**
     * Shared by the back icon, the email, guest, confirm and register buttons and the
     * forgot-password text. If mViewListener is null, no click does anything, back included.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mViewListener == null) return;

            // Back is handled before the protocol check so a page can be left with the box
            // unticked. Register goes back to email login and email login to the main page. The
            // main page never adds this icon.
            if (v == mIvBack){
                if (mCurrentViewType == ViewType.EMAIL_REGISTER) {
                    showEmailLoginView();
                }else if (mCurrentViewType == ViewType.EMAIL_LOGIN) {
                    showMainLoginView();
                }else if (mCurrentViewType == ViewType.EMAIL_BIND_REGISTER) {
                    // The bind-register page returns through BaseLoginAdapterImpl.showBack rather
                    // than to another page of this view.
                    BaseLoginAdapterImpl.getInstance().showBack();
                }
                return;
            }
            // Every other action needs the protocol box ticked. Otherwise a centred toast is shown
            // and the click ends.
            if (v != mCbCheckProtocol && !mCbCheckProtocol.isChecked()) {
                Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("請先閱讀用戶協議和隱私協議，並將其選中"));
                return;
            }

            if (v == mBtnEmailLogin) {
                showEmailLoginView();
            } else if (v == mBtnGuestLogin) {
                // Guest login is passed to mViewListener with the login view id, the temp-button
                // component id and no params.
                mViewListener.onClick(ViewEnum.getViewLogin(), ViewEnum.getComponentBtnTemp(), false, null);
            } else if (v == mBtnConfirm) {
                // checkValid shows its own toast on failure, so a failed check just ends the
                // click.
                if (!checkValid()) return;
                // Only EMAIL_LOGIN logs in. The register and bind-register pages both pass the
                // trimmed name, password, confirm password and code to doEmailRegister.
                if (mCurrentViewType == ViewType.EMAIL_LOGIN) {
                    doEmailLogin(mEtMailName.getText().trim(),
                            mEtMailPassword.getText().trim());
                } else {
                    doEmailRegister(mEtMailName.getText().trim(),
                            mEtMailPassword.getText().trim(),
                            mEtMailPasswordConfirm.getText().trim(),
                            mEtVerifyCode.getText().trim());
                }
            } else if (v == mBtnRegister) {
                showRegisterView();
            } else if (v == mTvForgetPwd) {
                // Forgot password is passed to mViewListener with its component id. This view does
                // nothing else for it.
                mViewListener.onClick(ViewEnum.getViewLogin(), ViewEnum.getComponentTvForgetPwd(), false, null);
            }
        }
    };

    /**
     * Every page reuses the same widget instances, so each widget must leave its old parent before
     * show*Real adds it again; ViewGroup.addView throws IllegalStateException for a child that
     * still has a parent. The super call runs first, then the three containers are emptied.
     * scrollTo(0, 0) resets the scroll offset so the next page starts at its top. The null checks
     * allow a call before initView.
     */
    @Override
    protected void clearAllViews() {
        super.clearAllViews();
        if (mLayoutMain != null) {
            mLayoutMain.removeAllViews();
        }
        if (mSvContent != null) {
            mSvContent.scrollTo(0, 0);
            mSvContent.removeAllViews();
        }
        if (mRlContent != null) {
            mRlContent.removeAllViews();
        }
    }

    /**
     * Creates and styles every widget once without placing any of them. Placement, titles, hints,
     * input types and button text are set later by the show*Real methods.
     */
    @Override
    public void initView(Context context) {
        mLayoutMain = new RelativeLayout(context);
        mLayoutMain.setId(ID_LAYOUT_MAIN);
        mLayoutMain.setPadding(dpToPx(16), 0, dpToPx(16), 0);
        // Draws mLayoutMain with the regular background colour and 10dp corners. The 16dp side
        // padding narrows the 312dp dialog to 280dp of content width.
        UiUtils.setRadiusRectangle(mLayoutMain, ColorConfig.sRegularBgColor, dpToPx(10));

        mIvBack = new ImageView(context);
        mIvBack.setImageDrawable(BaseResourceUtils.getDrawable("icon_return.png"));
        mIvBack.setOnClickListener(mOnClickListener);

        mTvTitle = new TextView(context);
        mTvTitle.setId(ID_TV_TITLE);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(12));
        mTvTitle.setTextColor(Color.parseColor(ColorConfig.sPrimaryTextColor));
        UiUtils.setTextBold(mTvTitle);

        mSvContent = new ScrollView(context);
        mSvContent.setId(ID_SV_CONTENT);
        // Turns off the overscroll effect and keeps the scrollbar from fading out.
        mSvContent.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        mSvContent.setScrollbarFadingEnabled(false);
        mRlContent = new RelativeLayout(context);

        mLvLoginWay = new NoScrollListView(context);
        mLvLoginWay.setId(ID_LV_LOGIN_WAY);
        // The adapter takes its row count and buttons from ThirdUIController. The divider,
        // selector and cache colour hint are cleared so each row shows only its button.
        mLvLoginWay.setAdapter(new ThirdLoginWayAdapter());
        mLvLoginWay.setDivider(null);
        mLvLoginWay.setCacheColorHint(Color.TRANSPARENT);
        mLvLoginWay.setFadingEdgeLength(0);
        mLvLoginWay.setVerticalScrollBarEnabled(false);
        mLvLoginWay.setSelector(new ColorDrawable(Color.TRANSPARENT));

        mDivLine = new DivLineView(context);
        mDivLine.setId(ID_VIEW_DIV_LINE);
        mDivLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(10));
        mDivLine.setLineColor(ColorConfig.sPrimaryDividerColor);
        mDivLine.setTitleColor(ColorConfig.sSecondaryTextColor);

        // The email and guest buttons share one style: a 1dp stroke, 16dp corners and the
        // login-way colours. They differ only in id, icon and text.
        mBtnEmailLogin = CustomComponentManager.createLeftIconTextButton(context);
        mBtnEmailLogin.setOnClickListener(mOnClickListener);
        mBtnEmailLogin.setId(ID_BTN_EMAIL_LOGIN);
        // The content description is a fixed string, unlike the localized visible text.
        mBtnEmailLogin.setContentDescription("view_login_btn_email");
        mBtnEmailLogin.setTextColor(Color.parseColor(ColorConfig.sLoginWayBtnTextColor));
        mBtnEmailLogin.setBackgroundColorWithStrokeAndRadius(ColorConfig.sLoginWayBtnBgColor,
            ColorConfig.sLoginWayBtnStrokeColor, DensityUtil.dp2px(context, 1), DensityUtil.dp2px(context, 16));
        mBtnEmailLogin.setIcon(BaseResourceUtils.getDrawable("icon_mail.png"));
        mBtnEmailLogin.setText(BaseLanguageUtils.getValue("郵件"));

        mBtnGuestLogin = CustomComponentManager.createLeftIconTextButton(context);
        mBtnGuestLogin.setContentDescription("view_login_btn_guest");
        mBtnGuestLogin.setOnClickListener(mOnClickListener);
        mBtnGuestLogin.setId(ID_BTN_GUEST_LOGIN);
        mBtnGuestLogin.setTextColor(Color.parseColor(ColorConfig.sLoginWayBtnTextColor));
        mBtnGuestLogin.setBackgroundColorWithStrokeAndRadius(ColorConfig.sLoginWayBtnBgColor,
            ColorConfig.sLoginWayBtnStrokeColor, DensityUtil.dp2px(context, 1), DensityUtil.dp2px(context, 16));
        mBtnGuestLogin.setIcon(BaseResourceUtils.getDrawable("icon_guest.png"));
        mBtnGuestLogin.setText(BaseLanguageUtils.getValue("遊客"));

        mCbCheckProtocol = new CheckBox(context);
        mCbCheckProtocol.setId(ID_CB_PROTOCOL);
        // The default check drawable is removed and the checked and unchecked images go into a
        // background selector, so the 14dp size set at layout time is the whole box.
        mCbCheckProtocol.setButtonDrawable(null);
        mCbCheckProtocol.setBackground(UiUtils.getCheckBoxSelector(
            BaseResourceUtils.getDrawable("login_btn_checked.png"), BaseResourceUtils.getDrawable("login_btn_unchecked.png")));
        // The initial state is read with Ut.getBooleanParam under file sp_file_login_view and key
        // sp_key_protocol_check. The custom UI flag is_default_protocol_checked is passed as the
        // last argument.
        mCbCheckProtocol.setChecked(Ut.getBooleanParam(context, "sp_file_login_view",
            "sp_key_protocol_check", CustomUiManager.getBoolData("is_default_protocol_checked")));
        // Writes each change back under the same file and key, so the box keeps its state the next
        // time initView runs.
        mCbCheckProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Ut.setBooleanParam(context, "sp_file_login_view", "sp_key_protocol_check", true);
                } else {
                    Ut.setBooleanParam(context, "sp_file_login_view", "sp_key_protocol_check", false);
                }
            }
        });

        mTvProtocol = new TextView(context);
        // Russian protocol text is drawn at 9dp; other languages use 10dp.
        if ("ru".equals(Language.getCurrentLanguage())) {
            mTvProtocol.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(9));
        } else {
            mTvProtocol.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(10));
        }
        mTvProtocol.setLineSpacing(0, 1.3f);
        // For Arabic the text aligns right, and each page also puts the checkbox on the right edge
        // to match.
        if ("ar".equals(Language.getCurrentLanguage())) {
            mTvProtocol.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        } else {
            mTvProtocol.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        }

        mEtMailName = new MultiEditText(context);
        mEtMailName.setId(ID_ET_MAIL_NAME);
        // Clearing the name also clears both password fields, so a password is not left behind for
        // a different account.
        mEtMailName.setCleanBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtMailName.setText("");
                mEtMailPassword.setText("");
                mEtMailPasswordConfirm.setText("");
            }
        });
        // The drop-down starts with the current email user list. The email login page calls
        // notifyDataSetChanged to reload it from BaseLoginAdapterImpl.
        mEtMailName.setDropDownBoxListAdapter(new AccountAdapter(BaseLoginAdapterImpl.getInstance().getEmailUserList()));
        mEtMailName.setType(MultiEditText.EditTextType.TYPE_NORMAL_DROP_CLEANABLE);
        mEtMailName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the name cancels a token login chosen from the drop-down.
                // AccountItem sets mIsAutoLogin to true only after it has filled both fields.
                mIsAutoLogin = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtMailPassword = new MultiEditText(context);
        mEtMailPassword.setId(ID_ET_MAIL_PASSWORD);
        mEtMailPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refreshes the clean icon for the new text. Like the name field, any edit here
                // also cancels a pending token login.
                mEtMailPassword.updateCleanIconVisibility();
                mIsAutoLogin = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtMailPassword.setHint(BaseLanguageUtils.getValue("密碼"));

        mEtVerifyCode = new MultiEditText(context);
        mEtVerifyCode.setId(ID_ET_MAIL_VERIFY_CODE);
        // A plain text field whose expand label, on the right, acts as the get-code button. Its
        // text and colour switch between the available, sending and countdown states.
        mEtVerifyCode.setType(MultiEditText.EditTextType.TYPE_NORMAL_TEXT);
        mEtVerifyCode.setHint(BaseLanguageUtils.getValue("驗證碼"));
        mEtVerifyCode.setText("");
        mEtVerifyCode.setExpandTextColor(Color.parseColor(ColorConfig.sSpecialTextColor));
        // Requesting a code runs in two steps: first the captcha, then sendEmailVerify. Taps are
        // ignored from the first step on; load error, failure and cancel restore the label, so
        // the user can tap again.
        mEtVerifyCode.setExpandText(BaseLanguageUtils.getValue("取得"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one request at a time. The flag drops to false before the captcha opens, so
                // taps while it is open are ignored.
                if (mCanGetVerifyCode) {
                    showViewVerifyCodeSending();
                    mCanGetVerifyCode = false;
                    // The captcha is given the trimmed email from the name field and an empty
                    // second argument.
                    CaptchaCenter.getInstance().showHWCaptcha(context, mEtMailName.getText().trim(), "",
                    new CaptchaCenter.IHWCaptchaResultListener() {
                        @Override
                        public void onLoadErr(String error) {
                            Ut.logBaseI("onLoadErr:" + error);
                            showViewVerifyCodeAvailable();
                        }

                        @Override
                        public void onVerifySuc(String token, String sessionToken, String authCode, String serial, String lang, String cid) {
                            Ut.logBaseI("onVerifySuc:" + token);
                            // The captcha outputs are passed in sendEmailVerify's own order:
                            // authCode, serial, sessionToken, then token as the sign argument.
                            sendEmailVerify(authCode, serial, sessionToken, token);
                        }

                        @Override
                        public void onVerifyFail(String errorCode, String errorMsg, String reportContent) {
                            Ut.logBaseI("onVerifyFail:" + errorCode + "json:" + reportContent);
                            showViewVerifyCodeAvailable();
                        }

                        @Override
                        public void onVerifyCancel(String errorMsg) {
                            Ut.logBaseI("onVerifyCancel:" + errorMsg);
                            showViewVerifyCodeAvailable();
                        }

                        @Override
                        public void onNoVerify(String errorMsg) {
                            Ut.logBaseI("onNoVerify:" + errorMsg);
                            // When no captcha is needed, the code request goes out with all four
                            // captcha fields empty.
                            sendEmailVerify("", "", "", "");
                        }
                    });
                }
            }
        });

        mEtMailPasswordConfirm = new MultiEditText(context);
        mEtMailPasswordConfirm.setId(ID_ET_MAIL_PASSWORD_CONFIRM);
        mEtMailPasswordConfirm.setType(MultiEditText.EditTextType.TYPE_NORMAL);
        mEtMailPasswordConfirm.setHint(BaseLanguageUtils.getValue("確認密碼"));
        mEtMailPasswordConfirm.setText("");

        // Confirm uses the primary theme colour, with the secondary theme colour as the second
        // colour, and 16dp corners. Each form page sets its own text.
        mBtnConfirm = CustomComponentManager.createCenterTextButton(context);
        mBtnConfirm.setId(ID_BTN_CONFIRM);
        mBtnConfirm.setTextBold();
        mBtnConfirm.setTextColor(Color.parseColor(ColorConfig.sPrimaryBtnTextColor));
        mBtnConfirm.setBackgroundColorWithRadius(ColorConfig.sPrimaryThemeColor,
                ColorConfig.sSecondaryThemeColor, dpToPx(16));
        mBtnConfirm.setOnClickListener(mOnClickListener);

        mTvForgetPwd = new TextView(context);
        mTvForgetPwd.setId(ID_TV_FORGET_PWD);
        mTvForgetPwd.setTextColor(Color.parseColor(ColorConfig.sSpecialTextColor));
        mTvForgetPwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(10));
        mTvForgetPwd.setText(BaseLanguageUtils.getValue("忘記密碼?"));
        mTvForgetPwd.setOnClickListener(mOnClickListener);

        // The register button is drawn flat: no background, no padding, no shadow and a 12dp icon.
        // It looks like a text link.
        mBtnRegister = CustomComponentManager.createCenterIconTextButton(context);
        mBtnRegister.setIconSize(dpToPx(12), dpToPx(12));
        mBtnRegister.setContentPadding(0,0,0,0);
        mBtnRegister.setIcon(BaseResourceUtils.getDrawable("icon_register.png"));
        mBtnRegister.setText(BaseLanguageUtils.getValue("註冊新帳號"));
        mBtnRegister.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(10));
        mBtnRegister.setTextColor(Color.parseColor(ColorConfig.sSpecialTextColor));
        mBtnRegister.setBackground(null);
        mBtnRegister.openShadowEffect(false);
        mBtnRegister.setOnClickListener(mOnClickListener);
    }

    /**
     * Chooses between the normal main page and a reduced email-only page.
     */
    @Override
    public void showMainLoginView() {
        // In examine mode in the Vietnam region, the email login page is shown instead of the main
        // page, and the divider and register button are then removed from mLayoutMain. Login and
        // forgot password stay. Otherwise the superclass handles the request.
        if (CustomUiManager.getBoolData("is_open_examine_mode") && Region.isVietnamArea()) {
            this.showEmailLoginView();
            if(mLayoutMain != null) {
                if(mDivLine != null){
                    mLayoutMain.removeView(mDivLine);
                }
                if (mBtnRegister != null) {
                    mLayoutMain.removeView(mBtnRegister);
                }
            }
        } else {
            super.showMainLoginView();
        }
    }

    @Override
    public void showMainLoginViewReal() {
        // The page type is set before clearing, so any click that arrives later is handled by the
        // rules of the new page.
        mCurrentViewType = ViewType.MAIN;
        clearAllViews();
        // layout & title
        mFrameParams = new FrameLayout.LayoutParams(dpToPx(312), dpToPx(250));
        // Every page uses the same fixed 312x250dp dialog size.
        parentLayout.setLayoutParams(mFrameParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // mLayoutMain fills parentLayout. Its rounded background and 16dp side padding frame all
        // the content below.
        parentLayout.addView(mLayoutMain, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeParams.topMargin = dpToPx(16);
        mLayoutMain.addView(mTvTitle, mRelativeParams);
        mTvTitle.setText(BaseLanguageUtils.getValue("登錄"));

        // The scroll area is 144dp high, 12dp below the title. The third-party list, the divider
        // and the email and guest buttons scroll inside it when they are taller than that.
        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(144));
        mRelativeParams.addRule(RelativeLayout.BELOW, mTvTitle.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRelativeParams.topMargin = dpToPx(12);
        mLayoutMain.addView(mSvContent, mRelativeParams);

        mLinearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // mRlContent is WRAP_CONTENT in height, so it can grow past 144dp and make the scroll view
        // scroll.
        mSvContent.addView(mRlContent, mLinearParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRlContent.addView(mLvLoginWay, mRelativeParams);

        // On this page the divider carries a localized caption between the third-party list and
        // the email and guest buttons. The email login page clears the caption.
        mDivLine.setText(BaseLanguageUtils.getValue("或者"));
        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.BELOW, mLvLoginWay.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRelativeParams.topMargin = dpToPx(4);
        mRelativeParams.bottomMargin = dpToPx(4);
        mRelativeParams.rightMargin = dpToPx(4);
        mRlContent.addView(mDivLine, mRelativeParams);


        // Email sits at the divider's left edge and guest at its right. From 280dp of content
        // width, the two 132dp buttons take 264dp and leave a gap between them. Guest's 4dp right
        // margin matches the divider's own.
        mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(132), dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.BELOW, mDivLine.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, mDivLine.getId());
        mRelativeParams.bottomMargin = dpToPx(4);
        mRlContent.addView(mBtnEmailLogin, mRelativeParams);
        //guest
        mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(132), dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.BELOW, mDivLine.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, mDivLine.getId());
        mRelativeParams.bottomMargin = dpToPx(4);
        mRelativeParams.rightMargin = dpToPx(4);
        mRlContent.addView(mBtnGuestLogin, mRelativeParams);

        // The protocol text is rebuilt on every page, so it follows the current language and
        // always has its links attached.
        initProtocolContent(); //協議
        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The protocol text sits under the scroll area, outside it, so it stays visible while the
        // list scrolls.
        mRelativeParams.addRule(RelativeLayout.BELOW, mSvContent.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRelativeParams.topMargin = dpToPx(12);
        mLayoutMain.addView(mTvProtocol, mRelativeParams);

        // The 14dp checkbox is laid over the start of the protocol text, where leading spaces
        // leave room for it. It goes on the right edge for Arabic and the left edge otherwise.
        mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(14), dpToPx(14));
        mRelativeParams.addRule(RelativeLayout.BELOW, mSvContent.getId());
        if ("ar".equals(Language.getCurrentLanguage())) {
            mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        mRelativeParams.topMargin = dpToPx(12);
        mLayoutMain.addView(mCbCheckProtocol, mRelativeParams);
    }

    @Override
    public void showEmailLoginViewReal() {
        // The email login page has no scroll area. All of its widgets go straight into
        // mLayoutMain.
        mCurrentViewType = ViewType.EMAIL_LOGIN;
        clearAllViews();
        // layout & btn back & title
        mFrameParams = new FrameLayout.LayoutParams(dpToPx(312), dpToPx(250));
        parentLayout.setLayoutParams(mFrameParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        parentLayout.addView(mLayoutMain, mRelativeParams);

        // The 12x28dp back icon has no rules, so it sits at the top-left corner, inside the
        // padding.
        mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(12), dpToPx(28));
        mRelativeParams.topMargin = dpToPx(12);
        mLayoutMain.addView(mIvBack, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeParams.topMargin = dpToPx(16);
        mLayoutMain.addView(mTvTitle, mRelativeParams);
        mTvTitle.setText(BaseLanguageUtils.getValue("郵件登錄"));

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.BELOW, mTvTitle.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRelativeParams.topMargin = dpToPx(12);
        mLayoutMain.addView(mEtMailName, mRelativeParams);
        // The drop-down type is set again because the register pages switch this field to a type
        // without the list. Clearing the text and reloading the list shows any accounts saved or
        // deleted since the last visit.
        mEtMailName.setType(MultiEditText.EditTextType.TYPE_NORMAL_DROP_CLEANABLE);
        mEtMailName.setHint(BaseLanguageUtils.getValue("電子郵件地址"));
        mEtMailName.setText("");
        mEtMailName.notifyDataSetChanged();

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.BELOW, mEtMailName.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, mEtMailName.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, mEtMailName.getId());
        mRelativeParams.topMargin = dpToPx(8);
        mLayoutMain.addView(mEtMailPassword, mRelativeParams);
        // The password field returns here from the TYPE_NORMAL it gets on the register pages.
        mEtMailPassword.setType(MultiEditText.EditTextType.TYPE_PASSWORD_CHANGEABLE);
        mEtMailPassword.setText("");

        initProtocolContent();
        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // The protocol text and checkbox sit 8dp under the password field and within its width.
        mRelativeParams.addRule(RelativeLayout.BELOW, mEtMailPassword.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, mEtMailPassword.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, mEtMailPassword.getId());
        mRelativeParams.topMargin = dpToPx(8);
        mLayoutMain.addView(mTvProtocol, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(14), dpToPx(14));
        mRelativeParams.addRule(RelativeLayout.BELOW, mEtMailPassword.getId());
        if ("ar".equals(Language.getCurrentLanguage())) {
            mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, mEtMailPassword.getId());
        } else {
            mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, mEtMailPassword.getId());
        }
        mRelativeParams.topMargin = dpToPx(8);
        mLayoutMain.addView(mCbCheckProtocol, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.BELOW, mEtMailPassword.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, mEtMailPassword.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, mEtMailPassword.getId());
        // Confirm is anchored to the password field, not to the protocol text. Its 46dp top margin
        // is what leaves room for the protocol row placed 8dp below that field.
        mRelativeParams.topMargin = dpToPx(46);
        mLayoutMain.addView(mBtnConfirm, mRelativeParams);
        mBtnConfirm.setText(BaseLanguageUtils.getValue("進入遊戲"));

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.BELOW, mBtnConfirm.getId());
        mRelativeParams.topMargin = dpToPx(10);
        // The divider is placed 10dp under confirm with empty text, so here it acts as a plain
        // line.
        mLayoutMain.addView(mDivLine, mRelativeParams);
        mDivLine.setText("");

        //register btn
        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.BELOW, mDivLine.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.topMargin = dpToPx(6);
        // Register is aligned left and forgot password right, both under the divider.
        mLayoutMain.addView(mBtnRegister, mRelativeParams);

        //forget pwd tv
        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.BELOW, mDivLine.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRelativeParams.topMargin = dpToPx(8);
        mLayoutMain.addView(mTvForgetPwd, mRelativeParams);
    }

    @Override
    public void showRegisterViewReal() {
        // Builds the email registration form: name, verify code, password and confirm password in
        // the scroll area, with the confirm button below it.
        mCurrentViewType = ViewType.EMAIL_REGISTER;
        clearAllViews();
        // layout & btn back & title
        mFrameParams = new FrameLayout.LayoutParams(dpToPx(312), dpToPx(250));
        parentLayout.setLayoutParams(mFrameParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        parentLayout.addView(mLayoutMain, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(12), dpToPx(28));
        mRelativeParams.topMargin = dpToPx(12);
        mLayoutMain.addView(mIvBack, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeParams.topMargin = dpToPx(16);
        mLayoutMain.addView(mTvTitle, mRelativeParams);
        mTvTitle.setText(BaseLanguageUtils.getValue("註冊新帳號"));

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(144));
        mRelativeParams.addRule(RelativeLayout.BELOW, mTvTitle.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRelativeParams.topMargin = dpToPx(12);
        mLayoutMain.addView(mSvContent, mRelativeParams);

        mLinearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mSvContent.addView(mRlContent, mLinearParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRlContent.addView(mEtMailName, mRelativeParams);
        // The name field gets the cleanable type without the drop-down, and its hint, text and
        // other fields are reset so nothing carries over from the login page.
        mEtMailName.setType(MultiEditText.EditTextType.TYPE_NORMAL_CLEANABLE);
        mEtMailName.setHint(BaseLanguageUtils.getValue("電子郵件"));
        mEtMailName.setText("");

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.BELOW, mEtMailName.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, mEtMailName.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, mEtMailName.getId());
        mRelativeParams.topMargin = dpToPx(8);
        // Clears any code left from an earlier visit before the field is shown again.
        mEtVerifyCode.setText("");
        mRlContent.addView(mEtVerifyCode, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.BELOW, mEtVerifyCode.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, mEtVerifyCode.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, mEtVerifyCode.getId());
        mRelativeParams.topMargin = dpToPx(8);
        mRlContent.addView(mEtMailPassword, mRelativeParams);
        // On this page the password field uses the plain TYPE_NORMAL instead of the changeable
        // password type used on the login page.
        mEtMailPassword.setType(MultiEditText.EditTextType.TYPE_NORMAL);
        mEtMailPassword.setText("");

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.BELOW, mEtMailPassword.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, mEtMailPassword.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, mEtMailPassword.getId());
        mRelativeParams.topMargin = dpToPx(8);
        mEtMailPasswordConfirm.setText("");
        mRlContent.addView(mEtMailPasswordConfirm, mRelativeParams);

        initProtocolContent();
        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.BELOW, mEtMailPasswordConfirm.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, mEtMailPasswordConfirm.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, mEtMailPasswordConfirm.getId());
        mRelativeParams.topMargin = dpToPx(12);
        // The protocol text and checkbox are the last rows inside the scroll content, 12dp below
        // the confirm-password field.
        mRlContent.addView(mTvProtocol, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(14), dpToPx(14));
        mRelativeParams.addRule(RelativeLayout.BELOW, mEtMailPasswordConfirm.getId());
        if ("ar".equals(Language.getCurrentLanguage())) {
            mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, mEtMailPasswordConfirm.getId());
        } else {
            mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, mEtMailPasswordConfirm.getId());
        }
        mRelativeParams.topMargin = dpToPx(12);
        mRlContent.addView(mCbCheckProtocol, mRelativeParams);

        // The confirm button is placed in mLayoutMain below the scroll area, not inside it, so it
        // stays visible while the form scrolls.
        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.BELOW, mSvContent.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, mEtMailPasswordConfirm.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, mEtMailPasswordConfirm.getId());
        mRelativeParams.topMargin = dpToPx(12);
        mLayoutMain.addView(mBtnConfirm, mRelativeParams);
        mBtnConfirm.setText(BaseLanguageUtils.getValue("註冊"));
    }

    @Override
    public void showBindRegViewReal() {
        // Builds the same form as showRegisterViewReal. Only the title and the confirm text
        // differ, and back returns through BaseLoginAdapterImpl.showBack.
        mCurrentViewType = ViewType.EMAIL_BIND_REGISTER;
        clearAllViews();

        // layout & btn back & title
        mFrameParams = new FrameLayout.LayoutParams(dpToPx(312), dpToPx(250));
        parentLayout.setLayoutParams(mFrameParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        parentLayout.addView(mLayoutMain, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(12), dpToPx(28));
        mRelativeParams.topMargin = dpToPx(12);
        mLayoutMain.addView(mIvBack, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeParams.topMargin = dpToPx(16);
        mLayoutMain.addView(mTvTitle, mRelativeParams);
        mTvTitle.setText(BaseLanguageUtils.getValue("註冊新帳號"));

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(144));
        mRelativeParams.addRule(RelativeLayout.BELOW, mTvTitle.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRelativeParams.topMargin = dpToPx(12);
        mLayoutMain.addView(mSvContent, mRelativeParams);

        mLinearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mSvContent.addView(mRlContent, mLinearParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRlContent.addView(mEtMailName, mRelativeParams);
        mEtMailName.setType(MultiEditText.EditTextType.TYPE_NORMAL_CLEANABLE);
        mEtMailName.setHint(BaseLanguageUtils.getValue("電子郵件"));
        mEtMailName.setText("");

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.BELOW, mEtMailName.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, mEtMailName.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, mEtMailName.getId());
        mRelativeParams.topMargin = dpToPx(8);
        mEtVerifyCode.setText("");
        mRlContent.addView(mEtVerifyCode, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.BELOW, mEtVerifyCode.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, mEtVerifyCode.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, mEtVerifyCode.getId());
        mRelativeParams.topMargin = dpToPx(8);
        mRlContent.addView(mEtMailPassword, mRelativeParams);
        mEtMailPassword.setType(MultiEditText.EditTextType.TYPE_NORMAL);
        mEtMailPassword.setText("");

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.BELOW, mEtMailPassword.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, mEtMailPassword.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, mEtMailPassword.getId());
        mRelativeParams.topMargin = dpToPx(8);
        mEtMailPasswordConfirm.setText("");
        mRlContent.addView(mEtMailPasswordConfirm, mRelativeParams);

        initProtocolContent();
        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.BELOW, mEtMailPasswordConfirm.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, mEtMailPasswordConfirm.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, mEtMailPasswordConfirm.getId());
        mRelativeParams.topMargin = dpToPx(12);
        mRlContent.addView(mTvProtocol, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(14), dpToPx(14));
        mRelativeParams.addRule(RelativeLayout.BELOW, mEtMailPasswordConfirm.getId());
        if ("ar".equals(Language.getCurrentLanguage())) {
            mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, mEtMailPasswordConfirm.getId());
        } else {
            mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, mEtMailPasswordConfirm.getId());
        }
        mRelativeParams.topMargin = dpToPx(12);
        mRlContent.addView(mCbCheckProtocol, mRelativeParams);

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36));
        mRelativeParams.addRule(RelativeLayout.BELOW, mSvContent.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, mEtMailPasswordConfirm.getId());
        mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, mEtMailPasswordConfirm.getId());
        mRelativeParams.topMargin = dpToPx(12);
        mLayoutMain.addView(mBtnConfirm, mRelativeParams);
        mBtnConfirm.setText(BaseLanguageUtils.getValue("註冊並綁定"));
    }

    /**
     * Feeds the third-party buttons to mLvLoginWay. Each row shows the button for the login type
     * at that position in the visible list.
     */
    private class ThirdLoginWayAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The row count is read from ThirdUIController each time the list asks, so it can
            // change between layouts.
            return ThirdUIController.getInstance().getShowBtnAmount();
        }

        @Override
        public Object getItem(int position) {
            // Items and ids are just the position. Rows are bound by position in getView.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WmzfLoginView.ThirdBtnListItem item;
            View view;
            // A new row keeps its ThirdBtnListItem in the view tag. A recycled row gets it back
            // from the tag, so no widgets are rebuilt.
            if (convertView == null) {
                item = new WmzfLoginView.ThirdBtnListItem(getContext());
                view = item.layoutItem;
                view.setTag(item);
            } else {
                view = convertView;
                item = (WmzfLoginView.ThirdBtnListItem) view.getTag();
            }
            List<BaseLoginBtnInfo> visibleLoginBtnList = ThirdUIController.getInstance().getVisibleLoginBtnList();
            // The button is bound only when the visible list is non-empty and the position is
            // below the count. Otherwise the row is returned as it is.
            if (visibleLoginBtnList != null && !visibleLoginBtnList.isEmpty()) {
                if (position < ThirdUIController.getInstance().getShowBtnAmount()) {
                    BaseLoginBtnInfo info = visibleLoginBtnList.get(position);
                    CustomComponentManager.setThirdLoginBtnInfo(mContext, item.button, info.getLoginType(), false);
                    // The login type is stored in the button tag. mOnClickThirdBtnListener reads
                    // it back to choose which sign-in to start.
                    item.button.setTag(info.getLoginType());
                }
            }
            return view;
        }
    }

    /**
     * Holder for one third-party row: a full-width frame around a 270x36dp button with 3dp
     * vertical and 1dp side margins.
     */
    private class ThirdBtnListItem {
        final FrameLayout layoutItem;
        final IconTextButton button;

        public ThirdBtnListItem(Context context){
            layoutItem = new FrameLayout(context);
            layoutItem.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

            button = CustomComponentManager.createLeftIconTextButton(context);
            // Every third-party button shares the one listener, which tells them apart by tag.
            button.setOnClickListener(mOnClickThirdBtnListener);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dpToPx(270),
                dpToPx(36));
            layoutParams.topMargin = dpToPx(3);
            layoutParams.bottomMargin = dpToPx(3);
            layoutParams.leftMargin = dpToPx(1);
            layoutParams.rightMargin = dpToPx(1);
            layoutItem.addView(button, layoutParams);
        }
    }

    @Override
    public void clearPassword() {
        if(mEtMailPassword != null){
            mEtMailPassword.setText("");
        }
    }

    /* 事件监听器 */
    private View.OnClickListener mOnClickThirdBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Third-party sign-ins need the protocol box ticked, the same rule mOnClickListener
            // applies.
            if (!mCbCheckProtocol.isChecked()) {
                Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("請先閱讀用戶協議和隱私協議，並將其選中"));
                return;
            }
            // The tag is the login type set in getView. An empty tag or a type with no matching
            // case does nothing.
            String type = v.getTag().toString();
            if (!Ut.isStringEmpty(type)) {
                switch (type) {
                    case "google":
                        doGSubmit();
                        break;
                    case "facebook":
                        doFBSubmit();
                        break;
                    case "apple":
                        doAppleSubmit();
                        break;
                    case "vk":
                        doVKSubmit();
                        break;
                    case "huawei":
                        doHuaWeiSubmit();
                        break;
                    case "twitter":
                        doTwitterSubmit();
                        break;
                }
            }
        }
    };

    /**
     * One row of the saved-account drop-down. Tapping the row fills the login form, and tapping
     * the clean icon asks to delete that account. user is set by AccountAdapter for each position.
     */
    private class AccountItem {
        final RelativeLayout layoutItem;
        TextView tvName;
        ImageView ivClean;
        /**
         * This id only needs to be unique within the row, where it anchors tvName's LEFT_OF rule.
         */
        private static final int ID_IV_CLEAN = 10000;
        UserInfo user = null;
        private RelativeLayout.LayoutParams mLayoutParams;
        AccountItem(final Context context) {
            layoutItem = new RelativeLayout(context);
            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters here. Setting the name and the password fires their text
                    // watchers, which reset mIsAutoLogin to false, so true is assigned only after
                    // PSW_MASK is in place. An account with no access token gets an empty password
                    // and a normal login.
                    if(user !=null){
                        mEtMailName.setText(user.username);

                        if (!Ut.isStringEmpty(user.access_token)) {
                            mEtMailPassword.setText(PSW_MASK);
                            mIsAutoLogin = true;
                        } else {
                            mEtMailPassword.setText("");
                            mIsAutoLogin = false;
                        }
                    }
                    // The popup closes even when the row has no user.
                    mEtMailName.hidePopup();
                }
            });
            // Each row is 36dp high and full width inside the drop-down list.
            layoutItem.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36)));

            //Clean
            ivClean = new ImageView(context);
            ivClean.setId(ID_IV_CLEAN);
            ivClean.setImageDrawable(BaseResourceUtils.getDrawable("btn_clean.png"));
            ivClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be an Activity for this cast. The message joins the
                    // localized prompt with the account's username.
                    CustomDialogUtil.createCustomDialog(CustomDialogUtil.TYPE.TYPE_ONE, (Activity) context,
                        BaseLanguageUtils.getValue("提示"), BaseLanguageUtils.getValue("確定刪除用戶") + user.username + "?",
                        BaseLanguageUtils.getValue("確定"), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mViewListener != null) {
                                    // The account to delete is sent to mViewListener under the key
                                    // deleteUser. The list is then reloaded from
                                    // BaseLoginAdapterImpl so the row reflects the current saved
                                    // accounts.
                                    SsjjHaiWaiParams params = new SsjjHaiWaiParams();
                                    params.addObj("deleteUser", user);
                                    mViewListener.onClick(ViewEnum.getViewLogin(), ViewEnum.getComponentIvDelete(), false, params);
                                }
                                //刷新列表
                                mEtMailName.notifyDataSetChanged();
                            }
                        }, BaseLanguageUtils.getValue("取消"), null).show();
                }
            });
            // The clean icon is 16dp, vertically centred, 12dp from the right edge of the row.
            mLayoutParams = new RelativeLayout.LayoutParams(dpToPx(16), dpToPx(16));
            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            mLayoutParams.rightMargin = dpToPx(12);
            layoutItem.addView(ivClean, mLayoutParams);

            //Name
            tvName = new TextView(context);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(12));
            tvName.setTextColor(Color.parseColor(ColorConfig.sPrimaryTextColor));
            tvName.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            // With both the parent's left edge and the clean icon as anchors, RelativeLayout sizes
            // the name between them, and the top and bottom rules stretch it to the full row
            // height.
            mLayoutParams = new RelativeLayout.LayoutParams(dpToPx(16), dpToPx(16));
            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mLayoutParams.addRule(RelativeLayout.LEFT_OF, ID_IV_CLEAN);
            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mLayoutParams.leftMargin = dpToPx(12);
            layoutItem.addView(tvName, mLayoutParams);
        }
    }

    /**
     * Drop-down adapter over saved email users. It reloads its list from BaseLoginAdapterImpl on
     * every notifyDataSetChanged.
     */
    private class AccountAdapter extends MultiEditText.MultiAdapter {

        public AccountAdapter(List<UserInfo> userList) {
            super(userList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AccountItem item;
            if (convertView == null) {
                // A row's AccountItem is kept in the view tag, so recycled rows reuse their
                // widgets.
                item = new AccountItem(WmzfLoginView.this.getContext());
                convertView = item.layoutItem;
                convertView.setTag(item);
            } else {
                item = (AccountItem) convertView.getTag();
            }

            // The user is reset first, so a recycled row never keeps the previous account when the
            // position is out of range or the entry is null.
            item.user = null;
            if(mList != null && position<mList.size()){
                UserInfo user = mList.get(position);
                if(user != null){
                    item.user = user;
                    item.tvName.setText(user.username);
                }
            }
            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            // mList is replaced before the base notify, so the drop-down redraws from the current
            // saved accounts, for example after a deletion.
            mList = BaseLoginAdapterImpl.getInstance().getEmailUserList();
            super.notifyDataSetChanged();
        }
    }

    /**
     * Checks fields in order and stops at the first failure with a toast, often moving focus to
     * that field. The name must be non-empty on every page. Login then needs a 6 to 32 character
     * password. The register pages need an email format, a code, a password and a confirm
     * password, each password 6 to 32 characters. Other page types pass after the name check.
     */
    private boolean checkValid() {
        if (Ut.isStringEmpty(mEtMailName.getText().trim())) {
            Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("請輸入用戶名或郵箱"));
            return false;
        } else if (mCurrentViewType == ViewType.EMAIL_LOGIN) {
            if (Ut.isStringEmpty(mEtMailPassword.getText().trim())) {
                Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("請輸入密碼"));
                mEtMailPassword.requestFocus();
                return false;
            }
            if(!checkPsw(mEtMailPassword.getText().trim())) {
                Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("請輸入6-32位密碼"));
                mEtMailPassword.requestFocus();
                return false;
            }
        } else if (mCurrentViewType == ViewType.EMAIL_REGISTER || mCurrentViewType == ViewType.EMAIL_BIND_REGISTER) {
            // On the register pages the name must pass Ut.isEmail before the code and passwords
            // are checked.
            if (!Ut.isEmail(mEtMailName.getText().trim())) {
                Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("輸入郵箱地址錯誤，請重新輸入"));
                return false;
            }
            if (Ut.isStringEmpty(mEtVerifyCode.getText().trim())) {
                Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("請輸入郵箱驗證碼"));
                mEtVerifyCode.requestFocus();
                return false;
            }
            if (Ut.isStringEmpty(mEtMailPassword.getText().trim())) {
                Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("請輸入密碼"));
                mEtMailPassword.requestFocus();
                return false;
            }
            if(!checkPsw(mEtMailPassword.getText().trim())) {
                Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("請輸入6-32位密碼"));
                mEtMailPassword.requestFocus();
                return false;
            }
            if (Ut.isStringEmpty(mEtMailPasswordConfirm.getText().trim())) {
                Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("請輸入確認密碼"));
                mEtMailPasswordConfirm.requestFocus();
                return false;
            }
            if(!checkPsw(mEtMailPasswordConfirm.getText().trim())) {
                Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("請輸入6-32位確認密碼"));
                mEtMailPasswordConfirm.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts a length from 6 to 32 characters, inclusive. For example, 5 characters fails, 6 and
     * 32 pass, and 33 fails.
     */
    private boolean checkPsw(String pwd){
        if(pwd.length() < 6 ||  pwd.length() > 32){
            return false;
        }
        return true;
    }

    /**
     * Asks BaseLoginAdapterImpl to send a REGISTER_EMAIL code to the trimmed name field, with the
     * captcha values. A true return keeps requests blocked until the callback reports back:
     * success starts the 60-second countdown, and failure shows the message and restores the
     * label.
     */
    private void sendEmailVerify(String authCode, String serial, String sessionToken, String sign) {
        if (BaseLoginAdapterImpl.getInstance().sendEmailVerify(mContext, mEtMailName.getText().trim(),
                authCode, serial, sessionToken, sign, EMailVerify.EmailSendType.REGISTER_EMAIL,
                new EMailVerify.ISendEmailCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("驗證碼已發送"));
                        mVerifyCodeTimer.start();
                    }

                    @Override
                    public void onFailed(String msg) {
                        Ut.toastCenterRoundRectMsg(mContext, msg);
                        showViewVerifyCodeAvailable();
                        mCanGetVerifyCode = true;
                    }
                })) {
            // Requests stay blocked while the send is under way.
            mCanGetVerifyCode = false;
        } else {
            // If the request was not dispatched, the label is restored, so the user can tap again.
            showViewVerifyCodeAvailable();
        }
    }

    /**
     * Shows the sending label in the secondary text colour while the captcha and send are in
     * progress.
     */
    private void showViewVerifyCodeSending() {
        mEtVerifyCode.setExpandText(BaseLanguageUtils.getValue("發送中..."));
        mEtVerifyCode.setExpandTextColor(Color.parseColor(ColorConfig.sSecondaryTextColor));
    }

    /**
     * Restores the label and color and allows a new request.
     */
    private void showViewVerifyCodeAvailable() {
        mEtVerifyCode.setExpandText(BaseLanguageUtils.getValue("取得"));
        mEtVerifyCode.setExpandTextColor(Color.parseColor(ColorConfig.sSpecialTextColor));
        mCanGetVerifyCode = true;
    }

    /**
     * Builds the consent line from localized parts: a lead phrase and two clickable links joined
     * by a localized word. It is called from every page so the text and links are fresh each time.
     */
    private void initProtocolContent() {
        // The eight leading spaces leave room at the start of the text for the 14dp checkbox that
        // is laid over it.
        String agreePrefix = "        " + BaseLanguageUtils.getValue("我同意");
        SpannableString spAgreement = new SpannableString(BaseLanguageUtils.getValue("《用戶協議》"));
        spAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the agreement link reports the user-agreement component to
                // mViewListener. The privacy link does the same with its own component.
                mViewListener.onClick(ViewEnum.getViewLogin(),
                        ViewEnum.getComponentTvUserArgeement(), false, null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Each link keeps the default span paint but uses the special text colour and no
                // underline.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(ColorConfig.sSpecialTextColor));
                ds.setUnderlineText(false);
            }
        }, 0, spAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String andText = BaseLanguageUtils.getValue("和");
        SpannableString spPrivacy = new SpannableString(BaseLanguageUtils.getValue("《隱私政策》"));
        spPrivacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mViewListener.onClick(ViewEnum.getViewLogin(),
                        ViewEnum.getComponentTvUserPrivacy(), false, null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(ColorConfig.sSpecialTextColor));
                ds.setUnderlineText(false);
            }
        }, 0, spPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans receive taps, and the transparent
        // highlight hides the press flash.
        mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mTvProtocol.setHighlightColor(Color.TRANSPARENT);
        // Korean puts the two links first and the agree phrase after them, behind the same eight
        // spaces. Other languages put the spaced agree phrase before the links.
        if ("ko".equals(Language.getCurrentLanguage())) {
            mTvProtocol.setText("        ");
            mTvProtocol.append(spAgreement);
            mTvProtocol.append(" " + andText + " ");
            mTvProtocol.append(spPrivacy);
            mTvProtocol.append(BaseLanguageUtils.getValue("我同意"));
        } else {
            mTvProtocol.setText(agreePrefix + " ");
            mTvProtocol.append(spAgreement);
            mTvProtocol.append(" " + andText + " ");
            mTvProtocol.append(spPrivacy);
        }
    }

    /**
     * The four pages, kept in mCurrentViewType. The back button, the confirm button and checkValid
     * branch on them.
     */
    private enum ViewType {
        MAIN, EMAIL_LOGIN, EMAIL_REGISTER, EMAIL_BIND_REGISTER,
    }
}
