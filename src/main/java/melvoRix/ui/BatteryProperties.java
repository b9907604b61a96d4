/*
 * Static helper that reads one integer battery property through getIntProperty.
 */
package melvoRix.ui;

import android.os.BatteryManager;

public final class BatteryProperties {
    public static int readProperty(BatteryManager manager, int property) {
        return manager.getIntProperty(property);
    }
}
