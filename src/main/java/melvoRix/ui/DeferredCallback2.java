package melvoRix.ui;

import com.solvavo.hybrid.KonyHybridJSInterface;

/**
 * Refreshes the ActiveScreenManager found under the stored key when run, and does nothing if the
 * lookup returns null; run never reads the hybrid interface.
 */
public class DeferredCallback2 implements Runnable {

    final KonyHybridJSInterface hybridInterface;

    final String key;

    public DeferredCallback2(KonyHybridJSInterface service, String key) {
        super();
        this.hybridInterface = service;
        this.key = key;
    }

    @Override
    public void run() {
        ActiveScreenManager screen = ActiveScreenManager.find(key);
        if (screen != null) {
            screen.refresh();
        }
    }
}
