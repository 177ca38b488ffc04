// Stand-in for the game SDK core (not served by any registry): a listener interface the SDK calls back.
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNPayListener {
    void onSucceed();
    void onFailed(String msg);
    void onCancel();
}
