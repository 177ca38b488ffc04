// Stand-in for the overseas login SDK's proxy activity (not served by any registry): an Android activity
// that hosts the project's SdkHandleActivity and hands it every lifecycle call.
package com.welvaren.base.plugin.base.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.welvaren.net.SsjjHaiWaiListener;

public class WelvarenProxyActivity extends Activity {

    private SdkHandleActivity mHandler;

    /** Starts the proxy for an SdkHandleActivity action; listener (may be null) hears the result. */
    public static void start(Context context, String action, Bundle extras, SsjjHaiWaiListener listener) {
        BaseProxyActivity.sResultListener = listener;
        Intent intent = new Intent(context, WelvarenProxyActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("_ssjj_from_", "base");
        intent.putExtra("_ssjj_action_", action);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new SdkHandleActivity(this);
        mHandler.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mHandler.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mHandler.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        if (!mHandler.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHandler.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mHandler.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHandler.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
