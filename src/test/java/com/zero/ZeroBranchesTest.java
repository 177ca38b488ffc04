/*
 * Tests the edge branches behind MainActivity.CallByJson and the managers it routes to, using the
 * inherited activity and helpers to read return strings, Unity messages, SDK log lines and events.
 * Several tests swap SDK singletons by reflection. specialAnswers installs a special channel that
 * answers every call with one fixed code and params, and the @After method sets that static back
 * to null after each test. The pay test replaces the SDK instance and restores it in finally.
 * Other tests pull private fields (the manager registry and an update listener) to fire SDK
 * callbacks directly, then check what reached Unity.
 */
package com.zero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.SsjjFNSpecial;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.zero.activity.MainActivity;
import com.zero.main.BaseManager;
import com.zero.manager.sdk.SdkManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/** The rules and branches the managers rest on. */
@RunWith(RobolectricTestRunner.class)
public class ZeroBranchesTest extends ZeroTestBase {
    /**
     * Used both as the permission that is requested and inside the expected denial JSON.
     */
    private static final String CAMERA = Manifest.permission.CAMERA;

    @After
    public void realSpecialChannel() throws Exception {
        // Runs after every test, so a channel installed by specialAnswers never carries over into
        // the next test.
        setStatic(SsjjFNSpecial.class, "sInstance", null);
    }

    /**
     * Writes a private static field by reflection. A wrong name throws NoSuchFieldException, and a
     * final field cannot be set this way.
     */
    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Test-only special channel that answers every call with this code and these params. */
    private static void specialAnswers(final int code, final SsjjFNParams params) throws Exception {
        // The anonymous subclass ignores the activity, function name and incoming params. Every
        // listener receives the same code and the same params object, and a call made without a
        // listener gets no answer at all.
        setStatic(SsjjFNSpecial.class, "sInstance", new SsjjFNSpecial() {
            @Override
            public void invoke(Activity activity, String funcName, SsjjFNParams p, SsjjFNListener listener) {
                if (listener != null) {
                    // The message is always empty, so these tests can only check how the code and
                    // the params are handled.
                    listener.onCallback(code, "", params);
                }
            }
        });
    }

    /**
     * Takes alternating keys and values, all stored as strings. For example,
     * params("state","101","mode","2") holds two entries. An odd count throws on the last key.
     */
    private static SsjjFNParams params(String... keyValues) {
        SsjjFNParams p = new SsjjFNParams();
        for (int i = 0; i < keyValues.length; i += 2) {
            p.putObj(keyValues[i], keyValues[i + 1]);
        }
        return p;
    }

    @Test
    public void callByJsonRouting() {
        // Per these expectations, a bare name with no dot is still answered, a null or blank
        // argument string is accepted, and a third dotted part after the method name is ignored.
        assertEquals(Build.VERSION.RELEASE, call("GetOSVersion", "[]"));
        assertEquals(Build.VERSION.RELEASE, call("UtilsManager.GetOSVersion", null));
        assertEquals(Build.VERSION.RELEASE, call("UtilsManager.GetOSVersion.extra", "  "));
        assertEquals("true", call("SdkManager.IsEnabled", "[]"));
        // An unknown manager gives "unknown", while a known manager with an unknown method gives
        // "unsupport". A bare name that nothing answers also gives "unsupport".
        assertEquals("unknown", call("NoManager.IsEnabled", "[]"));
        assertEquals("unsupport", call("SdkManager.NoSuchMethod", "[]"));
        assertEquals("unsupport", call("IsEnabled", "[]"));
        assertEquals("unsupport", call("SdkManager.login", "[]"));
        // Malformed JSON gives "unknown", the same answer as an unknown manager.
        assertEquals("unknown", call("UtilsManager.GetOSVersion", "[1,"));
    }

