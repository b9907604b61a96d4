package melvoRix.internal;

/**
 * Makes the ui package's KeyedDecoder reachable from this package, adding no members.
 */
public class KeyedDecoder extends melvoRix.ui.KeyedDecoder {
}
