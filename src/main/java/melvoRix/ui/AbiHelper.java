package melvoRix.ui;

import android.os.Build;

/**
 * Wraps access to {@link Build#SUPPORTED_ABIS}.
 */
public final class AbiHelper {
    public static String[] getSupportedAbis() {
        return Build.SUPPORTED_ABIS;
    }
}
