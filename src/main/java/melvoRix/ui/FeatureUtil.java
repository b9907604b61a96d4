/*
 * decodeString returns its text as passed. The other two methods forward straight to Reflector's
 * canUseFeature and intToBytes and return their results.
 */
package melvoRix.ui;

public class FeatureUtil {
    public static String decodeString(String text, short key1, short key2) {
        return text;
    }

    public static boolean canUseFeature() {
        return Reflector.canUseFeature();
    }

    public static byte[] intToBytes(int value) {
        return Reflector.intToBytes(value);
    }
}
