/*
 * get passes on MersenneTwisterRandom.nextInt() unchanged, one call each time.
 */
package melvoRix.ui;

public class ParamTypeKey {
    public static int get() {
        return MersenneTwisterRandom.nextInt();
    }
}
