/*
 * Installs crash capture when the application context is attached, and reports each captured crash
 * log. attachBaseContext builds one callback that is shared by Java, native and ANR crashes, picks
 * the log directory, starts CrashCatch, and then sets up the log manager. On a crash, the callback
 * either leaves the log for the next launch or uploads it and waits up to five seconds. The upload
 * listener writes the static reportState and errorMsg, and last the per-instance reportDone flag
 * that the waiting code polls. The outcome is then sent as one pipe-separated log entry.
 */
package com.lanvelor.fnsdk.tool.crashcatch2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanvelor.fnsdk.platform.FNApplication;
import com.lanvelor.fnsdk.tool.crashcatch2.core.FNCrashListener;
import com.lanvelor.fnsdk.tool.crashcatch2.core.FNUploadManager;
import com.lanvelor.fnsdk.tool.crashcatch2.core.InvokeYDLogManager;
import com.lanvelor.fnsdk.tool.crashcatch2.third.CrashCatch;
import com.lanvelor.fnsdk.tool.crashcatch2.third.ICrashCallback;
import com.lanvelor.fnsdk.tool.crashcatch2.utils.CrashInfoManager;
import com.lanvelor.fnsdk.tool.crashcatch2.utils.CrashLog;
import com.lanvelor.fnsdk.tool.crashcatch2.utils.CrashUtil;

import java.io.File;

public class FNCrashCatchApplication extends FNApplication {

    /**
     * Read only through isMainProcess, for the crash log line; this class never assigns it.
     */
    public boolean mainProcess;

