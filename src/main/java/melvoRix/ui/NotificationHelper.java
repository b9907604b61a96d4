/*
 * Passes a description string to the given Android notification channel's setDescription.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class NotificationHelper {
   public static void setDescription(NotificationChannel channel, String description) {
      channel.setDescription(description);
   }
}
