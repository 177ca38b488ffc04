/*
 * Drives the library classes that LibraryExamples shows, through their less common paths under
 * Robolectric: phone-call detection with and without the phone-state permission and at an older
 * SDK level, pixel readback delivered on a worker thread, the Naver banner and cafe page when
 * strings or permissions are missing, notification channels at level 25, and image helpers on odd
 * sizes and missing inputs. LibraryExamples.Events records each listener callback in order, so
 * each test compares a whole sequence. ClientInfo's SDK level is put back after every test, and
 * Build.VERSION.SDK_INT inside a finally block.
 */
package examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.EGL14;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import api.natsuite.natrender.GLReadback;
import com.lanvelor.fnsdk.share.utils.ImageUtils;
import com.lorriria.av.utils.ClientInfo;
import com.lorriria.av.utils.PhoneStateManager;
import com.welvaren.plugin.base.PlatSdkManager;
import com.welvaren.utils.common.notification.NotificationChannelHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Branches of the library jobs (LibraryExamples has one run of each). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryBranchesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = app.getSystemService(AudioManager.class);
    /**
     * Holds the callbacks of one test only, because JUnit makes a new instance of this class for
     * each test.
     */
    private final LibraryExamples.Events events = new LibraryExamples.Events();

    /** An app whose resources hold no Naver strings (its names are looked up in another package). */
    public static class BareActivity extends Activity {
        /**
         * Returns a package other than the app's, so resource names looked up by this activity's
         * package find none of the Naver strings.
         */
        @Override public String getPackageName() { return "com.example.bare"; }
    }

    /**
     * Two tests overwrite the static ClientInfo.VERSION_SDK_INT; putting the real level back keeps
     * later tests on the current-level code paths.
     */
    @After
    public void restore() {
        ClientInfo.VERSION_SDK_INT = Build.VERSION.SDK_INT;
    }

    /**
     * Moves the main looper's clock forward 1100 ms, so anything the manager posted or delayed by
     * up to that long runs before the next mode change.
     */
    private void modeThenWait(int mode) {
        audio.setMode(mode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void callStatesWithPermissionIgnoreRingingAndRepeatsAndRestartFresh() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PhoneStateManager manager = new PhoneStateManager(app, events);
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        manager.start();
        // Ringing then idle must produce nothing, the first off-hook gives "interrupted", the
        // repeated off-hook adds nothing, and the final idle gives "resumed".
        for (int state : new int[]{TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_IDLE,
                TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK,
                TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE})
            shadowOf(tm).setCallState(state);
        manager.stop();
        // This change comes after stop(), so the list must still hold only the two earlier events.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals(List.of("interrupted", "resumed"), events.seen);
        // After a restart, off-hook again reports "interrupted", even though the last state seen
        // before stop() was idle.
        manager.start();
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals(List.of("interrupted", "resumed", "interrupted"), events.seen);
    }

    @Test
    public void withoutPermissionApi31UsesAudioModeEvents() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        PhoneStateManager manager = new PhoneStateManager(app, events);
        manager.start();
        // Without the permission, audio modes are watched instead: ringtone alone must report
        // nothing, in-call reports "interrupted" and normal reports "resumed".
        modeThenWait(AudioManager.MODE_RINGTONE);
        modeThenWait(AudioManager.MODE_IN_CALL);
        modeThenWait(AudioManager.MODE_NORMAL);
        manager.stop();
        modeThenWait(AudioManager.MODE_IN_CALL);
        assertEquals(List.of("interrupted", "resumed"), events.seen);
    }

    @Test
    public void withoutPermissionBeforeApi31PollsAudioMode() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // Pretends the device is at level 30. The @After method restores the real value.
        ClientInfo.VERSION_SDK_INT = 30;
        PhoneStateManager manager = new PhoneStateManager(app, events);
        manager.start();
        modeThenWait(AudioManager.MODE_IN_CALL);
        // A second in-call reading, one wait later, must not repeat "interrupted".
        modeThenWait(AudioManager.MODE_IN_CALL);
        assertEquals(List.of("interrupted"), events.seen);
        modeThenWait(AudioManager.MODE_NORMAL);
        manager.stop();
        modeThenWait(AudioManager.MODE_IN_CALL);
        assertEquals(List.of("interrupted", "resumed"), events.seen);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    @Config(shadows = LibraryExamples.FramePlanes.class)
    public void reentrantReadbackCallsBackOnTheReaderThread() throws Exception {
        final List<String> threads = new ArrayList<>();
        // Width and height of 2 give 2 * 2 * 4 = 16 bytes per frame. Passing true as the last
        // argument is what sends the callback to the reader thread, not to the main looper.
        GLReadback readback = new GLReadback(2, 2, EGL14.EGL_NO_CONTEXT, new GLReadback.Callback() {
            public void onReadback(long sampleTime, ByteBuffer pixels) {
                threads.add(Thread.currentThread().getName() + " " + pixels.capacity());
            }
        }, true);
        readback.readback(3, 1L);
        // Waits at most 250 * 20 ms = 5 s of real time. The main looper is never idled here, so a
        // callback can only arrive from another thread.
        for (int i = 0; i < 250 && threads.isEmpty(); i++) Thread.sleep(20);
        readback.release();
        assertEquals(List.of("NatRender GLReadback 16"), threads);
    }

    @Test
    public void naverBannerWithoutItsStringsOpensNothing() throws Exception {
        // Clears the helper's static flag so its setup runs again against BareActivity, not
        // against state left by an earlier test.
        ReflectionHelpers.setStaticField(Class.forName("com.welvaren.third.naver.NaverSdkHelper"), "initialized", false);
        Activity activity = Robolectric.buildActivity(BareActivity.class).setup().get();
        PlatSdkManager.getInstance().showActivityFullBanner(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cafePageWithoutInternetPermissionShowsNoDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The permission is denied only after the activity is built, just before the page is asked
        // for.
        shadowOf(app).denyPermissions(Manifest.permission.INTERNET);
        PlatSdkManager.getInstance().showCafePage(activity, "https://cafe.naver.com/security");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNotificationChannelBeforeApi26() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            NotificationChannelHelper.createDefaultChannel(app);
        } finally {
            // Runs in finally so that a throwing call still leaves later tests at a level that has
            // channels.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        assertTrue(app.getSystemService(NotificationManager.class).getNotificationChannels().isEmpty());
    }

    @Test
    public void imageSizesSampleAndFallbacks() {
        Bitmap bitmap = Bitmap.createBitmap(2000, 16, Bitmap.Config.ARGB_8888);
        // With 9 as the second argument, the expected result is the raw byte count, 2000 * 16 * 4
        // = 128000. In LibraryExamples, 2 gives kilobytes instead.
        assertEquals(bitmap.getAllocationByteCount(), ImageUtils.getBitmapMemorySize(bitmap, 9), 0);
        // A 2000-pixel-wide picture asked to fit 1000 KB is expected to come back exactly half as
        // wide.
        assertEquals(1000, ImageUtils.compressImage(bitmap, 1000).getWidth());
        int[] noise = new Random(1).ints(512 * 512).toArray();
        Bitmap noisy = Bitmap.createBitmap(noise, 512, 512, Bitmap.Config.ARGB_8888);
        assertEquals(512, ImageUtils.compressImage(noisy, 0).getWidth()); // quality 0 still misses 1 KB
        // A path with no file behind it must give null, not an exception.
        assertNull(ImageUtils.coverToBitmap("/no/such/file.png"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No provider is registered for this authority here, so the expected result is simply the
        // URI's path.
        assertEquals("/external/images/media/9",
                ImageUtils.getPathByUri(activity, Uri.parse("content://media/external/images/media/9")));
    }
}
