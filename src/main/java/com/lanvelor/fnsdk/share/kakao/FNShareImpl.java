/*
 * Shares an FNShareItem to KakaoTalk or KakaoStory by handing an ACTION_SEND intent to the
 * matching installed app. init fills three collections keyed by target string (supported targets,
 * display names, icons), and isSurport, getName, getIcon and getSurportList read them. share
 * checks the target against that list and the item for null, then doShare builds the intent. When
 * the item has an image path, the image is sent and a large one is first rewritten to a temporary
 * file; otherwise text is sent. init must run before share, because until then the list is empty
 * and every share fails.
 */
package com.lanvelor.fnsdk.share.kakao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.share.FNShareApi;
import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;
import com.lanvelor.fnsdk.core.share.ShareUtil;
import com.lanvelor.fnsdk.core.util.FileUtils;
import com.lanvelor.fnsdk.share.utils.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FNShareImpl implements FNShareApi {
    /**
     * Target keys; doShare sends kakao_messages to KakaoTalk and any other supported key to
     * KakaoStory.
     */
    public static String TO_moments = "kakao_moments";
    public static String TO_messages = "kakao_messages";

    /**
     * These three collections are kept in step by addSurportList and cleared together by reset.
     */
    private final List<String> mSurportList = new ArrayList<>();
    private final Map<String, String> mNames = new HashMap<>();
    private final Map<String, Bitmap> mIcons = new HashMap<>();
    private boolean hasInit = false;

    /**
     * Set by init and again by each accepted share; used for icon lookup and as the directory
     * source for compressed temp images.
     */
    private Activity mActivity = null;

    @Override
    public boolean isSurport(String to){
        return mSurportList.contains(to);
    }

    @Override
    public Bitmap getIcon(String to){
        return mIcons.get(to);
    }

    @Override
    public String getName(String to){
        return mNames.get(to);
    }

    private void reset() {
        mIcons.clear();
        mNames.clear();
        mSurportList.clear();
    }

    /**
     * Appends without checking for duplicates, so init clears everything first and calling init
     * twice leaves a single entry per target.
     */
    private void addSurportList(String to, String shareName) {
        mSurportList.add(to);
        mNames.put(to, shareName);
        // getShareIcon receives mActivity, which is why init assigns the activity before adding
        // targets.
        mIcons.put(to, ShareUtil.getShareIcon(mActivity, to));
    }

    @Override
    public void init(Activity activity) {
        mActivity = activity;
        reset();
        addSurportList(TO_moments, "Kakao");
        addSurportList(TO_messages, "Kakao");
    }

    @Override
    public void release(Activity activity) {
    }

    @Override
    public void share(Activity activity, String to, FNShareItem item, FNShareListener listener) {
        if (!isSurport(to)) {
            // A null mActivity means init never ran, which explains the empty support list, so a
            // hint is logged.
            if (mActivity == null) {
                LogUtil.e("请先调用分享初始化接口 FNShare.getInstance().init(activity);");
            }
            if (listener != null) {
                listener.onFail(item, "不支持分享到 " + to);
            }
            return;
        }

        if (item == null) {
            if (listener != null) {
                listener.onFail(item, "參數有誤 item = " + item);
            }
            return;
        }

        // Refreshes mActivity so createShareFile writes its temp file under the activity that is
        // sharing now.
        mActivity = activity;
        if(!hasInit){
            hasInit = true;
        }
        doShare(activity, to, item, listener);
    }

    /**
     * Measures the bitmap re-encoded as JPEG at quality 100, not the file size on disk. Integer
     * division truncates: 1,500,000 bytes gives 1464 KB, below 2048, so the original file is
     * returned; 3,500,000 bytes gives 3417 KB, so a compressed copy is written.
     */
    private File createShareFile(String imagePath, boolean isCompress) {
        if (isCompress) {
            try {
                Bitmap bitmap = ImageUtils.coverToBitmap(imagePath);
                // A null decode result falls through to the final return and shares the original
                // file.
                if (bitmap != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    int sizeKb = baos.toByteArray().length / 1024;
                    if (sizeKb < 2 * 1024) {
                        LogUtil.i("图片没超过2M，不需要压缩");
                        return new File(imagePath);
                    } else {
                        LogUtil.i("图没超过2M，需要压缩");
                        Bitmap shareBitmap = ImageUtils.compressImage(bitmap, 2 * 1024);
                        // The temp name combines the current time with the original extension, so
                        // repeated shares get distinct files.
                        return ImageUtils.bitmapToFile(shareBitmap, mActivity.getExternalFilesDir("")
                                + File.separator + "TEMP_IMG_" + System.currentTimeMillis() + "." + FileUtils.getFileExt(imagePath));
                    }
                }
            } catch (Exception e) {
                // Any failure while decoding, compressing or writing falls back to sharing the
                // original file.
                return new File(imagePath);
            }
        }

        return new File(imagePath);
    }

    /**
     * 分享实现：通过系统分享把图片（超过2M先压缩）或文字、链接交给 to 对应的 Kakao 应用
     *
     * @param activity 当前Activity
     * @param to       平台名：kakao_messages 为 KakaoTalk，kakao_moments 为 KakaoStory
     * @param item     要分享的东西：图片、链接
     * @param listener 结果回调
     * @return 已交给 Kakao 应用时返回true，应用未安装或图片不存在时返回false
     */
    private boolean doShare(Activity activity, final String to, FNShareItem item, final FNShareListener listener) {
        // The package is set on the intent so only that app can receive it.
        String pkg = TO_messages.equals(to) ? "com.kakao.talk" : "com.kakao.story";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(pkg);
        try {
            // Throws NameNotFoundException when the app is not installed; the catch turns that
            // into onFail and a false return.
            activity.getPackageManager().getPackageInfo(pkg, 0);
            if (!TextUtils.isEmpty(item.imagePath)) {
                File file = createShareFile(item.imagePath, true);
                // A missing file is thrown so it goes through the same failure path as other
                // errors.
                if (file == null || !file.isFile()) {
                    throw new IllegalArgumentException("No image " + item.imagePath);
                }
                intent.setType("image/*");
                // The authority must match a FileProvider declared by the host app, and
                // getUriForFile throws if the file lies outside that provider's configured paths.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
                // Lets the receiving Kakao app read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else if ("image".equals(item.shareType)) {
                // An image share with no path fails instead of falling back to text.
                throw new IllegalArgumentException("No imagePath!");
            } else {
                intent.setType("text/plain");
                // For example, desc "Hi" with link "x" sends "Hi\nx"; an empty link sends desc
                // alone.
                intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(item.link) ? item.desc : item.desc + "\n" + item.link);
            }
            // Throws ActivityNotFoundException if the package has no handler for this type, which
            // the catch also reports.
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtil.i("share failed : " + e);
            if (listener != null) {
                listener.onFail(item, "分享失敗： " + e);
            }
            return false;
        }
        // Success means only that the intent was started, not that the user completed the post.
        if (listener != null) {
            listener.onSucceed(item);
        }
        return true;
    }

    @Override
    public boolean checkShare(String to) {
        // Reports true for every target, supported or not.
        return true;
    }

    @Override
    public List<String> getSurportList() {
        // Returns the internal list itself, so changes made by a caller also change what isSurport
        // accepts.
        return mSurportList;
    }

}
