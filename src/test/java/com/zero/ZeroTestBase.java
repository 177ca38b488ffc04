package com.zero;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.zero.activity.MainActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** Starts MainActivity as Unity does and reads what goes back to Unity (log tag "Unity") and to the SDK log. */
public abstract class ZeroTestBase {
    protected MainActivity activity;

    @Before
    public void startGame() throws Exception {
        // FileProvider keeps its roots in a static cache; each Robolectric test has new data dirs.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.SetCallback("Game", "OnEvent");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** CallByJson as Unity calls it, then lets the posted UI work run. */
    protected String call(String method, String json) {
        String result = activity.CallByJson(method, json);
        idle();
        return result;
    }

    /** The last message Unity got, "gameObject|method|value", or null. */
    protected static String lastUnity() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Unity");
        return items.isEmpty() ? null : items.get(items.size() - 1).msg;
    }

    /** The value of the last SendEvent of that NativeDefine event, or null when none was sent. */
    protected static String event(String name) throws Exception {
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith("Game|OnEvent|")) {
                JSONArray info = new JSONArray(item.msg.substring("Game|OnEvent|".length()));
                if (("NativeDefine." + name).equals(info.getString(0))) {
                    found = info.optString(1, null);
                }
            }
        }
        return found;
    }

    /** The last line of the game SDK's log that starts with the prefix, or null. */
    protected static String sdkLog(String prefix) {
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FNSDK")) {
            if (item.msg.startsWith(prefix)) {
                found = item.msg;
            }
        }
        return found;
    }

    protected static void tap(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        idle();
    }
}
