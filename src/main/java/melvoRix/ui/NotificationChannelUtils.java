/*
 * Static helper that turns vibration on or off for a given NotificationChannel.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class NotificationChannelUtils {
    public static void setVibrationEnabled(NotificationChannel ch, boolean enable) {
        ch.enableVibration(enable);
    }
}
