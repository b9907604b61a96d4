/*
 * Declares a single no-argument callback, onDismiss, for implementers to supply.
 */
package melvoRix.ui;

public interface DismissListener2 {
    void onDismiss();
}
