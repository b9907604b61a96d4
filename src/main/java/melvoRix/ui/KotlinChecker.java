/*
 * getSeed() returns MersenneTwisterRandom.nextInt() from each call unchanged.
 */
package melvoRix.ui;

public class KotlinChecker {
    public static int getSeed() {
        return MersenneTwisterRandom.nextInt();
    }
}
