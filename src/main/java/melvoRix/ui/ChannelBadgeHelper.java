/*
 * Wraps the call that turns a notification channel's badge flag on or off.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class ChannelBadgeHelper
{
    public static void setShowBadge(final NotificationChannel notificationChannel, final boolean showBadge) {
        notificationChannel.setShowBadge(showBadge);
    }
}
