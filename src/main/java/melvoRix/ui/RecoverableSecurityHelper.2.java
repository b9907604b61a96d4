package melvoRix.ui;

import android.app.RecoverableSecurityException;

public final class RecoverableSecurityHelper {
  public static boolean isRecoverable(Object exception) {
    return exception instanceof RecoverableSecurityException;
  }
}
