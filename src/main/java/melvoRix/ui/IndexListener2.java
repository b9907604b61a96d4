/*
 * Declares one callback, onIndexChanged, which receives an int index from its caller.
 */
package melvoRix.ui;

public interface IndexListener2 {
    void onIndexChanged(int index);
}
