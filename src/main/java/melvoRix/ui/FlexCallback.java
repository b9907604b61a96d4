/*
 * Marker interface: a StateCallback subtype that declares no members of its own.
 */
package melvoRix.ui;

public interface FlexCallback extends StateCallback {
}
