/*
 * Covers sign-in branches that depend on the locale, set through @Config qualifiers, and on static
 * local config flags. The flags are set before a call and reset in @After because they are static
 * and would reach later tests. The proxy tests start the proxy activity through its static start
 * method with a listener that stores the last code and params in fields. They then build the
 * started intent with Robolectric to play back permission, activity and back-key results.
 */
package com.welvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.welvaren.base.plugin.base.SdkManager;
import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.proxy.WelvarenProxyActivity;
import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The rules the sign-in jobs rest on: region, silent login, third-party answers, proxy actions, config. */
@RunWith(RobolectricTestRunner.class)
public class SignInBranchesTest extends SignInBase {

    /**
     * The toast shown when a third-party sign-in fails.
     */
    private static final String FAILED = "登入失敗，請重新登入";
    /**
     * Stays at -1 until the proxy listener fires.
     */
    private int code = -1;
    private SsjjHaiWaiParams result;

    @After
    public void resetConfig() {
        WelvarenLocalConfig.sUseHWSilentLogin = false;
        WelvarenLocalConfig.sAutoShowTempWelBackView = true;
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void japanAsksForAgreementUntilAgreed() throws Exception {
        call("SdkManager.Login", "[]");
        // In Japan the agreement screen comes before the login choices.
        assertTrue(shows("請先閱讀用戶協議"));
        tap("不同意");
        // Declining reports a login event with the cancel error -2.
        assertEquals("-2:LoginCancel", loginEvent("EVENT_SDK_LOGIN").getString("errorMsg"));
        call("SdkManager.Login", "[]");
        tap("我同意");
        assertTrue(shows("遊客"));
        back();
        call("SdkManager.Login", "[]");
        // Once the player has agreed, the next login skips the agreement.
        assertFalse(shows("請先閱讀用戶協議"));
        assertTrue(shows("遊客"));
    }

    @Test
    @Config(qualifiers = "vi-rVN")
    public void vietnamExamineModeOffersOnlyEmailLogin() throws Exception {
        // With examine mode on, only the e-mail form is offered.
        WelvarenLocalConfig.sIsOpenExamineMode = true;
        call("SdkManager.Login", "[]");
        assertTrue(shows("進入遊戲") && shows("忘記密碼?"));
        assertFalse(shows("遊客") || shows("註冊新帳號"));
    }

    @Test
    public void silentLoginOutsideKoreaIsGuest() throws Exception {
        WelvarenLocalConfig.sUseHWSilentLogin = true;
        call("SdkManager.Login", "[]");
        assertNotNull(loginEvent("EVENT_SDK_LOGIN").getString("uid"));
        // A silent login finishes without showing any dialog.
        assertNull(dialog());
        call("SdkManager.SwitchUser", "[]"); // switching is never silent
        assertTrue(shows("歡迎回來"));
    }

    @Test
    public void thirdPartyButtonsAnswerFailure() throws Exception {
        call("SdkManager.Login", "[]");
        tap("使用 Google 登入");
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        tap("使用 VK 登入");
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
        // Third-party failures only show a toast, and no login event reaches the game.
        assertNull(event("EVENT_SDK_LOGIN"));
    }

    @Test
    public void welcomeBackConfig() throws Exception {
        String uid = guestLogin();
        // With this off, the next Login signs in again with the saved guest and shows no
        // welcome-back dialog.
        WelvarenLocalConfig.sAutoShowTempWelBackView = false;
        call("SdkManager.Login", "[]");
        assertNull(dialog());
        assertEquals(uid, loginEvent("EVENT_SDK_LOGIN").getString("uid"));
    }

    @Test
    public void missingThirdPartyConfigLeavesGuestLogin() throws Exception {
        // An empty third-party config hides those buttons but leaves guest login.
        WelvarenLocalConfig.sThirdSdkConfig = "";
        call("SdkManager.Login", "[]");
        assertTrue(shows("遊客"));
        assertFalse(shows("使用 Google 登入"));
    }

    private Activity proxy(String action, Bundle extras) {
        WelvarenProxyActivity.start(activity, action, extras, new SsjjHaiWaiListener() {
            @Override
            public void onCallback(int c, String msg, SsjjHaiWaiParams params) {
                code = c;
                result = params;
            }
        });
        // start only fires an intent. The activity exists once it is built from the host's next
        // started intent, and setup takes it through create, start and resume.
        return Robolectric.buildActivity(WelvarenProxyActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void proxyPermissionAndFileChooser() {
        Bundle extras = new Bundle();
        extras.putStringArray("permissions", new String[]{Manifest.permission.CAMERA});
        Activity act = proxy("request_permission", extras);
        // The request code is read back from the shadow so the result answers that exact request.
        int req = shadowOf(act).getLastRequestedPermission().requestCode;
        act.onRequestPermissionsResult(req, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(SdkManager.CODE_FAILED, code);
        // Each permission's outcome is stored under its name as a string, "false" when denied.
        assertEquals("false", result.getStringParam(Manifest.permission.CAMERA));
        assertTrue(act.isFinishing());

        act = proxy("openFileChooser", null);
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Plays back the chooser returning a picked content URI.
        shadowOf(act).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://x/1")));
        assertEquals(SdkManager.CODE_SUCCESS, code);
        assertEquals("content://x/1", result.getStringParam("uri"));
    }

    @Test
    public void proxyUnknownActionsAndRealName() {
        // An unknown action finishes the activity at once.
        assertTrue(proxy("noSuchAction", null).isFinishing());
        // This intent is built directly rather than through start, so it carries the action but no
        // listener.
        ActivityController<WelvarenProxyActivity> plain = Robolectric.buildActivity(WelvarenProxyActivity.class,
                new Intent(activity, WelvarenProxyActivity.class).putExtra("_ssjj_action_", "RealNameActivity")).setup();
        assertFalse(plain.get().isFinishing()); // not from the SDK: left alone

        Activity act = proxy("RealNameActivity", null);
        // Back on the real-name screen reports failure and finishes the activity.
        act.onBackPressed();
        assertEquals(SdkManager.CODE_FAILED, code);
        assertTrue(act.isFinishing());
    }
}
