// Stand-in for the game SDK core (not served by any registry): a listener interface the SDK calls back.
package com.lanvelor.fnsdk.core.listener;

import com.lanvelor.fnsdk.core.entity.SsjjFNUser;

public interface SsjjFNUserListener {
    void onLoginSucceed(SsjjFNUser user);
    void onSwitchUser(SsjjFNUser user);
    void onLoginFailed(String msg);
    void onLoginCancel();
    void onLogoutException(String msg);
    void onLogout();
}
