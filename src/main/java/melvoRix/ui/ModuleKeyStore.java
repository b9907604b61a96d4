/*
 * Each call returns whatever MersenneTwisterRandom.nextInt() gives, passed on unchanged.
 */
package melvoRix.ui;

public class ModuleKeyStore {
    public static int nextInt() {
        return MersenneTwisterRandom.nextInt();
    }
}
