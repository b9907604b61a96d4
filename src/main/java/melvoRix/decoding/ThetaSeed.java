package melvoRix.decoding;

/**
 * Makes the ui package's ThetaSeed reachable from this package, adding no members.
 */
public class ThetaSeed extends melvoRix.ui.ThetaSeed {
}