    @Test
    public void shortArraysAreRefused() {
        // Each call gets fewer array entries than its method reads. The expected answers differ,
        // showing that each method has its own fallback rather than one shared error string.
        assertEquals("", call("SdkManager.PickImageFromCamera", "[]"));
        assertEquals("false", call("SdkManager.JumpToAction", "[]"));
        assertEquals("true", call("SdkManager.UploadImage", "[\"/a.png\"]"));
        // LogEnterGame with four of its five entries answers "unknown" and, as the next check
        // shows, logs nothing.
        assertEquals("unknown", call("LogManager.LogEnterGame", "[\"r1\",\"Ann\",\"7\",\"s1\"]"));
        assertNull(sdkLog("logEnterGame"));
        // The empty PickImageFromCamera call started no camera intent.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void unsupportedNamesAndTargets() throws Exception {
        assertEquals("false", call("SdkManager.IsSupport", "[\"noSuchFunc\"]"));
        assertEquals("false", call("SdkManager.IsSDKSupport", "[\"noSuchFunc\"]"));
        // CommonInvoke answers through an event rather than its return value. Its third entry is
        // JSON null.
        call("SdkManager.CommonInvoke", "[\"k2\",\"noSuchFunc\",null]");
        JSONObject back = new JSONObject(event("EVENT_SDK_COMMON_INVOKE_BACK"));
        // The failure code that the test expects for a function that does not exist.
        assertEquals(-43999, back.getInt("code"));
        assertEquals("unsupport", back.getString("msg"));
        // An unsupported target and type pair is refused at once with "false" and no event. An
        // unknown target is accepted but then fails through the event, with a warning sent to
        // Unity.
        assertEquals("false", call("SdkManager.ShareTo", "[\"line_moments\",\"gif\",\"x\"]"));
        assertNull(event("EVENT_SDK_SHARETO"));
        call("SdkManager.ShareTo", "[\"nowhere\",\"text\",\"hi\"]");
        assertEquals("false", event("EVENT_SDK_SHARETO"));
        assertTrue(ShadowLog.getLogsForTag("Unity").stream().anyMatch(i -> i.msg.startsWith("Game|NC_LogWarning|[SdkManager] ShareTo FNBack: code=-1")));
        // A meta-data key that does not exist reads as the empty string.
        assertEquals("", call("SdkManager.GetMetaData", "[\"no.such.key\"]"));
    }

