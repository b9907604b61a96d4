/*
 * Makes the ui package's GammaSeed reachable from this package, adding no members.
 */
package melvoRix.decoding;

public class GammaSeed extends melvoRix.ui.GammaSeed {
}
