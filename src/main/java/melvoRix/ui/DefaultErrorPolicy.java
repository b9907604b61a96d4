/*
 * Both methods have empty bodies and do nothing when called.
 */
package melvoRix.ui;

public class DefaultErrorPolicy {
    public void register(SignalingRunnable arg0) {
    }

    public void notifyFormChanged() {
    }
}
