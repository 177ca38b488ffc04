// Stand-in for the maker's LINE share wrapper (not served by any registry): shares through an Android share intent to the LINE app.
package com.lanvelor.line.sdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

public class LineShare {

    public static final String PACKAGE = "jp.naver.line.android";

    public interface IShareCallback {
        void onSuccess(String msg);

        void onFailed(String msg);
    }

    public static void imageShare(Activity activity, String imagePath, IShareCallback callback) {
        File file = new File(imagePath);
        if (!file.isFile()) {
            callback.onFailed("image not found: " + imagePath);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        } catch (Exception e) {
            callback.onFailed("cannot share " + imagePath + ": " + e);
            return;
        }
        send(activity, intent, callback);
    }

    public static void textShare(Activity activity, String text, IShareCallback callback) {
        if (TextUtils.isEmpty(text)) {
            callback.onFailed("nothing to share");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        send(activity, intent, callback);
    }

    /**
     * Fails when the LINE app is not installed or takes no share.
     */
    private static void send(Activity activity, Intent intent, IShareCallback callback) {
        intent.setPackage(PACKAGE);
        try {
            activity.getPackageManager().getPackageInfo(PACKAGE, 0);
            activity.startActivity(intent);
        } catch (Exception e) {
            callback.onFailed("LINE app cannot share: " + e);
            return;
        }
        callback.onSuccess(PACKAGE);
    }
}
