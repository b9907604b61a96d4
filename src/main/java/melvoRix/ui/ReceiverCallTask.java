/*
 * Runnable that, when run, performs the named call with the stored arguments on the CallReceiver
 * through CallReceiver.invoke.
 */
package melvoRix.ui;

class ReceiverCallTask implements Runnable {

    final CallReceiver target;
    final String name;
    final Object[] args;

    ReceiverCallTask(CallReceiver empty, String methodName, Object[] callArg) {
        this.target = empty;
        this.name = methodName;
        this.args = callArg;
    }

    @Override
    public void run() {
        CallReceiver.invoke(target, name, args);
    }

}
