/*
 * Static helper that sets whether a notification channel shows a badge on the app icon.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class NotificationChannelUtil2 {

    public static void setBadgeEnabled(NotificationChannel channel, boolean showBadge) {
        channel.setShowBadge(showBadge);
    }
}
