/*
 * Makes the ui package's BetaSeed reachable from this package, adding no members.
 */
package melvoRix.decoding;

public class BetaSeed extends melvoRix.ui.BetaSeed {
}
