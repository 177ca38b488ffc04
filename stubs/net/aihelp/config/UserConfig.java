// Stand-in for the AIHelp SDK (not served by any registry): the player a conversation is with.
package net.aihelp.config;

import net.aihelp.config.enums.PushPlatform;

public class UserConfig {

    public String userId, userName, userTags, serverId, pushToken, customData;
    public PushPlatform pushPlatform;

    public static class Builder {
        private final UserConfig config = new UserConfig();

        public Builder setUserId(String userId) {
            config.userId = userId;
            return this;
        }

        public Builder setUserName(String userName) {
            config.userName = userName;
            return this;
        }

        public Builder setUserTags(String userTags) {
            config.userTags = userTags;
            return this;
        }

        public Builder setServerId(String serverId) {
            config.serverId = serverId;
            return this;
        }

        public Builder setPushToken(String pushToken) {
            config.pushToken = pushToken;
            return this;
        }

        public Builder setPushPlatform(PushPlatform pushPlatform) {
            config.pushPlatform = pushPlatform;
            return this;
        }

        public Builder setCustomData(String customData) {
            config.customData = customData;
            return this;
        }

        public UserConfig build() {
            return config;
        }
    }
}
