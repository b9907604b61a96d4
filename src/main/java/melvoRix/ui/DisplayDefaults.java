/*
 * Holds one shared, mutable default integer that starts at zero.
 */
package melvoRix.ui;

public class DisplayDefaults {

    public static int defaultValue = 0;
}
