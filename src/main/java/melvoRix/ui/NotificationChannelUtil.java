/*
 * Sets whether a notification channel shows a badge by passing the flag straight to setShowBadge.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class NotificationChannelUtil {
    public static void setBadgeEnabled(NotificationChannel notificationChannel, boolean show) {
        notificationChannel.setShowBadge(show);
    }
}
