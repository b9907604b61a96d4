/*
 * Enables channel lights only for Boolean.TRUE; a null argument counts as false.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class ChannelLights {
    public static void apply(NotificationChannel channel, Boolean lights) {
        channel.enableLights(lights != null && lights);
    }
}
