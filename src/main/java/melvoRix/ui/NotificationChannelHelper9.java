/*
 * Registers a notification channel by handing it directly to the given NotificationManager's
 * createNotificationChannel.
 */
package melvoRix.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelHelper9 {
    public static void addChannel(NotificationManager notificationManager, NotificationChannel notificationChannel) {
        notificationManager.createNotificationChannel(notificationChannel);
    }
}
