/*
 * Returns the PendingIntent a RemoteAction holds; a null action throws NullPointerException.
 */
package melvoRix.ui;

import android.app.PendingIntent;
import android.app.RemoteAction;

public final class RemoteActionHelper {
  public static PendingIntent getPendingIntent(final RemoteAction action)  {
      return action.getActionIntent();
  }
}
