/*
 * When run, builds a javascript: URL that calls the stored function name and passes it to the
 * owner's evaluateScript. A non-null argument goes between the parentheses; a null argument gives
 * empty parentheses.
 */
package melvoRix.ui;

class JsCallRunnable implements Runnable {
    final String argument;
    final ScriptRunner owner;
    final String functionName;

    JsCallRunnable(String argument, ScriptRunner owner, String functionName) {
        this.argument = argument;
        this.owner = owner;
        this.functionName = functionName;
    }

    @Override
    public void run() {
        if (this.argument != null) {
            ScriptRunner target = this.owner;
            StringBuilder sb = new StringBuilder("javascript:");
            sb.append(this.functionName);
            sb.append("(");
            // The argument is appended as is, so it must already be script text; for example, an
            // argument of 'a' for function f gives javascript:f('a').
            sb.append(this.argument);
            sb.append(")");
            target.evaluateScript(sb.toString());
            return;
        }
        ScriptRunner target2 = this.owner;
        StringBuilder sb2 = new StringBuilder("javascript:");
        sb2.append(this.functionName);
        sb2.append("()");
        target2.evaluateScript(sb2.toString());
    }
}
