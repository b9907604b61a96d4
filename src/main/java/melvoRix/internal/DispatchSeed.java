package melvoRix.internal;

/**
 * Makes the ui package's DispatchSeed reachable from this package, adding no members.
 */
public class DispatchSeed extends melvoRix.ui.DispatchSeed {
}
