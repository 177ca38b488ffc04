// Stand-in for the game SDK core (not served by any registry): the game's SDK identity, read from the settings file shipped in the app's assets (fnsdk_config.properties).
package com.lanvelor.fnsdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.UUID;

public class FNInfo {
    public static String configFile = "fnsdk_config.properties";
    private static final Properties sValues = new Properties();

    /** Loads the settings; answers null, or what is wrong with them. */
    public static String load(Context context) {
        Properties p = new Properties();
        try (InputStream in = context.getAssets().open(configFile)) {
            p.load(new InputStreamReader(in, "UTF-8"));
        } catch (Exception e) {
            return "settings " + configFile + " unreadable: " + e;
        }
        if (p.getProperty("fngid", "").isEmpty() || p.getProperty("fnpid", "").isEmpty()) {
            return "settings " + configFile + " lack fngid or fnpid";
        }
        sValues.clear();
        sValues.putAll(p);
        return null;
    }

    /** The value of the key, "" when the settings have none. */
    public static String getValue(String key) {
        return sValues.getProperty(key, "");
    }

    public static String getFNGid() {
        return getValue("fngid");
    }

    public static String getFNPid() {
        return getValue("fnpid");
    }

    public static String getFNPTag() {
        return getValue("fnptag");
    }

    public static String getRawFNGid() {
        return getValue("rawfngid");
    }

    public static String getRawFNPid() {
        return getValue("rawfnpid");
    }

    public static String getRawFNPTag() {
        return getValue("rawfnptag");
    }

    public static String getFNChannel() {
        return getValue("fnchannel");
    }

    public static String getSYChannel() {
        return getValue("sychannel");
    }

    /** ANDROID_ID, or an id made once and kept in the app's preferences where the device has none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            SharedPreferences sp = context.getSharedPreferences("fnsdk", Context.MODE_PRIVATE);
            id = sp.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                sp.edit().putString("device_id", id).apply();
            }
        }
        return id;
    }
}
