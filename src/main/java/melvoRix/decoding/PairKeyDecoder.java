package melvoRix.decoding;

/**
 * Makes the ui package's PairKeyDecoder reachable from this package, adding no members.
 */
public class PairKeyDecoder extends melvoRix.ui.PairKeyDecoder {
}
