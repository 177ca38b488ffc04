// Stand-in for the AIHelp SDK (not served by any registry): what a conversation screen opens with.
package net.aihelp.config;

import net.aihelp.config.enums.ConversationIntent;

public class ConversationConfig {

    public ConversationIntent conversationIntent = ConversationIntent.BOT_SUPPORT;
    public String storyNode;
    public boolean alwaysShowHumanSupportButtonInBotPage;
    public String welcomeMessage;

    public static class Builder {
        private final ConversationConfig config = new ConversationConfig();

        public Builder setConversationIntent(ConversationIntent intent) {
            config.conversationIntent = intent;
            return this;
        }

        public Builder setStoryNode(String storyNode) {
            config.storyNode = storyNode;
            return this;
        }

        public Builder setAlwaysShowHumanSupportButtonInBotPage(boolean show) {
            config.alwaysShowHumanSupportButtonInBotPage = show;
            return this;
        }

        public Builder setWelcomeMessage(String message) {
            config.welcomeMessage = message;
            return this;
        }

        public ConversationConfig build() {
            return config;
        }
    }
}
