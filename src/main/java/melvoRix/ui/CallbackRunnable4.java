/*
 * A Runnable whose run casts the first captured argument to ActionTarget and calls performAction
 * on it, so args must hold an ActionTarget first.
 */
package melvoRix.ui;

class CallbackRunnable4 implements Runnable {
    final NativeBridgeLibrary3 owner;
    final Object[] args;

    CallbackRunnable4(NativeBridgeLibrary3 nativeBridge3, Object[] args) {
        this.owner = nativeBridge3;
        this.args = args;
    }

    @Override
    public void run() {
        ((ActionTarget) this.args[0]).performAction();
    }
}
