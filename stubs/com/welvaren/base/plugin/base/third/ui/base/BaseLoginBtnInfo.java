// Stand-in for the overseas login SDK's sign-in button info (not served by any registry).
package com.welvaren.base.plugin.base.third.ui.base;

public class BaseLoginBtnInfo {

    private final String mLoginType;

    public BaseLoginBtnInfo(String loginType) {
        mLoginType = loginType;
    }

    /** "google", "facebook", "vk", "twitter", "apple" or "huawei". */
    public String getLoginType() {
        return mLoginType;
    }
}
