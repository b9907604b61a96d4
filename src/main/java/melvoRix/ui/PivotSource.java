/*
 * Returns the next MersenneTwisterRandom int as is, one draw per call.
 */
package melvoRix.ui;

public class PivotSource {
    public static int getValue() {
        return MersenneTwisterRandom.nextInt();
    }
}
