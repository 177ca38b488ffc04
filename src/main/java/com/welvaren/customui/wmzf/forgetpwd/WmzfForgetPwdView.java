/*
 * Builds and lays out a forget-password form: an email field, a verify-code field whose trailing
 * label requests a code, new-password and confirm fields, a back icon and a confirm button. A code
 * request first runs a captcha through CaptchaCenter. It then sends a FIND_PASSWORD email code
 * through the login adapter and starts a countdown on the label. mCanGetVerifyCode and the label
 * text together track whether a new request is allowed. showForgetPwdView adds the widgets that
 * initView created, so initView must run first. On confirm the form is validated and its trimmed
 * values go to mViewListener as params.
 */
package com.welvaren.customui.wmzf.forgetpwd;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.init.config.ColorConfig;
import com.welvaren.base.plugin.base.init.resource.BaseLanguageUtils;
import com.welvaren.base.plugin.base.init.resource.BaseResourceUtils;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.ui.enums.ViewEnum;
import com.welvaren.base.plugin.base.login.verify.CaptchaCenter;
import com.welvaren.base.plugin.base.login.verify.EMailVerify;
import com.welvaren.base.plugin.base.login.view.forgetpwd.ui.BaseViewForgetPwd;
import com.welvaren.base.plugin.base.utils.UiUtils;
import com.welvaren.base.plugin.base.utils.ui.component.IconTextButton;
import com.welvaren.base.plugin.base.utils.ui.component.MultiEditText;
import com.welvaren.customui.wmzf.utils.CustomComponentManager;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.utils.Ut;

public class WmzfForgetPwdView extends BaseViewForgetPwd {
    private TextView mTvTitle;
    private MultiEditText mEtMailName, mEtMailPassword, mEtMailPasswordConfirm;
    private MultiEditText mEtVerifyCode;
    private IconTextButton mBtnConfirm;
    private ImageView mIvBack;
    /**
     * True while a code request is allowed. It is set false when a tap starts a request. It
     * returns to true when the captcha or the send fails or is cancelled, or when the countdown
     * ends.
     */
    private boolean mCanGetVerifyCode = true;

    /**
     * Fixed ids let the RelativeLayout rules in showForgetPwdView place each field BELOW, and
     * aligned with, the one above it, so each id must differ from the other children's ids.
     */
    private static final int ID_TV_TITLE = 30001;
    private static final int ID_ET_MAIL_NAME = 30002;
    private static final int ID_ET_MAIL_PASSWORD = 30003;
    private static final int ID_ET_MAIL_VERIFY_CODE = 30004;
    private static final int ID_ET_MAIL_PASSWORD_CONFIRM = 30005;

    /**
     * The first tick comes right after start with about 60,300 ms left, which shows as 60s. Ticks
     * follow every second down to 0, and then onFinish runs.
     */
    private final CountDownTimer mVerifyCodeTimer = new CountDownTimer(60300, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The cast applies before the division, so this is integer division and truncates:
            // 9,800 ms left shows as 9s.
            mEtVerifyCode.setExpandText((int) millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            showViewVerifyCodeAvailable();
            mCanGetVerifyCode = true;
        }
    };

    public WmzfForgetPwdView(Context context) {
        super(context);
    }

    @Override
    protected void showForgetPwdRepeatView() {

    }

