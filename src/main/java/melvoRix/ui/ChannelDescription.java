/*
 * Sets a NotificationChannel's user-visible description through setDescription, nothing else.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class ChannelDescription {
    public static void apply(NotificationChannel channel, String description) {
        channel.setDescription(description);
    }
}
