/*
 * Android Handler subclass that only keeps an ApmEventThread reference and overrides no message
 * handling.
 */
package melvoRix.ui;

public class ApmMessageHandler extends android.os.Handler {
    public ApmEventThread apmEventThread;

    public ApmMessageHandler() {
    }

    public ApmMessageHandler(ApmEventThread apmEventThread) {
        this.apmEventThread = apmEventThread;
    }
}
