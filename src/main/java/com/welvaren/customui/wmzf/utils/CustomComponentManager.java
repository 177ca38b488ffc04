/*
 * Creates and styles IconTextButton views for login screens. Three factory methods preset icon and
 * text sizes with different alignment. One method styles an existing button for a third-party
 * login provider chosen by a key string, and one maps an account name to the icon file name for
 * that account. All methods are static and share no state. Sizes go through DensityUtil.dp2px so
 * they scale with screen density, while colours and labels are read from ColorConfig and
 * BaseLanguageUtils at call time.
 */
package com.welvaren.customui.wmzf.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import com.welvaren.base.plugin.base.init.config.ColorConfig;
import com.welvaren.base.plugin.base.init.resource.BaseLanguageUtils;
import com.welvaren.base.plugin.base.init.resource.BaseResourceUtils;
import com.welvaren.base.plugin.base.utils.DensityUtil;
import com.welvaren.base.plugin.base.utils.ui.component.IconTextButton;
import com.welvaren.utils.Ut;

public class CustomComponentManager {
    /**
     * Default layout with a 20dp square icon and 12dp text, leaving margins and gravity as
     * IconTextButton sets them. The text size is given in raw pixels because dp2px has already
     * applied the density.
     */
    public static IconTextButton createLeftIconTextButton(Context context) {
        IconTextButton mButton = new IconTextButton(context);
        mButton.setIconSize(DensityUtil.dp2px(context, 20), DensityUtil.dp2px(context, 20));
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(context, 12));
        return mButton;
    }

    /**
     * Uses the same sizes as the left variant, but zeroes the icon's left margin and centres the
     * content so the icon and label sit together in the middle.
     */
    public static IconTextButton createCenterIconTextButton(Context context) {
        IconTextButton mButton = new IconTextButton(context);
        mButton.setIconSize(DensityUtil.dp2px(context, 20), DensityUtil.dp2px(context, 20));
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(context, 12));
        mButton.setIconLeftMargin(0);
        mButton.setGravity(Gravity.CENTER);
        return mButton;
    }

    /**
     * 居中纯文字按钮
     *
     * @param context
     */
    public static IconTextButton createCenterTextButton(Context context) {
        // Sets no icon size and zeroes both margins, so the centred label is not shifted by space
        // held for an icon.
        IconTextButton mButton = new IconTextButton(context);
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(context, 12));
        mButton.setIconLeftMargin(0);
        mButton.setTextLeftMargin(0);
        mButton.setGravity(Gravity.CENTER);
        return mButton;
    }

    /**
     * 设置第三方登录按钮样式
     *
     * @param context
     * @param button
     * @param loginType
     * @param isContinue 为true时文案显示为：透過 Facebook 繼續，以此类推；
     *                   false时显示为：使用 Facebook 登入，以此类推
     */
    public static void setThirdLoginBtnInfo(Context context, IconTextButton button, String loginType, boolean isContinue) {
        // A null button or empty key returns at once, so no background, colour, icon or text is
        // applied.
        if (button == null || Ut.isStringEmpty(loginType)) {
            return;
        }
        // Styling shared by every provider is applied before the key is examined: configured
        // background and stroke colours, a 1dp stroke and a 16dp corner radius.
        button.setBackgroundColorWithStrokeAndRadius(ColorConfig.sLoginWayBtnBgColor, ColorConfig.sLoginWayBtnStrokeColor
                , DensityUtil.dp2px(context, 1), DensityUtil.dp2px(context, 16));
        button.setTextColor(Color.parseColor(ColorConfig.sLoginWayBtnTextColor));
        // Keys are matched case-sensitively. Each case sets an icon file and passes either the
        // sign-in label or the continue label, chosen by isContinue, to
        // BaseLanguageUtils.getValue.
        switch (loginType) {
            case "google": {
                button.setIcon(BaseResourceUtils.getDrawable("icon_google.png"));
                if (!isContinue) {
                    button.setText(BaseLanguageUtils.getValue("使用 Google 登入"));
                } else {
                    button.setText(BaseLanguageUtils.getValue("透過 Google 繼續"));
                }
                break;
            }
            case "huawei": {
                button.setIcon(BaseResourceUtils.getDrawable("icon_hw.png"));
                if (!isContinue) {
                    button.setText(BaseLanguageUtils.getValue("使用 HuaWei 登入"));
                } else {
                    button.setText(BaseLanguageUtils.getValue("透過 HuaWei 繼續"));
                }
                break;
            }
            case "twitter": {
                button.setIcon(BaseResourceUtils.getDrawable("icon_twitter.png"));
                if (!isContinue) {
                    button.setText(BaseLanguageUtils.getValue("使用 Twitter 登入"));
                } else {
                    button.setText(BaseLanguageUtils.getValue("透過 Twitter 繼續"));
                }
                break;
            }
            case "vk": {
                button.setIcon(BaseResourceUtils.getDrawable("icon_vk.png"));
                if (!isContinue) {
                    button.setText(BaseLanguageUtils.getValue("使用 VK 登入"));
                } else {
                    button.setText(BaseLanguageUtils.getValue("透過 VK 繼續"));
                }
                break;
            }
            case "apple": {
                button.setIcon(BaseResourceUtils.getDrawable("icon_apple.png"));
                if (!isContinue) {
                    button.setText(BaseLanguageUtils.getValue("使用 Apple 登入"));
                } else {
                    button.setText(BaseLanguageUtils.getValue("透過 Apple 繼續"));
                }
                break;
            }
            case "facebook": {
                button.setIcon(BaseResourceUtils.getDrawable("icon_facebook_small.png"));
                // Replaces the shared text colour set above with the primary text colour, for this
                // provider only.
                button.setTextColor(Color.parseColor(ColorConfig.sPrimaryTextColor));
                if (!isContinue) {
                    button.setText(BaseLanguageUtils.getValue("使用 Facebook 登入"));
                } else {
                    button.setText(BaseLanguageUtils.getValue("透過 Facebook 繼續"));
                }
                break;
            }
            // An unrecognised key keeps the shared background and text colour and leaves the
            // button's existing icon and text unchanged.
            default:
                break;
        }
    }

    /**
     * Checks the markers in a fixed order and returns the first match, so a name containing two
     * markers gets the earlier marker's icon. A name with no marker, including an empty string,
     * maps to icon_mail.png, and a null name throws NullPointerException at the first contains
     * call. For example, "x@twitter" returns icon_twitter.png.
     */
    public static String getIconNameByUserName(String userName) {
        String iconRelativePath = "";
        if (userName.contains("@google")) {
            iconRelativePath = "icon_google.png";
        } else if (userName.contains("@facebook")) {
            iconRelativePath = "icon_facebook_small.png";
        } else if (userName.contains("@apple")) {
            iconRelativePath = "icon_apple.png";
        } else if (userName.contains("@twitter")) {
            iconRelativePath = "icon_twitter.png";
        } else if (userName.contains("@vk")) {
            iconRelativePath = "icon_vk.png";
        } else if (userName.contains("@huawei")) {
            iconRelativePath = "icon_hw.png";
        } else if (userName.contains("@tmp")) {
            iconRelativePath = "icon_guest.png";
        } else {
            iconRelativePath = "icon_mail.png";
        }
        return iconRelativePath;
    }
}
