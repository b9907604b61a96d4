package melvoRix.ui;

import com.solvavo.vm.Function;

public class ResultForwarder implements ResultListener2 {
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

    @Override
    public void reportCode(int resultCode) {
        IntentLauncher.sendResultCode(callback, resultCode);
    }

    @Override
    public void reportResults(String[] resultKeys, int[] resultValues) {
        IntentLauncher.forwardTableMessage(callback, resultValues, resultKeys);
    }
}
