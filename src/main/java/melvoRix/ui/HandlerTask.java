/*
 * Defers a script call: when run, it invokes ScriptHandler.callMethod with the stored owner,
 * method name and arguments, and passes the return value straight to handleResult.
 */
package melvoRix.ui;

class HandlerTask implements Runnable {
    final Object[] args;
    final String methodName;
    final ScriptHandler owner;

    HandlerTask(ScriptHandler w, String s, Object[] a) {
        this.owner = w;
        this.methodName = s;
        this.args = a;
    }

    @Override // java.lang.Runnable
    public void run() {
        ScriptHandler.handleResult(this.owner, ScriptHandler.callMethod(this.owner, this.methodName, this.args));
    }
}
