/*
 * Makes the ui package's EpsilonSeed reachable from this package, adding no members.
 */
package melvoRix.decoding;

public class EpsilonSeed extends melvoRix.ui.EpsilonSeed {
}
