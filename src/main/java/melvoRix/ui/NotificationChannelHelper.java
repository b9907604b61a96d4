/*
 * Passes the given channel straight to NotificationManager.createNotificationChannel, adding no
 * checks of its own.
 */
package melvoRix.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelHelper {
    public static void createChannel(NotificationManager notificationManager, NotificationChannel channel) {
        notificationManager.createNotificationChannel(channel);
    }
}
