/*
 * Holds an owner, a method name and arguments, and when run passes them unchanged to
 * LuaBridgeLibrary2.forwardCall, so the call can be queued as a Runnable.
 */
package melvoRix.ui;

class DeferredCall5 implements Runnable {
    final LuaBridgeLibrary2 owner;
    final String methodName;
    final Object[] arguments;

    DeferredCall5(LuaBridgeLibrary2 owner, String methodName, Object[] arguments) {
        this.owner = owner;
        this.methodName = methodName;
        this.arguments = arguments;
    }

    @Override
    public void run() {
        LuaBridgeLibrary2.forwardCall(this.owner, this.methodName, this.arguments);
    }
}
