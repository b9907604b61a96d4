/*
 * Defers a named call on a DeferredTarget. When run, on whichever thread runs it, it invokes
 * methodName with the stored arguments through DeferredTarget.invoke and hands the result to
 * DeferredTarget.complete.
 */
package melvoRix.ui;

class DeferredCall3 implements Runnable {
    final String methodName;
    final Object[] arguments;
    final DeferredTarget target;

    DeferredCall3(DeferredTarget target, String methodName, Object[] arguments) {
        this.target = target;
        this.methodName = methodName;
        this.arguments = arguments;
    }

    @Override // java.lang.Runnable
    public void run() {
        DeferredTarget deferredTarget = this.target;
        DeferredTarget.complete(deferredTarget, DeferredTarget.invoke(deferredTarget, this.methodName, this.arguments));
    }
}
