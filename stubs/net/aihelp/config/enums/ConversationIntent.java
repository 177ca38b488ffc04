// Stand-in for the AIHelp SDK (not served by any registry): who answers a conversation.
package net.aihelp.config.enums;

public enum ConversationIntent {
    BOT_SUPPORT, HUMAN_SUPPORT
}
