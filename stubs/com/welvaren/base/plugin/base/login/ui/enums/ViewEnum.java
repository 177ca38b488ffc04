// Stand-in for the overseas login SDK's view and component ids (reported through IViewListener.onClick).
package com.welvaren.base.plugin.base.login.ui.enums;

public class ViewEnum {
    private static final int VIEW_LOGIN = 1, VIEW_WEL_BACK = 2, VIEW_FORGET_PWD = 3, VIEW_PROTOCOL = 4, VIEW_LOGOUT = 5;

    private static final int IV_BACK = 101, BTN_CONFIRM = 102, BTN_TEMP = 103, TV_FORGET_PWD = 104,
            IV_DELETE = 105, TV_USER_AGREEMENT = 106, TV_USER_PRIVACY = 107, BTN_FACEBOOK = 108,
            BTN_GOOGLE = 109, BTN_TWITTER = 110, BTN_APPLE = 111, BTN_VK = 112, BTN_HUAWEI = 113,
            BTN_EMAIL = 114, BTN_SWITCH = 115, BTN_EMAIL_LOGIN = 116, BTN_REGISTER = 117,
            BTN_BIND_REGISTER = 118, BTN_AGREE = 119, BTN_DISAGREE = 120, BTN_CLOSE = 121, BTN_LOGOUT = 122;

    public static int getViewLogin() { return VIEW_LOGIN; }
    public static int getViewWelBack() { return VIEW_WEL_BACK; }
    public static int getViewForgetPwd() { return VIEW_FORGET_PWD; }
    public static int getViewProtocol() { return VIEW_PROTOCOL; }
    public static int getViewLogout() { return VIEW_LOGOUT; }

    public static int getComponentIvBack() { return IV_BACK; }
    public static int getComponentBtnConfirm() { return BTN_CONFIRM; }
    public static int getComponentBtnTemp() { return BTN_TEMP; }
    public static int getComponentTvForgetPwd() { return TV_FORGET_PWD; }
    public static int getComponentIvDelete() { return IV_DELETE; }
    public static int getComponentTvUserArgeement() { return TV_USER_AGREEMENT; }
    public static int getComponentTvUserPrivacy() { return TV_USER_PRIVACY; }
    public static int getComponentBtnFacebook() { return BTN_FACEBOOK; }
    public static int getComponentBtnGoogle() { return BTN_GOOGLE; }
    public static int getComponentBtnTwitter() { return BTN_TWITTER; }
    public static int getComponentBtnApple() { return BTN_APPLE; }
    public static int getComponentBtnVk() { return BTN_VK; }
    public static int getComponentBtnHuawei() { return BTN_HUAWEI; }
    public static int getComponentBtnEmail() { return BTN_EMAIL; }
    public static int getComponentBtnSwitch() { return BTN_SWITCH; }
    /** Email login submit (login view); params userName, userPassword; flag = saved-token login. */
    public static int getComponentBtnEmailLogin() { return BTN_EMAIL_LOGIN; }
    /** Register submit (login view); params userName, userPassword, userConfirmPassword, verifyCode. */
    public static int getComponentBtnRegister() { return BTN_REGISTER; }
    /** Register-and-bind submit (login view); same params as register. */
    public static int getComponentBtnBindRegister() { return BTN_BIND_REGISTER; }
    public static int getComponentBtnAgree() { return BTN_AGREE; }
    public static int getComponentBtnDisagree() { return BTN_DISAGREE; }
    /** Logout view: "continue game". */
    public static int getComponentBtnClose() { return BTN_CLOSE; }
    /** Logout view: "confirm logout". */
    public static int getComponentBtnLogout() { return BTN_LOGOUT; }
}
