/*
 * value returns MersenneTwisterRandom.nextInt(), the same call the other seed classes make.
 */
package melvoRix.ui;

public class ThemeSeed {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
