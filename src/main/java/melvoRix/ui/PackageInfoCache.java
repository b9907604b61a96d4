/*
 * Declares static state for a PackageInfo list, a last-update time starting at 0, a 5000 ms
 * timeout and a lock object. The private constructor prevents instances.
 */
package melvoRix.ui;

import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class PackageInfoCache {
    
    private static List<PackageInfo> packageInfos = new ArrayList<PackageInfo>();
    private static long lastUpdate = 0;
    private static final int DEFAULT_TIMEOUT_MS = 5000;
    private static final Object cacheLock = new Object();
    
    private PackageInfoCache() {
        // Static utility class - no instantiation
    }
    

}
