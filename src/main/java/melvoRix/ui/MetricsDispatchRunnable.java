/*
 * Dispatches raw event code 14 to ApmEventThread with the MetricsJsBridge instance, fetched with a
 * null argument, as its only argument.
 */
package melvoRix.ui;

class MetricsDispatchRunnable implements Runnable {
    final ViewHolderRef holder;

    MetricsDispatchRunnable(ViewHolderRef holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ApmEventThread.dispatchRaw(14,
                new Object[]{MetricsJsBridge.getInstance(null)});
    }
}
