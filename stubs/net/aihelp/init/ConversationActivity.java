// Stand-in for the AIHelp SDK's conversation screen (not served by any registry): a plain page with the conversation's intent, story node, player and messages.
package net.aihelp.init;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.enums.ConversationIntent;

public class ConversationActivity extends Activity {

    static final String EXTRA_INTENT = "aihelp_intent";
    static final String EXTRA_STORY_NODE = "aihelp_story_node";
    static final String EXTRA_HUMAN_BUTTON = "aihelp_human_button";

    private TextView mText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        mText = new TextView(this);
        layout.addView(mText);
        if (getIntent().getBooleanExtra(EXTRA_HUMAN_BUTTON, false)) {
            Button human = new Button(this);
            human.setText("Human support");
            human.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AIHelpSupport.showConversation(new ConversationConfig.Builder()
                            .setConversationIntent(ConversationIntent.HUMAN_SUPPORT)
                            .setStoryNode(getIntent().getStringExtra(EXTRA_STORY_NODE)).build());
                    finish();
                }
            });
            layout.addView(human);
        }
        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StringBuilder sb = new StringBuilder();
        sb.append(ConversationIntent.HUMAN_SUPPORT.name().equals(getIntent().getStringExtra(EXTRA_INTENT)) ? "Human support" : "Bot support");
        sb.append(" (").append(AIHelpSupport.sAppId).append(")");
        String storyNode = getIntent().getStringExtra(EXTRA_STORY_NODE);
        if (!TextUtils.isEmpty(storyNode)) {
            sb.append("\nStory node: ").append(storyNode);
        }
        if (AIHelpSupport.sUser != null) {
            sb.append("\nPlayer: ").append(AIHelpSupport.sUser.userName).append(" (").append(AIHelpSupport.sUser.userId)
                    .append("), server ").append(AIHelpSupport.sUser.serverId);
        }
        if (AIHelpSupport.sLanguage != null) {
            sb.append("\nLanguage: ").append(AIHelpSupport.sLanguage);
        }
        if (AIHelpSupport.sUploadLogPath != null) {
            sb.append("\nLog: ").append(AIHelpSupport.sUploadLogPath);
        }
        for (String message : AIHelpSupport.sMessages) {
            sb.append("\n> ").append(message);
        }
        mText.setText(sb);
        AIHelpSupport.sUnread = 0;
    }
}
