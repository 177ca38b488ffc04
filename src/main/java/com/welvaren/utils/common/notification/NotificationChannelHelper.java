/*
 * Registers a high-importance notification channel whose id and name are read from the manifest
 * meta-data keys that Firebase Messaging uses for its default channel.
 */
package com.welvaren.utils.common.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.welvaren.utils.Ut;

public class NotificationChannelHelper {

    /**
     * 创建默认渠道
     */
    public static void createDefaultChannel(Context context) {
        // 仅限Android
        // 8.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = Ut.getMetaDataString(context, "com.google.firebase.messaging.default_notification_channel_id");
            String channelName = Ut.getMetaDataString(context, "com.google.firebase.messaging.default_notification_channel_name");
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager mNotificationManager = context.getSystemService(NotificationManager.class);

            // Registering an id that already exists creates no duplicate, so this can run on every
            // start.
            mNotificationManager.createNotificationChannel(channel);
        }
    }
}
