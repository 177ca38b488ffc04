/*
 * Helpers shared by the sign-in tests. They find the latest dialog that is still showing, search
 * its view tree for a shown TextView with exact text, tap it or press back on it, and count the
 * events Unity received by reading the shadow log. call, event, idle and activity are inherited
 * from ZeroTestBase.
 */
package com.welvaren;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zero.ZeroTestBase;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The game as Unity runs it, plus taps on the sign-in SDK's dialog. */
public abstract class SignInBase extends ZeroTestBase {

    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null once the latest dialog is dismissed, so tests can assert that none shows.
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * Depth-first and in child order, so the first match wins. A match needs the exact text and
     * isShown, which skips hidden screens kept in the same tree.
     */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())
                && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with that text (or its nearest clickable parent). */
    protected static void tap(String text) {
        View v = find(dialog().getWindow().getDecorView(), text);
        assertNotNull("no view " + text, v);
        // Climbs to the nearest ancestor with a click listener, since a text label inside a button
        // layout usually has none of its own.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** The back key on the dialog, as a person presses it. */
    protected static void back() {
        View root = dialog().getWindow().getDecorView();
        // Sends down then up, as a real key press does; a dialog acts on back when the key is
        // released.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** How many times Unity got that event. */
    protected static int count(String name) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Matches by prefix only, so the event payload does not affect the count.
            n += item.msg.startsWith("Game|OnEvent|[\"NativeDefine." + name + "\"") ? 1 : 0;
        }
        return n;
    }

    protected static boolean shows(String text) {
        return dialog() != null && find(dialog().getWindow().getDecorView(), text) != null;
    }

    protected JSONObject loginEvent(String name) throws Exception {
        String e = event(name);
        // A missing event gives null rather than failing in the JSONObject constructor.
        return e == null ? null : new JSONObject(e);
    }

    protected String guestLogin() throws Exception {
        call("SdkManager.Login", "[]");
        tap("遊客");
        return loginEvent("EVENT_SDK_LOGIN").getString("uid");
    }
}
