package com.welvaren.customui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.welvaren.base.plugin.base.SdkManager;
import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Starts the overseas SDK on an activity and works its screens by their texts, as a person would. */
public abstract class ScreensBase {
    protected Activity activity;
    /** User events from the SDK: "code name". */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void startSdk() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance().init(activity, (code, msg, params) -> { });
        SdkManager.getInstance().setUserListener((code, msg, params) -> events.add(code + " " + params.getStringParam("name")));
        WelvarenLocalConfig.sIsShowProtocolView = false;
        WelvarenLocalConfig.sUseHWSilentLogin = false;
        WelvarenLocalConfig.sDefaultProtocolChecked = true;
        WelvarenLocalConfig.sThirdSdkConfig = "google,facebook";
    }

    /** Init does not read these two again (they come from the SDK's JSON settings): later tests get the defaults. */
    @After
    public void resetWelcomeBack() {
        WelvarenLocalConfig.sAutoShowTempWelBackView = true;
        WelvarenLocalConfig.sUnifyWelbackView = false;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root of the top window that is shown (dialog or popup over the activity). */
    protected static View top() {
        idle();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        String[] names = wm.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View v = wm.getRootView(names[i]);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** The shown view with that text (its clickable parent), or the field with that hint; null when none. */
    protected static View find(View v, String text) {
        if (v == null || !v.isShown()) return null;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (text.equals(t.getText().toString().trim())) {
                for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                    if (p.isClickable()) return p;
                }
                return v;
            }
            if (v instanceof EditText && t.getHint() != null && text.equals(t.getHint().toString())) return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The first shown view of that type in the tree. */
    protected static <T extends View> T first(View v, Class<T> type) {
        if (v == null || !v.isShown()) return null;
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T r = first(((ViewGroup) v).getChildAt(i), type);
                if (r != null) return r;
            }
        }
        return null;
    }

    protected static boolean shows(String text) {
        return find(top(), text) != null;
    }

    /** Every shown text of the top window, each between bars: "|登錄|遊客|...|". */
    protected static String screen() {
        StringBuilder out = new StringBuilder("|");
        collect(top(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v == null || !v.isShown()) return;
        if (v instanceof TextView) out.append(((TextView) v).getText().toString().trim()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    protected static void tap(String text) {
        View v = find(top(), text);
        assertNotNull("nothing shows " + text, v);
        v.performClick();
        idle();
    }

    protected static void type(String hint, String value) {
        View v = find(top(), hint);
        assertNotNull("no field " + hint, v);
        ((EditText) v).setText(value);
    }

    protected static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
