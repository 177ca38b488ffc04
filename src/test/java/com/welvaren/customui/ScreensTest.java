/*
 * Opens each custom screen the way the SDK shows it and fills it as a player would. No service
 * answers, so each submit ends with the no-server toast, and the tests check what the screen then
 * keeps or clears. guestLogin signs in through the guest button and clears events, so later
 * assertions see only the events of their own steps. The welcome-back view for a bound guest is
 * built from the view factory and set as the activity content, outside the SDK flow.
 */
package com.welvaren.customui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvaren.base.plugin.base.SdkManager;
import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.ui.enums.ViewEnum;
import com.welvaren.base.plugin.base.login.view.base.LoginViewFactory;
import com.welvaren.base.plugin.base.login.view.welback.ui.BaseViewWelBack;
import com.welvaren.base.plugin.base.proxy.WelvarenProxyActivity;
import com.welvaren.customui.wmzf.forgetpwd.WmzfForgetPwdView;
import com.welvaren.customui.wmzf.login.WmzfLoginView;
import com.welvaren.customui.wmzf.protocol.WmzfProtocolView;
import com.welvaren.net.SsjjHaiWaiParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * One test per custom screen, opened through the overseas SDK as it shows them. The main login, guest
 * welcome-back and logout screens are tested with their jobs in com.welvaren.SignInTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends ScreensBase {

    /**
     * Returns the saved username of the new guest.
     */
    protected String guestLogin() {
        SdkManager.getInstance().login(activity);
        tap("遊客");
        String name = BaseLoginAdapterImpl.getInstance().getCurrentUser().username;
        events.clear();
        return name;
    }

    @Test
    public void emailLoginScreen_showsTheServiceAnswer() {
        SdkManager.getInstance().login(activity);
        tap("郵件");
        assertTrue(screen(), screen().contains("|郵件登錄|") && shows("進入遊戲") && shows("註冊新帳號") && shows("忘記密碼?"));
        type("電子郵件地址", "player@example.com");
        type("密碼", "secret123");
        tap("進入遊戲");
        assertEquals(BaseLoginAdapterImpl.NO_SERVER_MSG, toast());
        // The field is found by its hint, which works only because its text is now empty.
        assertEquals("", ((EditText) find(top(), "密碼")).getText().toString()); // the password is cleared
        // A failed login sends no user event.
        assertTrue(events.isEmpty());
    }

    @Test
    public void registerScreen_submitsAndGoesBack() {
        SdkManager.getInstance().login(activity);
        tap("郵件");
        tap("註冊新帳號");
        assertTrue(shows("註冊") && shows("取得"));
        type("電子郵件", "player@example.com");
        type("驗證碼", "123456");
        type("密碼", "secret123");
        type("確認密碼", "secret123");
        tap("註冊");
        assertEquals(BaseLoginAdapterImpl.NO_SERVER_MSG, toast());
        // The first shown ImageView serves as the back arrow, which returns to the e-mail login
        // screen.
        first(top(), ImageView.class).performClick();
        assertTrue(screen().contains("|郵件登錄|"));
    }

    @Test
    public void bindRegisterScreen_backCancelsTheBind() {
        guestLogin();
        List<String> answers = new ArrayList<>();
        // The bind action is invoked directly, and its listener records each answer as "code msg".
        SdkManager.getInstance().invoke(activity, "hw_api_bindTempAccount", null, (code, msg, p) -> answers.add(code + " " + msg));
        assertTrue(shows("註冊並綁定") && shows("確認密碼"));
        first(top(), ImageView.class).performClick();
        // The extra idle lets the posted cancel callback run before the check.
        idle();
        assertEquals(SdkManager.CODE_FAILED + " bind cancelled", answers.get(0));
        assertFalse(shows("註冊並綁定"));
    }

    @Test
    public void welcomeBackNormal_otherAccountOpensLogin() {
        String name = guestLogin();
        WelvarenLocalConfig.sUnifyWelbackView = true;
        SdkManager.getInstance().login(activity);
        // The unified layout shows these texts in order: title, name, drop-down, enter and other
        // account.
        assertTrue(screen(), screen().contains("|登錄|" + name + "|▼|進入遊戲|登錄其他帳號|"));
        tap("登錄其他帳號");
        assertTrue(first(top(), WmzfLoginView.class).isShown() && shows("遊客"));
    }

    @Test
    public void welcomeBackGuestBound_hasNoSwitch() {
        List<String> taps = new ArrayList<>();
        BaseViewWelBack view = LoginViewFactory.getInstance().createWelBackView(activity);
        // The listener records the view id, the component and the userName param for each tap.
        view.setOnViewListener((viewId, component, flag, p) -> taps.add(viewId + " " + component + " " + p.getStringParam("userName")));
        activity.setContentView(view);
        view.showTempBindWelBackView();
        assertTrue(view.isAttachedToWindow() && shows("歡迎回來") && shows("透過 Email 繼續"));
        assertFalse(shows("切換帳號"));
        tap("進入遊戲");
        // The user name is empty because no user was given to this view.
        assertEquals(ViewEnum.getViewWelBack() + " " + ViewEnum.getComponentBtnConfirm() + " ", taps.get(0));
    }

    @Test
    public void forgotPasswordScreen_changeFailsAndKeepsTheForm() {
        SdkManager.getInstance().login(activity);
        tap("郵件");
        tap("忘記密碼?");
        assertTrue(first(top(), WmzfForgetPwdView.class).isAttachedToWindow() && shows("找回密碼"));
        type("電子郵件", "player@example.com");
        type("驗證碼", "123456");
        type("密碼", "secret123");
        type("確認密碼", "secret123");
        tap("確認");
        assertEquals(BaseLoginAdapterImpl.NO_SERVER_MSG, toast());
        // The back arrow is looked up inside the forgot-password view itself.
        first(first(top(), WmzfForgetPwdView.class), ImageView.class).performClick();
        assertTrue(screen().contains("|郵件登錄|"));
        tap("忘記密碼?");
        // Reopening shows the e-mail typed before, so the form keeps its values.
        assertTrue(shows("player@example.com"));
    }

    @Test
    public void protocolScreen_linkOpensPageAndAgreeGoesOn() {
        WelvarenLocalConfig.sIsShowProtocolView = true;
        SdkManager.getInstance().login(activity);
        assertTrue(first(top(), WmzfProtocolView.class).isAttachedToWindow());
        assertTrue(screen(), screen().contains("|請先閱讀用戶協議|") && shows("用戶協議") && shows("隱私協議") && shows("不同意"));
        tap("用戶協議");
        // The agreement link starts the web activity, whose action and URL travel as intent
        // extras.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("welvarenWebViewActivity", page.getStringExtra("_ssjj_action_"));
        assertEquals("https://privacy.publisher.example/en/terms/", page.getStringExtra("url"));
        tap("我同意");
        // Agreeing moves on to the login screen with its guest option.
        assertTrue(shows("遊客"));
    }
}
