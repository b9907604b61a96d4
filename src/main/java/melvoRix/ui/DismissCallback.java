/*
 * Listener interface with a single no-argument onDismiss notification.
 */
package melvoRix.ui;

public interface DismissCallback {
    void onDismiss();
}
