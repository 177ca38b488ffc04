// Stand-in for the game SDK core (not served by any registry): the base of the tool plug-ins (com.lanvelor.fnsdk.tool.<tag>.FNToolAdapter) that SsjjFNSDK loads by name.
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

public abstract class SsjjFNAdapter {
    public abstract void init(Activity activity, SsjjFNInitListener listener);

    public abstract void onStart();

    public abstract void onRestart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract boolean isSurportFunc(String funcName);

    public abstract boolean invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener);

    public abstract void login(Activity activity);

    public abstract void setOauthData(Activity activity, String data);

    public abstract void logout(Activity activity);

    public abstract void switchUser(Activity activity);

    public abstract void pay(Activity activity, SsjjFNProduct product, SsjjFNPayListener listener);

    public abstract void exit(SsjjFNExitListener listener);

    public abstract void showPlatformExitDialog(SsjjFNExitDialogListener listener);

    public abstract void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener listener);

    public abstract void showUserCenter(Activity activity);

    public abstract void showGameCenter(Activity activity);

    public abstract void showBBS(Activity activity);

    public abstract void share(Activity activity);

    public abstract void showFloatBar(Activity activity);

    public abstract void hideFloatBar(Activity activity);

    public abstract void setUserListener(SsjjFNUserListener listener);

    /** Argument order as the SDK passes it (LogManager's): roleId, roleName, roleLevel, serverId, serverName. */
    public abstract void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName);

    public abstract void logLoginFinish(String suid);

    /** Argument order as the SDK passes it (LogManager's): roleId, roleName, serverId, serverName. */
    public abstract void logCreateRole(String roleId, String roleName, String serverId, String serverName);

    /** Argument order as the SDK passes it (LogManager's): roleLevel, serverId. */
    public abstract void logRoleLevel(String roleLevel, String serverId);

    /** Argument order as the SDK passes it (LogManager's): roleLevel, roleName, serverId. */
    public abstract void logSelectServer(String roleLevel, String roleName, String serverId);

    protected boolean isIn(String name, String... names) {
        for (String n : names) {
            if (n.equals(name)) {
                return true;
            }
        }
        return false;
    }
}
