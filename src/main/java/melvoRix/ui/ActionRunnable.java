/*
 * Runnable adapter whose run forwards to execute on the ActionTarget2 captured when it was
 * constructed.
 */
package melvoRix.ui;

class ActionRunnable implements Runnable {

    final ActionTarget2 target;

    ActionRunnable(ActionTarget2 actionTarget2) {
        this.target = actionTarget2;
    }

    @Override
    public void run() {
        this.target.execute();
    }
}
