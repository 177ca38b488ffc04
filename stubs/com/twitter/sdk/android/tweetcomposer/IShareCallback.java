// Stand-in for the vendor's Twitter wrapper (not served by any registry): result of a share.
package com.twitter.sdk.android.tweetcomposer;

public interface IShareCallback {
    void onSuccess(String msg);

    void onFailed(String msg);
}
