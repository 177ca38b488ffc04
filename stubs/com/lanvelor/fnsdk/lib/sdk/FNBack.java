// Stand-in for the game SDK's generic call interface (not served by any registry): answer of FNSDK.invoke.
package com.lanvelor.fnsdk.lib.sdk;

public interface FNBack {
    void onBack(int code, String msg, FNParam param);
}
