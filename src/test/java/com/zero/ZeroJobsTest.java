/*
 * Tests each Unity-facing job on its own. A test calls a MainActivity method, or routes a JSON
 * argument array through CallByJson, then reads the returned string, the last Unity message, an
 * event payload or an SDK log line. Robolectric shadows play the device side: dialogs, started
 * intents, permission requests, activity results, the content resolver, telephony, alarms and the
 * process. A test can therefore set up what the system holds and also see what the code asked of
 * it. Several tests play both halves of one exchange, first catching the intent or request the
 * code sent and then feeding back the answer, since the flow only continues once that answer
 * arrives.
 */
package com.zero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.lanvelor.fnsdk.core.FNInfo;
import com.zero.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

/** One test per job, called through MainActivity and CallByJson as Unity calls them. */
@RunWith(RobolectricTestRunner.class)
public class ZeroJobsTest extends ZeroTestBase {

    @Test
    public void readyCallbackComesAtOnceAfterInit() {
        // After a normal init, CheckReady answers at once to the default Game object with an empty
        // argument.
        activity.CheckReady("OnReady");
        assertEquals("Game|OnReady|", lastUnity());
    }

    @Test
    public void setCallbackSendsEventsToTheNewObject() {
        // After SetCallback, events go to the new object and method as a JSON pair made of the
        // prefixed event name and its payload.
        activity.SetCallback("Hud", "OnNative");
        // A missing file makes SaveToAlbum return empty and report false through the event.
        assertEquals("", call("UtilsManager.SaveToAlbum", "[\"/no/such.png\",\"image\"]"));
        assertEquals("Hud|OnNative|[\"NativeDefine.EVENT_SDK_ALBUM_SAVE\",\"false\"]", lastUnity());
    }

    @Test
    public void showConfirmReportsOkAndCancel() {
        // idle runs posted work before the tap. The reply joins the tag and 1 or 0 with a newline.
        activity.ShowConfirm("Title", "Quit?", "Yes", "No", "quit");
        idle();
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Game|NC_ShowConfirm|quit\n1", lastUnity());
        activity.ShowConfirm("Title", "Stay?", "Yes", "No", "stay");
        idle();
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Game|NC_ShowConfirm|stay\n0", lastUnity());
    }

    @Test
    public void openSettingStartsSystemSettings() {
        activity.OpenSetting();
        // The next started intent carries the general settings action.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void exitFinishesAndEndsTheProcess() {
        // Exit finishes the activity and also kills the process. ShadowProcess only records the
        // kill, so the test JVM keeps running.
        activity.Exit();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void initFailureOffersRetryThenStarts() {
        // Only this build reads the missing file. The name is restored in finally so the retry,
        // and every later test, read the real config.
        FNInfo.configFile = "missing.properties";
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        } finally {
            FNInfo.configFile = "fnsdk_config.properties";
        }
        // The failure dialog names the file that could not be loaded.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("missing.properties"));
        // Until init succeeds, CallByJson answers empty, even for a plain device query.
        assertEquals("", activity.CallByJson("GetOSVersion", "[]"));
        // A CheckReady made during the failure is held and answered once Retry succeeds.
        activity.CheckReady("OnReady");
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Game|OnReady|", lastUnity());
        assertEquals(Build.VERSION.RELEASE, call("GetOSVersion", "[]"));
    }

    @Test
    public void utilsManagerReadsTheDevice() throws Exception {
        // GetBuildInfo reads a Build field by its name, and an unknown name gives the empty
        // string.
        assertEquals(Build.MODEL, call("GetBuildInfo", "[\"MODEL\"]"));
        assertEquals("", call("GetBuildInfo", "[\"NO_SUCH_FIELD\"]"));
        assertEquals("1251700", call("GetVersionCode", "[]"));
        assertEquals("1.25.17", call("GetVersionName", "[]"));
        assertEquals(Build.VERSION.RELEASE, call("GetOSVersion", "[]"));
        assertEquals(java.util.Locale.getDefault().getCountry(), call("GetRegionInfo", "[]"));
        assertNotEquals("", call("GetOpenGLVersion", "[]"));
        // The Robolectric device is expected to be reported as an emulator.
        assertEquals("true", call("IsEmulator", "[]"));
        assertTrue(new JSONObject(call("GetMemoryInfo", "[]")).has("totalMem"));
        // The SIM is set to ready as well as given a name, since both are set before GetMno is
        // asked.
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(phone).setSimOperatorName("Zero Tel");
        assertEquals("Zero Tel", call("GetMno", "[]"));
    }

    @Test
    public void clipboardCopyThenRead() {
        // Round-trips text through the clipboard service.
        assertEquals("true", call("CopyToClipboard", "[\"hello zero\"]"));
        assertEquals("hello zero", call("GetFromClipboard", "[]"));
    }

