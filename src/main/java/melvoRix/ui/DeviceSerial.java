/*
 * Returns the hardware serial from Build.getSerial(), which throws SecurityException when the
 * caller lacks the required permission.
 */
package melvoRix.ui;

import android.os.Build;

public final class DeviceSerial {
   public static String getSerial() {
      return Build.getSerial();
   }
}
