/*
 * Holds string and int constants shared between native code and the game: platform identifiers,
 * result codes, API names, language codes and parameter keys. Every API value starts with
 * "hw_api_" and every parameter key with "hw_param_", but several constant names differ from their
 * values, so search by value when tracing one across native and game code. All fields are
 * compile-time constants, which Java inlines into each class that reads them, so changing a value
 * means recompiling those classes too.
 */
package com.zero.define;

public class FNApiHK {

    /**
     * Platform identifiers are numeric strings, not ints, so they compare with equals and drop
     * straight into string payloads.
     */
    public static final String FN_PLAT_HK = "2001";
    public static final String FN_PLAT_YOF = "8001";
    //===== callback code =====
    public static final int code_success = 1;
    public static final int code_failure = 0;

    //===== api and callbackName =====
    public static final String api_getFBFriendList = "hw_api_getFBFriendList";
    /**
     * Note the lowercase "friendList" in this value against "FriendList" in api_getFBFriendList;
     * the strings are case-sensitive and distinct.
     */
    public static final String api_getFBfriendListWithAppInstall = "hw_api_getFBfriendListWithAppInstall";
    public static final String api_getFBUserInfo = "hw_api_getFBUserInfo";
    public static final String api_getVKFriendWithInstall = "hw_api_getVKFriendWithInstall";
    public static final String api_getVKFriendWithUninstall = "hw_api_getVKFriendWithUninstall";
    public static final String api_joinVKGroup = "hw_api_joinVKGroup";
    public static final String api_inviteFBfriends = "hw_api_inviteFBfriends";
    public static final String api_inviteToVK = "hw_api_inviteToVK";
    public static final String api_fbLike = "hw_api_fbLike";
    /**
     * These two values carry an "fb" their constant names lack, e.g. "hw_api_fbShowLikeDialog".
     */
    public static final String api_showLikeDialog = "hw_api_fbShowLikeDialog";
    public static final String api_showShareDialog = "hw_api_fbShowShareDialog";
    public static final String api_uploadHeadImage = "hw_api_uploadHeadImage";
    public static final String api_getHeadImage = "hw_api_getHeadImage";
    public static final String api_bindTempAccount = "hw_api_bindTempAccount";
    /**
     * Values differ from names here: api_logClickEnterGame is "hw_api_logClickEnterLog",
     * api_logRoleLogin is "hw_api_logRoleLoginLog", and api_logLoginEvent is
     * "hw_api_logAccountEvent".
     */
    public static final String api_logClickEnterGame = "hw_api_logClickEnterLog";
    public static final String api_logRoleLogin = "hw_api_logRoleLoginLog";
    public static final String api_logPaySuccess = "hw_api_logPaySuccess";
    public static final String api_logLoginEvent = "hw_api_logAccountEvent";
    public static final String api_logEventLog = "hw_api_logEventLog";
    public static final String api_logFinishGuide = "hw_api_logFinishGuide";
    public static final String api_logMarry = "hw_api_logMarry";
    public static final String api_logJoinGangs = "hw_api_logJoinGangs";
    public static final String api_logSpeakWorld = "hw_api_logSpeakWorld";
    public static final String api_getRegionInfo = "hw_api_getRegionInfo";
    public static final String api_loginServerLog = "hw_api_loginServerLog";
    public static final String api_translate_content = "hw_api_translateContent";
    public static final String api_openCustomerServices = "hw_api_openCustomerServices";
    public static final String api_selectLanguage = "hw_api_selectLanguage";
    public static final String api_showBbs = "hw_api_showBbs";
    public static final String api_logloadStartBeforeLogin = "hw_api_logloadStartBeforeLogin";
    public static final String api_logloadFinishBeforeLogin = "hw_api_logloadFinishBeforeLogin";
    public static final String api_getFirebaseToken = "hw_api_getFirebaseToken";
    //Ups api start
    public static final String api_storePraiseGuide = "hw_api_storePraiseGuide";
    public static final String api_isRewardedVideoAvailable= "hw_api_isRewardedVideoAvailable";
    public static final String api_showRewardedVideo= "hw_api_showRewardedVideo";
    //Ups api end
    // google api start
    public static final String api_googleService_connect = "hw_api_googleService_connect";
    public static final String api_googleService_disconnect = "hw_api_googleService_disconnect";
    public static final String api_googleService_checkConnect = "hw_api_googleService_checkConnect";
    public static final String api_googleService_unLockAchievement = "hw_api_googleService_unLockAchievement";
    public static final String api_googleService_showAchievements = "hw_api_googleService_showAchievements";
    public static final String api_googleService_submitLeaderboardScore = "hw_api_googleService_submitLeaderboardScore";
    public static final String api_googleService_showLeaderboards = "hw_api_googleService_showLeaderboards";
    // google api end
    //===== language =====
    public static final String language_en = "en";
    public static final String language_cn = "cn";
    public static final String language_hk = "hk";//hk 繁体中文
    public static final String language_ru = "ru";

