/*
 * Has only a private constructor, so other classes cannot instantiate it.
 */
package melvoRix.ui

class SyntheticCtorMarker private constructor()
