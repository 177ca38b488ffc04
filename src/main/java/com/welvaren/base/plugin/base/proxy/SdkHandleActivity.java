/*
 * Runs one of several SDK screens inside a single proxy activity. onCreate accepts only an intent
 * marked as coming from "base", reads an action extra and lets dispatchAction build and create the
 * matching delegate. Every later lifecycle, result, permission, configuration and new-intent
 * callback is passed to that delegate when one exists and is ignored otherwise. Back presses fall
 * back to the base class when there is no delegate. The delegate field is the only state shared
 * across these methods.
 */
package com.welvaren.base.plugin.base.proxy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.welvaren.base.plugin.base.extension.realname.nativeui.RealNameNativeActivity;
import com.welvaren.base.plugin.base.extension.realname.webview.RealNameWebViewActivity;
import com.welvaren.base.plugin.base.extension.webview.WelvarenWebViewActivity;
import com.welvaren.base.plugin.base.pay.third.core.view.ThirdPayActivity;
import com.welvaren.utils.Ut;

public class SdkHandleActivity extends BaseProxyActivity {

    private static final String TAG = "SdkHandleActivity";

    /**
     * Stays null until a recognized action is dispatched; every forwarding method checks it first,
     * so an unhandled intent makes them all no-ops.
     */
    protected BaseProxyActivity delegate = null;

    public SdkHandleActivity(Activity act){
        super(act);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Ut.logBaseI(TAG, "onCreate");
        // A repeated onCreate on the same proxy keeps the existing delegate instead of building
        // and creating a second one.
        if(delegate != null){
            Ut.logBaseI(TAG, "has onCreate!");
            return;
        }

        Intent intent =  getActivity().getIntent();
        // This returns without finishing the activity and leaves delegate null.
        if (intent == null){
            Ut.logBaseI(TAG, "intent = null");
            return;
        }

        Ut.logBaseI(TAG, "intent = " + intent);
        // The equalsIgnoreCase check on the next line calls the method on the literal, so a
        // missing extra (null) just counts as "not base" rather than throwing.
        String from = intent.getStringExtra("_ssjj_from_");
        // 不是来自sdk的intent
        if (!"base".equalsIgnoreCase(from)){
            Ut.logBaseI(TAG, "not base");
            return;
        }

        // Concatenating with "" turns a missing extra into the string "null", which matches no
        // action, so dispatchAction always receives a non-null string from here.
        String action =  "" + intent.getStringExtra("_ssjj_action_");
        // For an unknown action the activity is told to finish, but execution continues, so the
        // window flag below is still cleared.
        if(!dispatchAction(savedInstanceState, action)){
            //不处理
            getActivity().finish();
        }
        // This runs after dispatch for both handled and unhandled actions, so the delegate's
        // onCreate has already run when the fullscreen flag is removed.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Ut.logBaseI(TAG, "onNewIntent");
        if(delegate != null){
            delegate.onNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Ut.logBaseI(TAG, "onActivityResult");
        if(delegate != null){
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Ut.logBaseI(TAG, "onConfigurationChanged");
        if(delegate != null){
            delegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onBackPressed() {
        if(delegate != null){
            // The delegate decides whether the press was consumed; its result is returned as is,
            // and super is never consulted while a delegate exists.
            return delegate.onBackPressed();
        }
        return super.onBackPressed();
    }

    @Override
    public void onStart() {
        Ut.logBaseI(TAG, "onStart");
        if(delegate != null){
            delegate.onStart();
        }
    }

    @Override
    public void onRestart() {
        Ut.logBaseI(TAG, "onRestart");
        if(delegate != null){
            delegate.onRestart();
        }
    }

    @Override
    public void onResume() {
        Ut.logBaseI(TAG, "onResume");
        if(delegate != null){
            delegate.onResume();
        }
    }

    @Override
    public void onPause() {
        Ut.logBaseI(TAG, "onPause");
        if(delegate != null){
            delegate.onPause();
        }
    }

    @Override
    public void onStop() {
        Ut.logBaseI(TAG, "onStop");
        if(delegate != null){
            delegate.onStop();
        }
    }

    @Override
    public void onDestroy() {
        Ut.logBaseI(TAG, "onDestroy");
        if(delegate != null){
            delegate.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Ut.logBaseI(TAG, "onRequestPermissionsResult");
        if(delegate != null){
            delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Assigns the delegate before calling its onCreate, so callbacks made during creation already
     * reach it. request_permission, openFileChooser and welvarenThirdPayActivity match
     * case-insensitively, and the others match exactly. Returns false and leaves delegate null for
     * unknown actions.
     */
    protected boolean dispatchAction(Bundle savedInstanceState, String action){
        // This check calls a method on action itself, which relies on onCreate always passing a
        // non-null string.
        if (action.equalsIgnoreCase("request_permission")){
            delegate = new PermissionActivity(getActivity());
            delegate.onCreate(savedInstanceState);
        }else if ("openFileChooser".equalsIgnoreCase(action)){
            // 打开文件选择器
            delegate = new FileChooserActivity(getActivity());
            delegate.onCreate(savedInstanceState);

        }else if ("welvarenWebViewActivity".equals(action)) {
            delegate = new WelvarenWebViewActivity(getActivity());
            delegate.onCreate(savedInstanceState);

        }else if ("HFWebViewActivity".equals(action)) {
            delegate = new com.welvaren.base.plugin.base.extension.hf.HFWebViewActivity(getActivity());
            delegate.onCreate(savedInstanceState);

        }else if (action.equalsIgnoreCase("welvarenThirdPayActivity")) {
            delegate = new ThirdPayActivity(getActivity());
            delegate.onCreate(savedInstanceState);
        }else if ("RealNameWebViewActivity".equals(action)) {
            delegate = new RealNameWebViewActivity(getActivity());
            delegate.onCreate(savedInstanceState);
        }else if ("RealNameActivity".equals(action)) {
            delegate = new RealNameNativeActivity(getActivity());
            delegate.onCreate(savedInstanceState);
        }else{
            // Leaves delegate untouched, and onCreate then finishes the activity.
            return false;
        }
        return true;
    }
}
