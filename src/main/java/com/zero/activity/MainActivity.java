/*
 * Unity host activity that first initialises the platform SDK and then, once it reports success,
 * creates and starts ZeroMain on the UI thread. Unity calls the public methods here: CheckReady
 * holds back a ready callback until the start attempt has run, and CallByJson forwards requests to
 * ZeroMain. Each lifecycle, permission and input event goes first to the superclass, then to the
 * SDK (optional hooks only if it reports support), then to zeroMain once that exists. zeroMain
 * stays null until the SDK reports success, and also after a failed start, so every forward checks
 * it.
 */
package com.zero.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.zero.base.ActivityUtils;
import com.zero.base.IZeroMain;
import com.zero.base.UnityAdapter;
import com.zero.base.ZLogger;
import com.zero.main.ZeroMain;

public class MainActivity extends UnityPlayerActivity
{
    /**
     * Kept so that ZeroMain.start receives the saved bundle even though it runs later, from the
     * SDK success callback.
     */
    private Bundle instanceState = null;
    /**
     * Read and written only while holding this activity's monitor, both in InitZeroMain and in the
     * synchronized CheckReady.
     */
    private boolean zeroInited = false;
    private IZeroMain zeroMain = null;
    /**
     * Holds a single pending callback name, so a later CheckReady before init replaces an earlier
     * one, and a null or empty name clears it.
     */
    private String callbackReady = null; //准备回调

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instanceState = savedInstanceState;

        // The SDK reports success through its listener, so zeroMain may still be null during the
        // first onStart and onResume.
        this.InitSdk();