    //===== param key =====
    public static final String param_language_type = "hw_param_language_type";
    public static final String param_lang = "hw_param_lang";
    public static final String param_country = "hw_param_country";
    public static final String param_fb_friendlist = "hw_param_fb_friendlist";
    /**
     * The value is "hw_param_friendlist" without "vk", unlike the fb key "hw_param_fb_friendlist".
     */
    public static final String param_vk_friendlist = "hw_param_friendlist";
    public static final String param_fb_friend_id = "hw_param_fb_friend_id";
    public static final String param_fb_friend_userId = "hw_param_fb_friend_userId";
    public static final String param_fb_friend_userName = "hw_param_fb_friend_userName";
    public static final String param_fb_friend_fbName = "hw_param_fb_friend_fbName";
    public static final String param_fb_friend_imageUrl = "hw_param_fb_friend_imageUrl";
    public static final String param_vk_friend_id = "hw_param_vk_friend_id";
    /**
     * The name reads severId but the value is "hw_param_fb_serverId", a different key from
     * param_serverId.
     */
    public static final String param_FB_severId = "hw_param_fb_serverId";
    public static final String param_vk_user_id = "hw_param_vk_user_id";
    public static final String param_vk_user_name = "hw_param_vk_user_name";
    public static final String param_vk_user_photo = "hw_param_vk_user_photo";
    /**
     * The fb user name and image URL keys use "fn" in their values, while param_fb_user_id uses
     * "fb".
     */
    public static final String param_fb_user_name = "hw_param_fn_user_name";
    public static final String param_fb_user_id = "hw_param_fb_user_id";
    public static final String param_fb_user_imageUrl = "hw_param_fn_user_imageUrl";
    public static final String param_vk_group_link = "hw_param_vk_group_link";
    public static final String param_vk_group_id = "hw_param_vk_group_id";
    public static final String param_idsToInvite = "hw_param_idsToInvite";
    public static final String param_inviteDoc = "hw_param_inviteDoc";
    /**
     * Role and server keys come in plain, fb and log variants, each a separate string.
     */
    public static final String param_roleId = "hw_param_roleId";
    public static final String param_fb_roleId = "hw_param_fb_roleId";
    public static final String param_serverId = "hw_param_serverId";
    public static final String param_imagePath = "hw_param_imagePath";
    public static final String param_imageData = "hw_param_imageData";
    public static final String param_imageUrl = "hw_param_imageUrl";
    public static final String param_imageType = "hw_param_imageType";
    public static final String param_imageId = "hw_param_imageId";
    /**
     * This value is camel-cased "hw_param_logEventName", unlike the underscored log keys after it.
     */
    public static final String param_log_eventName = "hw_param_logEventName";
    public static final String param_log_roleId = "hw_param_log_roleId";
    public static final String param_log_serverId = "hw_param_log_serverId";
    public static final String param_location = "hw_param_location";
    public static final String param_log_roleName = "hw_param_log_roleName";
    public static final String param_log_money = "hw_param_log_money";

    /**
     * This value drops "log" from its name; likewise param_BBS_URL is just "hw_param_url".
     */
    public static final String param_log_loginType = "hw_param_loginType";
    public static final String param_bind_username = "hw_param_bind_username";
    public static final String param_bind_timestamp = "hw_param_bind_timestamp";
    public static final String param_bind_suid = "hw_param_bind_suid";
    public static final String param_bind_suidSignStr = "hw_param_bind_suidSignStr";
    public static final String param_BBS_URL = "hw_param_url";

    public static final String param_imageIsCompress = "hw_param_imageIsCompress";
    public static final String param_imageCustomSize = "hw_param_imageCustomSize";

    public static final String param_logFinishGuide_contentId = "hw_param_logFinishGuide_contentId";
    /**
     * The value carries "translate", which the constant name leaves out.
     */
    public static final String param_content = "hw_param_translate_content";
    public static final String param_firebaseToken = "hw_param_firebaseToken";

    //===== ups callback param start =====
    public static final String param_video_rewardName = "hw_param_video_rewardName";
    public static final String param_video_placementId = "hw_param_video_placementId";
    public static final String param_video_placementName = "hw_param_video_placementName";
    public static final String param_video_rewardAmount = "hw_param_video_rewardAmount";
    public static final String param_video_position = "hw_param_video_position";
    //===== ups callback param end =====

    //===== GooglePlay Service param start =====
    public static final String param_googleService_leaderboardId = "hw_param_google_leaderboardId";
    public static final String param_googleService_score = "hw_param_google_score";
    public static final String param_googleService_achievementId = "hw_param_google_achievementId";
    //===== GooglePlay Service param end =====
}
