/*
 * Bridges the game's script layer to a native channel SDK. Each public method that takes a
 * JSONArray reads positional string arguments, usually posts the SDK call to the UI thread, and
 * returns a string at once; real results arrive later through UnityAdapter.SendEvent or
 * UnityAdapter.Call. start leads to initSDK, which registers the user listener, initialises
 * sharing, starts the version check and installs the real-name state listener. Shared state is
 * small: isInited decides how exit shuts down, _pay_info carries the last product from Pay to
 * LogPayFinish, isDowningApk follows the update listener, and three string fields hold values that
 * SDK callbacks write for the synchronous getters.
 */
package com.zero.manager.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.core.share.FNShare;
import com.lanvelor.fnsdk.core.share.FNShareFactory;
import com.lanvelor.fnsdk.core.share.FNShareItem;
import com.lanvelor.fnsdk.core.share.FNShareListener;
import com.lanvelor.fnsdk.lib.sdk.FNBack;
import com.lanvelor.fnsdk.lib.sdk.FNParam;
import com.lanvelor.fnsdk.lib.sdk.FNSDK;
import com.unity3d.player.UnityPlayer;
import com.zero.base.ActivityUtils;
import com.zero.base.UnityAdapter;
import com.zero.base.ZLogger;
import com.zero.define.FNApiHK;
import com.zero.define.NativeDefine;
import com.zero.main.BaseManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * Manager whose string-returning methods take a JSONArray of arguments; most return "" right away
 * and report through events. Callbacks build small JSON payloads, and an exception while building
 * them is swallowed, so in those cases either no event or a fallback string is sent.
 */
public class SdkManager extends BaseManager {
    /**
     * Set to true only inside initSDK's UI-thread runnable. exit reads it to choose between the
     * SDK exit flow, which also releases sharing, and closing the app directly.
     */
    private boolean isInited = false;
    /**
     * Product built by the most recent Pay, kept so LogPayFinish can hand the same object to the
     * SDK. It is null until the first Pay runnable runs, and each later Pay overwrites it.
     */
    private SsjjFNProduct _pay_info;
    /**
     * Tracks whether an update download is under way. Only _changeIsDowningApk writes it, and
     * GetIsDowningApk reads it and reports "1" or "0".
     */
    private boolean isDowningApk = false;
    /**
     * Filled by GetMetaData's callback and reset to "" at the start of each GetMetaData call.
     */
    private String _meta_data;
    /**
     * Holds "false" or "true" for GetCutout. Each call resets it to "false", and the SDK callback
     * may set it to "true".
     */
    private String _has_cutout;
    /**
     * JSON text for GetStatusBarH. Each call resets it to "", and the SDK callback fills it when
     * params arrive.
     */
    private String _statusbar_data;

    public SdkManager() {
    }

    /**
     * Returns true in this class, so start proceeds to initSDK and IsEnabled answers "true".
     */
    public boolean isSDKEnabled() {

        return true;
    }

