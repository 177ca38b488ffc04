/*
 * Android helper calls that each take a JSONArray of arguments and return a String, with yes/no
 * answers given as "true" or "false". They cover app and device info, the clipboard, an emulator
 * check, memory figures, opening a URL, saving a file to the photo album, and restarting the app.
 * Every call reaches the system through UnityPlayer.currentActivity, so that activity must exist
 * when a method runs. SaveToAlbum reports its result through UnityAdapter.SendEvent instead of its
 * return value, and leaves the byte copy to the private Write2File.
 */
package com.zero.manager.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;
import com.zero.activity.MainActivity;
import com.zero.base.ActivityUtils;
import com.zero.base.UnityAdapter;
import com.zero.define.NativeDefine;
import com.zero.main.BaseManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields of its own, so calls share no state here apart from the current Unity
 * activity.
 */
public class UtilsManager extends BaseManager {
    ///Android常用属性设置的一些东西

    /// <summary>
    ///  获得版本号
    /// </summary>
    /// <param name="parameters"></param>
    /// <returns></returns>
    public String GetVersionCode(JSONArray parameters) throws JSONException
    {
        // The parameters are ignored here and in the other plain getters, which only pass the
        // value on from ActivityUtils.
        return ActivityUtils.GetVersionCode();
    }

    /// <summary>
    ///  获得版本名称
    /// </summary>
    /// <param name="parameters"></param>
    /// <returns></returns>
    public String GetVersionName(JSONArray parameters) throws JSONException
    {
        return ActivityUtils.GetVersionName();
    }

    /// <summary>
    ///  系统版本号
    /// </summary>
    /// <param name="parameters"></param>
    /// <returns></returns>
    public String GetOSVersion(JSONArray parameters) throws JSONException
    {
        return ActivityUtils.GetOSVersion();
    }

    /// <summary>
    /// 获得地域
    /// </summary>
    /// <param name="parameters"></param>
    /// <returns></returns>
    public String GetRegionInfo(JSONArray parameters) throws JSONException
    {
        // Reads the country of the default locale, not of the SIM or network, so a phone set to
        // English (United States) reports "US" wherever it is; a locale with no country gives an
        // empty string.
        return Locale.getDefault().getCountry();
    }

    /// <summary>
    /// 获得运营商
    /// </summary>
    /// <param name="parameters"></param>
    /// <returns></returns>
    public String GetMno(JSONArray parameters) throws JSONException
    {
        return ActivityUtils.GetMno();
    }

    /// <summary>
    /// 获得OpenGL版本号
    /// </summary>
    /// <param name="parameters"></param>
    /// <returns></returns>
    public String GetOpenGLVersion(JSONArray parameters) throws JSONException
    {
        ActivityManager activityManager = (ActivityManager) UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // Stays empty when the device gives no configuration info, so callers must accept "" as
        // well as a version such as "3.2".
        String glEsVersion = "";
        if(null != configurationInfo)
        {
            glEsVersion = configurationInfo.getGlEsVersion();
        }
        return glEsVersion;
    }

