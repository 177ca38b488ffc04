/*
 * Drives two SDK screens under Robolectric with native graphics and checks what each one reports
 * through its listener. Each test gathers callback text in a StringBuilder, works the screen
 * through helpers inherited from ScreensBase, saves a picture with shot, and then compares the
 * gathered text with one expected string.
 */
package examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvaren.base.plugin.base.SdkManager;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.view.base.LoginViewFactory;
import com.welvaren.base.plugin.base.login.view.cancel.ui.BaseCancelUserVerifyView;
import com.welvaren.base.plugin.base.proxy.WelvarenProxyActivity;
import com.welvaren.customui.ScreensBase;
import com.welvaren.net.SsjjHaiWaiParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The two screens that nothing in the tree opens from the start: the cancel-account check
 * (no SDK entry offers account deletion) and the pay screen in the custom colours. Each prints what
 * it answers and saves a picture in target/. Run: mvn -q test -Dtest=ScreenExamples
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenExamples extends ScreensBase {

    @Test
    public void cancelAccount() throws Exception {
        SdkManager.getInstance().login(activity);
        tap("遊客");
        StringBuilder said = new StringBuilder();
        BaseCancelUserVerifyView view = LoginViewFactory.getInstance().createCancelUserVerifyView(activity);
        view.setOnCancelUserListener(new BaseCancelUserVerifyView.OnCancelUserListener() {
            public void onClose() { said.append(", close"); }
            public void onCancelUser(SsjjHaiWaiParams p) { said.append("cancel user, code ").append(p.getStringParam("verifyCode")); }
        });
        activity.setContentView(view);
        // Passing screen() as the message prints the whole screen text if the account line is
        // missing.
        assertTrue(screen(), screen().contains("|身份驗證|帳號：" + BaseLoginAdapterImpl.getInstance().getCurrentUser().username + "|"));
        // The code typed here is what onCancelUser must pass back under "verifyCode"; the password
        // does not appear in the expected string.
        type("驗證碼", "654321");
        type("密碼", "secret123");
        // The picture is taken before the confirm tap, so it shows the filled-in fields.
        shot("target/cancel-account.png");
        tap("確認");
        // This click must fire onClose, which adds ", close" after the cancel text.
        first(view, ImageView.class).performClick();
        System.out.println("cancel-account screen: " + said);
        assertEquals("cancel user, code 654321, close", said.toString());
    }

    @Test
    public void pay() throws Exception {
        StringBuilder said = new StringBuilder();
        Bundle extras = new Bundle();
        extras.putString("productName", "60 Gems");
        extras.putString("price", "US$0.99");
        WelvarenProxyActivity.start(activity, "welvarenThirdPayActivity", extras, (code, msg, p) -> said.append(code).append(' ').append(msg));
        // start only records an intent, so the test builds the proxy activity from that intent and
        // runs it through setup so that its views exist.
        Activity pay = Robolectric.buildActivity(WelvarenProxyActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shot("target/pay.png");
        // The hex literal is a negative int in Java, which is the same signed form that
        // getCurrentTextColor returns.
        assertEquals(0xFFDCA973, ((TextView) find(top(), "支付")).getCurrentTextColor());
        assertTrue(shows("60 Gems") && shows("US$0.99"));
        tap("關閉");
        assertTrue(pay.isFinishing());
        System.out.println("pay screen: " + said);
        assertEquals(SdkManager.CODE_FAILED + " not paid: no pay service", said.toString());
    }

    private static void shot(String file) throws Exception {
        View root = top();
        // createBitmap throws if the root view has zero width or height, so the view must already
        // be laid out.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream f = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect; the target folder must
            // already exist or FileOutputStream throws.
            b.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("saved " + file);
    }
}
