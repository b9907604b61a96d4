/*
 * Makes the ui package's EtaSeed reachable from this package, adding no members.
 */
package melvoRix.decoding;

public class EtaSeed extends melvoRix.ui.EtaSeed {
}
