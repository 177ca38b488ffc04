// Stand-in for the vendor's Twitter wrapper (not served by any registry): shares through an Android share intent to the Twitter app.
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

public class TwitterShare {

    public static final String PACKAGE = "com.twitter.android";

    /**
     * Hands the text and, when given, the local image file to the Twitter app. Fails when the app
     * is not installed, the image is missing or the app takes no share.
     */
    public static void doTwitterShare(Activity activity, String text, String filePath, IShareCallback callback) {
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(filePath)) {
            callback.onFailed("nothing to share");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(PACKAGE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.getPackageManager().getPackageInfo(PACKAGE, 0);
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (!file.isFile()) {
                    callback.onFailed("image not found: " + filePath);
                    return;
                }
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            callback.onFailed("Twitter app cannot share: " + e);
            return;
        }
        callback.onSuccess(PACKAGE);
    }
}
