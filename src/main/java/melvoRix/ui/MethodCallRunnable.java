/*
 * Defers a call by capturing an owner, a method id and arguments, then passing them to the static
 * WidgetLibrary3.dispatch when run.
 */
package melvoRix.ui;

class MethodCallRunnable implements Runnable {

    final WidgetLibrary3 owner;

    final int       methodId;

    final Object[]  args;

    MethodCallRunnable(WidgetLibrary3 owner, int methodId, Object[] args) {
        this.owner = owner;
        this.methodId = methodId;
        this.args = args;
    }

    @Override
    public void run() {
        WidgetLibrary3.dispatch(this.owner, this.methodId, this.args);
    }
}
