// Stand-in for the overseas login SDK's proxy-activity delegate base (not served by any registry): the
// Android activity (WelvarenProxyActivity) hands its lifecycle to a delegate of this type.
package com.welvaren.base.plugin.base.proxy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;

public class BaseProxyActivity {

    /** Who started the current proxy screen hears its result here. */
    static SsjjHaiWaiListener sResultListener;

    private final Activity mActivity;

    public BaseProxyActivity(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /** Reports the result to the starter (once) and closes the screen. */
    protected void finishWithResult(int code, String msg, SsjjHaiWaiParams params) {
        SsjjHaiWaiListener listener = sResultListener;
        sResultListener = null;
        if (listener != null) {
            listener.onCallback(code, msg, params);
        }
        mActivity.finish();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** True when the delegate handled back itself; false lets the activity close. */
    public boolean onBackPressed() {
        return false;
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
