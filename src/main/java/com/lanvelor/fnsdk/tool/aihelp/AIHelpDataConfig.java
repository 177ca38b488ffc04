/*
 * Loads AIHelp settings from Android string resources, looked up by name at run time, into public
 * static fields that AIHelpSDK reads. initAIHelpData must run before those fields are used; until
 * then they hold the defaults of empty strings, push type 2 and debug off.
 */
package com.lanvelor.fnsdk.tool.aihelp;

import android.content.Context;

class AIHelpDataConfig {

	/**
	 * Resource names, not values; each missing resource falls back to its default.
	 */
	private static final String STRING_KEY_APP_ID = "fnsdk_key_aihelp_app_id";
	private static final String STRING_KEY_DOMAIN = "fnsdk_key_aihelp_domain";
	private static final String STRING_KEY_APP_KEY = "fnsdk_key_aihelp_app_key";
	private static final String STRING_KEY_PUSH_PLATFORM_TYPE = "fnsdk_key_aihelp_push_platform_type";
	private static final String STRING_KEY_DEBUG = "fnsdk_key_aihelp_debug";


    public static String mAppId = "";
    public static String mAppKey = "";
    public static String mDomain = "";
    public static int mPushPlatformType = 2;
    public static boolean mIsDebug = false;


    public static void initAIHelpData(Context context) {
        mAppId = getString(context, STRING_KEY_APP_ID, "");
        mDomain = getString(context, STRING_KEY_DOMAIN, "");
        mAppKey = getString(context, STRING_KEY_APP_KEY, "");
        try {
            // Text that does not parse as an integer resets the type to 2.
            mPushPlatformType = Integer.parseInt(getString(context, STRING_KEY_PUSH_PLATFORM_TYPE, "2"));
        } catch (Exception e) {
            mPushPlatformType = 2;
        }

        String isDebug = getString(context, STRING_KEY_DEBUG, "false");
        try {
            // parseBoolean never throws: "true" in any case gives true and anything else gives
            // false.
            mIsDebug = Boolean.parseBoolean(isDebug);
        } catch (Exception e) {
            mIsDebug = false;
        }
   }

    private static String getString(Context context, String key, String defValue) {
        try {
            // getIdentifier returns 0 for an unknown name, which is why only a positive id is
            // used.
            int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
            if (id > 0) {
                String value = context.getString(id);
                if (value != null) {
                    return value;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return defValue;
    }

}