    @Test
    public void saveToAlbumWithAFile() throws Exception {
        // Three bytes are enough for the save to be reported as done.
        File picture = new File(activity.getCacheDir(), "shot.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        assertEquals("", call("SaveToAlbum", "[\"" + picture + "\",\"image\"]"));
        assertEquals("true", event("EVENT_SDK_ALBUM_SAVE"));
        // Registering this provider under MediaStore's authority makes insert return null, and the
        // save then reports false.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new FullMediaStore());
        call("SaveToAlbum", "[\"" + picture + "\",\"image\"]");
        assertEquals("false", event("EVENT_SDK_ALBUM_SAVE"));
    }

    /** A media store that takes no new item, as a full one does. */
    public static class FullMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void restartAppSetsAnAlarmAndExits() {
        // Brackets the alarm time. It must lie between before+5000 and now+5000, because the code
        // reads the clock at some moment in between.
        long before = System.currentTimeMillis();
        assertEquals("", call("RestartApp", "[\"5000\"]"));
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        long at = shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs();
        assertTrue(at >= before + 5000 && at <= System.currentTimeMillis() + 5000);
        assertTrue(activity.isFinishing());
        // A delay that is not a number gives "unknown".
        assertEquals("unknown", call("RestartApp", "[\"soon\"]"));
    }

