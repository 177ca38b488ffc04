/*
 * Receives unread AIHelp message counts from AIHelpSDK polling.
 */
package com.lanvelor.fnsdk.tool.aihelp;

public interface IUnReadMessageCountCallback {
    void onMessageCount(int count);
}
