/*
 * Shares to LINE through LineShare, offering the single target line_moments. init builds the
 * supported list together with name and icon maps, and isSurport, getName and getIcon read them.
 * share rejects an unsupported target, a null activity or a null item, then doRealShare dispatches
 * on item.shareType. Image and text shares go to LineShare, whose callback is forwarded to the
 * listener, so their result can arrive later; link and imageWithText shares fail at once.
 */
package com.lanvelor.fnsdk.share.line;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.share.FNShareApi;
import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;
import com.lanvelor.fnsdk.core.share.ShareUtil;
import com.lanvelor.line.sdk.LineShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FNShareImpl implements FNShareApi {
    /**
     * Display name stored for the target by init.
     */
    public static String SHARE_NAME = "line";
    public static String TO_moments = "line_moments";

    private final List<String> mSurportList = new ArrayList<>();
    private final Map<String, String> mNames = new HashMap<>();
    private final Map<String, Bitmap> mIcons = new HashMap<>();

    /**
     * Only read by addSurportList for icon lookup; share does not update it.
     */
    private Activity mActivity = null;

    @Override
    public void init(Activity activity) {
        mActivity = activity;
        // Clearing first keeps a repeated init from adding line_moments twice.
        reset();
        addSurportList(TO_moments, SHARE_NAME);
    }

    @Override
    public void release(Activity activity) {
    }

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
    public void share(Activity activity, String to, FNShareItem item, FNShareListener listener) {
        if (!isSurport(to)) {
            if (listener != null) {
                listener.onFail(item, "不支持分享到 " + to);
            }
            return;
        }
        // The null-activity check comes after the target check, so an unsupported target is
        // reported even when activity is null.
        if(activity == null){
            if (listener != null) {
                listener.onFail(item, "请确认Activity是否为空");
            }
            return;
        }
        if (item == null) {
            if (listener != null) {
                listener.onFail(item, "參數有誤 item = " + item);
            }
            return;
        }

        // The result is always reported through the listener; nothing is returned to the caller.
        doRealShare(activity, item, listener);

    }

    /**
     * Dispatches on item.shareType. A null or unrecognised type fails.
     */
    private void doRealShare(final Activity activity, final FNShareItem item,  final FNShareListener listener) {
        if("link".equals(item.shareType)){
            LogUtil.i("LINK");
            if (listener != null) {
                listener.onFail(item, "line not support share link!");
            }
        }else if("image".equals(item.shareType)){
            LogUtil.i("IMAGE");
            // An empty path fails without calling LineShare.
            if(!TextUtils.isEmpty(item.imagePath)){
                // On success the string LineShare passes is dropped; on failure it becomes the
                // listener's message.
                LineShare.imageShare(activity, item.imagePath, new LineShare.IShareCallback() {
                    @Override
                    public void onSuccess(String s) {
                        if (listener != null) {
                            listener.onSucceed(item);
                        }
                    }

                    @Override
                    public void onFailed(String s) {
                        if (listener != null) {
                            listener.onFail(item, s);
                        }
                    }
                });

            }else {
                if(listener != null){
                    listener.onFail(item, "No imagePath!");
                }
            }
        } else if("text".equals(item.shareType)){
            LogUtil.i("TEXT");
            // Only item.desc is sent; the link and any image fields are not used for text shares.
            LineShare.textShare(activity, item.desc, new LineShare.IShareCallback() {
                @Override
                public void onSuccess(String s) {
                    if(listener != null){
                        listener.onSucceed(item);
                    }
                }

                @Override
                public void onFailed(String s) {
                    if(listener != null){
                        listener.onFail(item, s);
                    }
                }
            });
        } else if("imageWithText".equals(item.shareType)){
            LogUtil.i("IMAGE_WITH_TEXT");
            if (listener != null) {
                listener.onFail(item, "Not support share image with text!");
            }
        } else if (listener != null) {
            listener.onFail(item, "Not support share type " + item.shareType + "!");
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
