/*
 * Forwards the flag to setShowBadge to turn the channel's badge on or off.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class NotificationBadges {
   public static void setBadgeEnabled(NotificationChannel channel, boolean flag) {
      channel.setShowBadge(flag);
   }
}
