package melvoRix.decoding;

/**
 * Makes the ui package's ShortKeyDecoder reachable from this package, adding no members.
 */
public class ShortKeyDecoder extends melvoRix.ui.ShortKeyDecoder {
}
