package melvoRix.ui;

/** Calls a function of a hybrid page with arguments given as script text, on the main thread. */
class JsFunctionStringRunnable implements Runnable {
    final String args;
    final ScriptRunner target;
    final String functionName;

    JsFunctionStringRunnable(String args, ScriptRunner target, String functionName) {
        this.args = args;
        this.target = target;
        this.functionName = functionName;
    }

    @Override
    public void run() {
        this.target.evaluateScript("javascript:" + this.functionName + "(" + (this.args != null ? this.args : "") + ")");
    }
}
