/*
 * Turns vibration on or off for a notification channel by forwarding the flag to
 * NotificationChannel.enableVibration.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class NotificationChannelHelper8 {
   public static void setVibration(NotificationChannel notificationChannel, boolean shouldVibrate) {
      notificationChannel.enableVibration(shouldVibrate);
   }
}
