/*
 * Stores a delivered int under this object's lock and wakes one waiting thread; Integer.MIN_VALUE
 * means no result yet.
 */
package melvoRix.ui;

class SyncIntHolder implements IntListener {
    int value = Integer.MIN_VALUE;
    SyncIntHolder() {}

    @Override
    public void onSelect(int result) {
        synchronized(this) {
            synchronized(this) {
                value = result;
                this.notify();
            }
        }
    }
}
