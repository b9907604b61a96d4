/*
 * Wakes one thread waiting on the object that WidgetBridge2.getResult() returns. run() passes a
 * fixed selector, and the notify happens only if that selector passes the seed-based modulus test.
 */
package melvoRix.ui;

class NotifyTask implements Runnable {
    private Object notifyWaiters(int selector, Object... args) {
        if (selector % (BuildInfo.getSeed() ^ 0xda93f36f) != 4237) {
            return null;
        } else {
            Object lock = WidgetBridge2.getResult();
            // Java requires holding the object's monitor to call notify; without it, an
            // IllegalMonitorStateException is thrown.
            synchronized (lock) {
                lock.notify();
            }
            return null;
        }
    }

    public Object dispatch(int selector, Object... args) {
        return this.notifyWaiters(selector, args);
    }

    public void run() {
        this.notifyWaiters(476657);
    }


}
