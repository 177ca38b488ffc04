/*
 * Helpers the crash tool shares: building the base-info JSON sent with each crash log, finding the
 * log folder, writing and reading files as UTF-8 text, and preparing the TLS socket factory for
 * uploads. getCurBaseInfo reads the context that InvokeYDLogManager.setFNInfo stores and the FN
 * info it loads, so its output is fuller after that call. trustCers has to run before an upload
 * for its factory to be applied; until then the connection's default is used.
 */
package com.lanvelor.fnsdk.tool.crashcatch2.utils;

import android.content.Context;
import android.os.Build;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.tool.crashcatch2.FNToolConfig;
import com.lanvelor.fnsdk.tool.crashcatch2.core.InvokeYDLogManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class CrashUtil {
    /** Socket factory for the uploads, set by trustCers. */
    public static SSLSocketFactory sslSocketFactory;

    /** Base info sent with a crash log: the app, the device and the FN info. */
    public static String getCurBaseInfo() {
        // All puts share one try, so an exception, e.g. an unknown package name, stops the later
        // keys being added while the ones already put are still returned.
        JSONObject info = new JSONObject();
        try {
            Context context = InvokeYDLogManager.getInstance().getContext();
            if (context != null) {
                info.put("package", context.getPackageName());
                info.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            }
            info.put("plugin_id", FNToolConfig.fn_pluginId);
            info.put("plugin_tag", FNToolConfig.fn_pluginTag);
            info.put("plugin_version", FNToolConfig.VERSION);
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("sdk_int", Build.VERSION.SDK_INT);
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            for (String key : new String[]{"fngid", "fnpid", "fnchannel", "rid"}) {
                info.put(key, getChannelEnvField(key));
            }
            // time is when this info is built, in epoch milliseconds, not when the crash happened.
            info.put("time", System.currentTimeMillis());
        } catch (Exception e) {
            CrashLog.i("getCurBaseInfo: " + e);
        }
        return info.toString();
    }

    /** A value of the FN info (rid, channel, ...) loaded by InvokeYDLogManager.setFNInfo, "" when absent. */
    public static String getChannelEnvField(String key) {
        return FNInfo.getValue(key);
    }

    /** The folder FNCrashCatchApplication gives CrashCatch for its logs. */
    public static File getLogDir(Context context) {
        // isTest puts the folder under the app's external files folder, otherwise under internal
        // storage.
        File root = FNToolConfig.isTest ? context.getExternalFilesDir(null) : context.getFilesDir();
        return new File(root, "crashcatch");
    }

    public static void saveContentToFile(String dirPath, String fileName, String content, boolean append) {
        try {
            File dir = new File(dirPath);
            // mkdirs' result is ignored; if the folder cannot be made, opening the stream below
            // throws and is logged.
            dir.mkdirs();
            // append true adds to an existing file, false replaces its content.
            FileOutputStream out = new FileOutputStream(new File(dir, fileName), append);
            try {
                out.write(content.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            // Errors are logged, not thrown, so callers get no sign that the content was not
            // saved.
            CrashLog.i("saveContentToFile: " + e);
        }
    }

    public static String readFile(String path) throws IOException {
        // readStream closes the stream it is given.
        return readStream(new FileInputStream(path));
    }

    public static String readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Decodes all bytes at once, so a multi-byte UTF-8 character split across two reads is
            // still whole.
            return out.toString("UTF-8");
        } finally {
            // The input is closed whether reading ends normally or throws.
            in.close();
        }
    }

    /**
     * Uploads trust the certificate authorities of the system's trust store. Certificate and
     * host-name checks stay on.
     */
    public static void trustCers() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            tmf.init((KeyStore) null);
            SSLContext context = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered; a null SecureRandom
            // takes the default source.
            context.init(null, tmf.getTrustManagers(), null);
            sslSocketFactory = context.getSocketFactory();
        } catch (Exception e) {
            // On failure sslSocketFactory keeps its earlier value, null if it was never set.
            CrashLog.i("trustCers: " + e);
        }
    }
}
