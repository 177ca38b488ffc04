/*
 * Runs one example of each library job under Robolectric, prints its result and asserts it:
 * phone-call detection, GL pixel readback, Kotlin helpers for newer platform APIs, the default
 * notification channel, the cafe page dialog, the full-screen banner, and bitmap saving,
 * compressing and URI lookup. Three helpers stand in for what Robolectric lacks. FramePlanes gives
 * legacy ImageReader frames a padded pixel plane. MediaProvider answers MediaStore queries with a
 * fixed path. find walks a view tree. Events is also shared with LibraryBranchesTest to record
 * listener callbacks in the order they arrive. Each test builds its own activity or uses the
 * application, and only MediaProvider.path is static state that a test sets before use.
 */
package examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobWorkItem;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.Image;
import android.net.Uri;
import android.opengl.EGL14;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

import androidx.activity.ComponentDialog;
import androidx.appcompat.widget.SearchView;

import api.natsuite.natrender.GLReadback;
import app.compat.apimodel.ApiModelOutlineKt;
import com.lanvelor.fnsdk.share.utils.ImageUtils;
import com.lorriria.av.utils.PhoneStateManager;
import com.welvaren.plugin.base.PlatSdkManager;
import com.welvaren.utils.common.notification.NotificationChannelHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One short example per library job: each makes its input, runs the job and prints the result.
 * Run: mvn -q test -Dtest=LibraryExamples
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryExamples {

    /**
     * Records each call-state callback as a word, so a test can compare the exact order and count
     * with List.of(...).
     */
    static class Events implements PhoneStateManager.PhoneStatusListener {
        final List<String> seen = new ArrayList<>();
        public void onInterruptedByPhoneCall() { seen.add("interrupted"); }
        public void onResumedByPhoneCall() { seen.add("resumed"); }
    }

    /**
     * Robolectric's legacy ImageReader hands out frames without planes (no native media library);
     * this gives each frame one RGBA plane whose rows are 8 bytes wider than the pixels, byte j of
     * row y holding y * 16 + j, as a device's graphics buffer would be laid out.
     */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class FramePlanes extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject Image image;

        @Implementation
        protected Image.Plane[] getPlanes() {
            // Pads each row by 8 bytes to mimic a stride wider than the pixels. At 4x2 a row is 16
            // bytes, the stride 24 and the buffer 48 bytes.
            final int row = image.getWidth() * 4, stride = row + 8;
            final ByteBuffer buffer = ByteBuffer.allocateDirect(stride * image.getHeight());
            // Byte j of row y becomes y * 16 + j and padding becomes 0xEE. At 4x2, row 0 holds
            // 0..15 and row 1 holds 16..31, so a readback that drops the padding yields 0..31 in
            // order.
            for (int i = 0; i < buffer.capacity(); i++)
                buffer.put(i, (byte) (i % stride < row ? i / stride * 16 + i % stride : 0xEE));
            // There is a single plane with pixelStride 4, matching the 4 bytes per RGBA pixel
            // assumed by row.
            return new Image.Plane[]{new Image.Plane() {
                public int getRowStride() { return stride; }
                public int getPixelStride() { return 4; }
                public ByteBuffer getBuffer() { return buffer; }
            }};
        }
    }

    /**
     * Searches depth-first, parent before children and children in index order, returning the
     * first view of the type or null when the tree has none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * The fixed seed gives the same pixels on every run. Random opaque colours keep PNG and JPEG
     * output large, which the size assertions in imageUtils rely on.
     */
    static Bitmap noise(int width, int height) {
        Random random = new Random(7);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) bitmap.setPixel(x, y, 0xFF000000 | random.nextInt(0x1000000));
        return bitmap;
    }

    /** Answers MediaStore queries with one row whose DATA column is the path it was made with. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself, so a test must set this before
         * setupContentProvider and the query reads it later.
         */
        static String path;
        public boolean onCreate() { return true; }
        /**
         * Ignores projection, selection and order, and always returns one row with only the DATA
         * column.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        public String getType(Uri uri) { return "image/png"; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void phoneStateManager() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Events events = new Events();
        PhoneStateManager manager = new PhoneStateManager(app, events);
        manager.start();
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        manager.stop();
        System.out.println("PhoneStateManager, a call picked up then hung up: " + events.seen);
        assertEquals(List.of("interrupted", "resumed"), events.seen);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    @Config(shadows = FramePlanes.class)
    public void glReadback() throws Exception {
        // The callback may run on another thread, so the test only reads this list after the wait
        // loop below.
        final List<ByteBuffer> frames = new ArrayList<>();
        GLReadback readback = new GLReadback(4, 2, EGL14.EGL_NO_CONTEXT, new GLReadback.Callback() {
            public void onReadback(long sampleTime, ByteBuffer pixels) {
                // Copies into a heap buffer so array() can print the bytes. duplicate() leaves the
                // position of the delivered buffer where it was while put reads it.
                ByteBuffer copy = ByteBuffer.allocate(pixels.capacity());
                copy.put(pixels.duplicate());
                frames.add(copy);
                System.out.println("GLReadback frame at " + sampleTime + " on " + Thread.currentThread().getName());
            }
        }, false);
        readback.readback(7, 1234L);
        // Waits up to 250 * 20 ms = 5 s and idles the main looper each turn, since with false as
        // the last constructor argument the callback is delivered through that looper.
        for (int i = 0; i < 250 && frames.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        readback.release();
        // The slice starts at byte 8 of the same memory, so the difference in baseAddress must be
        // 8. This shows the address counts from the buffer's first element, not from its
        // allocation.
        ByteBuffer direct = ByteBuffer.allocateDirect(16);
        direct.position(8);
        long step = GLReadback.baseAddress(direct.slice()) - GLReadback.baseAddress(direct);
        System.out.println("GLReadback of texture 7 at 4x2: " + frames.size() + " frame, pixels "
                + (frames.isEmpty() ? "-" : java.util.Arrays.toString(frames.get(0).array())) + ", baseAddress step " + step);
        assertEquals(1, frames.size());
        // Bytes 0..31 matching their index means the 8 padding bytes of each row, holding 0xEE,
        // were dropped and the rows kept their order.
        for (int i = 0; i < 32; i++) assertEquals(i, frames.get(0).get(i));
        assertEquals(8, step);
    }

    @Test
    public void apiModelOutline() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationChannel channel = ApiModelOutlineKt.newNotificationChannel("news", "News", NotificationManager.IMPORTANCE_LOW);
        JobWorkItem item = ApiModelOutlineKt.newJobWorkItem(new Intent("sync"));
        ComponentDialog dialog = new ComponentDialog(activity);
        Configuration config = new Configuration();
        ApiModelOutlineKt.setColorMode(config, Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_YES);
        SearchView.SearchAutoComplete field = new SearchView.SearchAutoComplete(activity);
        ApiModelOutlineKt.applyInputMethodMode(field, PopupWindow.INPUT_METHOD_NOT_NEEDED);
        // With a threshold of 1, the two typed characters are enough to filter.
        field.setThreshold(1);
        field.setText("ap");
        field.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"apple", "apricot", "banana"}));
        // Counted before filtering, so it is all 3 entries.
        int before = field.getAdapter().getCount();
        ApiModelOutlineKt.refreshResults(field);
        // Filtering finishes later on the main looper, so this advances it in 20 ms steps, for at
        // most 2 s, until the count changes.
        for (int i = 0; i < 100 && field.getAdapter().getCount() == before; i++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        System.out.println("ApiModelOutline: channel=" + channel.getId() + "/" + channel.getName()
                + " job=" + item.getIntent().getAction()
                + " backDispatcher=" + ApiModelOutlineKt.backInvokedDispatcher(dialog)
                + " colorMode=" + config.colorMode
                + " inputMethodMode=" + field.getInputMethodMode()
                + " results for 'ap': " + before + " -> " + field.getAdapter().getCount());
        assertEquals("News", channel.getName());
        assertEquals("sync", item.getIntent().getAction());
        assertNotNull(ApiModelOutlineKt.backInvokedDispatcher(dialog));
        assertEquals(Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_YES, config.colorMode);
        assertEquals(PopupWindow.INPUT_METHOD_NOT_NEEDED, field.getInputMethodMode());
        // Only "apple" and "apricot" start with "ap".
        assertEquals(2, field.getAdapter().getCount());
    }

    @Test
    public void notificationChannel() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationChannelHelper.createDefaultChannel(app);
        // The expected id is fixed, so this finds the channel created above with no further
        // lookup.
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("fcm_default_channel");
        System.out.println("NotificationChannelHelper: " + channel);
        assertEquals("Notifications", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
    }

    @Test
    public void cafePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The permission is granted explicitly, because LibraryBranchesTest expects no dialog
        // without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        PlatSdkManager.getInstance().showCafePage(activity, "https://cafe.naver.com/security");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The WebView sits somewhere inside the dialog's window, so it is found by type rather
        // than by id.
        WebView page = find(dialog.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(page).getLastLoadedUrl();
        System.out.println("showCafePage: dialog showing=" + dialog.isShowing() + " page=" + url);
        assertTrue(dialog.isShowing());
        assertEquals("https://cafe.naver.com/security", url);
    }

    @Test
    public void activityFullBanner() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlatSdkManager.getInstance().showActivityFullBanner(activity);
        // The banner is expected to start an activity, and Robolectric records that intent instead
        // of launching it.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        System.out.println("showActivityFullBanner opened: " + opened.getAction() + " " + opened.getData());
        assertEquals(Uri.parse("https://game.naver.com/lounge/security/home"), opened.getData());
    }

    @Test
    public void imageUtils() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = activity.getCacheDir();
        // The shots directory is not created by the test, so saving is expected to work when the
        // parent folder is missing.
        String png = new File(dir, "shots/a.png").getPath();
        Bitmap picture = noise(300, 200);
        ImageUtils.saveBitmapToLocal(png, picture, 100, null);
        Bitmap decoded = ImageUtils.coverToBitmap(png);
        File jpeg = ImageUtils.bitmapToFile(picture, new File(dir, "b.jpg").getPath());
        Bitmap small = ImageUtils.compressImage(picture, 20);
        double kb = ImageUtils.getBitmapMemorySize(picture, 2);
        MediaProvider.path = png;
        // Registers under MediaStore's authority so that getPathByUri's query reaches
        // MediaProvider and gets back png as the DATA value.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        String path = ImageUtils.getPathByUri(activity, Uri.parse("content://media/external/images/media/5"));
        List<Integer> sizes = new ArrayList<>();
        // Collects the number before "KB" at the end of each ImageUtils line in the FNSDK log, in
        // order. These are the sizes the compression step logs along the way.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FNSDK")) {
            Matcher m = Pattern.compile("^ImageUtils: .*：(\\d+)KB$").matcher(item.msg);
            if (m.find()) sizes.add(Integer.parseInt(m.group(1)));
        }
        System.out.println("ImageUtils: decoded " + decoded.getWidth() + "x" + decoded.getHeight()
                + ", jpeg " + jpeg.length() + " bytes, compressed to 20 KB: " + sizes + " KB -> " + small.getWidth() + "x" + small.getHeight()
                + " " + small.getConfig() + ", memory " + kb + " KB, content uri -> " + path);
        // PNG keeps pixels exactly, so one decoded pixel must equal the original.
        assertEquals(picture.getPixel(5, 5), decoded.getPixel(5, 5));
        // The noise image does not compress well, so even the JPEG stays above the 20 KB target,
        // which means compressImage really has to shrink it.
        assertTrue(jpeg.length() > 20 * 1024);
        // The first logged size is above 20 KB and the last is at or below it, so the loop ran
        // until it met the target.
        assertTrue(sizes.get(0) > 20 && sizes.get(sizes.size() - 1) <= 20);
        assertEquals(Bitmap.Config.RGB_565, small.getConfig());
        // With 2 as the second argument the result is kilobytes: 300 * 200 * 4 / 1024 = 234.375.
        assertEquals(300 * 200 * 4 / 1024.0, kb, 0.001);
        assertEquals(png, path);
    }
}
