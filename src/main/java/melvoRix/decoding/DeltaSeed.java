/*
 * Makes the ui package's DeltaSeed reachable from this package, adding no members.
 */
package melvoRix.decoding;

public class DeltaSeed extends melvoRix.ui.DeltaSeed {
}
