/*
 * Static helper that switches the notification light on or off for the given notification channel.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class NotificationChannelHelper12 {
    public static void setLightsEnabled(NotificationChannel channel,
                          boolean enable) {
        channel.enableLights(enable);
    }
}
