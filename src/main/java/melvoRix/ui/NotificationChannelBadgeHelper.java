/*
 * Sets whether a notification channel shows a badge by forwarding to
 * NotificationChannel.setShowBadge.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class NotificationChannelBadgeHelper {
    public static void setShowBadge(NotificationChannel notificationChannel, boolean showBadge) {
        notificationChannel.setShowBadge(showBadge);
    }
}
