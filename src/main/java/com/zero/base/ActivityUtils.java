/*
 * Static helpers built on UnityPlayer.currentActivity: they read the OS release, app version and
 * SIM carrier name, start an activity by intent action, exit the app, and show toasts and confirm
 * dialogs. UI work is posted with runOnUiThread so it runs on the main thread whatever thread
 * calls in. The three ShowConfirm overloads chain: the String-callback form wraps a listener that
 * reports the chosen button to Unity through UnityAdapter.Call, and the one-label form passes an
 * empty cancel label. Both end in the listener form, which builds the dialog.
 */
package com.zero.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public class ActivityUtils {
    /**
     * C# 调用UnityPlayer的回调
     */
    private static final String CBU_SHOW_CONFIRM = "NC_ShowConfirm";

    /**
     * 获取Android系统版本
     *
     * @return String
     */
    public static String GetOSVersion(){
        // RELEASE is the user-visible version string such as "13", not the integer SDK level.
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取app的versionCode
     *
     * @return String
     */
    public static String GetVersionCode(){
        // Any exception during the lookup, including a missing current activity, is swallowed and
        // "unknown" is returned.
        String vc = "unknown";
        try {
            // The int versionCode is turned into text by concatenating "", so 42 becomes "42".
            vc = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(
                    UnityPlayer.currentActivity.getPackageName(), 0
            ).versionCode + "";
        } catch (Exception ex) {
        }
        return vc;
    }

    /**
     * 获取app的versionName
     *
     * @return String
     */
    public static String GetVersionName(){
        // PackageInfo.versionName may itself be null when the manifest sets none, so the result
        // can be null rather than "unknown".
        String vn = "unknown";
        try {
            vn = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(
                    UnityPlayer.currentActivity.getPackageName(), 0
            ).versionName;
        } catch (Exception ex) {
        }
        return vn;
    }

    /**
     * 获取运营商(英)
     *
     * @return String
     */
    public static String GetMno() {
        TelephonyManager manager = (TelephonyManager)
                UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
        String mno = "unknown";
        // The carrier name is read only when the SIM is ready; an absent or locked SIM leaves
        // "unknown".
        if (manager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            mno = manager.getSimOperatorName();
        }
        return mno;
    }

    /**
     * 打开action对应的页面
     *
     * @param action String
     */
    public static void OpenIntent(String action) {
        // The intent carries only an action; if no activity handles it, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        Intent intent = new Intent(action);
        UnityPlayer.currentActivity.startActivity(intent);
    }

    /**
     * 退出App
     */
    public static void ExitApp() {
        UnityPlayer.currentActivity.finish();
        // finish runs first, then the process is killed at once, so later lifecycle callbacks may
        // not get to run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 轻提示
     *
     * @param text String
     */
    public static void Toast(final String text) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UnityPlayer.currentActivity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 确认框
     *
     * @param title String
     * @param msg String
     * @param okLabel String
     * @param cancelLabel String
     * @param onClickHandler DialogInterface.OnClickListener
     */
    public static void ShowConfirm(
            final String title, final String msg, final String okLabel,
            final String cancelLabel, final DialogInterface.OnClickListener onClickHandler) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                builder.setTitle(title);
                builder.setMessage(msg);
                builder.setIcon(android.R.drawable.ic_dialog_info);
                // 添加AlertDialog.Builder对象的setPositiveButton()方法
                builder.setPositiveButton(okLabel, onClickHandler);
                // An empty cancel label gives a one-button dialog; a null label would throw here
                // on the UI thread. Both buttons share one listener, which tells them apart by
                // which.
                if (!cancelLabel.equals("")) {
                    builder.setNegativeButton(cancelLabel, onClickHandler);
                }
                AlertDialog dialog = builder.create();
                // With outside taps and the back key both ignored, the dialog closes only through
                // a button, so the listener always gets a button press.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    /**
     * 确认框
     *
     * @param title String
     * @param msg String
     * @param label String
     * @param onClickHandler DialogInterface.OnClickListener
     */
    public static void ShowConfirm(
            String title, String msg, String label, DialogInterface.OnClickListener onClickHandler) {
        ShowConfirm(title, msg, label, "", onClickHandler);
    }

    /**
     * 确认框
     *
     * @param title String
     * @param msg String
     * @param okLabel String
     * @param cancelLabel String
     * @param callback String
     */
    public static void ShowConfirm(
            final String title, final String msg, final String okLabel,
            final String cancelLabel, final String callback) {
        // The reply to Unity is callback, a newline, then a flag, e.g. callback "quit" gives
        // "quit\n1" for OK and "quit\n0" for cancel; any other which value sends nothing.
        DialogInterface.OnClickListener onClickHandler = new DialogInterface.OnClickListener() {
            @Override
             public void onClick(DialogInterface dialog, int which) {
                String cancelFlg = "0";
                String okFlg = "1";
                // / The button was clicked
                if(which == DialogInterface.BUTTON_POSITIVE){
                    UnityAdapter.Call(CBU_SHOW_CONFIRM, callback + "\n" + okFlg);
                }else if(which == DialogInterface.BUTTON_NEGATIVE){
                    UnityAdapter.Call(CBU_SHOW_CONFIRM, callback + "\n" + cancelFlg);
                }
            }
        };
        ShowConfirm(title, msg, okLabel, cancelLabel, onClickHandler);
    }
}
