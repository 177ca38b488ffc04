// Stand-in for the game SDK core (not served by any registry): result of a share.
package com.lanvelor.fnsdk.core.share;

public interface FNShareListener {
    void onSucceed(FNShareItem item);

    void onFail(FNShareItem item, String error);

    void onCancel(FNShareItem item);
}
