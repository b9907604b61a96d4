/*
 * Callback interface with a single no-argument onAction hook that returns nothing.
 */
package melvoRix.ui;

public interface ActionCallback {
    void onAction();
}
