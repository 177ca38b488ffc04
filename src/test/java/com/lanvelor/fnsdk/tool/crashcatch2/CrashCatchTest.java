/*
 * Runs the crash catcher end to end inside Robolectric. Each test throws an uncaught exception on
 * a fresh thread, then checks three things: what reached a local HTTP endpoint, which crash logs
 * remain in the app's log directory, and the state records written to the shadow log under
 * FNUploadManager.YD_TAG. setUp starts the server on a free port, points the static
 * FNToolConfig.uploadUrl at it and runs one app start, and tearDown restores the static config.
 * The server handler and the tests share the uploads list and the status field, which picks the
 * reply code.
 */
package com.lanvelor.fnsdk.tool.crashcatch2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.tool.crashcatch2.core.FNUploadManager;
import com.lanvelor.fnsdk.tool.crashcatch2.utils.CrashUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CrashCatchTest {
    /**
     * Copy-on-write because the server's handler thread appends while the test thread reads.
     */
    private final List<String> uploads = new CopyOnWriteArrayList<>();
    /**
     * Volatile so the handler thread sees a value the test sets; it stays 200 unless a test
     * switches it to 500.
     */
    private volatile int status = 200;
    private HttpServer server;
    private String defaultUrl;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through
        // getAddress().getPort() to build the upload URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/crash", exchange -> {
            // The body is URL-decoded as UTF-8 before it is stored, so tests can match plain text
            // such as the exception message or the JSON package field.
            uploads.add(URLDecoder.decode(CrashUtil.readStream(exchange.getRequestBody()), "UTF-8"));
            // A length of -1 sends no response body, only the status the test chose.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        // The default is kept because the field is static and would otherwise carry this server's
        // URL into later tests.
        defaultUrl = FNToolConfig.uploadUrl;
        FNToolConfig.uploadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/crash";
        app = RuntimeEnvironment.getApplication();
        // the crash handlers that other Robolectric sandboxes of this JVM left installed stay out
        Thread.setDefaultUncaughtExceptionHandler(null);
        // The default handler was just cleared, so the crash handling the tests rely on comes from
        // this simulated start.
        nextStart();
    }

    @After
    public void tearDown() {
        server.stop(0);
        FNToolConfig.uploadUrl = defaultUrl;
        // Restores encryption to on, which the encrypt-on test relies on without setting it.
        FNToolConfig.encrypt = true;
    }

    private void crash(String message) throws Exception {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        thread.start();
        // An uncaught exception's handler runs on the dying thread before it ends, so after join
        // the handler's work, including an immediate upload, has finished.
        thread.join();
    }

    private String[] logs() {
        String[] names = CrashUtil.getLogDir(app).list();
        // File.list returns null when the directory does not exist, and an empty array keeps the
        // length checks at zero.
        return names == null ? new String[0] : names;
    }

    /** The last YD crash record, waiting up to 10 s for one with the given state. */
    private String crashRecord(String state) throws Exception {
        // Polls every 20 ms, because a record can be logged after the call that caused it returns,
        // and gives up with an AssertionError after the deadline.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(FNUploadManager.YD_TAG);
            // Searches from the newest entry back, so the latest record in that state is returned.
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).msg.startsWith("event:fncrash|state:" + state)) {
                    return items.get(i).msg;
                }
            }
        }
        throw new AssertionError("no YD record " + state);
    }

    private void nextStart() {
        new FNCrashCatchApplication().attachBaseContext(app.getBaseContext());
    }

    @Test
    public void crashWithEncryptOffIsUploadedAndItsLogDeleted() throws Exception {
        // With encryption off the crash is sent at once.
        FNToolConfig.encrypt = false;
        crash("boom");

        assertEquals(1, uploads.size());
        assertTrue(uploads.get(0).contains("java.lang.IllegalStateException: boom"));
        assertTrue(uploads.get(0).contains("\"package\":\"" + app.getPackageName() + "\""));
        // A successful upload deletes the log file.
        assertEquals(0, logs().length);
        String record = crashRecord("report_succ");
        assertFalse(FNInfo.getValue("rid").isEmpty());
        assertTrue(record, record.contains("|rid:" + FNInfo.getValue("rid") + "|report_start:"));
        assertFalse(record.contains("err_msg"));
    }

    @Test
    public void failedUploadKeepsTheLogAndRecordsTheError() throws Exception {
        FNToolConfig.encrypt = false;
        status = 500;
        crash("boom");

        assertEquals(1, uploads.size());
        // The failed upload keeps the log for a later retry.
        assertEquals(1, logs().length);
        String record = crashRecord("report_fail");
        // The record holds the HTTP code and the reason phrase the server sent with it.
        assertTrue(record, record.contains("|err_msg:fail|ret_code:500|ret_msg:Internal Server Error|"));
        assertTrue(record, record.contains("|stacktrace:java.lang.IllegalStateException: boom"));
    }

    @Test
    public void encryptOnKeepsTheLogUntilTheNextStartReportsIt() throws Exception {
        // Encryption is left on, so the crash is only written to disk.
        crash("boom");
        assertEquals(0, uploads.size());
        assertEquals(1, logs().length);

        status = 500;
        // The next start reports the stored log; with 500 it fails and the file stays.
        nextStart();
        assertTrue(crashRecord("report_fail").contains("ret_code:500"));
        assertEquals(1, logs().length);

        ShadowLog.clear();
        status = 200;
        nextStart();
        crashRecord("report_succ");
        // Two uploads in all: the failed one from the first restart and this successful one.
        assertEquals(2, uploads.size());
        assertTrue(uploads.get(1).contains("java.lang.IllegalStateException: boom"));
        assertEquals(0, logs().length);
    }
}
