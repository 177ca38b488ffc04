/*
 * Edge-case tests for the plug-in jobs, run through PluginsBase. The floating ball must refuse a
 * dismiss before any show, a missing or zero maxSeconds and a second show; it clamps alpha below
 * 0, moves by the drag distance, and closes on a later tap. Shares must fail for an unknown
 * target, a missing image and a link or video to line_moments, and a large image must be
 * recompressed before it is shared.
 */
package com.lanvelor.fnsdk;

import static com.lanvelor.fnsdk.PluginsBase.IMAGE_SHARE;
import static com.lanvelor.fnsdk.PluginsBase.SHARE_TO;
import static com.lanvelor.fnsdk.PluginsBase.ball;
import static com.lanvelor.fnsdk.PluginsBase.events;
import static com.lanvelor.fnsdk.PluginsBase.idle;
import static com.lanvelor.fnsdk.PluginsBase.install;
import static com.lanvelor.fnsdk.PluginsBase.invokeBack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.lanvelor.fnsdk.tool.recordfloatingball.weight.RecordFloatingView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

/** The rules the plug-in jobs rest on: bad input, repeated or early calls, and the share fallbacks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginsBranchesTest extends PluginsBase {

    private String show(String key, String params) throws Exception {
        // Sends a CommonInvoke job under key and returns its answer as invokeBack formats it, e.g.
        // "0 ..." when accepted and "1 ..." when refused.
        call("CommonInvoke", key, "showRecordFloatingBall", params);
        return invokeBack(key);
    }

    @Test
    public void ballRefusesBadSecondsASecondShowAndAnEarlyDismiss() throws Exception {
        // A dismiss with no ball shown is refused with code 1.
        call("CommonInvoke", "early", "dismissRecordFloatingBall");
        assertTrue(invokeBack("early"), invokeBack("early").startsWith("1 "));
        // No maxSeconds, then maxSeconds 0, are both refused, so no ball is up after them.
        assertTrue(show("none", "{\"originX\":\"0.5\"}").startsWith("1 "));
        assertTrue(show("zero", "{\"maxSeconds\":\"0\"}").startsWith("1 "));
        assertNull(ball());

        assertTrue(show("first", "{\"maxSeconds\":\"5\"}").startsWith("0 "));
        // A show while a ball is up is refused, and the first ball stays.
        assertTrue(show("again", "{\"maxSeconds\":\"5\"}").startsWith("1 "));
        call("CommonInvoke", "close", "dismissRecordFloatingBall");
        assertNull(ball());
    }

    @Test
    public void ballClampsAlphaAndFollowsADragThenATapClosesIt() throws Exception {
        call("CommonInvoke", "state", "setCallbackRecordFloatingBallState");
        // alpha -3 should clamp to 0, and an origin of 0,0 puts the ball at the top left.
        show("show", "{\"maxSeconds\":\"60\",\"originX\":\"0\",\"originY\":\"0\",\"alpha\":\"-3\"}");
        RecordFloatingView ball = ball();
        // Sleeping moves the wall clock the fade reads and idling runs the looper's tasks; both
        // are needed before the alpha settles.
        Thread.sleep(2000); // the ball times its fade by the wall clock
        idle(2000);
        assertEquals(0f, ball.getAlpha(), 0f);

        long t = SystemClock.uptimeMillis();
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A tap without movement on the faded ball brings it back to full alpha and leaves it
        // open.
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(1f, ball.getAlpha(), 0f);
        assertTrue(ball.isAttachedToWindow());
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 70, 0));
        // A drag of 40,60 from the down point moves the layout origin from 0,0 to 40,60.
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 70, 0));
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) ball.getLayoutParams();
        assertEquals(Arrays.asList(40, 60), Arrays.asList(lp.x, lp.y));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 70, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 90, 70, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 70, 0));
        // A second drag of 40,0 adds to the first: x is 40 plus 40, giving 80, and y stays 60.
        assertEquals(Arrays.asList(80, 60), Arrays.asList(lp.x, lp.y));
        assertTrue(ball.isAttachedToWindow());

        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 90, 70, 0));
        // This tap, unlike the first, closes the ball, and the state callback then reports 100.
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 70, 0));
        assertNull(ball());
        assertTrue(invokeBack("state").matches("0 .*\"state\":\"100\".*"));
        idle(5000); // the count and the fade end with the ball
        // A zero next-task time means nothing is left on the main looper once the ball is gone.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void shareFailsForAnUnknownTargetAMissingImageAndALineLinkOrVideo() throws Exception {
        // All three apps are installed, so every failure below comes from the input and not from a
        // missing app.
        for (String pkg : PACKAGES) {
            install(pkg);
        }
        // facebook is not in TARGETS, so the first answer is UnSurport.
        call("ShareImage", image(activity, 8), "facebook");
        for (String to : TARGETS) {
            // An empty path and a path to no file fail for every target, giving the six Fail
            // answers after the first.
            call("ShareImage", "", to);
            call("ShareImage", "/nowhere/shot.png", to);
        }
        // Link and video shares to line_moments each answer false.
        call("ShareTo", "line_moments", "link", "Title", "Desc", "https://example.org", "");
        call("ShareTo", "line_moments", "video", "target/clip.mp4");
        assertEquals("UnSurport", new JSONObject(events(IMAGE_SHARE).get(0)).getString("code"));
        assertEquals(7, events(IMAGE_SHARE).size());
        for (String answer : events(IMAGE_SHARE).subList(1, 7)) {
            assertEquals(answer, "Fail", new JSONObject(answer).getString("code"));
        }
        assertEquals(Arrays.asList("false", "false"), events(SHARE_TO));
        // None of the shares started an activity.
        assertNull(started());
    }

    @Test
    public void kakaoCompressesAnImageOverTwoMegabytes() throws Exception {
        install("com.kakao.talk");
        // A 2000 by 2000 noise PNG is well above 2 MB.
        String big = image(activity, 2000);
        call("ShareImage", big, "kakao_messages");
        assertEquals("Succeed", new JSONObject(events(IMAGE_SHARE).get(0)).getString("code"));
        Uri uri = started().getParcelableExtra(Intent.EXTRA_STREAM);
        String name = uri.getLastPathSegment();
        // The shared file is a new TEMP_IMG_ copy in the external files folder, checked to be
        // non-empty and at most 2 MB.
        assertTrue(name, name.startsWith("TEMP_IMG_") && name.endsWith(".png"));
        File sent = new File(activity.getExternalFilesDir(""), name);
        assertTrue(sent.length() + " bytes", sent.length() > 0 && sent.length() <= 2 * 1024 * 1024);
    }
}
