/*
 * Passes the digest names to setDigests on a KeyGenParameterSpec builder and returns the builder
 * that call returns, for chaining.
 */
package melvoRix.ui;

import android.security.keystore.KeyGenParameterSpec;

public final class KeySpecDigests {
    public static KeyGenParameterSpec.Builder apply(KeyGenParameterSpec.Builder builder, String[] values) {
        return builder.setDigests(values);
    }
}
