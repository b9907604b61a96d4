/*
 * Makes the ui package's ShiftSeed reachable from this package, adding no members.
 */
package melvoRix.internal;

public class ShiftSeed extends melvoRix.ui.ShiftSeed {
}
