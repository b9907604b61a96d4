/*
 * Callback receiving a boolean status together with a name and a value string.
 */
package melvoRix.ui;

public interface StatusCallback2 {
    void onStatus(boolean status, String name, String value);
}
