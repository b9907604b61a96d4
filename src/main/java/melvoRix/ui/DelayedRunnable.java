/*
 * Runnable that, when run, passes the fixed code 50001 to the wrapped callback's onSelect.
 */
package melvoRix.ui;

class DelayedRunnable implements Runnable {
    final PermissionCallback2 callback;

    DelayedRunnable(PermissionCallback2 eventFunc) {
        this.callback = eventFunc;
    }

    @Override
    public void run() {
        this.callback.onSelect(50001);
    }
}
