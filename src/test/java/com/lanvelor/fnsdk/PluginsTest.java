/*
 * Happy-path tests that drive the plug-ins as Unity would and read their answers from the Unity
 * log: the floating ball's count, fade, state reports and dismiss; the AIHelp plug-in's log path,
 * conversation screen and unread count; and image and text shares, first with no target app
 * installed, then with each installed in turn.
 */
package com.lanvelor.fnsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvelor.fnsdk.tool.aihelp.AIHelpSDK;
import com.lanvelor.fnsdk.tool.aihelp.IUnReadMessageCountCallback;
import com.lanvelor.fnsdk.tool.recordfloatingball.weight.RecordFloatingView;

import net.aihelp.init.AIHelpSupport;
import net.aihelp.init.ConversationActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The tool and share plug-ins, each reached as Unity reaches it: MainActivity.CallByJson("SdkManager.X", ...). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginsTest extends PluginsBase {

    @Test
    public void recordFloatingBallCountsReportsAndCloses() throws Exception {
        call("CommonInvoke", "state", "setCallbackRecordFloatingBallState");
        // maxSeconds 3, originX 0.5 and alpha 0.4: the ball should count to 00:03, sit at half the
        // screen width and fade to 0.4.
        call("CommonInvoke", "show", "showRecordFloatingBall", "{\"maxSeconds\":\"3\",\"originX\":\"0.5\",\"originY\":\"0.25\",\"alpha\":\"0.4\"}");
        assertTrue(invokeBack("show"), invokeBack("show").startsWith("0 "));
        RecordFloatingView ball = ball();
        TextView time = ball.findViewById(activity.getResources().getIdentifier("tev_floatingball", "id", activity.getPackageName()));
        assertEquals("00:00", time.getText().toString());
        assertTrue(ball.getHeight() > time.getHeight()); // the ball's circle shows above its time
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // originX is a fraction of the screen width, e.g. 0.5 of a 1080-pixel width gives x 540.
        assertEquals(width / 2, ((WindowManager.LayoutParams) ball.getLayoutParams()).x);

        // Both clocks have to move: sleeping advances the wall clock the fade reads, and idling
        // runs the looper tasks.
        Thread.sleep(2000); // the ball times its fade by the wall clock
        idle(2000);
        assertEquals(0.4f, ball.getAlpha(), 0.001f);
        // The state callback reports nothing while the count is still running.
        assertEquals(null, invokeBack("state"));
        idle(1000);
        assertEquals("00:03", time.getText().toString());
        // When the count reaches maxSeconds, 3 here, state 101 is reported.
        assertTrue(invokeBack("state"), invokeBack("state").matches("0 .*\"state\":\"101\".*"));

        call("CommonInvoke", "dismiss", "dismissRecordFloatingBall");
        assertTrue(invokeBack("dismiss").startsWith("0 "));
        // The dismiss answers 0 and state 100 goes out through the callback registered first.
        assertTrue(invokeBack("state").matches("0 .*\"state\":\"100\".*"));
        assertEquals(null, ball());
    }

    @Test
    public void aiHelpLogPathIsSetThroughCommonInvoke() throws Exception {
        // CommonInvoke hands the JSON param to AIHelpSupport's static upload-log path, read below
        // by reflection.
        call("CommonInvoke", "log", "api_setAIHelpLogPath", "{\"param_aihelp_log_path\":\"/data/game/aihelp.log\"}");
        Field path = AIHelpSupport.class.getDeclaredField("sUploadLogPath");
        path.setAccessible(true);
        assertEquals("/data/game/aihelp.log", path.get(null));
    }

    @Test
    public void aiHelpConversationShowsWhatItIsGivenAndCountsUnread() throws Exception {
        final List<Integer> counts = new ArrayList<>();
        AIHelpSDK.init(activity);
        AIHelpSDK.setUnReadMessageCountCallback(new IUnReadMessageCountCallback() {
            @Override
            public void onMessageCount(int count) {
                counts.add(count);
            }
        });
        // Runs what init and the callback registration posted to the main looper.
        idle(0);
        AIHelpSDK.updateUserInfo("u42", "Mira", "rpg", "", "s7", null);
        AIHelpSDK.updateAiHelpLanguage("ko");
        AIHelpSDK.showConversationHuman("Welcome, Mira", "node_pay");
        // showConversationHuman starts ConversationActivity, which started() picks up.
        Intent intent = started();
        assertEquals(ConversationActivity.class.getName(), intent.getComponent().getClassName());
        // A minute of looper time lets the unread count rise above 0.
        idle(60 * 1000);
        int unread = counts.get(counts.size() - 1);
        assertTrue(unread > 0);

        // The screen is built from the started intent, so its text comes from what was set above.
        Activity screen = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        String text = textOf(screen.getWindow().getDecorView());
        assertTrue(text, text.startsWith("Human support (security)"));
        // textOf joins every TextView depth first, so this checks the order of the lines as well
        // as their content.
        assertTrue(text, text.contains("Story node: node_pay\nPlayer: Mira (u42), server s7\nLanguage: ko"));
        assertTrue(text, text.endsWith("> Welcome, Mira"));
        idle(60 * 1000);
        // After another minute of looper time with the screen open, the last count is 0.
        assertEquals(0, (int) counts.get(counts.size() - 1));
    }

    @Test
    public void shareImageAnswersAsTheAppIsFound() throws Exception {
        String path = image(activity, 16);
        // With no app installed each share answers Fail and starts nothing.
        for (String to : TARGETS) {
            call("ShareImage", path, to);
        }
        for (int i = 0; i < TARGETS.length; i++) {
            install(PACKAGES[i]);
            call("ShareImage", path, TARGETS[i]);
            Intent intent = started();
            assertEquals(PACKAGES[i], intent.getPackage());
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            // The image goes out as a FileProvider URI that keeps the file name.
            assertEquals("com.beltevo.base.fileprovider", uri.getAuthority());
            assertTrue(uri.getPath(), uri.getPath().endsWith("/shot16.png"));
        }
        List<String> answers = events(IMAGE_SHARE);
        assertEquals(6, answers.size());
        for (int i = 0; i < 6; i++) {
            JSONObject json = new JSONObject(answers.get(i));
            // Answers 0 to 2 are the Fail ones from the first loop and 3 to 5 the Succeed ones; i
            // % 3 maps each to its target.
            assertEquals(i < 3 ? "Fail" : "Succeed", json.getString("code"));
            assertEquals(TARGETS[i % 3], json.getString("shareTo"));
        }
    }

    @Test
    public void shareTextAnswersAsTheAppIsFound() throws Exception {
        for (String to : TARGETS) {
            call("ShareTo", to, "text", "Come and play");
        }
        // ShareTo answers with the string false when the target app is missing.
        assertEquals(Arrays.asList("false", "false", "false"), events(SHARE_TO));
        for (int i = 0; i < TARGETS.length; i++) {
            install(PACKAGES[i]);
            call("ShareTo", TARGETS[i], "text", "Come and play");
            Intent intent = started();
            assertEquals(PACKAGES[i], intent.getPackage());
            assertEquals("Come and play", intent.getStringExtra(Intent.EXTRA_TEXT));
        }
        // The three false answers come from the uninstalled round and the three true answers from
        // the installed round.
        assertEquals(Arrays.asList("false", "false", "false", "true", "true", "true"), events(SHARE_TO));
    }
}