    @Override
    public void attachBaseContext(final Context base) {
        // The superclass gets the base context first, because getFilesDir and getExternalFilesDir
        // below depend on it.
        super.attachBaseContext(base);
        // Two-slot holder that lets the anonymous upload listener pass the failing code (slot 0)
        // and message (slot 1) back out, since captured locals cannot be reassigned.
        final String[] errors = new String[2];
        ICrashCallback callback = new ICrashCallback() {
            @Override
            public void onCrash(String logPath, boolean foreground) {
                CrashLog.i("shouldShowDialog: " + FNToolConfig.shouldShowDialog + " isMainProcess: " + isMainProcess(FNCrashCatchApplication.this));
                // With encrypt set, which is the default, nothing is uploaded here and the file at
                // logPath stays on disk.
                if (FNToolConfig.encrypt) {
                    CrashLog.i("report crashLog at next launch");
                } else {
                    long start = System.currentTimeMillis();
                    // start is taken before the upload, so use_time covers both the upload and the
                    // wait.
                    FNUploadManager.uploadLogFile(CrashUtil.getCurBaseInfo(), logPath, false, new FNCrashListener() {
                        @Override
                        public void onCallback(int code, String msg) {
                            CrashLog.i("上报回调 code: " + code + "msg: " + msg);
                            // Code 0 counts as success: the uploaded file is deleted, and errorMsg
                            // is emptied so the summary below leaves out the err_msg, ret_code and
                            // ret_msg fields.
                            if (code == 0) {
                                File crashFile = new File(logPath);
                                if (crashFile.exists()) {
                                    boolean deleted = crashFile.delete();
                                    CrashLog.i(crashFile.getName() + " is delete? " + deleted);
                                }
                                setErrorMsg("");
                                setReportState("report_succ");
                            } else {
                                setErrorMsg("fail");
                                errors[0] = code + "";
                                errors[1] = msg;
                                setReportState("report_fail");
                            }
                            // reportDone is set after the state and message, so the waiting loop
                            // stops only once both are written.
                            setReportDone(FNCrashCatchApplication.this, true);
                        }
                    });
                    // wait up to 5 seconds for the upload callback
                    while (!isReportDone(FNCrashCatchApplication.this) && System.currentTimeMillis() - start < 5000) {
                    }
                    // A failure with code 2 and message x gives
                    // rid:R|err_msg:fail|ret_code:2|ret_msg:x|report_start:S|use_time:T|stacktrace:...,
                    // while a success gives only rid, report_start and use_time.
                    StringBuffer errorSb = new StringBuffer("");
                    errorSb.append("rid:");
                    errorSb.append(CrashUtil.getChannelEnvField("rid"));
                    // If the wait timed out, the statics keep their previous values; on a first
                    // crash these are report_fail and timeout, and errors stays null, so only
                    // err_msg:timeout is added.
                    if (!TextUtils.isEmpty(getErrorMsg())) {
                        errorSb.append("|err_msg:");
                        errorSb.append(getErrorMsg());
                        if (!TextUtils.isEmpty(errors[0])) {
                            errorSb.append("|ret_code:");
                            errorSb.append(errors[0]);
                        }
                        if (!TextUtils.isEmpty(errors[1])) {
                            errorSb.append("|ret_msg:");
                            errorSb.append(errors[1]);
                        }
                    }
                    errorSb.append("|report_start:");
                    errorSb.append(start);
                    errorSb.append("|use_time:");
                    errorSb.append(System.currentTimeMillis() - start);
                    // The CrashInfoManager stack trace is added only in the failed state, which
                    // also covers a timed-out first report.
                    if (getReportState() == "report_fail") {
                        errorSb.append("|stacktrace:");
                        errorSb.append(CrashInfoManager.getInstance().getStackTrace());
                    }
                    FNUploadManager.sendYDLog("fncrash", getReportState(), errorSb.toString());
                }
            }
        };
        // Registered as the ANR fast callback; it only writes a log line.
        ICrashCallback anrFastCallback = new ICrashCallback() {
            @Override
            public void onCrash(String logPath, boolean foreground) throws Exception {
                CrashLog.i("anrFastCallback is called");
            }
        };

        // Test builds write under the external files directory and other builds under internal
        // files, both inside a crashcatch subfolder.
        String logDir;
        if (FNToolConfig.isTest) {
            logDir = getExternalFilesDir(null) + File.separator + "crashcatch";
        } else {
            logDir = getFilesDir() + File.separator + "crashcatch";
        }
        // The same callback is passed for Java, native and ANR crashes. The thread-name entries
        // are regular expressions; for example, .*Chrome.* matches any name that contains Chrome.
        CrashCatch.InitParameters params = new CrashCatch.InitParameters()
                .setJavaRethrow(true)
                .setJavaLogCountMax(10)
                .setJavaCallback(callback)
                .setNativeRethrow(true)
                .setNativeLogCountMax(10)
                .setNativeDumpAllThreadsWhiteList(new String[]{"^crashcatch\\.sample$", "^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"})
                .setNativeDumpAllThreadsCountMax(10)
                .setNativeCallback(callback)
                .setAnrRethrow(true)
                .setAnrLogCountMax(10)
                .setAnrCallback(callback)
                .setAnrFastCallback(anrFastCallback)
                .setPlaceholderCountMax(3)
                .setPlaceholderSizeKb(512)
                .setLogFileMaintainDelayMs(1000)
                .setLogDir(logDir)
                .setCrashDialog(FNToolConfig.shouldShowDialog);
        CrashCatch.init(this, params);
        String filepath = getFilesDir().getAbsolutePath() + "/crashGameLog";
        CrashUtil.saveContentToFile(filepath, "trace", "", false);
        CrashUtil.trustCers();
        InvokeYDLogManager.getInstance().setFNInfo(this);
        InvokeYDLogManager.getInstance().init(this);
        Log.i("fnsdk", "CrashCatch SDK init: end");
    }

    /**
     * Static, so the values persist across crashes; the initial report_fail and timeout are what a
     * timed-out first report sends.
     */
    public static volatile String reportState = "report_fail";
    public static volatile String errorMsg = "timeout";
    /**
     * volatile, so the polling loop sees the write made by the upload listener, which may run on
     * another thread.
     */
    public volatile boolean reportDone = false;

    public static String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Like setReportState and setReportDone, returns the value just stored.
     */
    public static String setErrorMsg(String errorMsg) {
        FNCrashCatchApplication.errorMsg = errorMsg;
        return FNCrashCatchApplication.errorMsg;
    }

    public static boolean isMainProcess(FNCrashCatchApplication application) {
        return application.mainProcess;
    }

    public static String getReportState() {
        return reportState;
    }

    public static String setReportState(String reportState) {
        FNCrashCatchApplication.reportState = reportState;
        return FNCrashCatchApplication.reportState;
    }

    public static boolean setReportDone(FNCrashCatchApplication application, boolean reportDone) {
        application.reportDone = reportDone;
        return reportDone;
    }

    public static boolean isReportDone(FNCrashCatchApplication application) {
        return application.reportDone;
    }

    /**
     * Adds nothing to the superclass; all setup happens in attachBaseContext.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
