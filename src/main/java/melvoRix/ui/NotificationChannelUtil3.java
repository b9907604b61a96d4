/*
 * Forwards a vibration on/off flag to the given NotificationChannel.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class NotificationChannelUtil3 {
    public static void setVibrationEnabled(NotificationChannel channel, boolean enabled) {
        channel.enableVibration(enabled);
    }
}
