/*
 * Adds cafe-page and full-banner entry points to the SDK manager, each forwarding to the base
 * class's extension adapter after casting it to PlatExtensionAdapter.
 */
package com.welvaren.plugin.base;

import android.app.Activity;

import com.welvaren.base.plugin.base.SdkManager;
import com.welvaren.plugin.base.extension.PlatExtensionAdapter;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

public class PlatSdkManager extends SdkManager {
    /**
     * The cast succeeds only when the base singleton is a PlatSdkManager; otherwise it throws
     * ClassCastException.
     */
    public static PlatSdkManager getInstance() {
        return (PlatSdkManager) SdkManager.getInstance();
    }

    @Override
    public void showCafePage(Activity ctx, String cafeTitle) {
        ((PlatExtensionAdapter) mExtensionAdapter).showCafePage(ctx, cafeTitle);
    }

    /**
     * 展示活动横幅(即展示大banner)
     * @param act
     * @throws IOException
     * @throws InvalidKeyException 初始化异常
     * @throws NoSuchAlgorithmException 初始化异常
     */
    public void showActivityFullBanner(Activity act) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        ((PlatExtensionAdapter) mExtensionAdapter).showNaverSdkFullBanner(act);
    }

}
