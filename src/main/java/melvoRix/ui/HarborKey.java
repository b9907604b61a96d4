/*
 * Its one method returns MersenneTwisterRandom.nextInt() and does no other work.
 */
package melvoRix.ui;

public class HarborKey {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
