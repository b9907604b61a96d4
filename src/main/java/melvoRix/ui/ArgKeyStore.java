/*
 * nextInt returns MersenneTwisterRandom's static nextInt result unchanged and keeps no state.
 */
package melvoRix.ui;

public class ArgKeyStore {
    public static int nextInt() {
        return MersenneTwisterRandom.nextInt();
    }
}
