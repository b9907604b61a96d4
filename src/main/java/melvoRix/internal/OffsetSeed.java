package melvoRix.internal;

/**
 * Makes the ui package's OffsetSeed reachable from this package, adding no members.
 */
public class OffsetSeed extends melvoRix.ui.OffsetSeed {
}
