/*
 * Enables or disables vibration for one notification channel.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class ChannelVibration {
    public static void apply(NotificationChannel channel, boolean vibrate) {
        channel.enableVibration(vibrate);
    }
}
