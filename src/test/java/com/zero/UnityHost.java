/*
 * Drives MainActivity under Robolectric the way a Unity player would. It reads a text script,
 * applies any leading Locale steps before the activity is built, then feeds every other line to
 * step as a command word plus an argument, printing the line and the step's result. step either
 * calls MainActivity's Unity-facing methods directly or works on the topmost window through top,
 * find and clickable to tap, type, press Back or save a screenshot. After each step, settle
 * advances the main looper and prints only the toasts, started activities and Unity or FNSDK log
 * lines that are new, with the toasts and shown counters serving as high-water marks.
 */
package com.zero;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvelor.fnsdk.core.FNInfo;
import com.zero.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

/**
 * The start: plays Unity's part and no more. It creates MainActivity, then runs a script of Unity's
 * calls and of what a person does on the screen, printing each step, its return value and every
 * UnitySendMessage (and the game SDK's log lines, tag FNSDK). Run: mvn -q test -Dtest=UnityHost -Dscript=examples/start.txt
 * Without -Dscript it runs examples/start.txt and checks that the ready callback came.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnityHost {
    /**
     * The one MainActivity that every step talks to. It is built once in run, and top uses it to
     * tell the activity's own decor view apart from dialogs.
     */
    private MainActivity activity;
    /**
     * Index into ShadowLog.getLogs() of the first entry not yet printed. settle moves it forward,
     * so each log line is echoed once across all calls.
     */
    private int shown;
    /**
     * The toast count at the last report. settle prints the latest toast only when ShadowToast's
     * count differs from it.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        // A relative path is resolved against the working directory that Maven runs the test in.
        String script = System.getProperty("script", "examples/start.txt");
        // -Dfnsdk.config=<asset> gives the first SDK init other settings (e.g. missing ones, to see the retry)
        FNInfo.configFile = System.getProperty("fnsdk.config", FNInfo.configFile);
        // The whole script is read up front, and the Locale pre-pass and the main loop both walk
        // this same list.
        List<String> lines = Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8);
        for (String line : lines) { // Locale steps before any other step apply from the app's start
            // The pre-pass matches "Locale " without trimming, so an indented Locale line is left
            // to the main loop. The main loop also runs these Locale lines again and sets the same
            // default a second time.
            if (line.startsWith("Locale ")) step("Locale", line.substring(7).trim());
            else if (!line.trim().isEmpty() && !line.startsWith("#")) break;
        }
        // setup() takes the activity through create, start and resume, so startup work and any
        // dialog it shows are already under way before the first scripted step.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The name is put back as soon as the activity exists, so anything that reads it after
        // this point, such as a retry triggered from the script, sees the normal file.
        FNInfo.configFile = "fnsdk_config.properties";
        // Flushes work posted during startup, so its messages print before the first step is
        // echoed.
        settle(0);
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            // Only the first space splits command from argument. For example, "CallByJson
            // SdkManager.IsEnabled []" gives cmd CallByJson and arg "SdkManager.IsEnabled []".
            String[] w = line.split(" ", 2);
            String arg = w.length > 1 ? w[1].trim() : "";
            String out = step(w[0], arg);
            // Steps that return null print no "<" line.
            if (out != null) System.out.println("< " + out);
            // A zero-wait settle after each step makes callbacks posted to the main looper, and
            // their log lines, appear under the step that caused them.
            settle(0);
        }
        // A custom script is only printed and never asserted. The default script must have
        // produced at least one Unity-tagged log line.
        if (System.getProperty("script") == null) {
            assertTrue(ShadowLog.getLogsForTag("Unity").size() > 0);
        }
    }

    private String step(String cmd, String arg) throws Exception {
        // The argument is split once more for two-field steps: a[0] runs up to the first space and
        // a[1] is the rest. SetCallback needs both words; with only one, a[1] does not exist and
        // the step throws.
        String[] a = arg.split(" ", 2);
        switch (cmd) {
            case "SetCallback": activity.SetCallback(a[0], a[1]); return null;
            case "CheckReady": activity.CheckReady(arg); return null;
            // A CallByJson step with no array after the name sends "[]", and the returned string
            // is what gets printed.
            case "CallByJson": return activity.CallByJson(a[0], a.length > 1 ? a[1] : "[]");
            case "ShowConfirm": {
                // ShowConfirm takes five '|'-separated fields, for example
                // "Title|Quit?|Yes|No|quit". The -1 limit keeps empty fields, so "T||Yes|No|"
                // still yields five entries.
                String[] p = arg.split("\\|", -1);
                activity.ShowConfirm(p[0], p[1], p[2], p[3], p[4]);
                return null;
            }
            case "OpenSetting": activity.OpenSetting();
                // Prints the next intent started from the activity, or "null" if there was none.
                return String.valueOf(shadowOf(activity).getNextStartedActivity());
            case "Exit": activity.Exit(); return "finishing=" + activity.isFinishing();
            case "Tap": {
                // Matches visible text on the top window, then clicks the nearest clickable
                // ancestor of that text.
                View v = find(top(), arg, false);
                if (v == null) return "no view with text " + arg;
                v.performClick();
                return "tapped";
            }
            case "Type": {
                // The field is found by its hint, which is only the first word of the argument, so
                // a hint that contains a space can never match. The rest of the argument becomes
                // the text, or empty if there is none.
                View v = find(top(), a[0], true);
                if (v == null) return "no field with hint " + a[0];
                ((EditText) v).setText(a.length > 1 ? a[1] : "");
                return "typed";
            }
            case "Back": {
                View root = top();
                // Both halves of the key press go to the top window's root, so a dialog that is
                // showing receives Back before the activity does.
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return null;
            }
            // The argument is a language tag such as "en" or "zh-CN", parsed with
            // Locale.forLanguageTag.
            case "Locale": Locale.setDefault(Locale.forLanguageTag(arg)); return null;
            // The argument is in milliseconds. A non-number throws NumberFormatException and ends
            // the run.
            case "Wait": settle(Long.parseLong(arg)); return null;
            case "Shot": {
                View root = top();
                // A view that has not been laid out reports 0 by 0, and createBitmap rejects a
                // zero size, so each side is raised to at least 1.
                Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(b));
                // The argument is the output path, and any existing file there is overwritten.
                try (FileOutputStream f = new FileOutputStream(arg)) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, f);
                }
                return "saved " + arg + " " + b.getWidth() + "x" + b.getHeight();
            }
            default: return "unknown step " + cmd;
        }
    }

    /** The top window's root view: the last one added, where a dialog (even one shown in onCreate) beats MainActivity. */
    private View top() {
        // WindowManagerGlobal lists the root views of every window added in the process, including
        // dialogs and the activity's decor view.
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        String[] names = wm.getViewRootNames();
        View main = null;
        // Walking from the end, the first shown root that is not the activity's decor view wins.
        // The decor view is only remembered, so it is returned only when no other shown window is
        // found.
        for (int i = names.length - 1; i >= 0; i--) {
            View v = wm.getRootView(names[i]);
            // Hidden or removed roots are skipped, so a dismissed dialog no longer receives taps
            // or typing.
            if (v == null || !v.isShown()) continue;
            if (v != activity.getWindow().getDecorView()) return v;
            main = v;
        }
        return main;
    }

    /** The first visible view whose text (or, for fields, hint) is the given text. */
    private static View find(View v, String text, boolean hint) {
        // A view that is not VISIBLE cuts off its whole subtree, so none of its children are
        // searched.
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView) {
            CharSequence t = hint ? ((TextView) v).getHint() : ((TextView) v).getText();
            // Text is compared exactly after trimming. A hint counts only on an EditText, so a
            // plain TextView with the same hint is passed over.
            if (t != null && text.equals(t.toString().trim()) && (!hint || v instanceof EditText)) {
                // A hint search returns the field itself so it can be typed into. A text search
                // returns the clickable ancestor that should receive the click.
                return hint ? v : clickable(v);
            }
        }
        // For taps, the content description is tried as well, so a view without text can still be
        // found.
        if (!hint && text.equals(String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are searched last to first, which prefers the ones drawn later, on top of
            // earlier siblings.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View r = find(g.getChildAt(i), text, hint);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** A text inside a button-like group: the nearest clickable parent takes the tap. */
    private static View clickable(View v) {
        // Climbs from the text view through its View parents. It stops at the top, where the decor
        // view's parent is a ViewRootImpl rather than a View.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) return p;
        }
        // With no clickable ancestor, the text view itself is returned and performClick runs
        // whatever listener it has.
        return v;
    }

    /** Lets the given time pass (real and looper time, so background work can answer), then prints new messages. */
    private void settle(long ms) throws Exception {
        // With ms at 0 the do-while still makes exactly one pass, idling the looper by 0 ms and
        // not sleeping.
        long end = System.currentTimeMillis() + ms;
        do {
            // Looper time moves in steps of up to 100 ms, so it can run ahead of the wall clock.
            // For example, settle(250) sleeps about 100, 100 and 50 ms over three passes, but
            // idles the looper about 300 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, Math.max(ms, 0))));
            if (ms > 0) Thread.sleep(Math.min(100, Math.max(0, end - System.currentTimeMillis())));
        } while (System.currentTimeMillis() < end);
        // A final idle runs whatever the last pass posted for the current moment, without moving
        // the clock further.
        shadowOf(Looper.getMainLooper()).idle();
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        // Only the latest toast is printed. If several appear within one step, the counter covers
        // them all but only the last one is echoed.
        if (toast != null && ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  Toast: " + toast);
        }
        Intent started;
        // Each started intent is printed with its extras and taken off the queue, so the loop ends
        // once nothing new has been started.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("  Started: " + started + " " + started.getExtras());
            ComponentName c = started.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
            // Only intents that resolve to another activity of this same package are really
            // launched. System screens and MainActivity itself are only printed, so a restart
            // never builds a second MainActivity that the steps would not address.
            if (c != null && c.getPackageName().equals(activity.getPackageName()) && !c.getClassName().equals(MainActivity.class.getName())) {
                // The new activity receives the started intent and its extras, and setup() runs it
                // to resumed. The idle afterwards lets its first posted work run, and top can then
                // find its window.
                Robolectric.buildActivity(Class.forName(c.getClassName()).asSubclass(Activity.class), started).setup();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // shown carries over between calls, so each line is printed once even though ShadowLog
        // keeps the full list. Only the Unity and FNSDK tags are echoed.
        for (; shown < logs.size(); shown++) {
            ShadowLog.LogItem item = logs.get(shown);
            if (item.tag.equals("Unity") || item.tag.equals("FNSDK")) System.out.println("  " + item.tag + ": " + item.msg);
        }
    }
}
