/*
 * Runs each sign-in job the way the game's calls reach it, by passing call a method name and a
 * JSON argument array. Each test checks the dialog shown, the events sent back and the activities
 * started. A guest login yields a ten-digit uid and a name built from it, and later calls in the
 * same test rely on that saved user. The customer-service and web-page tests inspect started
 * intents, building the proxy activity with Robolectric or reading the help library's user through
 * reflection.
 */
package com.welvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.proxy.WelvarenProxyActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import net.aihelp.config.UserConfig;
import net.aihelp.init.AIHelpSupport;
import net.aihelp.init.ConversationActivity;

import java.lang.reflect.Field;

/** One test per sign-in job, through the game's CallByJson as Unity reaches it (e-mail login and forgot password: ScreensTest). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends SignInBase {

    @After
    public void resetConfig() {
        // The silent-login flag is static, so it is reset for later tests.
        WelvarenLocalConfig.sUseHWSilentLogin = false;
    }

    @Test
    public void guestSignInThenWelcomeBack() throws Exception {
        call("SdkManager.Login", "[]");
        // The first login shows the full login screen with third-party and e-mail options.
        for (String text : new String[]{"登錄", "使用 Google 登入", "使用 Facebook 登入", "或者", "郵件"}) {
            assertTrue(text, shows(text));
        }
        tap("遊客");
        String uid = loginEvent("EVENT_SDK_LOGIN").getString("uid");
        // For example, uid 0123456789 gives the name guest0123456789@tmp.
        assertTrue(uid.matches("\\d{10}"));
        assertEquals("guest" + uid + "@tmp", loginEvent("EVENT_SDK_LOGIN").getString("name"));
        assertNull(dialog());

        // A second Login with a saved guest shows welcome-back instead of the login form.
        call("SdkManager.Login", "[]");
        for (String text : new String[]{"歡迎回來", "guest" + uid + "@tmp", "切換帳號", "綁定帳號可以保護您的遊戲數據不會丟失", "透過 Google 繼續"}) {
            assertTrue(text, shows(text));
        }
        tap("進入遊戲");
        assertEquals(uid, loginEvent("EVENT_SDK_LOGIN").getString("uid"));
        assertNull(dialog());
    }

    @Test
    public void backCancelsLogin() throws Exception {
        call("SdkManager.Login", "[]");
        back();
        // Back cancels with a login event carrying the -2 error and closes the dialog.
        assertEquals("-2:LoginCancel", loginEvent("EVENT_SDK_LOGIN").getString("errorMsg"));
        assertNull(dialog());
    }

    @Test
    public void switchUserReportsSwitch() throws Exception {
        String uid = guestLogin();
        call("SdkManager.SwitchUser", "[]");
        tap("切換帳號");
        assertTrue(shows("遊客"));
        // Back from the full login returns to welcome-back instead of closing.
        back(); // back to welcome back
        assertTrue(shows("歡迎回來"));
        tap("切換帳號");
        tap("遊客");
        // Signing in as guest again gives the same uid, and the result arrives as a switch event,
        // not a login event.
        assertEquals(uid, loginEvent("EVENT_SDK_SWITCH").getString("uid"));
    }

    @Test
    public void logoutContinueThenConfirm() throws Exception {
        guestLogin();
        call("SdkManager.Logout", "[]");
        // Continuing closes the dialog without sending a logout event.
        tap("繼續遊戲");
        assertNull(dialog());
        assertNull(event("EVENT_SDK_LOGOUT"));
        call("SdkManager.Logout", "[]");
        tap("確認登出");
        // The logout event carries an empty uid.
        assertEquals("", new JSONObject(event("EVENT_SDK_LOGOUT")).getString("uid"));
        assertNull(dialog());
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void koreanSilentLoginAfterProtocol() throws Exception {
        WelvarenLocalConfig.sUseHWSilentLogin = true;
        call("SdkManager.Login", "[]");
        // Even with silent login, Korea shows the agreement; after agreeing, sign-in completes
        // with no dialog.
        tap("我同意"); // Korea shows the agreement first
        assertTrue(loginEvent("EVENT_SDK_LOGIN").getString("uid").matches("\\d{10}"));
        assertNull(dialog());
    }

    @Test
    public void customerServiceOpensAIHelp() throws Exception {
        String uid = guestLogin();
        Robolectric.buildActivity(WelvarenProxyActivity.class).setup().destroy(); // PlatInitAdapter records it
        // The arguments are a server id and a role id.
        call("SdkManager.HKShowCustomerServices", "[\"s1\",\"r1\"]");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("BOT_SUPPORT", intent.getStringExtra("aihelp_intent"));
        // sUser is a private static field, so reflection is the only way to read it.
        Field f = AIHelpSupport.class.getDeclaredField("sUser");
        f.setAccessible(true);
        UserConfig user = (UserConfig) f.get(null);
        // The user id is the guest uid, and the server id is the first call argument.
        assertEquals(uid + " s1", user.userId + " " + user.serverId);
        // The custom data pairs the second argument, as role id, with the class name of the proxy
        // activity recorded just before.
        assertEquals("{\"roleId\":\"r1\",\"customField\":\"" + WelvarenProxyActivity.class.getName() + "\"}", user.customData);
    }

    @Test
    public void bbsOpensWebPageThroughProxy() throws Exception {
        // The page named in the argument opens in a WebView that the proxy places as the first
        // child of its content view.
        call("SdkManager.HKShowBbs", "[\"https://forum.example/\"]");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelvarenProxyActivity.class.getName(), intent.getComponent().getClassName());
        WelvarenProxyActivity proxy = Robolectric.buildActivity(WelvarenProxyActivity.class, intent).setup().get();
        WebView web = (WebView) ((android.view.ViewGroup) proxy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://forum.example/", shadowOf(web).getLastLoadedUrl());
        assertFalse(proxy.isFinishing());
    }

    @Test
    public void bindTempAccountShowsBindScreen() throws Exception {
        call("SdkManager.HKBindTempAccount", "[]");
        // With nobody signed in, binding fails at once.
        assertEquals(1, count("EVENT_SDK_BIND_FAILED")); // nobody signed in
        guestLogin();
        call("SdkManager.HKBindTempAccount", "[]");
        assertTrue(shows("註冊並綁定"));
        back();
        assertNull(dialog());
        // Leaving the bind screen with back also sends a bind failure, so two failures in all.
        assertEquals(2, count("EVENT_SDK_BIND_FAILED"));
    }

    @Test
    public void otherHKCallsAnswerFailure() throws Exception {
        call("SdkManager.HKStorePraiseGuide", "[]");
        // Each of these calls answers in its own format: "false", a JSON result with code 1 and a
        // message, or a JSON code of 0.
        assertEquals("false", event("EVENT_SDK_STORE_PRAISE_GUIDE"));
        call("SdkManager.HKShare", "[\"r1\",\"s1\"]");
        assertEquals("{\"result\":1,\"msg\":\"Facebook is not available\"}", event("EVENT_SDK_SHARE"));
        call("SdkManager.HKGetFirebaseToken", "[]");
        assertEquals(0, new JSONObject(event("EVENT_SDK_FIREBASE_TOKEN")).getInt("code"));
    }
}
