/*
 * Keeps one process-wide app context for the crash tool, loads the FN info with it, and at start
 * reports the crash logs left from an earlier run. setFNInfo should run before the context is read
 * by CrashUtil.getCurBaseInfo, or the base info lacks the package and app version. init lists the
 * log folder once, then one worker thread uploads each file in turn, and every result becomes a YD
 * log record.
 */
package com.lanvelor.fnsdk.tool.crashcatch2.core;

import android.content.Context;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.tool.crashcatch2.FNToolConfig;
import com.lanvelor.fnsdk.tool.crashcatch2.utils.CrashInfoManager;
import com.lanvelor.fnsdk.tool.crashcatch2.utils.CrashLog;
import com.lanvelor.fnsdk.tool.crashcatch2.utils.CrashUtil;

import java.io.File;

public class InvokeYDLogManager {
    private static final InvokeYDLogManager instance = new InvokeYDLogManager();
    /**
     * Volatile because init's worker thread reads it through CrashUtil.getCurBaseInfo while it is
     * set on the caller's thread; null until setFNInfo runs.
     */
    private volatile Context context;

    public static InvokeYDLogManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /** Keeps the app context and loads the game SDK's FN info (rid, channel, ...) that the logs carry. */
    public void setFNInfo(Context context) {
        // The singleton keeps the application context where there is one, falling back to the
        // given context when it has none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // FNInfo.load returns an error text or null; a failure is only logged, and the context
        // stays set either way.
        String error = FNInfo.load(this.context);
        if (error != null) {
            CrashLog.i(error);
        }
    }

    /**
     * Sends the launch log when needLaunchLog, then, on a worker thread, reports the crash logs
     * left by an earlier run (kept with encrypt on, or after a failed upload) and deletes each
     * one once it is reported.
     */
    public void init(Context context) {
        if (FNToolConfig.needLaunchLog) {
            FNUploadManager.sendYDLog("fnlaunch", "launch", "rid:" + CrashUtil.getChannelEnvField("rid"));
        }
        // listFiles gives null when the folder is missing or unreadable, so that case and an empty
        // folder both end here without starting a thread.
        final File[] logs = CrashUtil.getLogDir(context).listFiles();
        if (logs == null || logs.length == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (File log : logs) {
                    report(log);
                }
            }
        }, "fn_crash_report").start();
    }

    private void report(final File log) {
        final long start = System.currentTimeMillis();
        // async false makes uploadLogFile join its own worker, so this loop waits for each
        // callback before the next file starts; the base info is rebuilt for every file.
        FNUploadManager.uploadLogFile(CrashUtil.getCurBaseInfo(), log.getPath(), false, new FNCrashListener() {
            @Override
            public void onCallback(int code, String msg) {
                CrashLog.i("report " + log.getName() + " at launch, code: " + code + " msg: " + msg);
                StringBuilder sb = new StringBuilder("rid:").append(CrashUtil.getChannelEnvField("rid"));
                if (code == 0) {
                    // Only a successful upload removes the file; a failed one stays for the next
                    // launch's init to try again.
                    log.delete();
                } else {
                    sb.append("|err_msg:fail|ret_code:").append(code).append("|ret_msg:").append(msg);
                }
                // use_time is the wall-clock span from before the upload to the callback, e.g. a
                // start of 1000 and a callback at 1350 give use_time:350.
                sb.append("|report_start:").append(start).append("|use_time:").append(System.currentTimeMillis() - start);
                if (code != 0) {
                    // The trace comes from the CrashInfoManager singleton, which uploadLogFile
                    // sets when it reads this file; if that read failed, it still holds the
                    // previous value.
                    sb.append("|stacktrace:").append(CrashInfoManager.getInstance().getStackTrace());
                }
                FNUploadManager.sendYDLog("fncrash", code == 0 ? "report_succ" : "report_fail", sb.toString());
            }
        });
    }
}
