/*
 * Makes the ui package's SaltSeed reachable from this package, adding no members.
 */
package melvoRix.internal;

public class SaltSeed extends melvoRix.ui.SaltSeed {
}
