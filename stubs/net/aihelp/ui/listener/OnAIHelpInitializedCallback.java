// Stand-in for the AIHelp SDK (not served by any registry): told when init is done.
package net.aihelp.ui.listener;

public interface OnAIHelpInitializedCallback {
    void onAIHelpInitialized();
}
