package melvoRix.decoding;

/**
 * Makes the ui package's ZetaSeed reachable from this package, adding no members.
 */
public class ZetaSeed extends melvoRix.ui.ZetaSeed {
}
