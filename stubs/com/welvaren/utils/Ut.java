// Stand-in for the overseas login SDK's utility class (not served by any registry). Every member does its
// plain job except decodeBase64ToString, which hands its argument back undecoded (see there).
package com.welvaren.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.regex.Pattern;

public class Ut {

    private static final String TAG_BASE = "welvaren_base";
    private static final String TAG_COMMON = "welvaren_common";
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    /**
     * Hands its argument back as given: no Base64 decoding is done here (the project's hidden strings
     * stay hidden).
     */
    public static String decodeBase64ToString(String str) {
        return str;
    }

    public static boolean isStringEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    public static Date getData(long timeMillis) {
        return new Date(timeMillis);
    }

    public static boolean getBooleanParam(Context context, String fileName, String key, boolean defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void setBooleanParam(Context context, String fileName, String key, boolean value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static String getExStorageRootPath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean getJsonBoolean(JSONObject json, String key, boolean defValue) {
        return json.optBoolean(key, defValue);
    }

    public static String getJsonString(JSONObject json, String key, String defValue) {
        return json.optString(key, defValue);
    }

    private static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Exception e) {
            logBaseException(e);
            return null;
        }
    }

    public static boolean getMetaDataBoolean(Context context, String name, boolean defValue) {
        Bundle metaData = getMetaData(context);
        if (metaData == null || !metaData.containsKey(name)) {
            return defValue;
        }
        Object value = metaData.get(name);
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public static String getMetaDataString(Context context, String name) {
        return getMetaDataString(context, name, "");
    }

    public static String getMetaDataString(Context context, String name, String defValue) {
        Bundle metaData = getMetaData(context);
        if (metaData == null || metaData.get(name) == null) {
            return defValue;
        }
        return String.valueOf(metaData.get(name));
    }

    /** The app's string resource of that name, or "" when there is none. */
    public static String getResString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    private static Object getStaticField(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getField(fieldName);
            return field.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getStaticStringField(String className, String fieldName, String defValue) {
        Object value = getStaticField(className, fieldName);
        return value instanceof String ? (String) value : defValue;
    }

    public static boolean getStaticBooleanField(String className, String fieldName, boolean defValue) {
        Object value = getStaticField(className, fieldName);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public static int getStaticIntegerField(String className, String fieldName, int defValue) {
        Object value = getStaticField(className, fieldName);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public static void toastCenterRoundRectMsg(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void logBaseI(String msg) {
        Log.i(TAG_BASE, String.valueOf(msg));
    }

    public static void logBaseI(String tag, String msg) {
        Log.i(TAG_BASE, tag + ": " + msg);
    }

    public static void logBaseE(String tag, String msg) {
        Log.e(TAG_BASE, tag + ": " + msg);
    }

    public static void logBaseException(Throwable e) {
        Log.e(TAG_BASE, String.valueOf(e), e);
    }

    public static void logCommonI(String tag, String msg) {
        Log.i(TAG_COMMON, tag + ": " + msg);
    }

    public static void logCommonE(String tag, String msg) {
        Log.e(TAG_COMMON, tag + ": " + msg);
    }

    public static void logCommonException(Throwable e) {
        Log.e(TAG_COMMON, String.valueOf(e), e);
    }
}
