/*
 * A static wrapper that sets the user-visible description of an Android notification channel.
 */
package melvoRix.ui;

import android.app.NotificationChannel;

public final class NotificationChannelCompat {
    public static void setDescription(android.app.NotificationChannel channel,
                                      String description) {
        channel.setDescription(description);
    }
}
