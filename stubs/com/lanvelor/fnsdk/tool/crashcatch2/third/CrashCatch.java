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

    /** Only the Java settings are used; the native and ANR ones are taken and ignored. */
    public static class InitParameters {
        boolean javaRethrow;
        int javaLogCountMax;
        ICrashCallback javaCallback;
        String logDir;

        public InitParameters setJavaRethrow(boolean v) { javaRethrow = v; return this; }
        public InitParameters setJavaLogCountMax(int v) { javaLogCountMax = v; return this; }
        public InitParameters setJavaCallback(ICrashCallback v) { javaCallback = v; return this; }
        public InitParameters setNativeRethrow(boolean v) { return this; }
        public InitParameters setNativeLogCountMax(int v) { return this; }
        public InitParameters setNativeDumpAllThreadsWhiteList(String[] v) { return this; }
        public InitParameters setNativeDumpAllThreadsCountMax(int v) { return this; }
        public InitParameters setNativeCallback(ICrashCallback v) { return this; }
        public InitParameters setAnrRethrow(boolean v) { return this; }
        public InitParameters setAnrLogCountMax(int v) { return this; }
        public InitParameters setAnrCallback(ICrashCallback v) { return this; }
        public InitParameters setAnrFastCallback(ICrashCallback v) { return this; }
        public InitParameters setPlaceholderCountMax(int v) { return this; }
        public InitParameters setPlaceholderSizeKb(int v) { return this; }
        public InitParameters setLogFileMaintainDelayMs(int v) { return this; }
        public InitParameters setLogDir(String v) { logDir = v; return this; }
        public InitParameters setCrashDialog(boolean v) { return this; }
    }

    /** Installs the Java crash handler (once; a second init replaces the first). Native and ANR catching are not done here. */
    public static synchronized void init(Context context, InitParameters params) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler previous = current instanceof JavaHandler ? ((JavaHandler) current).previous : current;
        Thread.setDefaultUncaughtExceptionHandler(new JavaHandler(app, params, new File(params.logDir), previous));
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
                params.javaCallback.onCrash(log.getAbsolutePath(), isForeground());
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
