/*
 * Declares a single no-argument callback, onReady, that returns nothing.
 */
package melvoRix.ui;

public interface ReadyCallback {
   void onReady();
}
