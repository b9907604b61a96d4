/*
 * Single-method callback that signals an operation has finished.
 */
package melvoRix.ui;

public interface Callback2 {
    void onComplete();
}
