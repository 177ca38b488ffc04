/*
 * Exposes a recording floating ball to the SDK through three function names. The SDK asks
 * isSurportFunc whether a name is handled, then calls invoke. invoke posts show and dismiss work
 * to the activity's UI thread and registers state listeners directly. One static
 * RecordFloatingView is shared across calls: it is created on the first show and cleared by
 * resetRecordingFloatingView. Every other adapter method is an empty override.
 */
package com.lanvelor.fnsdk.tool.recordfloatingball;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.tool.recordfloatingball.weight.RecordFloatingView;

public class FNToolAdapter extends SsjjFNAdapter {
    /**
     * Shared by all invocations and touched by invoke only on the UI thread; it is null until the
     * first show and again after a reset.
     */
    private static RecordFloatingView mRecordFloatingView;

    @Override
    public boolean isSurportFunc(String funcName) {
        return isIn(funcName, "showRecordFloatingBall", "dismissRecordFloatingBall", "setCallbackRecordFloatingBallState");
    }

    @Override
    public boolean invoke(final Activity activity, String funcName, final SsjjFNParams params, final SsjjFNListener listener) {
        if ("showRecordFloatingBall".equalsIgnoreCase(funcName)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view is built with whichever activity first shows it and is reused for
                    // later shows until a reset.
                    if (mRecordFloatingView == null) {
                        mRecordFloatingView = new RecordFloatingView(activity);
                    }
                    mRecordFloatingView.showFloat(params, listener);
                }
            });
            return true;
        } else if ("dismissRecordFloatingBall".equalsIgnoreCase(funcName)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Without a view, dismiss reports code 1 with a not-shown message; with a null
                    // listener nothing is reported.
                    if (mRecordFloatingView != null) {
                        mRecordFloatingView.dismissFloatView(listener);
                    } else if (listener != null) {
                        listener.onCallback(1, "悬浮球未展示", null);
                    }
                }
            });
            return true;

        } else if ("setCallbackRecordFloatingBallState".equalsIgnoreCase(funcName)) {
            // Passed to the static RecordFloatingView.addListener on the calling thread, so no
            // view needs to exist yet.
            RecordFloatingView.addListener(listener);
            return true;
        }

        return false;
    }

    /**
     * After this, the next show creates a new view bound to the activity passed at that time.
     */
    public static void resetRecordingFloatingView() {
        mRecordFloatingView = null;
    }

    /**
     * Like every other override below, init has an empty body and never calls initListener.
     */
    @Override
    public void init(Activity activity, SsjjFNInitListener initListener) {

    }

    @Override
    public void login(Activity activity) {

    }

    @Override
    public void setUserListener(SsjjFNUserListener userListener) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void pay(Activity activity, SsjjFNProduct product, SsjjFNPayListener payListener) {

    }

    @Override
    public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener updateListener) {

    }

    @Override
    public void logRoleLevel(String roleName, String roleLevel) {

    }

    @Override
    public void logSelectServer(String servername, String roleid, String rolename) {

    }

    @Override
    public void logCreateRole(String serverName, String roleId, String roleName, String roleCareer) {

    }

    @Override
    public void logEnterGame(String gameChannelNo, String serverId, String serverName, String roleId, String roleName) {

    }

    @Override
    public void logLoginFinish(String reason) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * exit never calls fnExitListener, so a caller gets no exit callback from this adapter.
     */
    @Override
    public void exit(SsjjFNExitListener fnExitListener) {
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void showBBS(Activity activity) {

    }

    @Override
    public void share(Activity activity) {

    }

    @Override
    public void switchUser(Activity activity) {

    }

    @Override
    public void showFloatBar(Activity activity) {

    }

    @Override
    public void hideFloatBar(Activity activity) {

    }

    @Override
    public void logout(Activity activity) {

    }

    @Override
    public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {

    }

    @Override
    public void setOauthData(Activity activity, String json) {

    }

    @Override
    public void showUserCenter(Activity activity) {

    }

    @Override
    public void showGameCenter(Activity activity) {

    }
}
