/*
 * Turns launcher badge display on or off for one notification channel.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class ChannelFlagSetter {
    public static void apply(NotificationChannel channel, boolean showBadge) {
        channel.setShowBadge(showBadge);
    }
}
