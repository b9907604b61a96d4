/*
 * Adapts IntListener selections into callback messages through IntentLauncher: every incoming code
 * goes straight to reportCode, and reportResults sends paired key and value arrays as one table
 * message.
 */
package melvoRix.ui;

import com.solvavo.vm.Function;

public class ResultForwarder implements IntListener {
    boolean enabled = false;
    Function callback = null;
    boolean verbose = false;

    public void setEnabled(boolean bool) {
        enabled = bool;
    }

    public void setVerbose(boolean bool) {
        verbose = bool;
    }

    public void setCallback(Function callback){
        this.callback = callback;
    }

    /** The permission request's outcome; reportCode is the step subclasses refine. */
    @Override
    public void onSelect(int resultCode) {
        reportCode(resultCode);
    }

    public void reportCode(int resultCode) {
        // callback is passed on as it stands, including null if setCallback was never called.
        IntentLauncher.sendResultCode(callback, resultCode);
    }

    public void reportResults(String[] resultKeys, int[] resultValues) {
        // Note the argument order: values precede keys in the forwarding call.
        IntentLauncher.forwardTableMessage(callback, resultValues, resultKeys);
    }
}
