/*
 * Static facade over AIHelpSupport. init loads the resource settings through AIHelpDataConfig and
 * starts AIHelp with them. The show methods then open conversations with a bot or human intent and
 * an optional story node. updateUserInfo sends the player profile, and its push platform comes
 * from the settings init loaded, so init should be called first. Unread counts from polling are
 * relayed to one listener held in a static field.
 */
package com.lanvelor.fnsdk.tool.aihelp;

import android.content.Context;
import android.util.Log;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.ConversationIntent;
import net.aihelp.config.enums.PushPlatform;
import net.aihelp.init.AIHelpSupport;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;

import org.json.JSONObject;

public class AIHelpSDK {

    private static final String TAG = "AIHelpSDK";

    /**
     * Only one listener at a time; a later set replaces it for every polling callback.
     */
    private static IUnReadMessageCountCallback mIUnReadMessageCountCallback;

    public static void init(Context context){
        AIHelpSDK.init(context,"");
    }

    public static void init(Context context, String domain){
        AIHelpDataConfig.initAIHelpData(context);
        // An empty domain uses the four-argument init; any other value, including null, goes to
        // the five-argument form.
        if ("".equalsIgnoreCase(domain)) {
            AIHelpSupport.init(context, AIHelpDataConfig.mAppKey, AIHelpDataConfig.mDomain, AIHelpDataConfig.mAppId);
        } else {
            AIHelpSupport.init(context, AIHelpDataConfig.mAppKey, AIHelpDataConfig.mDomain, AIHelpDataConfig.mAppId,domain);
        }
        // The callback only logs completion; nothing waits on it.
        AIHelpSupport.setOnAIHelpInitializedCallback(new OnAIHelpInitializedCallback() {
            @Override
            public void onAIHelpInitialized() {
                Log.i(TAG,"AIHelp Init Finish");
            }
        });
        // Runs after every init: SDK logging follows the fnsdk_key_aihelp_debug string.
        AIHelpSupport.enableLogging(AIHelpDataConfig.mIsDebug);
    }


    /**
     * Each call starts polling again, and every callback reads the same field, so counts reach the
     * newest listener; a null listener only gets counts logged.
     */
    public static void setUnReadMessageCountCallback(IUnReadMessageCountCallback unReadMessageCountCallback) {
        Log.i(TAG, "setUnReadMessageCountCallback");
        mIUnReadMessageCountCallback = unReadMessageCountCallback;
        AIHelpSupport.startUnreadMessageCountPolling(new OnMessageCountArrivedCallback() {
            @Override
            public void onMessageCountArrived(int count) {
                Log.i(TAG, "un readCount:" + count);
                if (mIUnReadMessageCountCallback != null) {
                    mIUnReadMessageCountCallback.onMessageCount(count);
                }
            }
        });
    }



    public static void showConversationRobot() {
        AIHelpSDK.showConversationRobot("");
    }

    /**
     * The no-argument overload passes an empty story node.
     */
    public static void showConversationRobot(String storyNode) {
        AIHelpSupport.showConversation(new ConversationConfig.Builder()
                .setConversationIntent(ConversationIntent.BOT_SUPPORT)
                .setStoryNode(storyNode).build());
    }

    public static void showConversationRobotAndHuman() {
        AIHelpSDK.showConversationRobotAndHuman( "");
    }

    public static void showConversationRobotAndHuman(String storyNode) {
            ConversationConfig.Builder builder = new ConversationConfig.Builder()
                    .setConversationIntent(ConversationIntent.BOT_SUPPORT)
                    .setStoryNode(storyNode);
            // Same bot intent as showConversationRobot, but the human-support button stays visible
            // on the bot page.
            builder.setAlwaysShowHumanSupportButtonInBotPage(true);
            AIHelpSupport.showConversation(builder.build());
    }

    public static void showConversationHuman(String message) {
            AIHelpSDK.showConversationHuman(message,"");
    }

    public static void showConversationHuman(String message, String storyNode) {

            ConversationConfig.Builder builder = new ConversationConfig.Builder()
                    .setConversationIntent(ConversationIntent.HUMAN_SUPPORT)
                    .setStoryNode(storyNode);

            // A null or empty message is replaced by a fixed English placeholder welcome text.
            if (message != null && message.length() > 0) {
                builder.setWelcomeMessage(message);
            } else {
                builder.setWelcomeMessage("THIS IS YOUR SPECIAL WELCOME MESSAGE");
            }

            AIHelpSupport.showConversation(builder.build());
    }

    

    public static void updateAiHelpLanguage(String language) {
        // A null language is ignored rather than passed on.
        if (language != null) {
            AIHelpSupport.updateSDKLanguage(language);
        }
    }

    public static void updateUserInfo(String userId, String userName, String gameType, String pushToken, String serverType, JSONObject obj) {
        // The user id, push token and user name are written to the log.
        Log.i(TAG, "AIHELP id:" + userId + ",pt:" + pushToken  + "username:" + userName);
        // Each null string becomes "", gameType is sent as the user tags, serverType as the server
        // id, and the push platform comes from the configured integer.
        UserConfig.Builder userBuilder = new UserConfig.Builder()
                .setUserId(userId == null?"":userId)
                .setUserName(userName == null?"":userName)
                .setUserTags(gameType == null?"":gameType)
                .setServerId(serverType == null?"":serverType)//服务器Id 有则填写，无则留空
                .setPushToken(pushToken == null?"":pushToken)
                .setPushPlatform(PushPlatform.fromValue(AIHelpDataConfig.mPushPlatformType));
        // Custom data is sent as JSON text only when an object is given.
        if (obj != null) {
            userBuilder.setCustomData(obj.toString());
        }

        AIHelpSupport.updateUserInfo(userBuilder.build());

    }

    public static void setUploadLogPath(String path) {
        // A null path is skipped without logging.
        if (path != null) {
            Log.i(TAG, "setUploadLogPath:" + path);
            AIHelpSupport.setUploadLogPath(path);
        }
    }
}
