/*
 * Wraps one ScriptHost function call, with its name and arguments, as a Runnable whose return
 * value goes to ScriptHost.handleResult.
 */
package melvoRix.ui;

class DeferredCall implements Runnable {

    final ScriptHost host;
    final String name;
    final Object[] args;

    DeferredCall(ScriptHost host, String name, Object[] args) {
        this.host = host;
        this.name = name;
        this.args = args;
    }

    @Override
    public void run() {
        ScriptHost.handleResult(host, ScriptHost.callFunction(host, name, args));
    }
}
