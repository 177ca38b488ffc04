/*
 * Checks the screens' local rules with no service behind them. Each test opens login through
 * SdkManager and taps by text with the ScreensBase helpers. Field checks and an unchecked
 * agreement box stop a sign-in with a toast before anything is sent, which the shown-toast count
 * confirms. The code request label shows a sending text and returns after the no-server failure,
 * and a saved account can be deleted from the welcome-back drop-down.
 */
package com.welvaren.customui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.welvaren.base.plugin.base.SdkManager;
import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the screens rest on: field checks, the agreement box, the code request, deleting a saved account. */
@RunWith(RobolectricTestRunner.class)
public class ScreensBranchesTest extends ScreensBase {

    @Test
    public void emptyOrShortFieldsAreCaughtBeforeTheService() {
        SdkManager.getInstance().login(activity);
        tap("郵件");
        tap("進入遊戲");
        assertEquals("請輸入用戶名或郵箱", toast());
        type("電子郵件地址", "player@example.com");
        type("密碼", "12345");
        tap("進入遊戲");
        // The e-mail is filled, but the 5-character password is under the 6-character minimum.
        assertEquals("請輸入6-32位密碼", toast());
        tap("註冊新帳號");
        type("電子郵件", "player");
        tap("註冊");
        assertEquals("輸入郵箱地址錯誤，請重新輸入", toast());
        type("電子郵件", "player@example.com");
        tap("註冊");
        assertEquals("請輸入郵箱驗證碼", toast());
        // Exactly four toasts, one for each failed check.
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void uncheckedAgreementBlocksEverySignInAndIsRemembered() {
        SdkManager.getInstance().login(activity);
        // The box starts checked because ScreensBase turns on the default, so this click unchecks
        // it.
        first(top(), CheckBox.class).performClick();
        tap("遊客");
        assertEquals("請先閱讀用戶協議和隱私協議，並將其選中", toast());
        tap("使用 Google 登入");
        tap("郵件");
        // The Google and e-mail taps each add one toast, making three; no event is sent and the
        // screen stays.
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(events.isEmpty() && shows("遊客"));

        SdkManager.getInstance().login(activity);
        CheckBox box = first(top(), CheckBox.class);
        // The unchecked state is remembered for the next login.
        assertFalse(box.isChecked());
        box.performClick();
        tap("遊客");
        assertEquals(1, events.size());
    }

    @Test
    public void codeRequestShowsSendingThenAllowsRetryAfterFailure() {
        SdkManager.getInstance().login(activity);
        tap("郵件");
        tap("註冊新帳號");
        type("電子郵件", "player@example.com");
        TextView label = (TextView) find(top(), "取得");
        label.performClick();
        assertEquals("發送中...", label.getText().toString());
        assertEquals(BaseLoginAdapterImpl.NO_SERVER_MSG, toast());
        // After the failure the label is reset, so a second request can be sent.
        assertEquals("取得", label.getText().toString());
        label.performClick();
        assertEquals("發送中...", label.getText().toString());
    }

    @Test
    public void savedAccountIsDeletedFromTheDropDownList() {
        SdkManager.getInstance().login(activity);
        tap("遊客");
        String name = BaseLoginAdapterImpl.getInstance().getCurrentUser().username;
        // The unified welcome-back view has the drop-down; ScreensBase resets this flag after the
        // test.
        WelvarenLocalConfig.sUnifyWelbackView = true;
        SdkManager.getInstance().login(activity);
        View welBack = top();
        tap("▼");
        assertTrue(screen(), screen().contains("|" + name + "|剛剛|"));
        // 10001 is the id of the delete control inside the first row.
        View clean = first(top(), ListView.class).getChildAt(0).findViewById(10001);
        clean.performClick();
        assertTrue(screen(), screen().contains("|確定刪除用戶" + name + "?|取消|確定|"));
        tap("確定");
        assertTrue(BaseLoginAdapterImpl.getInstance().getAllUserList().isEmpty());
        // After deleting, the same welcome-back window is still on top.
        assertTrue(top() == welBack);
    }
}