        // 刘海屏适配
        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "adaptCutout", null, null);
    }

    // 初始化SDK
    private void InitSdk()
    {
        SsjjFNSDK.getInstance().init(UnityPlayer.currentActivity, new SsjjFNInitListener() {
            @Override public void onSucceed() {
                MainActivity.this.InitZeroMain();
            }

            @Override public void onFailed(String msg) {
                // Retry calls InitSdk again with a new listener, so repeated failures can show
                // this dialog any number of times. Exit closes the app.
                ActivityUtils.ShowConfirm("提示",
                        "初始化失败（" + msg + "），如果重试未能解决问题建议重新下载游戏安装！(519)",
                        "重试", "退出", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    InitSdk();
                                }
                                else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    ActivityUtils.ExitApp();
                                }
                            }
                        });
            }
        });
    }

    private void InitZeroMain()
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override public void run()
            {
                // Stops a second start if success is reported again. The flag is set even when
                // construction fails, so CheckReady then treats init as done while zeroMain stays
                // null. CheckReady holds the same lock, so a callback that the engine thread
                // stores before the flag is set is sent below, and one after it is sent at once.
                synchronized (MainActivity.this) {
                    if(zeroInited) return;
                    zeroInited = true;
                }

                try {
                    // newInstance needs a no-argument constructor that can be reached. Any
                    // Exception from it or from start is caught below, and zeroMain is reset to
                    // null.
                    zeroMain = ZeroMain.class.newInstance();
                    zeroMain.start(instanceState);
                }
                catch (Exception e) {
                    zeroMain = null;
                    e.printStackTrace();

                    ActivityUtils.Toast("[ZeroMain] 初始化错误: " + e.getMessage());
                    ZLogger.Warning("[ZeroMain] 初始化错误: {0}",e.getMessage());
                }
                finally {
                    // Runs after both success and failure, so a stored callback is always
                    // delivered. If none was stored, callbackReady is null and CheckReady calls
                    // nothing.
                    CheckReady(callbackReady);
                }
            }
        });
    }

    /**
     * 设置回调
     * @param key 关键字
     * @param callback 回调名称
     */
    public void SetCallback(String key, String callback) {
        UnityAdapter.SetCallback(key, callback);
    }

    /**
     * 检查是否就绪，如果没就绪会先记下回调，如果已就绪，会立即回调
     * @param callback 回调名称
     */
    public synchronized void CheckReady(String callback) {
        // Example: CheckReady("onReady") before init stores the name; the finally block later
        // calls CheckReady("onReady") with zeroInited true, which ends in
        // UnityAdapter.Call("onReady", "").
        if(!zeroInited) {
            callbackReady = callback;
            return;
        }
        // Once init is marked done, a null or empty name is ignored and nothing is stored.
        if(callback!=null && callback.length()>0) {
            UnityAdapter.Call(callback, "");
        }
    }

    /**
     * 打开系统设置
     */
    public void OpenSetting()
    {
        ActivityUtils.OpenIntent(Settings.ACTION_SETTINGS);
    }

    /**
     * 退出应用
     */
    public void Exit()
    {
        ActivityUtils.ExitApp();
    }

    /**
     * 弹出确认框
     * @param title 对话框标题
     * @param msg   提示内容
     * @param okLabel  确定按钮文字
     * @param cancelLabel  取消按钮文字
     * @param callback 回调名称
     */
    public void ShowConfirm(final String title, final String msg, final String okLabel, final String cancelLabel, final String callback)
    {
        // Posted to the UI thread so the dialog is built there whichever thread Unity calls from.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
            @Override public void run() {
                ActivityUtils.ShowConfirm(title, msg, okLabel, cancelLabel, callback);
            }
        });
    }

    /**
     * 调用一个功能，结果用 JSON 形式返回
     * @param method 功能名称
     * @param json 参数 (JSON)
     * @return 结果(JSON)
     */
    public String CallByJson(String method, String json)
    {
        // Returns an empty string before the start attempt and after a failed start, so callers
        // have to treat "" as no result.
        if(zeroMain!=null)
            return zeroMain.CallByJson(method, json);
        return "";
    }

    //region 生命周期与事件转发 /////////////////////////////////////////////////////////

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SsjjFNSDK.getInstance().onNewIntent(intent);
        if(zeroMain!=null)
            zeroMain.onNewIntent(intent);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SsjjFNSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        if(zeroMain!=null)
            zeroMain.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The SDK receives the state bundle under the key "bundle" before zeroMain writes its own
        // state into it.
        if(SsjjFNSDK.getInstance().isSurportFunc("onSaveInstanceState")) {
            SsjjFNParams params = new SsjjFNParams();
            params.putObj("bundle", outState);
            SsjjFNSDK.getInstance().invoke(this, "onSaveInstanceState", params, null);
        }
        if(zeroMain!=null)
            zeroMain.onSaveInstanceState(outState);
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(SsjjFNSDK.getInstance().isSurportFunc("onAttachedToWindow"))
            SsjjFNSDK.getInstance().invoke(this, "onAttachedToWindow", null, null);
        if(zeroMain!=null)
            zeroMain.onAttachedToWindow();
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(SsjjFNSDK.getInstance().isSurportFunc("onRequestPermissionsResult")) {
            SsjjFNParams params = new SsjjFNParams();
            params.putObj("requestCode", requestCode);
            params.putObj("permissions", permissions);
            params.putObj("grantResults", grantResults);
            SsjjFNSDK.getInstance().invoke(this, "onRequestPermissionsResult", params, null);
        }
        if(zeroMain!=null)
            zeroMain.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(SsjjFNSDK.getInstance().isSurportFunc("onRestoreInstanceState")) {
            SsjjFNParams params = new SsjjFNParams();
            params.putObj("bundle", savedInstanceState);
            SsjjFNSDK.getInstance().invoke(this, "onRestoreInstanceState", params, null);
        }
        if(zeroMain!=null)
            zeroMain.onRestoreInstanceState(savedInstanceState);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(SsjjFNSDK.getInstance().isSurportFunc("onConfigurationChanged")) {
            SsjjFNParams params = new SsjjFNParams();
            params.putObj("configuration", newConfig);
            SsjjFNSDK.getInstance().invoke(this, "onConfigurationChanged", params, null);
        }
        if(zeroMain!=null)
            zeroMain.onConfigurationChanged(newConfig);
    }

    @Override protected void onStart()
    {
        super.onStart();
        SsjjFNSDK.getInstance().onStart();
        if(zeroMain!=null)
            zeroMain.onStart();
    }

    @Override protected void onRestart()
    {
        super.onRestart();
        SsjjFNSDK.getInstance().onRestart();
        if(zeroMain!=null)
            zeroMain.onRestart();
    }

    @Override protected void onResume()
    {
        super.onResume();
        // Every resume also runs the superclass focus handler with true before the SDK and
        // zeroMain are resumed.
        super.onWindowFocusChanged(true);
        SsjjFNSDK.getInstance().onResume();
        if(zeroMain!=null)
            zeroMain.onResume();
    }

    @Override protected void onPause()
    {
        super.onPause();
        SsjjFNSDK.getInstance().onPause();
        if(zeroMain!=null)
            zeroMain.onPause();
    }

    @Override protected void onStop() {
        super.onStop();
        SsjjFNSDK.getInstance().onStop();
        if(zeroMain!=null)
            zeroMain.onStop();
    }

    @Override protected void onDestroy() {
        // The superclass is destroyed first, then the SDK, then zeroMain, the same order used by
        // the other lifecycle forwards.
        super.onDestroy();
        SsjjFNSDK.getInstance().onDestroy();
        if(zeroMain!=null)
            zeroMain.onDestroy();
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        // The superclass dispatch always runs first, and zeroMain receives its result and decides
        // the returned value. Without zeroMain, the superclass result is returned unchanged.
        boolean rlt = super.dispatchKeyEvent(event);
        return zeroMain!=null ? zeroMain.dispatchKeyEvent(event, rlt) : rlt;
    }

    @Override public boolean dispatchGenericMotionEvent(MotionEvent event) {
        boolean rlt = super.dispatchGenericMotionEvent(event);
        return zeroMain!=null ? zeroMain.dispatchGenericMotionEvent(event, rlt) : rlt;
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event) {
        boolean rlt = super.onGenericMotionEvent(event);
        return zeroMain!=null ? zeroMain.onGenericMotionEvent(event, rlt) : rlt;
    }

    //endregion
}
