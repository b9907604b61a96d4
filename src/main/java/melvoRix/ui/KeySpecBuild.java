/*
 * Wraps two KeyGenParameterSpec.Builder steps: setting the key size, which hands back the same
 * builder for chaining, and building the spec.
 */
package melvoRix.ui;

import android.security.keystore.KeyGenParameterSpec;

public final class KeySpecBuild {
    /**
     * Builds the spec from the builder as it stands, so withKeySize must be called before this for
     * its size to take effect.
     */
    public static KeyGenParameterSpec apply(KeyGenParameterSpec.Builder builder) {
        return builder.build();
    }

    /** The builder with the key size set. */
    public static KeyGenParameterSpec.Builder withKeySize(KeyGenParameterSpec.Builder builder, int keySize) {
        return builder.setKeySize(keySize);
    }
}