    /**
     * Defers initialisation to the UI thread. Any exception from initSDK is caught there and shown
     * as a toast with its message, so it never reaches the caller of start.
     */
    @Override
    public void start(Bundle savedInstanceState) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isSDKEnabled()) {
                    try {
                        initSDK(null);
                    } catch (Exception e) {
                        ActivityUtils.Toast(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Ignores its argument and returns "" before the scheduled work runs. Inside the runnable the
     * order is: mark as initialised, register the user listener, initialise sharing with the
     * current activity, then start the version check and the real-name listener. Calling it again
     * repeats every one of these steps.
     */
    public String initSDK(JSONArray jsonArray) throws JSONException {

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set first, so a later exit request takes the SDK exit path even if one of the
                // steps below throws.
                isInited = true;
                setUserListener();
                FNShare.getInstance().init(UnityPlayer.currentActivity);

                // The version check reports through checkAppVersionListener. An outcome that only
                // logs sends nothing to the game.
                checkAppVersion();
                setAntiAddiction();
            }
        });

        return "";
    }

    /**
     * Converts the boolean to the literal strings "true" or "false", which the script layer
     * receives as text.
     */
    public String IsEnabled(JSONArray jsonArray) throws JSONException {
        return isSDKEnabled() ? "true" : "false";
    }

    /**
     * Starts another version check on the calling thread rather than the UI thread. "true" only
     * means the check was started; outcomes arrive through checkAppVersionListener.
     */
    public String CheckFNUpdate(JSONArray jsonArray) throws JSONException {
        checkAppVersion();
        return "true";
    }

    /**
     * Asks the SsjjFNSDK instance whether the function named at index 0 is available. An empty
     * array throws JSONException back to the caller.
     */
    public String IsSupport(JSONArray jsonArray) throws JSONException {
        String funcName = jsonArray.getString(0);
        return SsjjFNSDK.getInstance().isSurportFunc(funcName) ? "true" : "false";
    }

    /**
     * Same question as IsSupport, but answered by the static FNSDK entry point that CommonInvoke
     * and ShareTo use.
     */
    public String IsSDKSupport(JSONArray jsonArray) throws JSONException {
        String funcName = jsonArray.getString(0);
        return FNSDK.isSupport(funcName) ? "true" : "false";
    }

    /**
     * Returns "" at once. The login outcome comes later as an EVENT_SDK_LOGIN event from the user
     * listener.
     */
    public String Login(JSONArray jsonArray) throws JSONException {
        login();
        return "";
    }

    /**
     * When the SDK offers no logout function, _onLogout sends an empty-user logout event directly,
     * so the game still receives a logout notice.
     */
    public String Logout(JSONArray jsonArray) throws JSONException {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_logout)) {
                    SsjjFNSDK.getInstance().logout(UnityPlayer.currentActivity);
                } else {
                    _onLogout();
                }
            }
        });
        return "";
    }

    /**
     * Takes the first available path in a fixed order. A raw platform tag equal to the literal
     * below uses a special invoke; otherwise it tries the SDK's switch-user, then logout, then the
     * local logout event.
     */
    public String SwitchUser(JSONArray jsonArray) throws JSONException {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("4399jm".equals(FNInfo.getRawFNPTag())) {
                    SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399SenselessAccountSetFunc", null, new SsjjFNListener() {
                        @Override
                        public void onCallback(int code, String msg, SsjjFNParams params) {
                            // This branch forwards the bind-info object, cast to String, whatever
                            // callback code it receives. The cast throws ClassCastException if the
                            // SDK stores a non-string there.
                            UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_BIND_STATUS, (String) params.getObj("4399_param_get_bindinfo"));
                        }
                    });
                } else if (SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_switchUser)) {
                    SsjjFNSDK.getInstance().switchUser(UnityPlayer.currentActivity);
                } else if (SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_logout)) {
                    SsjjFNSDK.getInstance().logout(UnityPlayer.currentActivity);
                } else {
                    _onLogout();
                }
            }
        });
        return "";
    }

    /**
     * Only the first element is used. An empty array sends "" as OAuth data instead of throwing.
     */
    public String SetOauth(JSONArray jsonArray) throws JSONException {
        String content = "";
        if (jsonArray.length() != 0) {
            content = jsonArray.getString(0);
        }

        // An effectively final copy is needed because the anonymous Runnable captures it; content
        // itself is reassigned above.
        final String param = content;
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSDK.getInstance().setOauthData(UnityPlayer.currentActivity, param);
            }
        });

        return "";
    }

    /**
     * Only codes 5, 4 and 0 produce a bind-status event. Code 5 forwards the SDK's bind-info
     * string, 4 sends "false" and 0 sends "unknown"; any other code sends nothing.
     */
    public String IsBindPhone(JSONArray jsonArray) throws JSONException {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399SenselessGetBindInfo", null, new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjFNParams params) {
                        if (code == 5) {
                            UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_BIND_STATUS, (String) params.getObj("4399_param_get_bindinfo"));
                        } else if (code == 4) {
                            UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_BIND_STATUS, "false");
                        } else if (code == 0) {
                            UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_BIND_STATUS, "unknown");
                        }
                    }
                });
            }
        });
        return "";
    }

    /**
     * Expects at least thirteen positional strings, indexes 0 to 12, in the order read below. A
     * shorter array throws JSONException here, before anything is scheduled.
     */
    public String Pay(JSONArray jsonArray) throws JSONException {
        final String uid = jsonArray.getString(0);
        final String productName = jsonArray.getString(1);
        final String productDesc = jsonArray.getString(2);
        final String price = jsonArray.getString(3);
        final String productCount = jsonArray.getString(4);
        final String rate = jsonArray.getString(5);
        final String productId = jsonArray.getString(6);
        final String coinName = jsonArray.getString(7);
        final String callbackInfo = jsonArray.getString(8);
        final String serverId = jsonArray.getString(9);
        final String roleName = jsonArray.getString(10);
        final String roleId = jsonArray.getString(11);
        final String level = jsonArray.getString(12);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNProduct productInfo = new SsjjFNProduct();
                productInfo.uid = uid;
                productInfo.productName = productName;
                productInfo.productDesc = productDesc;
                productInfo.price = price;
                productInfo.productCount = productCount;
                // rate is the only field parsed; "10" becomes 10. A non-integer string throws
                // NumberFormatException inside the runnable after Pay has already returned "", so
                // pay is never called and no pay event is sent.
                productInfo.rate = Integer.parseInt(rate);
                productInfo.productId = productId;
                productInfo.coinName = coinName;
                productInfo.callbackInfo = callbackInfo;
                productInfo.serverId = serverId;
                productInfo.roleName = roleName;
                productInfo.roleId = roleId;
                productInfo.level = level;


                // Saved before pay starts so that LogPayFinish, posted later to the same UI
                // thread, reports this exact product object.
                _pay_info = productInfo;
                // Each outcome maps to its own event. Only failure carries a payload, the SDK's
                // message; success and cancel send the event alone.
                SsjjFNSDK.getInstance().pay(UnityPlayer.currentActivity, productInfo, new SsjjFNPayListener() {
                    @Override
                    public void onSucceed() {
                        UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_PAY_SUCCESS);

                    }

                    @Override
                    public void onFailed(String msg) {
                        UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_PAY_FAILED, msg);
                    }

                    @Override
                    public void onCancel() {
                        UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_PAY_CANCEL);
                    }
                });
            }
        });
        return "";
    }

    /**
     * Sends the product saved by the latest Pay under "param_pay_productinfo". If no Pay runnable
     * has run yet, the value put is null. Because no listener is passed, nothing is reported back
     * to the game.
     */
    public String LogPayFinish(JSONArray jsonArray) throws JSONException {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNParams params = new SsjjFNParams();
                params.putObj("param_pay_productinfo", _pay_info);

                SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity,
                        "func_logPayFinish", params, null);
            }
        });

        return "";
    }

    /**
     * Shows the floating bar only when the SDK reports support; otherwise the call does nothing
     * and still returns "".
     */
    public String ShowAssistant(JSONArray jsonArray) throws JSONException {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_showFloatBar)) {
                    SsjjFNSDK.getInstance().showFloatBar(UnityPlayer.currentActivity);
                }
            }
        });
        return "";
    }

    /**
     * Mirror of ShowAssistant: hides the floating bar when supported and does nothing otherwise.
     */
    public String HideAssistant(JSONArray jsonArray) throws JSONException {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_hideFloatBar)) {
                    SsjjFNSDK.getInstance().hideFloatBar(UnityPlayer.currentActivity);
                }
            }
        });
        return "";
    }

    /**
     * Collects channel identifiers into one JSON object, with both the processed and Raw variants
     * plus a few values looked up by key. With org.json, putting a null value drops that key. Any
     * exception yields "" rather than partial JSON.
     */
    public String GetFnInfo(JSONArray jsonArray) throws JSONException {
        try {
            JSONObject obj = new JSONObject();
            obj.put("FNGid", FNInfo.getFNGid());
            obj.put("FNPid", FNInfo.getFNPid());
            obj.put("FNPTag", FNInfo.getFNPTag());

            obj.put("RawFNGid", FNInfo.getRawFNGid());
            obj.put("RawFNPid", FNInfo.getRawFNPid());
            obj.put("RawFNPTag", FNInfo.getRawFNPTag());

            obj.put("FNChannel", FNInfo.getFNChannel());
            obj.put("SYChannel", FNInfo.getSYChannel());
            obj.put("TChannel", FNInfo.getValue("thirdChannel"));
            obj.put("FNPidUnion", FNInfo.getValue("fnpidunion"));
            obj.put("FNRid", FNInfo.getValue("rid"));

            return obj.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Looks up FNInfo by the key at index 0 and prefers a prefixed variant when isRunOnCloud is
     * "true" in any letter case and weiduanInfoPrefix is non-empty. For example, prefix "p_" and
     * key "uid" first read "p_uid", and fall back to plain "uid" when that is null or empty. A
     * missing index or any exception gives "".
     */
    public String GetWeiduanFNInfo(JSONArray jsonArray) throws JSONException {
        try {
            String key = jsonArray.getString(0);

            // 云端运行时优先取带前缀的值
            if ("true".equalsIgnoreCase(FNInfo.getValue("isRunOnCloud"))) {
                String prefix = FNInfo.getValue("weiduanInfoPrefix");
                if (prefix != null && !prefix.isEmpty()) {
                    String value = FNInfo.getValue(prefix + key);
                    if (value != null && !value.isEmpty()) {
                        return value;
                    }
                }
            }

            // 默认取原值的fn info
            return FNInfo.getValue(key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Passes the current activity to FNInfo and returns its device identifier unchanged; the
     * argument array is not read.
     */
    public String GetDeviceID(JSONArray jsonArray) throws JSONException {
        return FNInfo.getDeviceId(UnityPlayer.currentActivity);
    }

    /**
     * Reads five positional strings: title, message, cancel text, ok text and permissions.
     * needShowCustomRequestDialog is always sent as "true". The method returns "true" once invoke
     * returns and "" if reading arguments or invoking throws; the permission outcome arrives later
     * as an event.
     */
    public String CheckPermissions(JSONArray jsonArray) throws JSONException {
        try {
            String title = jsonArray.getString(0);
            String msg = jsonArray.getString(1);
            String btnCancelTxt = jsonArray.getString(2);
            String btnOkTxt = jsonArray.getString(3);
            String permissions = jsonArray.getString(4);

            SsjjFNParams param = new SsjjFNParams();
            param.put("title", title);
            param.put("msg", msg);
            param.put("btnCancelTxt", btnCancelTxt);
            param.put("btnOkTxt", btnOkTxt);
            param.put("permissions", permissions);
            param.put("needShowCustomRequestDialog", "true");

            SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "checkPermissions", param, new SsjjFNListener() {
                @Override
                public void onCallback(int code, String msg, SsjjFNParams params) {
                    try {
                        // Code 0 sends result "0". Any other code sends result "1", plus the
                        // denied list when params are present.
                        if (code == 0) {
                            JSONObject obj = new JSONObject();
                            obj.put("result", "0");
                            UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_PERMISSIONS, obj.toString());
                        } else {
                            JSONObject obj = new JSONObject();
                            obj.put("result", "1");
                            if (params != null) {
                                // The JSON key is sent exactly as spelled on the next line, so the
                                // receiving side must match that spelling.
                                String permissions = params.get("permissions");
                                obj.put("deneidPermissions", permissions);
                            }
                            UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_PERMISSIONS, obj.toString());
                        }
                    } catch (Exception e) {
                    }
                }
            });
            return "true";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Passes the requested output path with add. On code 0 the event carries the path read back
     * from the callback params, not the requested one; any other code sends result "1".
     */
    public String PickImageFromCamera(JSONArray jsonArray) throws JSONException {
        try {
            String outputPath = jsonArray.getString(0);

            SsjjFNParams param = new SsjjFNParams();
            param.add("outputPath", outputPath);

            SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "pickImageFromCamera", param, new SsjjFNListener() {
                @Override
                public void onCallback(int code, String msg, SsjjFNParams params) {
                    try {
                        if (code == 0) {
                            JSONObject obj = new JSONObject();
                            obj.put("result", "0");
                            // If params were null here, the NullPointerException would be
                            // swallowed by the catch below and no event would be sent.
                            String url = params.get("outputPath");
                            obj.put("outputPath", url);
                            UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_PICK_IMAGE_FROM_CAMERA, obj.toString());
                        } else {
                            JSONObject obj = new JSONObject();
                            obj.put("result", "1");
                            UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_PICK_IMAGE_FROM_CAMERA, obj.toString());
                        }
                    } catch (Exception e) {
                    }
                }
            });
            return "true";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The file type at index 0 is optional. A missing, null or empty value is left out of the
     * params, so the SDK receives no file type at all.
     */
    public String PickImageFromLocal(JSONArray jsonArray) throws JSONException {
        try {
            SsjjFNParams param = new SsjjFNParams();

            String fileType = null;
            if (jsonArray.length() > 0) {
                fileType = jsonArray.getString(0);
            }
            // Both the null case, where the array was empty, and the empty string lead to the same
            // omission.
            if (fileType != null && !fileType.isEmpty()) {
                param.add("fileType", fileType);
            }
            SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "pickImageFromLocal", param, new SsjjFNListener() {
                @Override
                public void onCallback(int code, String msg, SsjjFNParams params) {
                    try {
                        if (code == 0) {
                            JSONObject obj = new JSONObject();
                            String imagePath = params.get("outputPath");
                            obj.put("outputPath", imagePath);
                            obj.put("result", "0");
                            UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_PICK_IMAGE_FROM_LOCAL, obj.toString());
                        } else {
                            JSONObject obj = new JSONObject();
                            obj.put("result", "1");
                            UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_PICK_IMAGE_FROM_LOCAL, obj.toString());
                        }
                    } catch (Exception e) {
                    }
                }
            });
            return "true";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads input path, output path and the two aspect values as strings and passes them
     * unchanged. The success event reports the output path from the callback params.
     */
    public String PickImageFromCrop(JSONArray jsonArray) throws JSONException {
        try {
            String inputPath = jsonArray.getString(0);
            String outputPath = jsonArray.getString(1);
            String aspectW = jsonArray.getString(2);
            String aspectH = jsonArray.getString(3);

            SsjjFNParams param = new SsjjFNParams();
            param.add("inputPath", inputPath);
            param.add("outputPath", outputPath);
            param.add("aspectW", aspectW);
            param.add("aspectH", aspectH);

            SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "pickImageFromCrop", param, new SsjjFNListener() {
                @Override
                public void onCallback(int code, String msg, SsjjFNParams params) {
                    try {
                        if (code == 0) {
                            JSONObject obj = new JSONObject();
                            obj.put("result", "0");
                            String imagePath = params.get("outputPath");
                            obj.put("outputPath", imagePath);
                            UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_PICK_IMAGE_FROM_CROP, obj.toString());
                        } else {
                            JSONObject obj = new JSONObject();
                            obj.put("result", "1");
                            UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_PICK_IMAGE_FROM_CROP, obj.toString());
                        }
                    } catch (Exception e) {
                    }
                }
            });
            return "true";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Only elements 0 and 3 are read; indexes 1 and 2 are skipped. The image type is sent only
     * when the array has at least four elements and the fourth is non-empty.
     */
    public String UploadImage(JSONArray jsonArray) throws JSONException {
        ZLogger.Warning("[UploadImage]上传照片函数调用");
        try {
            String inputPath = jsonArray.getString(0);

            String imageType = null;
            if (jsonArray.length() > 3) {
                imageType = jsonArray.getString(3);
            }

            SsjjFNParams param = new SsjjFNParams();
            param.add("imagePath", inputPath);
            if (imageType != null && !imageType.isEmpty()) {
                param.add("imageType", imageType);
            }

            // String.valueOf turns an absent type into the text "null" for this log line only.
            ZLogger.Warning("[UploadImage]上传照片路径 {0}, 照片类型{1}", inputPath, String.valueOf(imageType));

            SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "uploadImage", param, new SsjjFNListener() {
                @Override
                public void onCallback(int code, String msg, SsjjFNParams params) {

                    ZLogger.Warning("[UploadImage]上传照片回调 {0}  {1}", String.valueOf(code), msg);
                    // Code 0 sends result "0" with the url from the callback params. Every other
                    // code sends result "1" without a url; a JSON exception is logged and no event
                    // is sent.
                    if (code == 0) {
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("result", "0");
                            String url = params.get("url");
                            obj.put("url", url);
                            UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_UPLOAD_IMAGE, obj.toString());
                        } catch (Exception e) {
                            ZLogger.Warning("[UploadImage]Exception {0}", e.getMessage());
                        }
                    } else {
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("result", "1");
                            UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_UPLOAD_IMAGE, obj.toString());
                        } catch (Exception e) {
                            ZLogger.Warning("[UploadImage]Exception {0}", e.getMessage());
                        }
                    }
                }
            });
            return "true";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Delegates to exit, which shuts the app down on the UI thread, and returns "" before that
     * happens.
     */
    public String Exit(JSONArray jsonArray) throws JSONException {
        exit();
        return "";
    }

    /**
     * Both routes reach exit only on confirmation. With platform support the SDK dialog decides;
     * otherwise a local two-button AlertDialog is shown, and cancelling either dialog leaves the
     * game running.
     */
    public String Back(JSONArray jsonArray) throws JSONException {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (SsjjFNSDK.getInstance().isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog)) {

                    SsjjFNSDK.getInstance().showPlatformExitDialog(new SsjjFNExitDialogListener() {

                        @Override
                        public void onExit() {
                            exit();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {

                    // The builder uses the current activity and runs inside the UI-thread
                    // runnable, which creating and showing a dialog requires.
                    AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
                    builder.setMessage("确定退出游戏吗？");
                    builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            exit();
                        }

                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }

                    });
                    builder.show();
                }
            }
        });
        return "";
    }

    /**
     * Reads an integer from Settings.Global using the key at index 0. The default of -1 is
     * returned as "-1" when the setting is absent or not a valid integer. Any Throwable, such as a
     * missing index, is logged and yields "".
     */
    public String getAppSettings(JSONArray jsonArray) throws JSONException {
        String value = "";
        try {
            String key = jsonArray.getString(0);

            int result = Settings.Global.getInt(UnityPlayer.currentActivity.getContentResolver(), key, -1);
            value = String.valueOf(result);
        } catch (Throwable e) {
            ZLogger.Warning("getAppSettings Error {0}", e.getMessage());
        }

        return value;
    }

    /**
     * Builds an Intent carrying only the action string from index 0. If no activity handles it,
     * startActivity throws, and the caught Throwable turns into "false".
     */
    public String JumpToAction(JSONArray jsonArray) throws JSONException {
        try {
            String action = jsonArray.getString(0);

            Intent intent = new Intent();
            intent.setAction(action);
            UnityPlayer.currentActivity.startActivity(intent);
            return "true";
        } catch (Throwable e) {
            ZLogger.Warning("JumpToAction Error {0}", e.getMessage());
            return "false";
        }
    }

    /**
     * Needs seven positional strings, indexes 0 to 6, read before scheduling; a shorter array
     * throws JSONException here. The game is never told the outcome, and failures only go to the
     * log.
     */
    public String UploadGiftCode(JSONArray jsonArray) throws JSONException {
        final String uid = jsonArray.getString(0);
        final String roleId = jsonArray.getString(1);
        final String roleName = jsonArray.getString(2);
        final String roleLevel = jsonArray.getString(3);
        final String serverId = jsonArray.getString(4);
        final String serverName = jsonArray.getString(5);
        final String giftCode = jsonArray.getString(6);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (SsjjFNSDK.getInstance().isSurportFunc("logGiftCodeActive")) {

                    SsjjFNParams param = new SsjjFNParams();
                    param.put("uid", uid);
                    param.put("roleId", roleId);
                    param.put("roleName", roleName);
                    param.put("roleLevel", roleLevel);
                    param.put("serverId", serverId);
                    param.put("serverName", serverName);
                    param.put("giftCode", giftCode);

                    SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "logGiftCodeActive", param, new SsjjFNListener() {
                        @Override
                        public void onCallback(int code, String msg, SsjjFNParams params) {

                            // Only non-zero codes are logged; success is silent.
                            if (code != 0) {
                                ZLogger.Warning("code {0} msg {1}", "" + code, msg);
                            }
                        }
                    });
                } else {
                    ZLogger.Warning("not isSurpport");
                }
            }
        });
        return "";
    }

    /**
     * Reports the flag as "1" or "0", matching the string that _changeIsDowningApk sends to the
     * script side.
     */
    public String GetIsDowningApk(JSONArray jsonArray) throws JSONException {
        return isDowningApk ? "1" : "0";
    }

    /**
     * Reads the key at index 0 before the try block, so a missing index throws JSONException to
     * the caller. Reflection failures are logged and give "".
     */
    public String getSystemProperty(JSONArray jsonArray) throws JSONException {
        String key = jsonArray.getString(0);

        String value = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            // get is a static method, so the Class object passed as receiver is ignored by
            // Method.invoke.
            value = (String) get.invoke(c, key);
        } catch (Exception e) {
            ZLogger.Warning("get SystemProperty {0} ", e.getMessage());
        }

        return value;
    }

    /**
     * Resets the field to "false"; the callback sets "true" only on code 0. The caller gets
     * whatever value the field holds once invoke returns.
     */
    public String GetCutout(JSONArray jsonArray) throws JSONException {
        _has_cutout = "false";
        SsjjFNSDK.getInstance().invoke
                (UnityPlayer.currentActivity, "hasCutout", null, new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjFNParams params) {
                        if (code == 0) {
                            _has_cutout = "true";
                        }
                    }
                });
        return _has_cutout;
    }

    /**
     * On a callback with params it stores JSON such as {"dir":..., "height":...}. The string
     * returned is the field's value at the moment invoke returns, which is "" if nothing has been
     * stored by then.
     */
    public String GetStatusBarH(JSONArray jsonArray) throws JSONException {
        _statusbar_data = "";

        SsjjFNSDK.getInstance().invoke
                (UnityPlayer.currentActivity, "getStatusBarHeight",
                        null, new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjFNParams params) {
                        if (params != null) {
                            String direction = params.get("direction");
                            String statusBarHeight = params.get("statusBarHeight");
                            JSONObject object = new JSONObject();
                            try {
                                object.put("dir", direction);
                                object.put("height", statusBarHeight);
                                _statusbar_data = object.toString();
                            } catch (Exception e) {
                            }
                        }
                    }
                });
        return _statusbar_data;
    }

    /**
     * Reads name and ID number at indexes 0 and 1 before scheduling. The invoke has no listener,
     * so this method sends no event of its own.
     */
    public String SubmitCustomRealNameInfo(JSONArray jsonArray) throws JSONException {
        final String name = jsonArray.getString(0);
        final String idNumber = jsonArray.getString(1);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNParams ssjjFNParams = new SsjjFNParams();
                ssjjFNParams.put("name", name);
                ssjjFNParams.put("idNumber", idNumber);
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "submitCustomRealNameInfo", ssjjFNParams, null);
            }
        });
        return "";
    }

    /**
     * Posts the special cancel call with no params and no listener; nothing is reported back.
     */
    public String CancelCustomRealName(JSONArray jsonArray) throws JSONException {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "cancelCustomRealName", null, null);
            }
        });
        return "";
    }

    /**
     * Checks support before reading arguments, so an unsupported function returns RESULT_UNSUPPORT
     * even with an empty array. The callback sends the code as a string along with msg, whatever
     * the code is.
     */
    public String OpenQRScan(JSONArray jsonArray) throws JSONException {
        if (SsjjFNSDK.getInstance().isSurportFunc("openQRScan")) {
            final String callbackInfo = jsonArray.getString(0);
            SsjjFNParams ssjjFNParams = new SsjjFNParams();
            ssjjFNParams.put("callbackInfo", callbackInfo);
            SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity, "openQRScan", ssjjFNParams, new SsjjFNListener() {
                @Override
                public void onCallback(int code, String msg, SsjjFNParams params) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("code", String.valueOf(code));
                        json.put("msg", msg);
                    } catch (Exception e) {
                    }
                    UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_QRSCAN, json.toString());
                }
            });
        } else {
            return NativeDefine.RESULT_UNSUPPORT;
        }
        return "";
    }

    /**
     * Unsupported targets are rejected before anything is scheduled: an event with code
     * "UnSurport" is sent immediately and "" is returned. Otherwise each outcome sends "Succeed",
     * "Fail" or "Cancel" together with the target.
     */
    public String ShareImage(JSONArray jsonArray) throws JSONException {
        final String imagePath = jsonArray.getString(0);
        final String shareTo = jsonArray.getString(1);

        if (!FNShare.getInstance().getSurportList().contains(shareTo)) {
            JSONObject json = new JSONObject();
            try {
                json.put("code", "UnSurport");
                json.put("shareTo", shareTo);
            } catch (Exception e) {
            }
            UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_IMAGE_SHARE, json.toString());
            return "";
        }
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                FNShareItem shareitem = FNShareFactory.createImage(imagePath);

                FNShare.getInstance().share(UnityPlayer.currentActivity, shareTo, shareitem, new FNShareListener() {
                    @Override
                    public void onSucceed(FNShareItem item) {
                        // The target comes from the returned item rather than the requested one,
                        // and this local shadows the captured shareTo.
                        String shareTo = item.shareTo;

                        JSONObject json = new JSONObject();
                        try {
                            json.put("code", "Succeed");
                            json.put("shareTo", shareTo);
                        } catch (Exception e) {
                        }
                        UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_IMAGE_SHARE, json.toString());
                    }

                    @Override
                    public void onFail(FNShareItem item, String error) {
                        // The error text passed to onFail is not forwarded; the event carries only
                        // the code and target.
                        String shareTo = item.shareTo;

                        JSONObject json = new JSONObject();
                        try {
                            json.put("code", "Fail");
                            json.put("shareTo", shareTo);
                        } catch (Exception e) {
                        }
                        UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_IMAGE_SHARE, json.toString());
                    }

                    @Override
                    public void onCancel(FNShareItem item) {
                        String shareTo = item.shareTo;

                        JSONObject json = new JSONObject();
                        try {
                            json.put("code", "Cancel");
                            json.put("shareTo", shareTo);
                        } catch (Exception e) {
                        }
                        UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_IMAGE_SHARE, json.toString());
                    }
                });
            }
        });

        return "";
    }

    /**
     * The key at index 0 is echoed in every result event, so the script side can tell which
     * request a result belongs to. Every path, supported or not, sends exactly one event per
     * callback, keyed the same way.
     */
    public String CommonInvoke(JSONArray jsonArray) throws JSONException {
        final String key = jsonArray.getString(0);
        final String funcName = jsonArray.getString(1);
        final FNParam param = new FNParam();
        // isNull is true both for a JSON null and for a missing index, so a two-element array runs
        // with empty params.
        if (!jsonArray.isNull(2)) {
            String paramStr = jsonArray.getString(2);
            param.fromJson(paramStr);
        }

        if (FNSDK.isSupport(funcName)) {
            FNSDK.invoke(funcName, param, new FNBack() {
                @Override
                public void onBack(int code, String msg, FNParam param) {
                    String content = "";
                    if (param != null) {
                        content = param.toJson();
                    }
                    // A null msg is replaced by "" because org.json would drop a null value, and
                    // the key must always be present.
                    if (msg == null) {
                        msg = "";
                    }

                    JSONObject json = new JSONObject();
                    try {
                        json.put("result", content);
                        json.put("msg", msg);
                        json.put("key", key);
                        // Unlike most events in this class, the code is put as a number rather
                        // than a string.
                        json.put("code", code);
                    } catch (Exception e) {
                    }
                    UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_COMMON_INVOKE_BACK, json.toString());
                }
            });
        } else {
            // Unsupported functions still answer through the same event, with empty result, msg
            // "unsupport" and the fixed code below.
            JSONObject json = new JSONObject();
            try {
                json.put("result", "");
                json.put("msg", "unsupport");
                json.put("key", key);
                json.put("code", -43999);
            } catch (Exception e) {
            }
            UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_COMMON_INVOKE_BACK, json.toString());
        }

        return "";
    }

    /**
     * The argument layout depends on shareType at index 1. For "text" it is desc; for "link" it is
     * title, desc, link and thumbPath; for "image" an image path; for "video" a video path, each
     * starting at index 2. Any other type returns "false" without invoking.
     */
    public String ShareTo(JSONArray json) throws JSONException {
        FNParam param = new FNParam();

        String shareTo = json.getString(0);
        String shareType = json.getString(1);
        if ("text".equals(shareType)) {
            String desc = json.getString(2);
            param.put("desc", desc);
        } else if ("link".equals(shareType)) {
            String title = json.getString(2);
            String desc = json.getString(3);
            String link = json.getString(4);
            String thumbPath = json.getString(5);
            param.put("title", title);
            param.put("desc", desc);
            param.put("link", link);
            param.put("thumbPath", thumbPath);
        } else if ("image".equals(shareType)) {
            String imagePath = json.getString(2);
            param.put("imagePath", imagePath);
        } else if ("video".equals(shareType)) {
            String videoPath = json.getString(2);
            param.put("videoPath", videoPath);
        } else {
            return "false";
        }
        // Added after the branch so that every accepted type carries both the type and the target.
        param.put("shareType", shareType);
        param.put("shareTo", shareTo);

        FNSDK.invoke("shareTo", param, new FNBack() {
            @Override
            public void onBack(int code, String msg, FNParam param) {
                // Code 1 sends "true", while -2 and -1 send "false" and -1 is also logged. Any
                // other code sends no event.
                if (code == 1) {
                    UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_SHARETO, "true");
                } else if (code == -2) {
                    UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_SHARETO, "false");
                } else if (code == -1) {
                    ZLogger.Warning("[SdkManager] ShareTo FNBack: code={0}, msg={1}", String.valueOf(code), msg);
                    UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_SHARETO, "false");
                }
            }
        });

        return "";
    }

    /**
     * Resets the field and asks for the value under the key at index 0. The callback reads the
     * answer from params under that same key. The result is the field's value when invoke returns,
     * which is "" if the callback has not stored anything yet.
     */
    public String GetMetaData(JSONArray json) throws JSONException {
        _meta_data = "";

        final SsjjFNParams param = new SsjjFNParams();
        final String key = json.getString(0);
        param.put("key", key);

        SsjjFNSDK.getInstance().invoke(UnityPlayer.currentActivity,
                "getMetaData", param, new SsjjFNListener() {
                    @Override
                    public void onCallback(int code, String msg, SsjjFNParams params) {
                        if (params != null) {
                            _meta_data = params.get(key);
                        }
                    }
                });
        return _meta_data;
    }

    /**
     * login
     */
    public void login() {
        // Posts the SDK login to the UI thread. Its outcome is reported by the listener installed
        // in setUserListener, not here.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                SsjjFNSDK.getInstance().login(UnityPlayer.currentActivity);
            }
        });
    }

    /**
     * exit
     */
    public void exit() {
        // Once initialised, sharing is released and the app closes only when the SDK reports
        // onCompleted; before init the app closes directly.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isInited) {
                    FNShare.getInstance().release(UnityPlayer.currentActivity);

                    SsjjFNSDK.getInstance().exit(new SsjjFNExitListener() {

                        @Override
                        public void onCompleted() {
                            ActivityUtils.ExitApp();
                        }
                    });
                } else {
                    ActivityUtils.ExitApp();
                }
            }
        });
    }

    /**
     * A single listener shared by every version check. A missing SD card, a network error and an
     * exception are only logged and never call NC_CheckUpdateOk. No new version and a failed check
     * both count as passing. Starting a download sets the flag, cancelling a forced update exits,
     * and cancelling a normal update clears the flag and then passes.
     */
    private SsjjFNUpdateListener checkAppVersionListener = new SsjjFNUpdateListener() {

        @Override
        public void onNotSDCard() {
            ZLogger.Warning("[SdkManager.java]未发现SD卡");
        }

        @Override
        public void onNetWorkError() {
            ZLogger.Warning("[SdkManager.java]检查更新网络错误");
        }

        @Override
        public void onForceUpdateLoading() {
            _changeIsDowningApk(true);
        }

        @Override
        public void onException(String msg) {
            ZLogger.Warning("[SdkManager.java]更新异常: {0}", msg);
        }

        @Override
        public void onNotNewVersion() {
            _checkAppVersionOk();
        }

        @Override
        public void onCheckVersionFailure() {
            _checkAppVersionOk();
        }

        @Override
        public void onNormalUpdateLoading() {
            _changeIsDowningApk(true);
        }

        @Override
        public void onCancelForceUpdate() {
            // Declining a forced update shuts the app down through the same exit path Back uses.
            exit();
        }

        @Override
        public void onCancelNormalUpdate() {
            // The flag and its "0" notice are sent before NC_CheckUpdateOk, so the script side
            // sees the download as stopped before the pass notice.
            _changeIsDowningApk(false);

            _checkAppVersionOk();
        }

    };

    /**
     * Uses UnityAdapter.Call with an empty argument rather than SendEvent.
     */
    private void _checkAppVersionOk() {
        UnityAdapter.Call("NC_CheckUpdateOk", "");
    }

    /**
     * Starts the SDK check with the current activity and the shared listener field, whichever
     * caller triggered it.
     */
    private void checkAppVersion() {
        SsjjFNSDK.getInstance().checkAndUpdateVersion(UnityPlayer.currentActivity, checkAppVersionListener);
    }

    /**
     * The field is updated before the call, so GetIsDowningApk reports the new value even if the
     * swallowed call below fails.
     */
    private void _changeIsDowningApk(boolean value) {
        isDowningApk = value;
        String isdowning_str = value ? "1" : "0";

        try {
            UnityAdapter.Call("NC_CheckUpdateDownload", isdowning_str);
        } catch (Exception e) {
        }
    }

    /***
     * 设置用户登录等回调
     */
    private void setUserListener() {
        // Every login-family callback sends JSON with the same four keys: name, uid, ext and
        // errorMsg. If building it throws, the fixed fallback text is sent instead.
        SsjjFNSDK.getInstance().setUserListener(new SsjjFNUserListener() {// 设置回调监听

            @Override
            public void onLoginSucceed(SsjjFNUser user) {
                // Sent as is only when building the JSON throws; otherwise it is replaced by the
                // user's fields.
                String content = "loginFailed + jsonException";
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", user.name);
                    jsonObject.put("uid", user.uid);
                    jsonObject.put("ext", user.ext);
                    jsonObject.put("errorMsg", "");
                    content = jsonObject.toString();
                } catch (Exception e) {
                }

                UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_LOGIN, content);
            }

            @Override
            public void onSwitchUser(SsjjFNUser user) {
                String content = "loginFailed + jsonException";
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", user.name);
                    jsonObject.put("uid", user.uid);
                    jsonObject.put("ext", user.ext);
                    jsonObject.put("errorMsg", "");
                    content = jsonObject.toString();
                } catch (Exception e) {
                }

                // Same payload shape as login success, but sent under the switch event.
                UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_SWITCH, content);
            }

            @Override
            public void onLoginFailed(String errMsg) {
                // A null message becomes the text "null". For example, "timeout" gives ext
                // "timeout" and errorMsg "-1:timeout".
                String errorMessage = "null";
                if (errMsg != null) {
                    errorMessage = errMsg;
                }

                String content = "loginFailed + jsonException";
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", "");
                    jsonObject.put("uid", "");
                    jsonObject.put("ext", errorMessage);
                    jsonObject.put("errorMsg", String.format("-1:%s", errorMessage));

                    content = jsonObject.toString();
                } catch (Exception e) {
                }
                UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_LOGIN, content);
            }

            @Override
            public void onLoginCancel() {
                String content = "loginFailed + jsonException";
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", "");
                    jsonObject.put("uid", "");
                    jsonObject.put("ext", "");
                    // Cancel uses the "-2:" prefix, while failure uses "-1:". A successful login
                    // leaves errorMsg empty.
                    jsonObject.put("errorMsg", "-2:LoginCancel");
                    content = jsonObject.toString();
                } catch (Exception e) {
                }
                UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_LOGIN, content);
            }

            @Override
            public void onLogoutException(String message) {
                // Only a toast is shown; the game receives no event for a logout exception.
                ActivityUtils.Toast("logout异常");
            }

            @Override
            public void onLogout() {
                _onLogout();
            }
        });
    }

    /**
     * Sends all four fields empty. It is used both by the SDK logout callback and by the Logout
     * and SwitchUser fallbacks when the SDK has no logout function.
     */
    private void _onLogout() {
        String content = "loginFailed + jsonException";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "");
            jsonObject.put("uid", "");
            jsonObject.put("ext", "");
            jsonObject.put("errorMsg", "");
            content = jsonObject.toString();
        } catch (Exception e) {
        }

        UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_LOGOUT, content);
    }

    /**
     * 监听实名状态，不使用SDK自带的实名弹窗，结果转发给游戏
     */
    public void setAntiAddiction() {
        // Code 0 sends {"code":0,"age":...}. A non-zero code with params sends code, state,
        // loginMode and payMode. A non-zero code with null params sends "". Missing integers
        // default to -1, and any setup failure is swallowed, leaving no listener installed.
        try {
            SsjjFNParams params = new SsjjFNParams();
            params.put("isUseSDKRealNameDialog", "false");
            SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "setCallbackRealNameStateListener", params, new SsjjFNListener() {
                @Override
                public void onCallback(int code, String msg, SsjjFNParams params) {

                    String content = "";
                    if (code == 0) {
                        int age = params.get("age", -1);
                        JSONObject object = new JSONObject();
                        try {
                            object.put("code", code);
                            object.put("age", age);
                            content = object.toString();
                        } catch (Exception e) {
                        }
                    } else if (params != null) {
                        int loginMode = params.get("loginMode", -1);
                        int payMode = params.get("payMode", -1);
                        int state = params.get("state", -1);
                        JSONObject object = new JSONObject();
                        try {
                            object.put("code", code);
                            object.put("state", state);
                            object.put("loginMode", loginMode);
                            object.put("payMode", payMode);
                            // mode is added only when state is 101; for example state 101 with
                            // mode 2 adds "mode":2, and other states omit the key.
                            if (state == 101) {
                                int mode = params.get("mode", -1);
                                object.put("mode", mode);
                            }

                            content = object.toString();
                        } catch (Exception e) {
                        }
                    }

                    UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_BIND_REAL_NAME_STATUS, content);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the calling thread. Only the success and failure constants produce events; any other
     * code is ignored.
     */
    public String HKBindTempAccount(JSONArray jsonArray) throws JSONException {
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, FNApiHK.api_bindTempAccount, null, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams params) {
                if (code == FNApiHK.code_success) {
                    UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_BIND_SUCCESS);
                } else if (code == FNApiHK.code_failure) {
                    UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_BIND_FAILED);
                }
            }
        });
        return "";
    }

    /**
     * Maps the success and failure constants to "true" and "false"; other codes send nothing.
     */
    public String HKStorePraiseGuide(JSONArray jsonArray) throws JSONException {
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, FNApiHK.api_storePraiseGuide, null, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams params) {
                if (code == FNApiHK.code_success) {
                    UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_STORE_PRAISE_GUIDE, "true");
                } else if (code == FNApiHK.code_failure) {
                    UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_STORE_PRAISE_GUIDE, "false");
                }
            }
        });
        return "";
    }

    /**
     * Reads serverId at index 0 and roleId at index 1, the reverse of HKShare and HKLike. It posts
     * the call with no listener.
     */
    public String HKShowCustomerServices(JSONArray json) throws JSONException {
        final String serverId = json.getString(0);
        final String roleId = json.getString(1);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SsjjFNParams params = new SsjjFNParams();
                params.put(FNApiHK.param_serverId, serverId);
                params.put(FNApiHK.param_roleId, roleId);
                SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, FNApiHK.api_openCustomerServices, params, null);
            }
        });
        return "";
    }

    /**
     * Reads roleId at index 0 and serverId at index 1. Success sends result 0 with the share type,
     * and failure sends result 1 with the SDK message. Any exception, including null params, sends
     * "".
     */
    public String HKShare(JSONArray json) throws JSONException {
        final String roleId = json.getString(0);
        final String serverId = json.getString(1);
        SsjjFNParams params = new SsjjFNParams();
        params.put(FNApiHK.param_fb_roleId, roleId);
        params.put(FNApiHK.param_FB_severId, serverId);
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, FNApiHK.api_showShareDialog, params, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams params) {
                if (code == FNApiHK.code_success) {

                    try {
                        String shareType = params.get("type_shared");
                        JSONObject obj = new JSONObject();
                        obj.put("result", 0);
                        obj.put("shareType", shareType);
                        UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_SHARE, obj.toString());
                    } catch (Exception ex) {
                        UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_SHARE, "");
                    }
                } else if (code == FNApiHK.code_failure) {
                    try {
                        String resMsg = params.get("msg");
                        JSONObject obj = new JSONObject();
                        obj.put("result", 1);
                        obj.put("msg", resMsg);
                        UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_SHARE, obj.toString());
                    } catch (Exception ex) {
                        UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_SHARE, "");
                    }
                }
            }
        });
        return "";
    }

    /**
     * Same argument order as HKShare, but the callback is empty, so the game receives no outcome.
     */
    public String HKLike(JSONArray json) throws JSONException {
        final String roleId = json.getString(0);
        final String serverId = json.getString(1);
        SsjjFNParams params = new SsjjFNParams();
        params.put(FNApiHK.param_fb_roleId, roleId);
        params.put(FNApiHK.param_FB_severId, serverId);
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, FNApiHK.api_showLikeDialog, params, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams params) {

            }
        });
        return "";
    }

    /**
     * Passes the forum URL at index 0 straight through, runs on the calling thread and sends no
     * event.
     */
    public String HKShowBbs(JSONArray json) throws JSONException {
        String forumUrl = json.getString(0);
        SsjjFNParams params = new SsjjFNParams();
        params.put(FNApiHK.param_BBS_URL, forumUrl);
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, FNApiHK.api_showBbs, params, null);
        return "";
    }

    /**
     * Every callback sends code and msg, and the token is added only on success. Any exception
     * while building the payload sends "" instead.
     */
    public String HKGetFirebaseToken(JSONArray json) throws JSONException {
        SsjjFNParams params = new SsjjFNParams();
        SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, FNApiHK.api_getFirebaseToken, params, new SsjjFNListener() {
            @Override
            public void onCallback(int code, String msg, SsjjFNParams params) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("code", code);
                    obj.put("msg", msg);
                    if (code == FNApiHK.code_success) {
                        String token = params.get(FNApiHK.param_firebaseToken);
                        obj.put("token", token);
                    }
                    UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_FIREBASE_TOKEN, obj.toString());
                } catch (Exception ex) {
                    UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_FIREBASE_TOKEN, "");
                }
            }
        });
        return "";
    }
}
