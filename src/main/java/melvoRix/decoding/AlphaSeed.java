/*
 * Makes the ui package's AlphaSeed reachable from this package, adding no members.
 */
package melvoRix.decoding;

public class AlphaSeed extends melvoRix.ui.AlphaSeed {
}
