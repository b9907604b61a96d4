/*
 * Declares a single reset() operation that implementers use to restore their own state.
 */
package melvoRix.ui;

public interface Resettable {
    void reset();
}
