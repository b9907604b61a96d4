package melvoRix.decoding;

/**
 * Makes the ui package's SingleKeyDecoder reachable from this package, adding no members.
 */
public class SingleKeyDecoder extends melvoRix.ui.SingleKeyDecoder {
}
