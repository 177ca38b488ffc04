/*
 * Adds two platform actions to the extension adapter. The first shows a notice dialog with a
 * caller-supplied title; the second shows a full banner through the NaverEntry singleton. The
 * banner path initialises the entry and then starts the banner on the same activity, passing its
 * checked exceptions up to the caller.
 */
package com.welvaren.plugin.base.extension;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.welvaren.base.plugin.base.extension.BaseExtensionAdapter;
import com.welvaren.base.plugin.base.init.resource.BaseLanguageUtils;
import com.welvaren.base.plugin.base.utils.NoticeDialog;
import com.welvaren.third.naver.NaverEntry;
import com.welvaren.utils.Ut;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

public class PlatExtensionAdapter extends BaseExtensionAdapter {

    public void showCafePage(final Activity act, final String title) {
        // Without the INTERNET permission the method only logs a message and shows nothing. The
        // check covers the calling process as well as the app itself.
        if (act.checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            Ut.logBaseI("Application requires permission to access the Internet");
        } else {
            Ut.logBaseI("dialog:" + title);
            NoticeDialog dialog = new NoticeDialog(act, title, null);
            dialog.show(BaseLanguageUtils.getValue("notice"));

        }
    }

    /**
     * 展示活动横幅(即展示大banner)
     * @param act
     * @throws IOException
     * @throws InvalidKeyException 初始化异常
     * @throws NoSuchAlgorithmException 初始化异常
     */
    public void showNaverSdkFullBanner(Activity act) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        showGameSdkBannerByNaverSdk(act);
    }

    /**
     * 调用naversdk游戏banner
     *
     * @param act
     */
    private void showGameSdkBannerByNaverSdk(Activity act) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        // init runs on every call before startNaverGamerAdv, so within one call the start always
        // follows an initialisation.
        NaverEntry.getInstance().init(act);
        NaverEntry.getInstance().startNaverGamerAdv(act);
    }
}
