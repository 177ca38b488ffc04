/*
 * Base for the Robolectric plug-in tests: setUp clears FileProvider's static cache and the
 * floating ball's state, then starts MainActivity and drains the main looper. Calls go in through
 * MainActivity.CallByJson with a JSON array of arguments; answers come back as Unity log lines,
 * which events parses and invokeBack filters by key. The main looper only runs queued work when
 * idle advances it, so each call idles once. Other helpers fake installed apps, find the attached
 * floating ball, collect started activities and build test images.
 */
package com.lanvelor.fnsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lanvelor.fnsdk.tool.recordfloatingball.FNToolAdapter;
import com.lanvelor.fnsdk.tool.recordfloatingball.weight.RecordFloatingView;
import com.zero.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Shared by the plug-in tests: starts MainActivity and plays Unity's part (CallByJson, reading UnitySendMessage). */
public abstract class PluginsBase {
    /**
     * TARGETS and PACKAGES are parallel: index i of one pairs with index i of the other.
     */
    static final String[] TARGETS = {"twitter_moments", "line_moments", "kakao_messages"};
    static final String[] PACKAGES = {"com.twitter.android", "jp.naver.line.android", "com.kakao.talk"};
    static final String INVOKE_BACK = "NativeDefine.EVENT_SDK_COMMON_INVOKE_BACK";
    static final String IMAGE_SHARE = "NativeDefine.EVENT_SDK_IMAGE_SHARE";
    static final String SHARE_TO = "NativeDefine.EVENT_SDK_SHARETO";

    MainActivity activity;

    @Before
    public void setUp() {
        // FileProvider keeps each authority's folders in a static cache; each test has new folders.
        ((Map<?, ?>) field(FileProvider.class, "sCache")).clear();
        // Clears the ball's static state so a ball from an earlier test does not carry over.
        FNToolAdapter.resetRecordingFloatingView();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        // Drains whatever MainActivity started while launching, so a test's own started() call
        // sees only what the test caused.
        started();
    }

    /**
     * Reads a static field, private or not; any reflection failure fails the test.
     */
    static Object field(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void idle(long ms) {
        // Runs each main-looper task due within ms of simulated time; idle(0) runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String call(String method, Object... args) {
        // Arguments become a JSON array, e.g. call("ShareTo", "x", "text") sends ["x","text"] to
        // SdkManager.ShareTo; the idle lets posted answers reach the log.
        String out = activity.CallByJson("SdkManager." + method, new JSONArray(Arrays.asList(args)).toString());
        idle(0);
        return out;
    }

    /** The values of the Unity events with this name, oldest first. */
    static List<String> events(String name) throws Exception {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Splits into at most three parts on '|', keeping the payload whole even if it holds
            // '|'; only payloads that are JSON arrays count, with the event name first and its
            // value second.
            String[] parts = item.msg.split("\\|", 3);
            JSONArray value = parts[2].startsWith("[") ? new JSONArray(parts[2]) : null;
            if (value != null && name.equals(value.getString(0))) {
                out.add(value.getString(1));
            }
        }
        return out;
    }

    /** The last CommonInvoke answer for this key, as "code msg result". */
    static String invokeBack(String key) throws Exception {
        String out = null;
        // Later answers overwrite earlier ones, so the last one for the key wins; null when none
        // matched.
        for (String e : events(INVOKE_BACK)) {
            JSONObject json = new JSONObject(e);
            if (key.equals(json.getString("key"))) {
                out = json.getInt("code") + " " + json.getString("msg") + " " + json.getString("result");
            }
        }
        return out;
    }

    static RecordFloatingView ball() {
        // Searches every root view the window manager holds, since the ball is its own window and
        // not in the activity's view tree; a detached ball is ignored.
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View v = wm.getRootView(name);
            if (v instanceof RecordFloatingView && v.isAttachedToWindow()) {
                return (RecordFloatingView) v;
            }
        }
        return null;
    }

    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Registers the package with Robolectric's package manager so lookups of it succeed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The activity started last (by the game's activity or the app), dropping any before it. */
    Intent started() {
        Intent last = null;
        // Empties both queues, the activity's first; the || turns to the application's queue only
        // once the activity's is empty. Null when neither started anything.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null
                || (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    /** A PNG of side x side noise pixels in the app's external files folder. */
    static String image(Activity activity, int side) throws Exception {
        int[] pixels = new int[side * side];
        // Seeding with side makes each size's pixels the same on every run.
        Random random = new Random(side);
        for (int i = 0; i < pixels.length; i++) {
            // Opaque alpha with random RGB; such noise compresses poorly, so the PNG stays close
            // to its raw size.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        File file = new File(activity.getExternalFilesDir(""), "shot" + side + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static String textOf(View v) {
        // A TextView gives its own text; any other view joins its children's text depth first, and
        // a leaf that is not a TextView gives "".
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(textOf(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
