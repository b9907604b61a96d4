package melvoRix.internal;

/**
 * Makes the ui package's BlendSeed reachable from this package, adding no members.
 */
public class BlendSeed extends melvoRix.ui.BlendSeed {
}
