/*
 * Static wrapper that registers a notification channel on the given NotificationManager; a null
 * manager throws NullPointerException.
 */
package melvoRix.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelHelper10 {

  public static void createChannel(NotificationManager manager, NotificationChannel channel) {
    manager.createNotificationChannel(channel);
  }
}
