/*
 * Callback with one method that receives an integer status.
 */
package melvoRix.ui;

public interface StatusCallback {
    public void onStatus(int status);
}
