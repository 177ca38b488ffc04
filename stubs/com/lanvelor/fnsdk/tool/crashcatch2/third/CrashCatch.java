// Stand-in for the bundled crash catch library (not served by any registry): catches Java crashes for real; native and ANR catching need the device and are plain.
package com.lanvelor.fnsdk.tool.crashcatch2.third;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class CrashCatch {
    private static final String TAG = "CrashCatch";
    private static final AtomicInteger seq = new AtomicInteger();

    public static class InitParameters {
        boolean javaRethrow = true, nativeRethrow = true, anrRethrow = true, crashDialog;
        int javaLogCountMax = 10, nativeLogCountMax = 10, anrLogCountMax = 10;
        int nativeDumpAllThreadsCountMax, placeholderCountMax, placeholderSizeKb, logFileMaintainDelayMs;
        String[] nativeDumpAllThreadsWhiteList;
        ICrashCallback javaCallback, nativeCallback, anrCallback, anrFastCallback;
        String logDir;

        public InitParameters setJavaRethrow(boolean v) { javaRethrow = v; return this; }
        public InitParameters setJavaLogCountMax(int v) { javaLogCountMax = Math.max(1, v); return this; }
        public InitParameters setJavaCallback(ICrashCallback v) { javaCallback = v; return this; }
        public InitParameters setNativeRethrow(boolean v) { nativeRethrow = v; return this; }
        public InitParameters setNativeLogCountMax(int v) { nativeLogCountMax = v; return this; }
        public InitParameters setNativeDumpAllThreadsWhiteList(String[] v) { nativeDumpAllThreadsWhiteList = v; return this; }
        public InitParameters setNativeDumpAllThreadsCountMax(int v) { nativeDumpAllThreadsCountMax = v; return this; }
        public InitParameters setNativeCallback(ICrashCallback v) { nativeCallback = v; return this; }
        public InitParameters setAnrRethrow(boolean v) { anrRethrow = v; return this; }
        public InitParameters setAnrLogCountMax(int v) { anrLogCountMax = v; return this; }
        public InitParameters setAnrCallback(ICrashCallback v) { anrCallback = v; return this; }
        public InitParameters setAnrFastCallback(ICrashCallback v) { anrFastCallback = v; return this; }
        public InitParameters setPlaceholderCountMax(int v) { placeholderCountMax = v; return this; }
        public InitParameters setPlaceholderSizeKb(int v) { placeholderSizeKb = v; return this; }
        public InitParameters setLogFileMaintainDelayMs(int v) { logFileMaintainDelayMs = v; return this; }
        public InitParameters setLogDir(String v) { logDir = v; return this; }
        public InitParameters setCrashDialog(boolean v) { crashDialog = v; return this; }
    }

    /** Installs the Java crash handler (once; a second init replaces the first). Native and ANR catching are not done here. */
    public static synchronized void init(Context context, InitParameters params) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String dir = params.logDir != null ? params.logDir : new File(app.getFilesDir(), "crashcatch").getPath();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler previous = current instanceof JavaHandler ? ((JavaHandler) current).previous : current;
        Thread.setDefaultUncaughtExceptionHandler(new JavaHandler(app, params, new File(dir), previous));
    }

    static class JavaHandler implements Thread.UncaughtExceptionHandler {
        final Context context;
        final InitParameters params;
        final File dir;
        final Thread.UncaughtExceptionHandler previous;

        JavaHandler(Context context, InitParameters params, File dir, Thread.UncaughtExceptionHandler previous) {
            this.context = context;
            this.params = params;
            this.dir = dir;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            try {
                File log = writeLog(thread, e);
                trim();
                if (params.javaCallback != null) {
                    params.javaCallback.onCrash(log.getAbsolutePath(), isForeground());
                }
            } catch (Throwable t) {
                Log.e(TAG, "java crash handling failed", t);
            }
            if (params.javaRethrow && previous != null) {
                previous.uncaughtException(thread, e);
            }
        }

        File writeLog(Thread thread, Throwable e) throws Exception {
            dir.mkdirs();
            long now = System.currentTimeMillis();
            File log = new File(dir, String.format(Locale.US, "tombstone_%d_%04d.java.log", now, seq.incrementAndGet() % 10000));
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            String content = "Crash type: java\n"
                    + "Crash time: " + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(now)) + "\n"
                    + "App ID: " + context.getPackageName() + "\n"
                    + "OS version: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                    + "Model: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                    + "pid: " + Process.myPid() + ", thread: " + thread.getName() + "\n\n"
                    + "java stacktrace:\n" + trace;
            FileOutputStream out = new FileOutputStream(log);
            try {
                out.write(content.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            return log;
        }

        /** Keeps the newest javaLogCountMax Java logs. */
        void trim() {
            File[] logs = dir.listFiles((d, name) -> name.startsWith("tombstone_") && name.endsWith(".java.log"));
            if (logs == null) {
                return;
            }
            Arrays.sort(logs);
            for (int i = 0; i < logs.length - params.javaLogCountMax; i++) {
                logs[i].delete();
            }
        }

        boolean isForeground() {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
    }
}
