/*
 * Passes the padding names to setEncryptionPaddings on a KeyGenParameterSpec builder and returns
 * the builder that call gives back.
 */
package melvoRix.ui;

import android.security.keystore.KeyGenParameterSpec;

public final class KeySpecPaddings {
    public static KeyGenParameterSpec.Builder apply(KeyGenParameterSpec.Builder builder, String[] values) {
        return builder.setEncryptionPaddings(values);
    }
}
