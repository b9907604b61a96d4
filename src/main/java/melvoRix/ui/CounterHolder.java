/*
 * Holds one public static int counter that starts at zero.
 */
package melvoRix.ui;

public class CounterHolder {
    public static int count = 0;
}
