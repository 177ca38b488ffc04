/*
 * Shares text with an optional image to Twitter through TwitterShare. init registers
 * twitter_moments and initializes the Twitter SDK with FNConfigGlobal.CLIENT_ID. share checks the
 * target and item, then doShare builds the text and picks an image path. doShareEntry runs a share
 * permission check and then doTwitterShare, whose callback reports to the listener. The outcome
 * therefore arrives asynchronously, while doShare itself returns at once.
 */
package com.lanvelor.fnsdk.share.twitter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.share.FNShareApi;
import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;
import com.lanvelor.fnsdk.core.share.ShareUtil;
import com.lanvelor.fnsdk.platform.FNConfigGlobal;
import com.lanvelor.fnsdk.platform.util.PermissionUtils;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.tweetcomposer.IShareCallback;
import com.twitter.sdk.android.tweetcomposer.TwitterShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FNShareImpl implements FNShareApi {
    public static String SHARE_NAME = "twitter";
    /**
     * The only target this module accepts.
     */
    public static String TO_moments = "twitter_moments";

    private final List<String> mSurportList = new ArrayList<>();
    private final Map<String, String> mNames = new HashMap<>();
    private final Map<String, Bitmap> mIcons = new HashMap<>();

    private boolean hasInit = false;

    /**
     * Only read by addSurportList and by the null check in share that detects a missing init.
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

    private void addSurportList(String to, String shareName) {
        mSurportList.add(to);
        mNames.put(to, shareName);
        mIcons.put(to, ShareUtil.getShareIcon(mActivity, to));
    }

    @Override
    public void init(Activity activity) {
        mActivity = activity;
        reset();
        addSurportList(TO_moments, SHARE_NAME);
        // The SDK is initialized with the activity passed to init, after the target list is ready.
        Twitter.initialize(activity, FNConfigGlobal.CLIENT_ID);
    }

    @Override
    public void release(Activity activity) {
    }

    @Override
    public void share(Activity activity, String to, FNShareItem item, FNShareListener listener) {
        if (!isSurport(to)) {
            // A null mActivity means init never ran, so the empty support list is the cause and a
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

        // Refreshes mActivity; doShare uses only the activity passed in.
        mActivity = activity;
        if(!hasInit){
            hasInit = true;
        }
        doShare(activity, to, item, listener);
    }



    /**
     * 分享实现
     *
     * @param activity 当前Activity
     * @param to       平台名
     * @param item     要分享的东西：图片、链接
     * @param listener 结果回调
     * @return 始终返回true
     */
    private boolean doShare(Activity activity, final String to, final FNShareItem item, final FNShareListener listener) {

        String link = item.link;
        String desc = item.desc;
        String imagePath;
        // Takes the first non-empty of imagePath, imageUrl and thumbPath; with only thumbPath
        // "a.jpg" set, "a.jpg" is chosen.
        if(!TextUtils.isEmpty(item.imagePath)){
            imagePath = item.imagePath;
        }else if(!TextUtils.isEmpty(item.imageUrl)){
            imagePath = item.imageUrl;
        }else if(!TextUtils.isEmpty(item.thumbPath)){
            imagePath = item.thumbPath;
        }else {
            // With no image source, an empty path is passed on.
            imagePath = "";
        }

        LogUtil.i("twitter share text : desc: "+ desc + ", link："+link);
        LogUtil.i("twitter share image :"+imagePath);

        if(!TextUtils.isEmpty(link)){
            // For example, desc "Hi" with link "x" becomes "Hi\nx"; with an empty link desc is
            // unchanged.
            desc += "\n"+link;
        }

        doShareEntry(activity, desc, imagePath, item, listener);
        // The return value is fixed before any outcome is known, so the listener is the only real
        // result.
        return true;
    }

    private void doShareEntry(Activity activity, String text, String filePath, final FNShareItem item, final FNShareListener listener) {
        // doTwitterShare runs from this callback whatever code the check reports, so the share
        // goes ahead once the check completes.
        PermissionUtils.doSharePermissionCheck(activity, filePath, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String s, SsjjFNParams ssjjFNParams) {
                doTwitterShare(activity, text, filePath, item, listener);
            }
        } );
    }

    private void doTwitterShare(Activity activity, String text, String filePath, final FNShareItem item, final FNShareListener listener) {
        try {
            // TwitterShare's callback carries the outcome; success and failure strings are logged
            // before the listener is told.
            TwitterShare.doTwitterShare(activity, text, filePath, new IShareCallback() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.i("share suc : " + s);
                    if(listener != null){
                        listener.onSucceed(item);
                    }
                }

                @Override
                public void onFailed(String s) {
                    LogUtil.i("share failed : " + s);
                    if(listener != null){
                        listener.onFail(item, "分享失敗： "+ s);
                    }
                }
            });
        }catch (Exception exc){
            exc.printStackTrace();
            LogUtil.i("share failed : " + exc.getMessage());
            if(listener != null){
                listener.onFail(item, "分享失敗");
            }
        }
    }

    @Override
    public boolean checkShare(String to) {
        // Reports true for every target.
        return true;
    }

    @Override
    public List<String> getSurportList() {
        // Returns the live internal list, not a copy.
        return mSurportList;
    }

}
