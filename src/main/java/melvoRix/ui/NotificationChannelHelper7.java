/*
 * Passes a notification channel straight to NotificationManager.createNotificationChannel, adding
 * no checks or state.
 */
package melvoRix.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Wrapper for android.app.NotificationManager.createNotificationChannel.
 */
public final class NotificationChannelHelper7 {

    /**
     * Neither argument is checked, so a null manager throws NullPointerException.
     */
    public static void createChannel(NotificationManager notificationManager, NotificationChannel notificationChannel){

        notificationManager.createNotificationChannel(notificationChannel);
    }
}
