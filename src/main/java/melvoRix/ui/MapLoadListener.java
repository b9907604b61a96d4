/*
 * Callback contract with one no-argument notification method, onMapLoaded.
 */
package melvoRix.ui;

public interface MapLoadListener {
    void onMapLoaded();
}
