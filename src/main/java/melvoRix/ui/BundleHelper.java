/*
 * Forwards a typed Serializable lookup to the Bundle, passing the expected class through
 * unchanged.
 */
package melvoRix.ui;

import android.os.Bundle;

import java.io.Serializable;

public final class BundleHelper {
    public static Serializable getSerializable(Bundle bundle, String key, Class clazz) {
        return bundle.getSerializable(key, clazz);
    }
}
