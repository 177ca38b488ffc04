/*
 * Names the events and result strings exchanged with Unity. Each event value is "NativeDefine."
 * followed by the constant's own name, so every event string is distinct; keep that pattern when
 * adding one. Results are strings, not booleans or enums.
 */
package com.zero.define;

public class NativeDefine {
    //===== unity event =====
    public static final String EVENT_SDK_LOGIN = "NativeDefine.EVENT_SDK_LOGIN";
    public static final String EVENT_SDK_LOGOUT = "NativeDefine.EVENT_SDK_LOGOUT";
    public static final String EVENT_SDK_SWITCH = "NativeDefine.EVENT_SDK_SWITCH";
    public static final String EVENT_SDK_PAY_SUCCESS = "NativeDefine.EVENT_SDK_PAY_SUCCESS";
    public static final String EVENT_SDK_PAY_CANCEL = "NativeDefine.EVENT_SDK_PAY_CANCEL";
    public static final String EVENT_SDK_PAY_FAILED = "NativeDefine.EVENT_SDK_PAY_FAILED";
    public static final String EVENT_SDK_PICK_IMAGE_FROM_CAMERA = "NativeDefine.EVENT_SDK_PICK_IMAGE_FROM_CAMERA";
    public static final String EVENT_SDK_PICK_IMAGE_FROM_LOCAL = "NativeDefine.EVENT_SDK_PICK_IMAGE_FROM_LOCAL";
    public static final String EVENT_SDK_PICK_IMAGE_FROM_CROP = "NativeDefine.EVENT_SDK_PICK_IMAGE_FROM_CROP";
    public static final String EVENT_SDK_UPLOAD_IMAGE = "NativeDefine.EVENT_SDK_UPLOAD_IMAGE";
    public static final String EVENT_SDK_SHARE = "NativeDefine.EVENT_SDK_SHARE";
    public static final String EVENT_SDK_COMMON_INVOKE_BACK = "NativeDefine.EVENT_SDK_COMMON_INVOKE_BACK";
    public static final String EVENT_SDK_SHARETO = "NativeDefine.EVENT_SDK_SHARETO";
    public static final String EVENT_SDK_BIND_SUCCESS = "NativeDefine.EVENT_SDK_BIND_SUCCESS";
    public static final String EVENT_SDK_BIND_FAILED = "NativeDefine.EVENT_SDK_BIND_FAILED";
    public static final String EVENT_SDK_BIND_STATUS = "NativeDefine.EVENT_SDK_BIND_STATUS";
    public static final String EVENT_SDK_BIND_REAL_NAME_STATUS = "NativeDefine.EVENT_SDK_BIND_REAL_NAME_STATUS";
    public static final String EVENT_SDK_PERMISSIONS = "NativeDefine.EVENT_SDK_PERMISSIONS";
    public static final String EVENT_SDK_ALBUM_SAVE = "NativeDefine.EVENT_SDK_ALBUM_SAVE";
    public static final String EVENT_SDK_QRSCAN = "NativeDefine.EVENT_SDK_QRSCAN";
    public static final String EVENT_SDK_IMAGE_SHARE = "NativeDefine.EVENT_SDK_IMAGE_SHARE";
    public static final String EVENT_SDK_FIREBASE_TOKEN = "NativeDefine.EVENT_SDK_FIREBASE_TOKEN";
    public static final String EVENT_SDK_STORE_PRAISE_GUIDE = "NativeDefine.EVENT_SDK_STORE_PRAISE_GUIDE";


    //===== result set=====
    public static final String RESULT_UNSUPPORT = "unsupport";
    /**
     * "true" and "false" read back with Boolean.parseBoolean, which returns false for any other
     * string, "unknown" included.
     */
    public static final String RESULT_TRUE = "true";
    public static final String RESULT_FALSE = "false";
    /**
     * This is the same text as the "unknown" fallback ActivityUtils returns for its version and
     * carrier lookups.
     */
    public static final String RESULT_UNKNOWN = "unknown";
    public static final String RESULT_NOTHING = "";
}
