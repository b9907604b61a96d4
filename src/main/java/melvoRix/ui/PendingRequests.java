package melvoRix.ui;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.solvavo.android.KonyMain;

/**
 * Whether Google Play services can serve locations and maps, and the count of the location
 * settings dialogs waiting for the user.
 */
public final class PendingRequests {
    private static final String LOG_TAG = "KonyLocation";
    private static Integer count = 0;

    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static boolean servicesAvailable() {
        return KonyMain.getAppContext() != null && GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(KonyMain.getAppContext()) == ConnectionResult.SUCCESS;
    }

    /** Whether the Google location library is in the application and Play services run. */
    public static boolean isAvailable() {
        return hasClass("com.google.android.gms.location.LocationServices") && servicesAvailable();
    }

    /** Whether the Google maps library is in the application and Play services run. */
    public static boolean isReady() {
        return hasClass("com.google.android.gms.maps.GoogleMap") && servicesAvailable();
    }

    public static String logTag() {
        return LOG_TAG;
    }

    public static String getTag() {
        return LOG_TAG;
    }

    public static Integer getCount() {
        return count;
    }

    public static void setCount(Integer value) {
        count = value;
    }
}
