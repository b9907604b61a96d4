package melvoRix.internal;

/**
 * Makes the ui package's MaskSeed reachable from this package, adding no members.
 */
public class MaskSeed extends melvoRix.ui.MaskSeed {
}
