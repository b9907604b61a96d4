/*
 * next() returns MersenneTwisterRandom.nextInt() and does no other work.
 */
package melvoRix.ui;

public class HashGen {
    public static int next() {
        return MersenneTwisterRandom.nextInt();
    }
}