    /// <summary>
    /// 复制内容到系统剪贴板
    /// </summary>
    /// <param name="parameters"></param>
    /// <returns></returns>
    public String CopyToClipboard(JSONArray parameters) throws JSONException
    {
        // Read on the calling thread and held in a final local so the UI-thread Runnable can
        // capture it; a missing argument throws here before anything is posted.
        final String text = parameters.getString(0);

        // The clipboard is written later on the UI thread, so the "true" below only means the task
        // was queued, not that the copy succeeded.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                ClipboardManager clip = (ClipboardManager)UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setPrimaryClip(ClipData.newPlainText("clipboard text", text));
            }
        });

        return "true";
    }

    /// <summary>
    /// 获取剪贴板内容
    /// </summary>
    /// <param name="parameters"></param>
    /// <returns></returns>
    public String GetFromClipboard(JSONArray parameters) throws JSONException
    {
        // Stays empty when there is no clipboard service, no primary clip, or no text in the first
        // item; any later items are never read.
        String content= "";
        ClipboardManager cm = (ClipboardManager) UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        if(cm != null && cm.hasPrimaryClip())
        {
            ClipData data = cm.getPrimaryClip();
            ClipData.Item item = data.getItemAt(0);
            // non-text clips (e.g. URI or intent) have no text
            CharSequence clipText = item.getText();
            if(clipText != null)
            {
                content = clipText.toString();
            }
        }
        return content;
    }

    /// <summary>
    /// 是否模拟器
    /// </summary>
    /// <param name="parameters"></param>
    /// <returns></returns>
    public String IsEmulator(JSONArray parameters) throws JSONException
    {
        Intent dialIntent = new Intent();
        // Asks whether any app can handle a dial intent; a device with no dialer fails this test
        // and is then counted as an emulator whatever its build values say.
        dialIntent.setData(Uri.parse("tel:" + "123456"));
        dialIntent.setAction(Intent.ACTION_DIAL);
        Context context = UnityPlayer.currentActivity;
        // flag becomes false (real device) only when dialing resolves and every check in the
        // condition passes. For example, with a dialer present but FINGERPRINT "generic/sdk/...",
        // the condition fails and flag becomes true. The BRAND/DEVICE clause fails only when both
        // start with "generic".
        boolean flag = dialIntent.resolveActivity(context.getPackageManager()) != null;
        // a real device can dial and shows none of the emulator traits
        if((flag) && ((!Build.FINGERPRINT.startsWith("generic"))
                && (!Build.FINGERPRINT.toLowerCase().contains("vbox"))
                && (!Build.FINGERPRINT.toLowerCase().contains("test-keys"))
                && (!Build.MODEL.contains("google_sdk"))
                && (!Build.MODEL.contains("Emulator"))
                && (!Build.SERIAL.equalsIgnoreCase("android"))
                && (!Build.MODEL.contains("Android SDK built for x86"))
                && (!Build.MANUFACTURER.contains("Genymotion"))
                && (!Build.BRAND.startsWith("generic") || !Build.DEVICE.startsWith("generic"))
                &&(!("google_sdk".equals(Build.PRODUCT)))
                && !((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase().equals("android")
        )) flag = false;
        else {
            flag = true;
        }
        // A true flag means an emulator.
        if (flag) {
            return "true";
        }else {
            return "false";
        }
    }

    /// <summary>
    /// 获得内存信息
    /// </summary>
    /// <param name="parameters"></param>
    /// <returns></returns>
    public String GetMemoryInfo(JSONArray parameters) throws JSONException
    {
        ActivityManager am = (ActivityManager)UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Fills memoryInfo in place; the three values copied below are byte counts.
        am.getMemoryInfo(memoryInfo);
        // Stays empty if building the JSON throws, for example
        // {"availMem":123,"threshold":45,"totalMem":678} becomes "" instead.
        String ret = "";
        try {
            JSONObject jo = new JSONObject();
            jo.put("availMem", memoryInfo.availMem);
            jo.put("threshold", memoryInfo.threshold);
            jo.put("totalMem", memoryInfo.totalMem);
            ret = jo.toString();
        } catch (Exception e) {
        }
        return ret;
    }

    /// <summary>
    /// Open url
    /// </summary>
    /// <param name="parameters"></param>
    /// <returns></returns>
    public String OpenIntent(JSONArray parameters) throws JSONException
    {
        String url = parameters.getString(0);
        // Passes the first argument on unchanged and always returns ""; no result of the open
        // reaches the caller.
        ActivityUtils.OpenIntent(url);
        return "";
    }

    /// <summary>
    /// 保存到相册
    /// </summary>
    /// <param name="parameters">0:path 1:type</param>
    /// <returns></returns>
    public String SaveToAlbum(JSONArray parameters)throws Exception
    {
        String path = parameters.getString(0);
        // Only the exact type "video" picks the video collection; any other value, including an
        // empty one, saves to images.
        String type = parameters.getString(1);

        File f = new File(path);
        if(!f.exists())
        {
            // A missing file reports "false" instead of throwing.
            UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_ALBUM_SAVE, "false");
        }
        else
        {
            Uri uri = null;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                ContentValues values = new ContentValues();
                if("video".equals(type))
                {
                    values.put(MediaStore.Video.Media.DISPLAY_NAME, f.getName());
                    values.put(MediaStore.Video.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(f.getName()));
                    values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + UnityPlayer.currentActivity.getPackageName());
                    uri = UnityPlayer.currentActivity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                }
                else
                {
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, f.getName());
                    values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(f.getName()));
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + UnityPlayer.currentActivity.getPackageName());
                    uri = UnityPlayer.currentActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            }
            else
            {
                //construct the file save path
                String dir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + UnityPlayer.currentActivity.getPackageName();
                File dirFile = new File(dir);
                if(!dirFile.exists())
                {
                    dirFile.mkdirs();
                }
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, f.getName());
                values.put(MediaStore.Files.FileColumns.DATA, dir + File.separator + f.getName());
                if("video".equals(type))
                {
                    uri = UnityPlayer.currentActivity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                }
                else
                {
                    uri = UnityPlayer.currentActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            }
            // A refused insert gives no uri: nothing is opened or copied, and "false" is sent.
            if(uri != null)
                Write2File(uri, new FileInputStream(f));
            // Reached only if Write2File returns; when the copy throws, the exception leaves the
            // method and no event is sent at all.
            UnityAdapter.SendEvent(NativeDefine.EVENT_SDK_ALBUM_SAVE, uri != null ? "true" : "false");
        }
        // The caller always gets ""; the outcome arrives only through the event.
        return "";
    }

    /// <summary>
    /// Restart
    /// </summary>
    /// <param name="parameters"></param>
    /// <returns></returns>
    public String RestartApp(JSONArray parameters) throws JSONException
    {
        // Delay before the relaunch, in milliseconds. An argument such as "2500" schedules the
        // launch 2.5 s after now, and a non-numeric one throws NumberFormatException before
        // anything is scheduled.
        int waitForMs = 1000;
        if(parameters.length() > 0)
        {
            waitForMs = Integer.parseInt(parameters.getString(0));
        }

        Activity context = UnityPlayer.currentActivity;
        PackageManager pm = context.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TOP makes the relaunch drop any activities left above the launcher activity in its
        // task.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pi;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is set there;
        // older versions pass 0.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            pi =  PendingIntent.getActivity(context,0,launchIntent,PendingIntent.FLAG_MUTABLE);
        }
        else
        {
            pi =  PendingIntent.getActivity(context,0,launchIntent,0);
        }
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake a sleeping device. The alarm is set before
        // ExitApp so it survives the process and starts the app again.
        mgr.set(AlarmManager.RTC,System.currentTimeMillis() + waitForMs,pi);
        ActivityUtils.ExitApp();
        return "";
    }

    /**
     * Restarts at once with no alarm: makeRestartActivityTask builds an intent that clears the
     * task and opens MainActivity, which is started before the process exits.
     */
    public String RestartAppNow(JSONArray parameters) throws JSONException
    {
        Activity context = UnityPlayer.currentActivity;
        Intent mainActivityIntent = new Intent(context, MainActivity.class);
        Intent intent = Intent.makeRestartActivityTask(mainActivityIntent.getComponent());
        context.startActivity(intent);
        ActivityUtils.ExitApp();
        return "";
    }

    /**
     * Does nothing when either argument is null. Otherwise it copies in 1024-byte chunks and
     * closes both streams, including the one passed in, also when the copy fails.
     */
    private void Write2File(Uri uri,InputStream inputStream)throws Exception
    {
        if(uri == null || inputStream == null)
            return;

        OutputStream outputStream = null;
        try
        {
            outputStream = UnityPlayer.currentActivity.getContentResolver().openOutputStream(uri);
            int byteCount = 0;
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream; each chunk is written and flushed before the next
            // read.
            while ((byteCount = inputStream.read(buffer)) != -1)
            {
                outputStream.write(buffer, 0, byteCount);
                outputStream.flush();
            }
        }
        finally
        {
            // The input stream is closed first and the output stream only if it was opened, so a
            // failed openOutputStream still releases the input.
            inputStream.close();
            if(outputStream != null)
                outputStream.close();
        }
    }

    /**
     * Reads a public static field of Build by name through reflection, so "MODEL" returns
     * Build.MODEL.
     */
    public String GetBuildInfo(JSONArray parameters) throws JSONException
    {
        String outParam = "";
        try
        {
            String key = parameters.getString(0);
            // Any failure gives "": a missing argument, an unknown field name, or a field that is
            // not a String, whose cast throws ClassCastException.
            outParam = (String) Build.class.getDeclaredField(key).get(null);
        }
        catch (Exception e){}
        return outParam;
    }

}
