/*
 * Static helpers for RecoverableSecurityException: one tests an object's type, and is false for
 * null; the other returns the exception's user action.
 */
package melvoRix.ui;

import android.app.RecoverableSecurityException;
import android.app.RemoteAction;

public final class RecoverableSecurityHelper {
   public static RemoteAction getUserAction(RecoverableSecurityException exception) {
      return exception.getUserAction();
   }

  public static boolean isRecoverable(Object exception) {
    return exception instanceof RecoverableSecurityException;
  }
}
