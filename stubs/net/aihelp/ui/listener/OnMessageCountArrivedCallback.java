// Stand-in for the AIHelp SDK (not served by any registry): receives each polled unread count.
package net.aihelp.ui.listener;

public interface OnMessageCountArrivedCallback {
    void onMessageCountArrived(int count);
}
