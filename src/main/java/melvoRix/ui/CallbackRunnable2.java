/*
 * Runnable that performs a named dispatch call on a ThreadDispatchLibrary with the stored
 * arguments, and stores the returned value back on that library through setResult.
 */
package melvoRix.ui;

class CallbackRunnable2 implements Runnable {
    final Object[] args;
    final String functionName;
    final ThreadDispatchLibrary owner;

    CallbackRunnable2(ThreadDispatchLibrary dispatchLibrary, String functionName, Object[] args) {
        this.owner = dispatchLibrary;
        this.functionName = functionName;
        this.args = args;
    }

    @Override
    public void run() {
        ThreadDispatchLibrary.setResult(this.owner, ThreadDispatchLibrary.dispatchCall(this.owner, this.functionName, this.args));
    }
}
