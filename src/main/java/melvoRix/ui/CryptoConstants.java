/*
 * Holds the keystore provider name and key algorithm name as shared constants.
 */
package melvoRix.ui;

public interface CryptoConstants {
    
    public static final String KEY_STORE_PROVIDER = "AndroidKeyStore";
    public static final String KEY_ALGORITHM = "RSA";
}
