/*
 * Builds a fixed-width card for confirming an account cancellation: a title with a close icon, the
 * account name, a verification-code field whose trailing tap text requests an emailed code, a
 * password field and a confirm button. Requesting a code first runs a human-verification step
 * through CaptchaCenter, then doSendEmail asks BaseLoginAdapterImpl to mail a code for the
 * CANCEL_USER flow. The mCanGetVerifyCode flag, the field's trailing label and a 60-second
 * CountDownTimer together gate repeat requests. The tap handler clears the flag, and a captcha
 * failure, cancel or load error, a failed send or the timer's finish sets it back. The confirm
 * button checks both fields and passes their trimmed values to the inherited mListener.
 */
package com.welvaren.customui.wmzf.cancel;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.base.plugin.base.customui.CustomUiManager;
import com.welvaren.base.plugin.base.init.config.ColorConfig;
import com.welvaren.base.plugin.base.init.resource.BaseLanguageUtils;
import com.welvaren.base.plugin.base.init.resource.BaseResourceUtils;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.verify.CaptchaCenter;
import com.welvaren.base.plugin.base.login.verify.EMailVerify;
import com.welvaren.base.plugin.base.login.view.cancel.ui.BaseCancelUserVerifyView;
import com.welvaren.base.plugin.base.utils.DensityUtil;
import com.welvaren.base.plugin.base.utils.UiUtils;
import com.welvaren.base.plugin.base.utils.ui.component.IconTextButton;
import com.welvaren.base.plugin.base.utils.ui.component.MultiEditText;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.utils.Ut;

/**
 * Each child is placed with RelativeLayout.LayoutParams rules that refer to siblings through the
 * ID_ constants, so those constants must stay distinct for the rules to resolve.
 */
public class WmzfCancelUserVerifyView extends BaseCancelUserVerifyView {
    /**
     * Card width in dp, converted to px in the constructor; with the 22 dp side insets the fields
     * span 260 - 22 - 22 = 216 dp.
     */
    private static final int LAYOUT_WIDTH = 260;

    // 標題控件
    private static final int ID_TV_TITLE = 10001;

    // 用戶名稱控件
    private static final int ID_TV_MAIL_NAME = 10002;

    // 驗證碼輸入控件
    private static final int ID_ET_VERIFY_CODE = 10003;

    // 密碼輸入控件
    private static final int ID_ET_MAIL_PASSWORD = 10004;

    /**
     * Height in dp shared by both input bars and the confirm button.
     */
    private static final int INPUT_BAR_HEIGHT = 36;

    /**
     * Scratch params, replaced by a new instance before every addView; each child keeps the object
     * it was added with, so mutating one after adding would move that child.
     */
    private RelativeLayout.LayoutParams mParams;

    // 用戶名稱顯示控件
    private TextView mTvUserName;

    // 信箱驗證碼輸入控件
    private MultiEditText mEtVerifyCode;

    // 密碼輸入控件
    private MultiEditText mEtMailPassword;

    // 是否可以請求驗證碼
    private boolean mCanGetVerifyCode = true;

    // 發送驗證碼的時間計時器
    private final CountDownTimer mVerifyCodeTimer = new CountDownTimer(60300, 1000) {
        // Integer division truncates, so with the 60300 ms total the first tick shows 60s and each
        // later tick one second less; the extra 300 ms keeps a tick that fires slightly late from
        // reading a second short. The countdown keeps the secondary colour set by
        // showViewVerifyCodeSending until onFinish restores it.
        @Override
        public void onTick(long millisUntilFinished) {
            // 显示倒计时
            mEtVerifyCode.setExpandText(millisUntilFinished / 1000 + "s");
        }

        // Runs about 60.3 s after a successful send, the only point after success where requests
        // become possible again.
        @Override
        public void onFinish() {
            // 显示重新获取
            showViewVerifyCodeAvailable();
            // 设置发送请求为可发送
            mCanGetVerifyCode = true;
        }
    };
    
