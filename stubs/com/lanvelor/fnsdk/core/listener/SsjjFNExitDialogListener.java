// Stand-in for the game SDK core (not served by any registry): a listener interface the SDK calls back.
package com.lanvelor.fnsdk.core.listener;

public interface SsjjFNExitDialogListener {
    void onExit();
    void onCancel();
}
