/*
 * Static wrapper returning the data network type constant reported by the given TelephonyManager.
 */
package melvoRix.ui;

import android.telephony.TelephonyManager;

public final class NetworkTypeHelper {
  public static int getDataNetworkType(TelephonyManager manager) {
      return manager.getDataNetworkType();
  }
}
