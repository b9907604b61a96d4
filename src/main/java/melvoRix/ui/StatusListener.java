/*
 * Declares a callback with a no-argument reset notice and a status notice carrying an integer
 * state and a message.
 */
package melvoRix.ui;

interface StatusListener {
    void onReset();

    void onStatus(int state, String message);
}
