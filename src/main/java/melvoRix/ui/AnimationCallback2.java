/*
 * Marker interface with no methods, so implementing it adds nothing to a class.
 */
package melvoRix.ui;

public interface AnimationCallback2 {
}
