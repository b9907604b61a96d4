/*
 * Callback interface that receives a new boolean status through onStatusChanged.
 */
package melvoRix.ui;

public interface StatusListener4 {
    void onStatusChanged(boolean status);
}