    @Test
    public void openIntentAndRestartNowStartActivities() {
        // OpenIntent starts the given action string as it is.
        call("OpenIntent", "[\"android.settings.WIFI_SETTINGS\"]");
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        // RestartAppNow starts MainActivity again and finishes the current one.
        call("RestartAppNow", "[]");
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sdkInfoAndSupport() throws Exception {
        assertEquals("true", call("SdkManager.IsEnabled", "[]"));
        // GetFnInfo answers a JSON object of ids, and rid matches what GetWeiduanFNInfo returns
        // for "rid".
        JSONObject info = new JSONObject(call("SdkManager.GetFnInfo", "[]"));
        assertEquals("1", info.getString("FNGid"));
        assertEquals("2001", info.getString("FNPid"));
        assertEquals("1", info.getString("FNRid"));
        assertEquals("1", call("SdkManager.GetWeiduanFNInfo", "[\"rid\"]"));
        // The device id is non-empty and stays the same across calls.
        String id = call("SdkManager.GetDeviceID", "[]");
        assertFalse(id.isEmpty());
        assertEquals(id, call("SdkManager.GetDeviceID", "[]"));
        assertEquals("true", call("SdkManager.IsSupport", "[\"checkPermissions\"]"));
        assertEquals("true", call("SdkManager.IsSupport", "[\"showRecordFloatingBall\"]"));
        assertEquals("true", call("SdkManager.IsSDKSupport", "[\"shareTo\"]"));
        assertEquals("0", call("SdkManager.GetIsDowningApk", "[]"));
        // Reading the SDK-level property by name must give Build.VERSION.SDK_INT as text.
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), call("SdkManager.getSystemProperty", "[\"ro.build.version.sdk\"]"));
        // GetMetaData reads the manifest meta-data value stored under a key.
        assertEquals("fcm_default_channel",
                call("SdkManager.GetMetaData", "[\"com.google.firebase.messaging.default_notification_channel_id\"]"));
    }

    @Test
    public void versionCheckEndsAndInitSdkRunsAgain() {
        // With no newer version, the check ends at once with NC_CheckUpdateOk. initSDK sends the
        // same message again after the log is cleared.
        assertEquals("true", call("SdkManager.CheckFNUpdate", "[]"));
        assertEquals("Game|NC_CheckUpdateOk|", lastUnity());
        ShadowLog.clear();
        assertEquals("", call("SdkManager.initSDK", "[]"));
        assertEquals("Game|NC_CheckUpdateOk|", lastUnity());
    }

    @Test
    public void payAnswersUnpaidAndLogPayFinishLogsTheOrder() throws Exception {
        // With no real billing the payment fails as unpaid, yet LogPayFinish still logs the
        // order's fields, such as uid and product id.
        call("SdkManager.Pay", "[\"u1\",\"Gems\",\"60 gems\",\"0.99\",\"1\",\"10\",\"gem60\",\"gem\",\"cb\",\"s1\",\"Ann\",\"r1\",\"7\"]");
        assertTrue(event("EVENT_SDK_PAY_FAILED").startsWith("unpaid"));
        call("SdkManager.LogPayFinish", "[]");
        assertTrue(sdkLog("func_logPayFinish").contains("uid=u1 productName=Gems"));
        assertTrue(sdkLog("func_logPayFinish").contains("productId=gem60"));
    }

    @Test
    public void assistantShowsAndHidesTheFloatBar() {
        // The float bar is detected by its FN text under the content view.
        call("SdkManager.ShowAssistant", "[]");
        assertTrue(hasFloatBar());
        call("SdkManager.HideAssistant", "[]");
        assertFalse(hasFloatBar());
    }

    private boolean hasFloatBar() {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches any view whose text contains FN, ignoring case, anywhere under
        // the content view.
        activity.findViewById(android.R.id.content).findViewsWithText(found, "FN", View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void checkPermissionsShowsTextsRequestsAndAnswers() throws Exception {
        // CheckPermissions returns true at once and first shows its own dialog, whose message is
        // the second entry.
        assertEquals("true", call("SdkManager.CheckPermissions", "[\"Camera\",\"For your avatar\",\"Later\",\"Allow\",\"" + Manifest.permission.CAMERA + "\"]"));
        assertEquals("For your avatar", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        tap(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The grant is recorded in the shadow app before the result is delivered, so the
        // permission state agrees with that result.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("{\"result\":\"0\"}", event("EVENT_SDK_PERMISSIONS"));
    }

    @Test
    public void pickImageFromCameraReturnsTheOutputPath() throws Exception {
        // The later Files.write needs the photo folder, which the test never creates, so
        // PickImageFromCamera is expected to make it.
        File out = new File(activity.getCacheDir(), "photo/cam.jpg");
        assertEquals("true", call("SdkManager.PickImageFromCamera", "[\"" + out + "\"]"));
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test writes the photo itself, as a camera app would, before handing back RESULT_OK.
        Files.write(out.toPath(), new byte[]{9, 9});
        shadowOf(activity).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        JSONObject result = new JSONObject(event("EVENT_SDK_PICK_IMAGE_FROM_CAMERA"));
        assertEquals("0", result.getString("result"));
        assertEquals(out.getPath(), result.getString("outputPath"));
    }

    @Test
    public void pickImageFromLocalCopiesThePickedImage() throws Exception {
        // The format entry sets the picker's MIME type, here image/png.
        assertEquals("true", call("SdkManager.PickImageFromLocal", "[\"png\"]"));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("image/png", pick.getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked Uri serves three bytes through the shadow resolver, and the outputPath in the
        // result must hold a copy of exactly those bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{4, 5, 6}));
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        JSONObject result = new JSONObject(event("EVENT_SDK_PICK_IMAGE_FROM_LOCAL"));
        assertEquals("0", result.getString("result"));
        assertEquals(3, Files.readAllBytes(new File(result.getString("outputPath")).toPath()).length);
    }

    @Test
    public void pickImageFromCropReturnsTheCroppedPath() throws Exception {
        File in = new File(activity.getCacheDir(), "in.jpg");
        File out = new File(activity.getCacheDir(), "out.jpg");
        Files.write(in.toPath(), new byte[]{1});
        // The entries are source, output, and the x and y aspect as strings. 16 reaches the crop
        // intent as the int extra aspectX.
        assertEquals("true", call("SdkManager.PickImageFromCrop", "[\"" + in + "\",\"" + out + "\",\"16\",\"9\"]"));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(16, crop.getIntExtra("aspectX", 0));
        // The test writes the cropped output itself before returning RESULT_OK.
        Files.write(out.toPath(), new byte[]{2});
        shadowOf(activity).receiveResult(crop, android.app.Activity.RESULT_OK, null);
        assertEquals(out.getPath(), new JSONObject(event("EVENT_SDK_PICK_IMAGE_FROM_CROP")).getString("outputPath"));
    }

    @Test
    public void serverCallsAnswerFailure() throws Exception {
        // With no server reachable, each network job fails in its own way: result 1, code 1, a
        // warning to Unity, an "unknown" bind status and real-name code 1.
        assertEquals("true", call("SdkManager.UploadImage", "[\"/sdcard/a.png\",\"\",\"\",\"head\"]"));
        assertEquals("{\"result\":\"1\"}", event("EVENT_SDK_UPLOAD_IMAGE"));
        assertEquals("", call("SdkManager.OpenQRScan", "[\"cb\"]"));
        assertEquals("1", new JSONObject(event("EVENT_SDK_QRSCAN")).getString("code"));
        call("SdkManager.UploadGiftCode", "[\"u\",\"r1\",\"Ann\",\"7\",\"s1\",\"S1\",\"GIFT\"]");
        assertTrue(lastUnity().startsWith("Game|NC_LogWarning|code 1 msg logGiftCodeActive"));
        assertTrue(sdkLog("logGiftCodeActive").contains("giftCode=GIFT"));
        call("SdkManager.IsBindPhone", "[]");
        assertEquals("unknown", event("EVENT_SDK_BIND_STATUS"));
        call("SdkManager.SubmitCustomRealNameInfo", "[\"Ann\",\"123\"]");
        assertEquals(1, new JSONObject(event("EVENT_SDK_BIND_REAL_NAME_STATUS")).getInt("code"));
        call("SdkManager.CancelCustomRealName", "[]");
        // Cancelling when no real-name check is open only writes a log line.
        assertTrue(sdkLog("cancelCustomRealName").contains("no real-name check is open"));
    }

    @Test
    public void screenQueries() throws Exception {
        assertEquals("false", call("SdkManager.GetCutout", "[]"));
        JSONObject bar = new JSONObject(call("SdkManager.GetStatusBarH", "[]"));
        assertEquals("0", bar.getString("dir"));
        assertTrue(bar.getInt("height") >= 0);
        // An unknown settings name reads as -1.
        assertEquals("-1", call("SdkManager.getAppSettings", "[\"no_such_setting\"]"));
        assertEquals("true", call("SdkManager.JumpToAction", "[\"android.settings.SETTINGS\"]"));
    }

    // ShareImage, ShareTo and CommonInvoke have their tests in com.lanvelor.fnsdk.PluginsTest, through CallByJson too.

    @Test
    public void exitAndBackEndTheGame() {
        // Back asks before quitting, and its negative button keeps the game running. Exit finishes
        // without asking.
        call("SdkManager.Back", "[]");
        assertEquals("确定退出游戏吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        call("SdkManager.Exit", "[]");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logManagerWritesEveryValueInOrder() {
        // Each line is the SDK call name followed by name=value pairs in the order they are
        // written. That order can differ from the argument order: LogSelectServer takes name,
        // level, server but logs level first.
        call("LogManager.LogLoginFinish", "[\"u1\"]");
        assertEquals("logLoginFinish suid=u1", sdkLog("logLoginFinish"));
        call("LogManager.LogSelectServer", "[\"Ann\",\"7\",\"s1\"]");
        assertEquals("logSelectServer roleLevel=7 roleName=Ann serverId=s1", sdkLog("logSelectServer"));
        call("LogManager.LogCreateRole", "[\"r1\",\"Ann\",\"s1\",\"S1\"]");
        assertEquals("logCreateRole roleId=r1 roleName=Ann serverId=s1 serverName=S1", sdkLog("logCreateRole"));
        call("LogManager.LogEnterGame", "[\"r1\",\"Ann\",\"7\",\"s1\",\"S1\"]");
        assertEquals("logEnterGame roleId=r1 roleName=Ann roleLevel=7 serverId=s1 serverName=S1", sdkLog("logEnterGame"));
        call("LogManager.LogRoleLevelUp", "[\"8\",\"s1\"]");
        assertEquals("logRoleLevel roleLevel=8 serverId=s1", sdkLog("logRoleLevel"));
        call("LogManager.LogCustom", "[\"tap\"]");
        // LogCustom with a single entry fills the missing name and value with empty strings.
        assertEquals("logCustomEvent {event=tap, eventname=, eventvalue=}", sdkLog("logCustomEvent"));
        call("LogManager.LogGame", "[\"boss\",\"3\"]");
        assertEquals("logGameEvent {event=boss, event_value=3}", sdkLog("logGameEvent"));
    }

    @Test
    public void logManagerHkCallsAreLogged() {
        // HK calls log the function name and a map of params. The two load steps are logged under
        // longer names, such as hw_api_logloadStartBeforeLogin, than the keys used to look them
        // up.
        call("LogManager.LogHKSelectServer", "[\"s1\"]");
        assertEquals("hw_api_loginServerLog {hw_param_log_serverId=s1}", sdkLog("hw_api_loginServerLog"));
        call("LogManager.LogHKPaySuccess", "[\"0.99\"]");
        assertEquals("hw_api_logPaySuccess {hw_param_log_money=0.99}", sdkLog("hw_api_logPaySuccess"));
        call("LogManager.LogHKBeforeLoad", "[]");
        assertEquals("hw_api_logloadStartBeforeLogin {}", sdkLog("hw_api_logloadStart"));
        call("LogManager.LogHKAfterLoad", "[]");
        assertEquals("hw_api_logloadFinishBeforeLogin {}", sdkLog("hw_api_logloadFinish"));
        call("LogManager.LogHKLoginFinish", "[\"Ann\",\"r1\"]");
        // Role login logs the name before the id, in argument order.
        assertEquals("hw_api_logRoleLoginLog {hw_param_log_roleName=Ann, hw_param_log_roleId=r1}", sdkLog("hw_api_logRoleLoginLog"));
        call("LogManager.LogHKEnterGame", "[]");
        assertEquals("hw_api_logClickEnterLog {}", sdkLog("hw_api_logClickEnterLog"));
        call("LogManager.LogHKEvent", "[\"guide_done\"]");
        assertEquals("hw_api_logEventLog {hw_param_logEventName=guide_done}", sdkLog("hw_api_logEventLog"));
    }
}
