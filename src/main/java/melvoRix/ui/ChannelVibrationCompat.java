/*
 * A static wrapper that turns vibration on or off for a given Android notification channel.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class ChannelVibrationCompat {
    public static void setVibrationEnabled(android.app.NotificationChannel channel,
                                           boolean enabled) {
        channel.enableVibration(enabled);
    }
}
