// Stand-in for the AIHelp customer-service SDK (not served by any registry): keeps its settings, user, language and log path, shows conversations on a plain screen and polls the unread count of what it has not shown.
package net.aihelp.init;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;

import java.util.ArrayList;
import java.util.List;

public class AIHelpSupport {

    private static final String TAG = "AIHelpSupport";
    static final long POLL_INTERVAL_MS = 60 * 1000;

    private static Context sContext;
    private static boolean sInitialized;
    private static boolean sLogging;
    private static OnAIHelpInitializedCallback sInitCallback;
    static String sAppId, sLanguage, sUploadLogPath;
    static UserConfig sUser;
    /** Every support message of the conversation; the last sUnread of them were not shown yet. */
    static final List<String> sMessages = new ArrayList<>();
    static int sUnread;

    public static void init(Context context, String appKey, String domain, String appId) {
        init(context, appKey, domain, appId, null);
    }

    public static void init(Context context, String appKey, String domain, String appId, String language) {
        sContext = context.getApplicationContext();
        sAppId = appId;
        if (language != null) {
            sLanguage = language;
        }
        sInitialized = !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(domain) && !TextUtils.isEmpty(appId);
        if (!sInitialized) {
            Log.e(TAG, "init failed: app key, domain and app id are all needed");
        } else if (sInitCallback != null) {
            sInitCallback.onAIHelpInitialized();
        }
    }

    /** Called at once when init has already succeeded. */
    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        sInitCallback = callback;
        if (sInitialized && callback != null) {
            callback.onAIHelpInitialized();
        }
    }

    public static void enableLogging(boolean enable) {
        sLogging = enable;
    }

    /** Delivers the unread count now and then every POLL_INTERVAL_MS, once init has succeeded. */
    public static void startUnreadMessageCountPolling(final OnMessageCountArrivedCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sInitialized && callback != null) {
                    callback.onMessageCountArrived(sUnread);
                }
                handler.postDelayed(this, POLL_INTERVAL_MS);
            }
        });
    }

    /** Opens the conversation screen; its welcome message joins the conversation unread until shown. */
    public static void showConversation(ConversationConfig config) {
        if (!sInitialized) {
            Log.e(TAG, "showConversation before a successful init");
            return;
        }
        if (!TextUtils.isEmpty(config.welcomeMessage)) {
            sMessages.add(config.welcomeMessage);
            sUnread++;
        }
        Intent intent = new Intent(sContext, ConversationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ConversationActivity.EXTRA_INTENT, config.conversationIntent.name());
        intent.putExtra(ConversationActivity.EXTRA_STORY_NODE, config.storyNode);
        intent.putExtra(ConversationActivity.EXTRA_HUMAN_BUTTON, config.alwaysShowHumanSupportButtonInBotPage);
        sContext.startActivity(intent);
    }

    public static void updateSDKLanguage(String language) {
        sLanguage = language;
        log("language " + language);
    }

    public static void updateUserInfo(UserConfig config) {
        sUser = config;
        log("user " + config.userId);
    }

    public static void setUploadLogPath(String path) {
        sUploadLogPath = path;
        log("upload log path " + path);
    }

    private static void log(String msg) {
        if (sLogging) {
            Log.i(TAG, msg);
        }
    }
}
