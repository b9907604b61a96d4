/*
 * Hands a notification channel to NotificationManager.createNotificationChannel, which registers
 * it with the system; the caller supplies both the manager and the channel.
 */
package melvoRix.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelHelper3 {

    /**
     * Registers the given notification channel.
     */
    public static void createChannel(NotificationManager nm,
                                       NotificationChannel channel) {
        nm.createNotificationChannel(channel);
    }
}