    @Override
    public void initView(final Context context) {
        UiUtils.setRadiusRectangle(parentLayout, ColorConfig.sRegularBgColor, dpToPx(10.f));
        mIvBack = new ImageView(context);
        mIvBack.setImageDrawable(BaseResourceUtils.getDrawable("icon_return.png"));
        // The back icon and the confirm button share mOnClickListener, which tells them apart by
        // reference.
        mIvBack.setOnClickListener(mOnClickListener);
        mTvTitle = new TextView(context);
        // The email field is anchored BELOW this id, so the title must keep it.
        mTvTitle.setId(ID_TV_TITLE);
        mTvTitle.setText(BaseLanguageUtils.getValue("找回密碼"));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(14.f));
        mTvTitle.setTextColor(Color.parseColor(ColorConfig.sPrimaryTextColor));
        UiUtils.setTextBold(mTvTitle);
        mEtMailName = new MultiEditText(context);
        mEtMailName.setId(ID_ET_MAIL_NAME);
        mEtMailName.setType(MultiEditText.EditTextType.TYPE_NORMAL_CLEANABLE);
        mEtMailName.setHint(BaseLanguageUtils.getValue("電子郵件"));
        mEtVerifyCode = new MultiEditText(context);
        mEtVerifyCode.setId(ID_ET_MAIL_VERIFY_CODE);
        mEtVerifyCode.setType(MultiEditText.EditTextType.TYPE_NORMAL_TEXT);
        mEtVerifyCode.setHint(BaseLanguageUtils.getValue("驗證碼"));
        mEtVerifyCode.setExpandTextColor(Color.parseColor(ColorConfig.sSpecialTextColor));
        // This expand text acts as the request button. showViewVerifyCodeSending and
        // showViewVerifyCodeAvailable swap its label and color, and the timer ticks replace it
        // during the countdown.
        mEtVerifyCode.setExpandText(BaseLanguageUtils.getValue("取得"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while the captcha or the countdown runs: the flag is cleared when
                // the captcha opens.
                if (mCanGetVerifyCode) {
                    showViewVerifyCodeSending();
                    mCanGetVerifyCode = false;
                    // The captcha gets the address as typed at this moment. sendEmailVerify reads
                    // the field again after the captcha, so an edit made during the captcha
                    // changes where the code goes.
                    String emailId = mEtMailName.getText().trim();
                    CaptchaCenter.getInstance().showHWCaptcha(context, emailId, "", new CaptchaCenter.IHWCaptchaResultListener() {
                        @Override
                        public void onLoadErr(String error) {
                            Ut.logBaseI("onLoadErr:" + error);
                            // Load error, failure and cancel restore the label, so the user can tap
                            // again.
                            showViewVerifyCodeAvailable();
                        }

                        @Override
                        public void onVerifySuc(String token, String sessionToken, String authCode, String serial, String lang, String cid) {
                            Ut.logBaseI("onVerifySuc:" + token);
                            // The captcha passed: its authCode, serial and sessionToken go to the
                            // send, with the token as the sign. The flag stays false until the
                            // send reports back.
                            sendEmailVerify(context, authCode, serial, sessionToken, token);
                        }

                        @Override
                        public void onVerifyFail(String errorCode, String errorMsg, String reportContent) {
                            Ut.logBaseI("onVerifyFail:" + errorCode + ",json:" + reportContent);
                            showViewVerifyCodeAvailable();
                        }

                        @Override
                        public void onVerifyCancel(String errMsg) {
                            Ut.logBaseI("onVerifyCancel:" + errMsg);
                            showViewVerifyCodeAvailable();
                        }

                        @Override
                        public void onNoVerify(String errorMsg) {
                            Ut.logBaseI("onNoVerify:" + errorMsg);
                            // No captcha was shown, so the three captcha fields are sent empty and
                            // only this message is passed, as the sign.
                            sendEmailVerify(context, "", "", "", errorMsg);
                        }
                    });
                }
            }
        });
        // Both password fields use TYPE_NORMAL, and checkValid applies the same 6-to-32 length
        // rule to each.
        mEtMailPassword = new MultiEditText(context);
        mEtMailPassword.setId(ID_ET_MAIL_PASSWORD);
        mEtMailPassword.setType(MultiEditText.EditTextType.TYPE_NORMAL);
        mEtMailPassword.setHint(BaseLanguageUtils.getValue("密碼"));
        mEtMailPasswordConfirm = new MultiEditText(context);
        mEtMailPasswordConfirm.setId(ID_ET_MAIL_PASSWORD_CONFIRM);
        mEtMailPasswordConfirm.setType(MultiEditText.EditTextType.TYPE_NORMAL);
        mEtMailPasswordConfirm.setHint(BaseLanguageUtils.getValue("確認密碼"));
        mBtnConfirm = CustomComponentManager.createCenterTextButton(context);
        mBtnConfirm.setTextBold();
        mBtnConfirm.setTextColor(Color.parseColor(ColorConfig.sPrimaryBtnTextColor));
        mBtnConfirm.setBackgroundColorWithRadius(ColorConfig.sPrimaryThemeColor, ColorConfig.sSecondaryThemeColor, dpToPx(16.f));
        mBtnConfirm.setOnClickListener(mOnClickListener);
        mBtnConfirm.setText(BaseLanguageUtils.getValue("確認"));
    }

    @Override
    protected void showForgetPwdView() {
        clearAllViews();

        // The panel is 312 dp wide and as tall as its content. The 12 dp bottom padding adds to
        // the confirm button's 4 dp bottom margin below it.
        mFrameParams = new FrameLayout.LayoutParams(dpToPx(312.f), ViewGroup.LayoutParams.WRAP_CONTENT);
        parentLayout.setLayoutParams(mFrameParams);
        parentLayout.setPadding(0, 0, 0, dpToPx(12.f));

        //返回ICON
        mRelativeParams = new RelativeLayout.LayoutParams(dpToPx(12.f), dpToPx(12.f));
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.topMargin = dpToPx(16.f);
        mRelativeParams.leftMargin = dpToPx(16.f);
        parentLayout.addView(mIvBack, mRelativeParams);

        // The title is centered with the same 16 dp top margin as the back icon, so the two share
        // one row.
        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mRelativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRelativeParams.topMargin = dpToPx(16.f);
        parentLayout.addView(mTvTitle, mRelativeParams);

        // The email field spans the width less 24 dp on each side. Each field below aligns its
        // left and right edges to the one above, so they all keep this inset.
        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36.f));
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_TV_TITLE);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRelativeParams.topMargin = dpToPx(12.f);
        mRelativeParams.leftMargin = dpToPx(24.f);
        mRelativeParams.rightMargin = dpToPx(24.f);
        parentLayout.addView(mEtMailName, mRelativeParams);
        // Each field is emptied whenever the screen is shown, so text from an earlier visit does
        // not remain.
        mEtMailName.setText("");

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36.f));
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_ET_MAIL_NAME);
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, ID_ET_MAIL_NAME);
        mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, ID_ET_MAIL_NAME);
        mRelativeParams.topMargin = dpToPx(8.f);
        parentLayout.addView(mEtVerifyCode, mRelativeParams);
        mEtVerifyCode.setText("");

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36.f));
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_ET_MAIL_VERIFY_CODE);
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, ID_ET_MAIL_VERIFY_CODE);
        mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, ID_ET_MAIL_VERIFY_CODE);
        mRelativeParams.topMargin = dpToPx(8.f);
        parentLayout.addView(mEtMailPassword, mRelativeParams);
        mEtMailPassword.setType(MultiEditText.EditTextType.TYPE_NORMAL);
        mEtMailPassword.setText("");

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36.f));
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_ET_MAIL_PASSWORD);
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, ID_ET_MAIL_PASSWORD);
        mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, ID_ET_MAIL_PASSWORD);
        mRelativeParams.topMargin = dpToPx(8.f);
        parentLayout.addView(mEtMailPasswordConfirm, mRelativeParams);
        mEtMailPasswordConfirm.setText("");

        mRelativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(36.f));
        mRelativeParams.addRule(RelativeLayout.BELOW, ID_ET_MAIL_PASSWORD_CONFIRM);
        mRelativeParams.addRule(RelativeLayout.ALIGN_LEFT, ID_ET_MAIL_PASSWORD_CONFIRM);
        mRelativeParams.addRule(RelativeLayout.ALIGN_RIGHT, ID_ET_MAIL_PASSWORD_CONFIRM);
        // The button sits 12 dp below the confirm field, more than the 8 dp between fields.
        mRelativeParams.topMargin = dpToPx(12.f);
        mRelativeParams.bottomMargin = dpToPx(4.f);
        parentLayout.addView(mBtnConfirm, mRelativeParams);
    }

    /**
     * Handles the back icon and the confirm button. If mViewListener is not set, taps on either do
     * nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mViewListener == null) {
                return;
            }
            if (v == mIvBack) {
                // Back carries no params, and sdkDefault is false for both clicks.
                mViewListener.onClick(ViewEnum.getViewForgetPwd(), ViewEnum.getComponentIvBack(), false, null);
            } else if (v == mBtnConfirm) {
                // When validation fails, checkValid has already shown its toast, so the click is
                // simply dropped.
                if (!checkValid()) {
                    return;
                }
                SsjjHaiWaiParams param = new SsjjHaiWaiParams();
                // loginType carries mType from the base class as an object. The other four values
                // are trimmed strings under the keys WmzfForgetPwdPresenter reads.
                param.addObj("loginType", mType);
                param.add("userName", mEtMailName.getText().trim());
                param.add("userPassword", mEtMailPassword.getText().trim());
                param.add("userConfirmPassword", mEtMailPasswordConfirm.getText().trim());
                param.add("verifyCode", mEtVerifyCode.getText().trim());
                mViewListener.onClick(ViewEnum.getViewForgetPwd(), ViewEnum.getComponentBtnConfirm(), false, param);
            }
        }
    };

    /**
     * Checks the fields top to bottom and stops at the first problem. It shows that field's toast
     * and focuses it, except the email field, which gets only the toast. For example, with email
     * and code filled and password "abc12", the length check fails (5 < 6) and the 6-32 toast
     * appears.
     */
    private boolean checkValid() {
        if (Ut.isStringEmpty(mEtMailName.getText().trim())) {
            Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("請輸入用戶名或郵箱"));
            return false;
        } else if (Ut.isStringEmpty(mEtVerifyCode.getText().trim())) {
            Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("請輸入郵箱驗證碼"));
            mEtVerifyCode.requestFocus();
            return false;
        } else if (Ut.isStringEmpty(mEtMailPassword.getText().trim())) {
            Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("請輸入密碼"));
            mEtMailPassword.requestFocus();
            return false;
        } else if (!checkPsw(mEtMailPassword.getText().trim())) {
            Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("請輸入6-32位密碼"));
            mEtMailPassword.requestFocus();
            return false;
        } else if (Ut.isStringEmpty(mEtMailPasswordConfirm.getText().trim())) {
            Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("請輸入確認密碼"));
            mEtMailPasswordConfirm.requestFocus();
            return false;
        } else if (!checkPsw(mEtMailPasswordConfirm.getText().trim())) {
            Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("請輸入6-32位確認密碼"));
            mEtMailPasswordConfirm.requestFocus();
            return false;
        }
        return true;
    }

    private boolean checkPsw(String password) {
        // Counts the string's UTF-16 units, inclusive at both ends: lengths 6 and 32 pass, 5 and
        // 33 fail.
        return password.length() >= 6 && password.length() <= 32;
    }

    /**
     * Sends the FIND_PASSWORD email code. A true return blocks further requests until the
     * countdown ends or onFailed runs; false restores the label and allows a new request.
     */
    private void sendEmailVerify(Context context, String authCode, String serial, String sessionToken, String sign) {
        // The address is read from the field again here. The boolean is the adapter's direct
        // answer, while the outcome of the send itself comes through the callback below.
        boolean sendResult = BaseLoginAdapterImpl.getInstance().sendEmailVerify(context, mEtMailName.getText().trim(),
                authCode, serial, sessionToken, sign,
                EMailVerify.EmailSendType.FIND_PASSWORD, new EMailVerify.ISendEmailCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        Ut.toastCenterRoundRectMsg(mContext, BaseLanguageUtils.getValue("驗證碼已發送"));
                        if (mVerifyCodeTimer != null) {
                            // Starting the timer replaces the "sending" label with the countdown,
                            // and onFinish allows requests again once it ends.
                            mVerifyCodeTimer.start();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Shows the adapter's message as it is, then re-enables the request label.
                        Ut.toastCenterRoundRectMsg(mContext, msg);
                        showViewVerifyCodeAvailable();
                        mCanGetVerifyCode = true;
                    }
                });
        if (sendResult) {
            mCanGetVerifyCode = false;
        } else {
            showViewVerifyCodeAvailable();
        }
    }

    /**
     * Greys the label to the secondary text color while a request is in flight. It leaves
     * mCanGetVerifyCode alone, and the tap handler clears that flag right after.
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
}
