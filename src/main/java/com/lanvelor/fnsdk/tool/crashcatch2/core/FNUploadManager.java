package com.lanvelor.fnsdk.tool.crashcatch2.core;

import android.util.Log;

import com.lanvelor.fnsdk.tool.crashcatch2.FNToolConfig;
import com.lanvelor.fnsdk.tool.crashcatch2.utils.CrashInfoManager;
import com.lanvelor.fnsdk.tool.crashcatch2.utils.CrashUtil;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

public class FNUploadManager {
    public static final String YD_TAG = "fnsdk_ydlog";
    private static final int TIMEOUT_MS = 5000;

    /**
     * Posts the crash log and the base info to FNToolConfig.uploadUrl on a worker thread. When
     * async is false the call returns only after the listener has been called. The listener gets
     * code 0 when the server answers 2xx, else the HTTP status and its message, or -1 and the error.
     */
    public static void uploadLogFile(final String baseInfo, final String logPath, boolean async, final FNCrashListener listener) {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                HttpURLConnection conn = null;
                try {
                    String log = CrashUtil.readFile(logPath);
                    CrashInfoManager.getInstance().setStackTraceFromLog(log);
                    byte[] body = ("plugin_id=" + encode(FNToolConfig.fn_pluginId)
                            + "&plugin_version=" + encode(FNToolConfig.VERSION)
                            + "&base_info=" + encode(baseInfo)
                            + "&log_name=" + encode(new File(logPath).getName())
                            + "&log=" + encode(log)).getBytes("UTF-8");
                    conn = (HttpURLConnection) new URL(FNToolConfig.uploadUrl).openConnection();
                    if (conn instanceof HttpsURLConnection && CrashUtil.sslSocketFactory != null) {
                        ((HttpsURLConnection) conn).setSSLSocketFactory(CrashUtil.sslSocketFactory);
                    }
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    conn.setFixedLengthStreamingMode(body.length);
                    OutputStream out = conn.getOutputStream();
                    out.write(body);
                    out.close();
                    int status = conn.getResponseCode();
                    code = status / 100 == 2 ? 0 : status;
                    msg = conn.getResponseMessage();
                } catch (Exception e) {
                    code = -1;
                    msg = e.toString();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                listener.onCallback(code, msg);
            }
        }, "fn_crash_upload");
        worker.start();
        if (!async) {
            try {
                worker.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Writes a YD log record (the SDK's data log; its server is not part of this app) with the
     * plug-in's id and version to the log, tag YD_TAG.
     */
    public static void sendYDLog(String event, String state, String msg) {
        Log.i(YD_TAG, "event:" + event + "|state:" + state + "|plugin_id:" + FNToolConfig.fn_pluginId
                + "|plugin_version:" + FNToolConfig.VERSION + "|" + msg);
    }

    private static String encode(String s) throws Exception {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }
}
