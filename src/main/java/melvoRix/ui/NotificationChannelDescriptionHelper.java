/*
 * Sets a notification channel's user-visible description by forwarding to
 * NotificationChannel.setDescription.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class NotificationChannelDescriptionHelper {
  public static void setDescription(NotificationChannel notificationChannel, String description) {
    notificationChannel.setDescription(description);
  }
}
