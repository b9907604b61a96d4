/*
 * Static wrapper that sets a NotificationChannel's user-visible description; the channel must not
 * be null.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class NotificationChannelHelper6 {
   public static void setChannelDescription(NotificationChannel channel, String description) {
      channel.setDescription(description);
   }
}
