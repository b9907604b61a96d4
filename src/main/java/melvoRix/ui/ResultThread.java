/*
 * Thread that stores ResourceCleaner.clean of its arguments in result[0] and then notifies a
 * thread waiting on ResourceCleaner's lock.
 */
package melvoRix.ui;

class ResultThread extends Thread {
    final Object[] arguments;
    final Object[] result;

    ResultThread(Object[] objArr, Object[] objArr2) {
        this.result = objArr;
        this.arguments = objArr2;
    }

    /**
     * Acts only when the code's remainder against a runtime-derived divisor is 4237; otherwise it
     * returns null without writing a result.
     */
    private Object produceResult(int i, Object... objArr) {
        if (i % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
            return null;
        }
        this.result[0] = ResourceCleaner.clean(this.arguments);
        // result[0] is written before the notify, and notify must run while holding the lock's
        // monitor, or it throws IllegalMonitorStateException.
        synchronized (ResourceCleaner.getLock()) {
            ResourceCleaner.getLock().notify();
        }
        return null;
    }

    public Object dispatch(int i, Object... objArr) {
        return produceResult(i, objArr);
    }

    @Override
    public void run() {
        produceResult(415037, new Object[0]);
    }
}
