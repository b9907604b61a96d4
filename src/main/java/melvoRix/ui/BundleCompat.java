/*
 * Forwards to the typed Bundle.getSerializable overload (Android API 33), which checks the stored
 * value against the given class.
 */
package melvoRix.ui;

import android.os.Bundle;

import java.io.Serializable;

public final class BundleCompat {
  public static Serializable getSerializableCompat(Bundle bundle, String key, Class clazz) {
    return bundle.getSerializable(key, clazz);
  }
}
