/*
 * Returns the next MersenneTwisterRandom int unchanged on each call.
 */
package melvoRix.ui;

public class ReflectKeyProvider {
    public static int getConstant() {
        return MersenneTwisterRandom.nextInt();
    }
}
