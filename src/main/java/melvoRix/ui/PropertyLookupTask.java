package melvoRix.ui;

import com.solvavo.android.KonyMain;

/**
 * Reads the script global of a name on the script thread for NativeBridge.getProperty, into
 * result[0], and wakes the waiting thread on the bridge's lock.
 */
class PropertyLookupTask implements Runnable {
    final String key;
    final Object[] result;

    PropertyLookupTask(String key, Object[] result) {
        this.key = key;
        this.result = result;
    }

    @Override
    public void run() {
        synchronized (NativeBridge.getLock()) {
            try {
                this.result[0] = KonyMain.Ov().findFunction(this.key);
            } finally {
                NativeBridge.getLock().notify();
            }
        }
    }
}
