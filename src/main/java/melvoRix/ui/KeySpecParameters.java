/*
 * Hands an AlgorithmParameterSpec to setAlgorithmParameterSpec on a KeyGenParameterSpec builder
 * and returns the resulting builder, so calls can be chained onto the same key specification.
 */
package melvoRix.ui;

import android.security.keystore.KeyGenParameterSpec;

import java.security.spec.AlgorithmParameterSpec;

public final class KeySpecParameters {
    public static KeyGenParameterSpec.Builder apply(KeyGenParameterSpec.Builder builder, AlgorithmParameterSpec spec) {
        return builder.setAlgorithmParameterSpec(spec);
    }
}