    @Test
    public void permissionRefusedInTheDialogOrBySystem() throws Exception {
        // The last entry is the permission to ask for. The texts before it fill the app's own
        // dialog, which is shown before any system request.
        String args = "[\"Camera\",\"For your avatar\",\"Later\",\"Allow\",\"" + CAMERA + "\"]";
        call("SdkManager.CheckPermissions", args);
        // Refusing in the app's own dialog never reaches the system request, yet it reports the
        // permission as denied.
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("{\"result\":\"1\",\"deneidPermissions\":\"" + CAMERA + "\"}", event("EVENT_SDK_PERMISSIONS"));
        // Clears the log so that the first round's event cannot satisfy the checks below.
        ShadowLog.clear();
        call("SdkManager.CheckPermissions", args);
        tap(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A result whose request code is off by one is ignored, and no event follows even though
        // it reports a grant.
        activity.onRequestPermissionsResult(request.requestCode + 1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(event("EVENT_SDK_PERMISSIONS"));
        // Only the matching request code is handled, and a system denial produces the same JSON as
        // a refusal in the dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("{\"result\":\"1\",\"deneidPermissions\":\"" + CAMERA + "\"}", event("EVENT_SDK_PERMISSIONS"));
    }

    @Test
    public void picksThatBringNothingBackFail() throws Exception {
        File out = new File(activity.getCacheDir(), "never.jpg");
        call("SdkManager.PickImageFromCamera", "[\"" + out + "\"]");
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled camera result reports result 1 with no output path.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertEquals("{\"result\":\"1\"}", event("EVENT_SDK_PICK_IMAGE_FROM_CAMERA"));
        call("SdkManager.PickImageFromLocal", "[]");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // With no format entry, the picker asks for any image type.
        assertEquals("image/*", pick.getType());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("{\"result\":\"1\"}", event("EVENT_SDK_PICK_IMAGE_FROM_LOCAL"));
        // Cropping a source that does not exist answers true at once, reports failure through the
        // event and starts no crop screen.
        assertEquals("true", call("SdkManager.PickImageFromCrop", "[\"/no/such.jpg\",\"" + out + "\",\"1\",\"1\"]"));
        assertEquals("{\"result\":\"1\"}", event("EVENT_SDK_PICK_IMAGE_FROM_CROP"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void updateListenerCodesMapToUnityCalls() throws Exception {
        // Reads the static manager registry by reflection to reach the SdkManager instance that
        // CallByJson routes to, then its private update listener, so SDK update callbacks can be
        // fired without a real update check.
        Field registry = BaseManager.class.getDeclaredField("subManagerHashMap");
        registry.setAccessible(true);
        SdkManager sdk = (SdkManager) ((Map<?, ?>) registry.get(null)).get("SdkManager");
        Field field = SdkManager.class.getDeclaredField("checkAppVersionListener");
        field.setAccessible(true);
        SsjjFNUpdateListener listener = (SsjjFNUpdateListener) field.get(sdk);
        // Force-update loading tells Unity a download is running and sets the flag that
        // GetIsDowningApk reads.
        listener.onForceUpdateLoading();
        assertEquals("Game|NC_CheckUpdateDownload|1", lastUnity());
        assertEquals("1", call("SdkManager.GetIsDowningApk", "[]"));
        // Cancelling a normal update clears the flag and lets the game continue as if it were up
        // to date.
        listener.onCancelNormalUpdate();
        assertEquals("0", call("SdkManager.GetIsDowningApk", "[]"));
        assertEquals("Game|NC_CheckUpdateOk|", lastUnity());
        // A network error only sends a warning to Unity.
        listener.onNetWorkError();
        assertTrue(lastUnity().startsWith("Game|NC_LogWarning|"));
        listener.onNotNewVersion();
        assertEquals("Game|NC_CheckUpdateOk|", lastUnity());
        // Cancelling a forced update finishes the activity only after posted work runs, which is
        // why idle comes before the check.
        listener.onCancelForceUpdate();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payListenerCodesMapToEvents() throws Exception {
        // The real instance is kept so finally can put it back for later tests.
        SsjjFNSDK sdk = SsjjFNSDK.getInstance();
        // A one-element array lets the anonymous subclass read a flag that the test flips between
        // the two calls.
        final boolean[] paid = {true};
        setStatic(SsjjFNSDK.class, "sInstance", new SsjjFNSDK() { // test-only billing: paid, then cancelled
            @Override
            public void pay(Activity a, SsjjFNProduct product, SsjjFNPayListener listener) {
                if (paid[0]) listener.onSucceed(); else listener.onCancel();
            }
        });
        try {
            // Thirteen order entries, in the same order ZeroJobsTest uses, where the log shows uid
            // u1, product name Gems and product id gem60.
            String order = "[\"u1\",\"Gems\",\"60 gems\",\"0.99\",\"1\",\"10\",\"gem60\",\"gem\",\"cb\",\"s1\",\"Ann\",\"r1\",\"7\"]";
            call("SdkManager.Pay", order);
            // Success and cancel each map to their own event with an empty payload. A success
            // leaves the cancel event absent.
            assertEquals("", event("EVENT_SDK_PAY_SUCCESS"));
            assertNull(event("EVENT_SDK_PAY_CANCEL"));
            paid[0] = false;
            call("SdkManager.Pay", order);
            assertEquals("", event("EVENT_SDK_PAY_CANCEL"));
        } finally {
            setStatic(SsjjFNSDK.class, "sInstance", sdk);
        }
    }

    @Test
    public void bindStatusCodesMapToEvents() throws Exception {
        // Code 5 passes the bind-info string through as the event payload.
        specialAnswers(5, params("4399_param_get_bindinfo", "{\"phone\":true}"));
        call("SdkManager.IsBindPhone", "[]");
        assertEquals("{\"phone\":true}", event("EVENT_SDK_BIND_STATUS"));
        // Code 4 maps to "false" and code 0 maps to "unknown".
        specialAnswers(4, null);
        call("SdkManager.IsBindPhone", "[]");
        assertEquals("false", event("EVENT_SDK_BIND_STATUS"));
        specialAnswers(0, null);
        call("SdkManager.IsBindPhone", "[]");
        assertEquals("unknown", event("EVENT_SDK_BIND_STATUS"));
        // Code 2 sends no bind event at all. The log is cleared first so earlier events cannot
        // answer the check.
        ShadowLog.clear();
        specialAnswers(2, null);
        call("SdkManager.IsBindPhone", "[]");
        assertNull(event("EVENT_SDK_BIND_STATUS"));
    }

    @Test
    public void realNameStateCodesMapToEvents() throws Exception {
        // initSDK reports real-name state from the special channel's answer. With code 0 only the
        // age is sent, converted from the string "18" to the number 18.
        specialAnswers(0, params("age", "18"));
        call("SdkManager.initSDK", "[]");
        assertEquals("{\"code\":0,\"age\":18}", event("EVENT_SDK_BIND_REAL_NAME_STATUS"));
        // With code 3 and state 101, mode and loginMode are copied as numbers. payMode, which is
        // missing from the params, becomes -1.
        specialAnswers(3, params("state", "101", "mode", "2", "loginMode", "1"));
        call("SdkManager.initSDK", "[]");
        assertEquals("{\"code\":3,\"state\":101,\"loginMode\":1,\"payMode\":-1,\"mode\":2}", event("EVENT_SDK_BIND_REAL_NAME_STATUS"));
        // With state 100, the payload does not carry mode 2.
        specialAnswers(3, params("state", "100", "mode", "2"));
        call("SdkManager.initSDK", "[]");
        assertFalse(event("EVENT_SDK_BIND_REAL_NAME_STATUS").contains("mode\":2"));
        // Code 3 with no params sends an empty payload.
        specialAnswers(3, null);
        call("SdkManager.initSDK", "[]");
        assertEquals("", event("EVENT_SDK_BIND_REAL_NAME_STATUS"));
    }

    @Test
    public void userEventsFromTheLoginSdkMapToEvents() throws Exception {
        // Fires the login SDK's user notifications directly. Each payload has name, uid, ext and
        // errorMsg, where errorMsg has the form code:message.
        com.welvaren.base.plugin.base.SdkManager hw = com.welvaren.base.plugin.base.SdkManager.getInstance();
        hw.notifyUser(activity, com.welvaren.base.plugin.base.SdkManager.USER_LOGIN_FAILED, "timeout", null);
        // A login failure keeps its message both as ext and after -1: in errorMsg.
        assertEquals("{\"name\":\"\",\"uid\":\"\",\"ext\":\"timeout\",\"errorMsg\":\"-1:timeout\"}", event("EVENT_SDK_LOGIN"));
        hw.notifyUser(activity, com.welvaren.base.plugin.base.SdkManager.USER_LOGIN_CANCEL, "", null);
        // A cancel with an empty message gets -2:LoginCancel as errorMsg.
        assertEquals("-2:LoginCancel", new JSONObject(event("EVENT_SDK_LOGIN")).getString("errorMsg"));
        hw.notifyUser(activity, com.welvaren.base.plugin.base.SdkManager.USER_LOGOUT_EXCEPTION, "net", null);
        // A logout exception sends no logout event, while a plain logout sends one with every
        // field empty.
        assertNull(event("EVENT_SDK_LOGOUT"));
        hw.notifyUser(activity, com.welvaren.base.plugin.base.SdkManager.USER_LOGOUT, "", null);
        assertEquals("{\"name\":\"\",\"uid\":\"\",\"ext\":\"\",\"errorMsg\":\"\"}", event("EVENT_SDK_LOGOUT"));
    }

    @Test
    public void initFailureExitButtonEndsTheGame() {
        // The missing file makes init fail. The name is restored in finally even if setup throws,
        // because it is a static that every later test reads.
        FNInfo.configFile = "missing.properties";
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        } finally {
            FNInfo.configFile = "fnsdk_config.properties";
        }
        // The negative button of the failure dialog finishes the activity instead of retrying.
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
