/*
 * Collects the fixed settings for the login screens. These are image asset file names for icons
 * and backgrounds, description strings that tag the login buttons and the protocol checkbox, and
 * integer sizes for icons, buttons, lists and panels. Every field is static final with a constant
 * value, so derived sizes such as BTN_LOGIN_WIDTH2 are computed by the compiler. Other classes
 * inline these values, so changing one requires recompiling its users. The static block runs only
 * an empty init, so loading the class sets nothing beyond these constants.
 */
package com.welvaren.customui.wmzf;

/**
 * desc   : 登录界面配置
 */
public class WmzfLoginUiConfig {


    static {
        // init has an empty body, so this call has no effect when the class loads.
        init();
    }

    private static void init(){
    }

    public static final String IC_CLOSE = "icon_close.png";

    public static final String IC_GO = "btn_go.png";
    public static final String IC_CHECKED = "login_btn_checked.png";
    public static final String IC_UNCHECKED = "login_btn_unchecked.png";
    public static final String IC_CLEAN = "btn_clean.png";
    public static final int ICON_CLEAN_WIDTH = 16;
    public static final int ICON_CLEAN_HEIGHT = 16;
    public static final String IC_APPLE = "icon_apple.png";

    public static final String IC_APPLE_SMALL = "icon_apple_small.png";
    public static final String IC_VK = "icon_vk.png";

    public static final String IC_MAIL = "icon_mail.png";
    public static final String IC_GUEST = "icon_guest.png";
    public static final String IC_GUEST_LARGE = "icon_guest_large.png";
    public static final String IC_FB = "icon_facebook.png";

    public static final String IC_FB_SMALL = "icon_facebook_small.png";
    public static final String IC_TWITTER = "icon_twitter.png";
    public static final String IC_GOOGLE = "icon_google.png";
    public static final String IC_HUAWEI = "icon_hw.png";
    public static final String IC_REGISTER = "icon_register.png";
    public static final String IC_RETURN = "icon_return.png";

    public static final String IC_USER_AGREEMENT = "icon_user_agreement.png";
    public static final String IC_USER_PRIVACY = "icon_user_privacy.png";

    public static final int ICON_RETURN_WIDTH = 12;
    public static final int ICON_RETURN_HEIGHT = 12;
    public static final int ICON_CHECK_WIDTH = 14;
    public static final int ICON_CHECK_HEIGHT = 14;
    public static final int ICON_REGISTER_WIDTH = 12;
    public static final int ICON_REGISTER_HEIGHT = 12;

    public static final String LOGIN_BG_LEFT = "login_bg_left.png";

    /**
     * These description strings carry no ".png" suffix, unlike the image names above, and are not
     * asset file names.
     */
    public static final String VIEW_LOGIN_DESC_CHECKBOX_PROTOCOL = "view_login_checkbox_protocol";
    public static final String VIEW_LOGIN_DESC_BTN_GUEST = "view_login_btn_guest";
    public static final String VIEW_LOGIN_DESC_BTN_EMAIL = "view_login_btn_email";
    public static final String VIEW_LOGIN_DESC_BTN_FACEBOOK = "view_login_btn_facebook";
    public static final String VIEW_LOGIN_DESC_BTN_TWITTER = "view_login_btn_twitter";
    public static final String VIEW_LOGIN_DESC_BTN_GOOGLE = "view_login_btn_google";
    public static final String VIEW_LOGIN_DESC_BTN_VK = "view_login_btn_vk";

    public static final int LAYOUT_LOGIN_WAY_HEIGHT = 168;
    /**
     * This evaluates to 192 - 48 = 144, the same value as LAYOUT_LOGIN_MAIN_SCROLL_VIEW_HEIGHT.
     */
    public static final int LAYOUT_LOGIN_REG_SCROLL_VIEW_HEIGHT = 192 -48;

    public static final int LAYOUT_LOGIN_VIEW_UNIFIED_WIDTH = 312;
    public static final int LAYOUT_LOGIN_VIEW_UNIFIED_HEIGHT = 250;

    public static final int EDITTEXT_HEIGHT = 36;

    public static final int LAYOUT_LOGIN_MAIN_SCROLL_VIEW_HEIGHT = 144;
    public static final int BTN_LOGIN_HEIGHT = 36;
    /**
     * This evaluates to 270.
     */
    public static final int BTN_LOGIN_WIDTH1 = 240 + 30;
    /**
     * This follows LAYOUT_LOGIN_VIEW_UNIFIED_WIDTH: 312 / 2 - 24 = 156 - 24 = 132. Integer
     * division drops the half if the width is ever odd.
     */
    public static final int BTN_LOGIN_WIDTH2 = LAYOUT_LOGIN_VIEW_UNIFIED_WIDTH / 2 - 24;
    public static final int BTN_LOGIN_WIDTH3 = 106;

    public static final int ICON_WELBACK_USER_HEIGHT = 38;
    public static final int ICON_WELBACK_USER_WIDTH = 38;
    public static final int LAYOUT_WELBACK_LIST_VIEW_HEIGHT = 88;
    public static final int LAYOUT_TEMP_WELBACK_BG_WIDTH = 480;

    /**
     * This evaluates to 260, with the image height below evaluating to 200 - 70 = 130.
     */
    public static final int LAYOUT_LOGOUT_BG_WIDTH = 230 + 30;
    public static final int LAYOUT_LOGOUT_IMG_HEIGHT = 200 - 70;
    public static final int LAYOUT_LOGOUT_IMG_WIDTH = 216;


    public static final int LAYOUT_PROTOCOL_CONTENT_HEIGHT = 60;
    /**
     * At 412, this is wider than the unified login view width of 312.
     */
    public static final int LAYOUT_PROTOCOL_WIDTH = 412;

    public static final String IC_BACK = "btn_back.png";
    public static final int ICON_BACK_HEIGHT = 28;
    public static final int ICON_BACK_WIDTH = 28;

}
