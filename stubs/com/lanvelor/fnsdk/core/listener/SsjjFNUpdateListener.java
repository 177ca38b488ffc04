// Stand-in for the game SDK core (not served by any registry): a listener interface the SDK calls back.
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNUpdateListener {
    void onNotSDCard();
    void onNetWorkError();
    void onForceUpdateLoading();
    void onException(String msg);
    void onNotNewVersion();
    void onCheckVersionFailure();
    void onNormalUpdateLoading();
    void onCancelForceUpdate();
    void onCancelNormalUpdate();
}
