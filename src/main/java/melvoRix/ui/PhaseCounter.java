/*
 * One public static int, shared by every caller in the process, starting at zero.
 */
package melvoRix.ui;

public class PhaseCounter {
    public static int value = 0;
}
