package melvoRix.decoding;

/**
 * Makes the ui package's MixedKeyDecoder reachable from this package, adding no members.
 */
public class MixedKeyDecoder extends melvoRix.ui.MixedKeyDecoder {
}
