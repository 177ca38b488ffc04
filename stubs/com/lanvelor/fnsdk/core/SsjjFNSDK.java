// Stand-in for the game SDK core (not served by any registry): reads its settings (FNInfo), loads the tool plug-ins com.lanvelor.fnsdk.tool.<tag>.FNToolAdapter and, through FNShare, the share plug-ins by name, does the local Android work itself, hands sign-in to the overseas login SDK (com.welvaren.base.plugin.base.SdkManager) and answers plainly where the SDK's servers or a store would be needed.
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.core.share.FNShare;
import com.welvaren.base.plugin.base.SdkManager;
import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SsjjFNSDK {
    private static final int REQ_PERMISSIONS = 7301, REQ_CAMERA = 7302, REQ_LOCAL = 7303, REQ_CROP = 7304;
    private static final List<String> OWN_FUNCS = Arrays.asList("adaptCutout", "hasCutout", "getStatusBarHeight",
            "getMetaData", "checkPermissions", "onRequestPermissionsResult", "pickImageFromCamera", "pickImageFromLocal",
            "pickImageFromCrop", "uploadImage", "openQRScan", "logGiftCodeActive", "logCustomEvent", "logGameEvent",
            "func_logPayFinish", SsjjFNTag.FUNC_logout, SsjjFNTag.FUNC_switchUser, SsjjFNTag.FUNC_showFloatBar,
            SsjjFNTag.FUNC_hideFloatBar);
    private static SsjjFNSDK sInstance;

    private final List<SsjjFNAdapter> mAdapters = new ArrayList<>();
    private Activity mActivity;
    private View mFloatBar;
    private SsjjFNListener mPermissionListener;
    private SsjjFNListener mPickListener;
    private int mPickRequest;
    private String mPickOutput;

    public static SsjjFNSDK getInstance() {
        if (sInstance == null) {
            sInstance = new SsjjFNSDK();
        }
        return sInstance;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void init(final Activity activity, final SsjjFNInitListener listener) {
        mActivity = activity;
        String error = FNInfo.load(activity);
        if (error == null) {
            error = FNShare.getInstance().load(FNInfo.getValue("fn_shares"));
        }
        mAdapters.clear();
        for (String tag : FNInfo.getValue("fn_tools").split(",")) {
            if (error == null && !tag.trim().isEmpty()) {
                try {
                    mAdapters.add((SsjjFNAdapter) Class.forName("com.lanvelor.fnsdk.tool." + tag.trim() + ".FNToolAdapter").newInstance());
                } catch (Exception e) {
                    error = "tool plug-in " + tag.trim() + " not loaded: " + e;
                }
            }
        }
        if (error != null) {
            LogUtil.e("init failed: " + error);
            listener.onFailed(error);
            return;
        }
        SdkManager.getInstance().init(activity, new SsjjHaiWaiListener() {
            @Override
            public void onCallback(int code, String msg, SsjjHaiWaiParams params) {
                if (code != SdkManager.CODE_SUCCESS) {
                    listener.onFailed(msg);
                    return;
                }
                for (final SsjjFNAdapter adapter : mAdapters) {
                    adapter.init(activity, new SsjjFNInitListener() {
                        @Override
                        public void onSucceed() {
                            LogUtil.i(adapter.getClass().getName() + " init succeeded");
                        }

                        @Override
                        public void onFailed(String msg) {
                            LogUtil.e(adapter.getClass().getName() + " init failed: " + msg);
                        }
                    });
                }
                listener.onSucceed();
            }
        });
    }

    public boolean isSurportFunc(String funcName) {
        if (OWN_FUNCS.contains(funcName)) {
            return true;
        }
        for (SsjjFNAdapter adapter : mAdapters) {
            if (adapter.isSurportFunc(funcName)) {
                return true;
            }
        }
        return false;
    }

    public boolean invoke(final Activity activity, String funcName, final SsjjFNParams params, final SsjjFNListener listener) {
        SsjjFNParams p = params != null ? params : new SsjjFNParams();
        try {
            if (invokeOwn(activity, funcName, p, listener)) {
                return true;
            }
        } catch (Exception e) {
            LogUtil.e(funcName + " failed: " + e);
            answer(listener, 1, funcName + " failed: " + e.getMessage(), null);
            return true;
        }
        for (SsjjFNAdapter adapter : mAdapters) {
            if (adapter.isSurportFunc(funcName)) {
                return adapter.invoke(activity, funcName, p, listener);
            }
        }
        LogUtil.i("unsupported function " + funcName);
        return false;
    }

    private boolean invokeOwn(final Activity activity, String funcName, SsjjFNParams p, final SsjjFNListener listener) throws Exception {
        SsjjFNParams out = new SsjjFNParams();
        switch (funcName) {
            case "adaptCutout":
                if (Build.VERSION.SDK_INT >= 28) {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    activity.getWindow().setAttributes(lp);
                }
                answer(listener, 0, "", null);
                return true;
            case "hasCutout":
                WindowInsets insets = Build.VERSION.SDK_INT >= 28 ? activity.getWindow().getDecorView().getRootWindowInsets() : null;
                boolean has = insets != null && insets.getDisplayCutout() != null;
                answer(listener, has ? 0 : 1, has ? "cutout" : "no cutout", null);
                return true;
            case "getStatusBarHeight":
                int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                out.put("statusBarHeight", String.valueOf(id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0));
                out.put("direction", String.valueOf(activity.getWindowManager().getDefaultDisplay().getRotation()));
                answer(listener, 0, "", out);
                return true;
            case "getMetaData":
                String key = p.get("key");
                Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
                if (meta == null || meta.get(key) == null) {
                    answer(listener, 1, "no meta-data " + key, null);
                } else {
                    out.put(key, String.valueOf(meta.get(key)));
                    answer(listener, 0, "", out);
                }
                return true;
            case "checkPermissions":
                checkPermissions(activity, p, listener);
                return true;
            case "onRequestPermissionsResult":
                if ((Integer) p.getObj("requestCode") == REQ_PERMISSIONS && mPermissionListener != null) {
                    String[] perms = (String[]) p.getObj("permissions");
                    int[] results = (int[]) p.getObj("grantResults");
                    List<String> denied = new ArrayList<>();
                    for (int i = 0; i < perms.length; i++) {
                        if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                            denied.add(perms[i]);
                        }
                    }
                    answerPermissions(denied);
                }
                return true;
            case "pickImageFromCamera":
                File photo = new File(p.get("outputPath"));
                photo.getParentFile().mkdirs();
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(activity, photo));
                startPick(activity, camera, REQ_CAMERA, photo.getPath(), listener);
                return true;
            case "pickImageFromLocal":
                String type = p.get("fileType");
                boolean anyType = type == null || type.isEmpty();
                Intent local = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
                local.setType(anyType ? "image/*" : type.contains("/") ? type : "image/" + type);
                File picked = new File(activity.getCacheDir(), "fnsdk_pick_" + System.currentTimeMillis() + "."
                        + (anyType ? "jpg" : type.substring(type.lastIndexOf('/') + 1)));
                startPick(activity, local, REQ_LOCAL, picked.getPath(), listener);
                return true;
            case "pickImageFromCrop":
                File input = new File(p.get("inputPath"));
                File cropped = new File(p.get("outputPath"));
                if (!input.isFile()) {
                    answer(listener, 1, "no image at " + input, null);
                    return true;
                }
                cropped.getParentFile().mkdirs();
                Intent crop = new Intent("com.android.camera.action.CROP");
                crop.setDataAndType(fileUri(activity, input), "image/*");
                crop.putExtra("crop", "true");
                crop.putExtra("aspectX", Integer.parseInt(p.get("aspectW")));
                crop.putExtra("aspectY", Integer.parseInt(p.get("aspectH")));
                crop.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(activity, cropped));
                startPick(activity, crop, REQ_CROP, cropped.getPath(), listener);
                return true;
            case "uploadImage":
            case "openQRScan":
            case "logGiftCodeActive":
                LogUtil.i(funcName + " " + p);
                answer(listener, 1, funcName + " needs the SDK's server, which this build has not", null);
                return true;
            case "logCustomEvent":
            case "logGameEvent":
            case "func_logPayFinish":
                LogUtil.i(funcName + " " + p);
                answer(listener, 0, "logged", null);
                return true;
            case SsjjFNTag.FUNC_showFloatBar:
                showFloatBar(activity);
                return true;
            case SsjjFNTag.FUNC_hideFloatBar:
                hideFloatBar(activity);
                return true;
            case SsjjFNTag.FUNC_logout:
                logout(activity);
                return true;
            case SsjjFNTag.FUNC_switchUser:
                switchUser(activity);
                return true;
        }
        return false;
    }

    private void checkPermissions(final Activity activity, SsjjFNParams p, SsjjFNListener listener) {
        List<String> denied = new ArrayList<>();
        for (String perm : String.valueOf(p.get("permissions")).split("[\\s,;|\\[\\]\"]+")) {
            if (!perm.isEmpty() && Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
            }
        }
        mPermissionListener = listener;
        if (denied.isEmpty()) {
            answerPermissions(denied);
            return;
        }
        final String[] ask = denied.toArray(new String[0]);
        if (!"true".equals(p.get("needShowCustomRequestDialog"))) {
            activity.requestPermissions(ask, REQ_PERMISSIONS);
            return;
        }
        new AlertDialog.Builder(activity).setTitle(p.get("title")).setMessage(p.get("msg")).setCancelable(false)
                .setPositiveButton(p.get("btnOkTxt"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.requestPermissions(ask, REQ_PERMISSIONS);
                    }
                })
                .setNegativeButton(p.get("btnCancelTxt"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answerPermissions(Arrays.asList(ask));
                    }
                }).show();
    }

    private void answerPermissions(List<String> denied) {
        SsjjFNListener listener = mPermissionListener;
        mPermissionListener = null;
        if (denied.isEmpty()) {
            answer(listener, 0, "granted", null);
        } else {
            SsjjFNParams out = new SsjjFNParams();
            out.put("permissions", String.join(",", denied));
            answer(listener, 1, "denied", out);
        }
    }

    private static Uri fileUri(Activity activity, File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    private void startPick(Activity activity, Intent intent, int request, String output, SsjjFNListener listener) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mPickListener = listener;
        mPickRequest = request;
        mPickOutput = output;
        try {
            activity.startActivityForResult(intent, request);
        } catch (ActivityNotFoundException e) {
            mPickListener = null;
            answer(listener, 1, "no app on this device for " + intent.getAction(), null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPickListener != null && requestCode == mPickRequest) {
            SsjjFNListener listener = mPickListener;
            mPickListener = null;
            File output = new File(mPickOutput);
            if (resultCode == Activity.RESULT_OK && requestCode == REQ_LOCAL && data != null && data.getData() != null) {
                copy(mActivity.getContentResolver(), data.getData(), output);
            }
            if (resultCode != Activity.RESULT_OK) {
                answer(listener, 1, "cancelled", null);
            } else if (output.length() == 0) {
                answer(listener, 1, "no image came back", null);
            } else {
                SsjjFNParams out = new SsjjFNParams();
                out.put("outputPath", output.getPath());
                answer(listener, 0, "", out);
            }
        }
        for (SsjjFNAdapter adapter : mAdapters) {
            adapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    private static void copy(ContentResolver resolver, Uri from, File to) {
        try (InputStream in = resolver.openInputStream(from); OutputStream os = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                os.write(buffer, 0, n);
            }
        } catch (Exception e) {
            LogUtil.e("copy " + from + " failed: " + e);
            to.delete();
        }
    }

    private static void answer(SsjjFNListener listener, int code, String msg, SsjjFNParams params) {
        if (listener != null) {
            listener.onCallback(code, msg, params);
        }
    }

    public void login(Activity activity) {
        SdkManager.getInstance().login(activity);
    }

    public void logout(Activity activity) {
        SdkManager.getInstance().logout(activity);
    }

    public void switchUser(Activity activity) {
        SdkManager.getInstance().switchUser(activity);
    }

    public void setOauthData(Activity activity, String data) {
        SdkManager.getInstance().setOauthData(activity, data);
    }

    public void setUserListener(final SsjjFNUserListener listener) {
        SdkManager.getInstance().setUserListener(new SsjjHaiWaiListener() {
            @Override
            public void onCallback(int code, String msg, SsjjHaiWaiParams params) {
                SsjjFNUser user = new SsjjFNUser();
                if (params != null) {
                    user.uid = params.getStringParam("uid");
                    user.name = params.getStringParam("name");
                    user.ext = params.getStringParam("ext");
                }
                switch (code) {
                    case SdkManager.USER_LOGIN_SUCCEED:
                        listener.onLoginSucceed(user);
                        break;
                    case SdkManager.USER_LOGIN_FAILED:
                        listener.onLoginFailed(msg);
                        break;
                    case SdkManager.USER_LOGIN_CANCEL:
                        listener.onLoginCancel();
                        break;
                    case SdkManager.USER_LOGOUT:
                        listener.onLogout();
                        break;
                    case SdkManager.USER_LOGOUT_EXCEPTION:
                        listener.onLogoutException(msg);
                        break;
                    case SdkManager.USER_SWITCH:
                        listener.onSwitchUser(user);
                        break;
                    default:
                        LogUtil.e("unknown user event " + code + " " + msg);
                }
            }
        });
        for (SsjjFNAdapter adapter : mAdapters) {
            adapter.setUserListener(listener);
        }
    }

    public void pay(Activity activity, SsjjFNProduct product, SsjjFNPayListener listener) {
        LogUtil.i("pay " + product);
        listener.onFailed("unpaid: this build has no billing service");
    }

    public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener listener) {
        LogUtil.i("version check needs the SDK's server, which this build has not");
        listener.onCheckVersionFailure();
    }

    public void showFloatBar(Activity activity) {
        if (mFloatBar == null) {
            TextView bar = new TextView(activity);
            bar.setText("FN");
            bar.setTextColor(Color.WHITE);
            bar.setBackgroundColor(0xCC1E5AA8);
            bar.setPadding(24, 12, 24, 12);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(bar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
            mFloatBar = bar;
        }
        for (SsjjFNAdapter adapter : mAdapters) {
            adapter.showFloatBar(activity);
        }
    }

    public void hideFloatBar(Activity activity) {
        if (mFloatBar != null) {
            ((ViewGroup) mFloatBar.getParent()).removeView(mFloatBar);
            mFloatBar = null;
        }
        for (SsjjFNAdapter adapter : mAdapters) {
            adapter.hideFloatBar(activity);
        }
    }

    public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
        for (SsjjFNAdapter adapter : mAdapters) {
            adapter.showPlatformExitDialog(listener);
        }
    }

    public void exit(SsjjFNExitListener listener) {
        LogUtil.i("exit");
        listener.onCompleted();
    }

    public void logLoginFinish(String suid) {
        LogUtil.i("logLoginFinish suid=" + suid);
        for (SsjjFNAdapter adapter : mAdapters) {
            adapter.logLoginFinish(suid);
        }
    }

    public void logSelectServer(String roleLevel, String roleName, String serverId) {
        LogUtil.i("logSelectServer roleLevel=" + roleLevel + " roleName=" + roleName + " serverId=" + serverId);
        for (SsjjFNAdapter adapter : mAdapters) {
            adapter.logSelectServer(roleLevel, roleName, serverId);
        }
    }

    public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
        LogUtil.i("logCreateRole roleId=" + roleId + " roleName=" + roleName + " serverId=" + serverId + " serverName=" + serverName);
        for (SsjjFNAdapter adapter : mAdapters) {
            adapter.logCreateRole(roleId, roleName, serverId, serverName);
        }
    }

    public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        LogUtil.i("logEnterGame roleId=" + roleId + " roleName=" + roleName + " roleLevel=" + roleLevel
                + " serverId=" + serverId + " serverName=" + serverName);
        for (SsjjFNAdapter adapter : mAdapters) {
            adapter.logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
        }
    }

    public void logRoleLevel(String roleLevel, String serverId) {
        LogUtil.i("logRoleLevel roleLevel=" + roleLevel + " serverId=" + serverId);
        for (SsjjFNAdapter adapter : mAdapters) {
            adapter.logRoleLevel(roleLevel, serverId);
        }
    }

    public void onNewIntent(Intent intent) {
        for (SsjjFNAdapter adapter : mAdapters) {
            adapter.onNewIntent(intent);
        }
    }

    public void onStart() {
        for (SsjjFNAdapter adapter : mAdapters) {
            adapter.onStart();
        }
    }

    public void onRestart() {
        for (SsjjFNAdapter adapter : mAdapters) {
            adapter.onRestart();
        }
    }

    public void onResume() {
        for (SsjjFNAdapter adapter : mAdapters) {
            adapter.onResume();
        }
    }

    public void onPause() {
        for (SsjjFNAdapter adapter : mAdapters) {
            adapter.onPause();
        }
    }

    public void onStop() {
        for (SsjjFNAdapter adapter : mAdapters) {
            adapter.onStop();
        }
    }

    public void onDestroy() {
        for (SsjjFNAdapter adapter : mAdapters) {
            adapter.onDestroy();
        }
    }
}
