/*
 * Runnable that copies one widget value, looked up by key, into results[0] and wakes a thread
 * waiting on KonyBridge.lockObject(). The caller must supply an array of at least one slot and
 * wait on that same lock.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

/*package*/class WidgetValueWaiter implements Runnable {
    final LuaWidget widget;
    final String key;
    final Object[] results;

    WidgetValueWaiter(Object[] results, LuaWidget widget, String key) {
        this.results = results;
        this.widget = widget;
        this.key = key;
    }

    public Object invoke(int selector, Object... args) {
        return handle(selector, args);
    }

    @Override
    public void run() {
        handle(343147);
    }

    // Reads the widget value into results[0] and wakes the waiting thread
    private Object handle(int selector, Object... args) {
        // The divisor comes from a fresh nextInt(), and the read happens only when the remainder
        // is 4237.
        if (selector % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237)
            return null;
        synchronized (KonyBridge.lockObject()) {
            results[0] = widget.getTable(key);
            // results[0] is written before notify() while the lock is held, so the woken waiter
            // sees the value once it reacquires the lock.
            KonyBridge.lockObject().notify();
            return null;
        }
    }
}