    /**
     * Children are built top to bottom, and each one's BELOW rule names the one above, forming the
     * chain title, name, code field, password field, button.
     */
    public WmzfCancelUserVerifyView(final Context context) {
        super(context);
        // 设置自身宽度
        setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dp2px(context, LAYOUT_WIDTH),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 设置圆角矩形背景
        UiUtils.setRadiusRectangle(this, ColorConfig.sRegularBgColor, DensityUtil.dp2px(context, 10.0F));

        // 标题
        TextView tvTitle = new TextView(context);
        // Set so the close icon and the name row can anchor to the title.
        tvTitle.setId(ID_TV_TITLE);
        tvTitle.setTextColor(Color.parseColor(ColorConfig.sPrimaryTextColor));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(context, 12.0F));
        tvTitle.setText(BaseLanguageUtils.getValue("\u8eab\u4efd\u9a57\u8b49"));
        UiUtils.setTextBold(tvTitle);
        // Title is pinned 16 dp from the top and 22 dp from the left; the name and code rows
        // repeat the 22 dp inset.
        mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mParams.topMargin = DensityUtil.dp2px(context, 16.0F);
        mParams.leftMargin = DensityUtil.dp2px(context, 22.0F);
        addView(tvTitle, mParams);

        // 关闭按钮
        ImageView ivClose = new ImageView(context);
        ivClose.setImageDrawable(BaseResourceUtils.getDrawable("icon_close.png"));
        mParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(context, 12.0F),
                DensityUtil.dp2px(context, 12.0F));
        // Aligning to both the title's top and bottom keeps the 12 dp icon level with the title
        // text, 12 dp in from the right edge.
        mParams.addRule(RelativeLayout.ALIGN_TOP, ID_TV_TITLE);
        mParams.addRule(RelativeLayout.ALIGN_BOTTOM, ID_TV_TITLE);
        mParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mParams.rightMargin = DensityUtil.dp2px(context, 12.0F);
        addView(ivClose, mParams);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the icon do nothing.
                if (mListener != null) {
                    mListener.onClose();
                }
            }
        });

        // 显示用户的名称
        mTvUserName = new TextView(context);
        // Anchor for the code field's BELOW rule.
        mTvUserName.setId(ID_TV_MAIL_NAME);
        mTvUserName.setTextColor(Color.parseColor(ColorConfig.sPrimaryTextColor));
        mTvUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(context, 11.0F));
        // The account name comes from CustomUiManager under "user_name", the same key used for the
        // captcha and the email request, and fills the %s of the localized format.
        mTvUserName.setText(
                String.format(BaseLanguageUtils.getValue("\u5e33\u865f\uff1a%s"), CustomUiManager.getStringData("user_name")));
        mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mParams.addRule(RelativeLayout.BELOW, ID_TV_TITLE);
        mParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mParams.topMargin = DensityUtil.dp2px(context, 14.0F);
        mParams.leftMargin = DensityUtil.dp2px(context, 22.0F);
        mParams.rightMargin = DensityUtil.dp2px(context, 22.0F);
        addView(mTvUserName, mParams);

        // 输入验证码控件
        mEtVerifyCode = new MultiEditText(context);
        // Anchor for the password field and, through it, the confirm button.
        mEtVerifyCode.setId(ID_ET_VERIFY_CODE);
        mEtVerifyCode.setType(MultiEditText.EditTextType.TYPE_NORMAL_TEXT);
        mEtVerifyCode.setHint(BaseLanguageUtils.getValue("\u9a57\u8b49\u78bc"));
        mEtVerifyCode.setExpandTextColor(Color.parseColor(ColorConfig.sSpecialTextColor));
        // The trailing text is both the request button and the status display: it becomes the
        // sending text, then the countdown, then is restored.
        mEtVerifyCode.setExpandText(BaseLanguageUtils.getValue("\u53d6\u5f97"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the captcha or a sent code's countdown is running, or a
                // send is still outstanding.
                if (mCanGetVerifyCode) {
                    // 显示正在发送
                    showViewVerifyCodeSending();
                    // Cleared before the captcha opens so a second tap while it is showing is
                    // ignored.
                    mCanGetVerifyCode = false;
                    // 显示人机验证
                    CaptchaCenter.getInstance().showHWCaptcha(context, CustomUiManager.getStringData("user_name"), "", new CaptchaCenter.IHWCaptchaResultListener() {
                        @Override
                        public void onVerifySuc(String token, String sessionToken, String authCode, String serial, String lang, String cid) {
                            // The captcha token becomes the last argument of doSendEmail, after
                            // authCode, serial and sessionToken; lang and cid are not used.
                            Ut.logBaseI("onVerifySuc:" + token);
                            // 执行发送请求
                            doSendEmail(context, authCode, serial, sessionToken, token);
                        }

                        // Failure, cancel and load error all return the field to its requestable
                        // state through showViewVerifyCodeAvailable, which also resets the flag,
                        // so the user can retry.
                        @Override
                        public void onVerifyFail(String errorCode, String errorMsg, String reportContent) {
                            Ut.logBaseI("onVerifyFail:" + errorCode + ",json:" + reportContent);
                            // 显示获取验证码
                            showViewVerifyCodeAvailable();
                        }

                        @Override
                        public void onVerifyCancel(String errorMsg) {
                            Ut.logBaseI("onVerifyCancel:" + errorMsg);
                            // 显示获取验证码
                            showViewVerifyCodeAvailable();
                        }
                        
                        // No captcha is required here, so the email is sent with empty captcha
                        // fields and this message as the last argument.
                        @Override
                        public void onNoVerify(String errorMsg) {
                            Ut.logBaseI("onNoVerify:" + errorMsg);
                            // 直接邮件验证
                            doSendEmail(context, "", "", "", errorMsg);
                        }

                        @Override
                        public void onLoadErr(String error) {
                            Ut.logBaseI("onLoadErr:" + error);
                            // 显示重新获取
                            showViewVerifyCodeAvailable();
                        }
                    });
                }
            }
        });
        // The field spans the width between the 22 dp side insets and sits 12 dp below the name.
        mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, INPUT_BAR_HEIGHT));
        mParams.addRule(RelativeLayout.BELOW, ID_TV_MAIL_NAME);
        mParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mParams.topMargin = DensityUtil.dp2px(context, 12.0F);
        mParams.leftMargin = DensityUtil.dp2px(context, 22.0F);
        mParams.rightMargin = DensityUtil.dp2px(context, 22.0F);
        addView(mEtVerifyCode, mParams);

        // 输入密码控件
        mEtMailPassword = new MultiEditText(context);
        mEtMailPassword.setId(ID_ET_MAIL_PASSWORD);
        mEtMailPassword.setType(MultiEditText.EditTextType.TYPE_NORMAL);
        mEtMailPassword.setHint(BaseLanguageUtils.getValue("\u5bc6\u78bc"));
        mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, INPUT_BAR_HEIGHT));
        mParams.addRule(RelativeLayout.BELOW, ID_ET_VERIFY_CODE);
        // Aligning left and right to the code field gives this field the same 216 dp width without
        // repeating its margins.
        mParams.addRule(RelativeLayout.ALIGN_LEFT, ID_ET_VERIFY_CODE);
        mParams.addRule(RelativeLayout.ALIGN_RIGHT, ID_ET_VERIFY_CODE);
        mParams.topMargin = DensityUtil.dp2px(context, 8.0F);
        addView(mEtMailPassword, mParams);

        // 注销按钮
        IconTextButton btnOk = new IconTextButton(context);
        btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(context, 12.0F));
        btnOk.setIconLeftMargin(0);
        btnOk.setTextLeftMargin(0);
        btnOk.setGravity(Gravity.CENTER);
        btnOk.setTextBold();
        btnOk.setTextColor(Color.parseColor(ColorConfig.sPrimaryBtnTextColor));
        btnOk.setBackgroundColorWithRadius(ColorConfig.sPrimaryBtnMainBgColor, ColorConfig.sPrimaryBtnSubBgColor, DensityUtil.dp2px(context, 16.0F));
        btnOk.setText(BaseLanguageUtils.getValue("\u78ba\u8a8d"));
        // The code is checked before the password, so with both empty only the code prompt is
        // shown.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断验证码是否为空
                if (Ut.isStringEmpty(mEtVerifyCode.getText().trim())) {
                    Ut.toastCenterRoundRectMsg(context, BaseLanguageUtils.getValue("\u8acb\u8f38\u5165\u90f5\u7bb1\u9a57\u8b49\u78bc"));
                    return;
                }
                // 判断密码是否为空
                if (Ut.isStringEmpty(mEtMailPassword.getText().trim())) {
                    Ut.toastCenterRoundRectMsg(context, BaseLanguageUtils.getValue("\u8acb\u8f38\u5165\u5bc6\u78bc"));
                    return;
                }

                // 直接回调
                if (mListener != null) {
                    // Both values are trimmed before sending; with no listener set, a valid submit
                    // does nothing.
                    SsjjHaiWaiParams params = new SsjjHaiWaiParams();
                    params.add("password", mEtMailPassword.getText().trim());
                    params.add("verifyCode", mEtVerifyCode.getText().trim());
                    mListener.onCancelUser(params);
                }
            }
        });
        // Aligned to the password field's edges; the 16 dp bottom margin is the card's bottom
        // padding, since its height is wrap_content.
        mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, INPUT_BAR_HEIGHT));
        mParams.addRule(RelativeLayout.BELOW, ID_ET_MAIL_PASSWORD);
        mParams.addRule(RelativeLayout.ALIGN_LEFT, ID_ET_MAIL_PASSWORD);
        mParams.addRule(RelativeLayout.ALIGN_RIGHT, ID_ET_MAIL_PASSWORD);
        mParams.topMargin = DensityUtil.dp2px(context, 12.0F);
        mParams.bottomMargin = DensityUtil.dp2px(context, 16.0F);
        addView(btnOk, mParams);
    }

    /**
     * desc:真正发送邮箱验证
     */
    public void doSendEmail(final Context context, String authCode, String serial,
                                   String sessionToken, String sign) {
        // 注销时发送验证码
        boolean sendResult = BaseLoginAdapterImpl.getInstance().sendEmailVerify(
                context,
                CustomUiManager.getStringData("user_name"),
                authCode, serial, sessionToken, sign,
                EMailVerify.EmailSendType.CANCEL_USER,
                new EMailVerify.ISendEmailCallback() {
                    // The timer starts only once onSuccess is called; until then the field keeps
                    // showing the sending text and requests stay blocked.
                    @Override
                    public void onSuccess(String msg) {
                        // 显示发送成功信息
                        Ut.toastCenterRoundRectMsg(context, BaseLanguageUtils
                                .getValue("\u9a57\u8b49\u78bc\u5df2\u767c\u9001"));
                        // 开始验证码60s计时器
                        mVerifyCodeTimer.start();
                    }

                    // The message from the callback is shown as given, then the field returns to
                    // its requestable state.
                    @Override
                    public void onFailed(String msg) {
                        Ut.toastCenterRoundRectMsg(context, msg);
                        // 失败的时候显示获取验证码
                        showViewVerifyCodeAvailable();
                        // 设置发送请求为可发送
                        mCanGetVerifyCode = true;
                    }
                });
        // True means the request went out. The flag then stays false until onFailed or the timer's
        // onFinish sets it back. On false the label is restored and a new request allowed.
        if (sendResult) {
            // 设置为不可发送状态
            mCanGetVerifyCode = false;
        } else {
            // 显示获取验证码
            showViewVerifyCodeAvailable();
        }
    }

    /**
     * desc:显示正在发送验证码
     */
    private void showViewVerifyCodeSending() {
        // Shown from the first tap until the send succeeds or fails, in the secondary colour
        // instead of the special colour used for the requestable label.
        mEtVerifyCode.setExpandText(BaseLanguageUtils.getValue("\u767c\u9001\u4e2d..."));
        mEtVerifyCode.setExpandTextColor(Color.parseColor(ColorConfig.sSecondaryTextColor));
    }

    /**
     * desc:显示获取验证码, and allows a new request.
     */
    private void showViewVerifyCodeAvailable() {
        // Restores both the label and the colour the constructor set, replacing the sending text
        // or the countdown.
        mEtVerifyCode.setExpandText(BaseLanguageUtils.getValue("\u53d6\u5f97"));
        mEtVerifyCode.setExpandTextColor(Color.parseColor(ColorConfig.sSpecialTextColor));
        mCanGetVerifyCode = true;
    }

    /**
     * Clears only the code text; the password, a running countdown and mCanGetVerifyCode are left
     * as they are.
     */
    public void clear() {
        // 清空验证码输入框
        if (mEtVerifyCode != null) {
            mEtVerifyCode.setText("");
        }
    }
}
