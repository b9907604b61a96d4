/*
 * Forwards a lights on/off flag to a NotificationChannel through enableLights.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class NotificationChannelHelper2 {
    public static void setLightsEnabled(NotificationChannel channel, boolean enabled) {
        channel.enableLights(enabled);
    }
}
