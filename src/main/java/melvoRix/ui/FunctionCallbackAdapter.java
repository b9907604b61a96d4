/*
 * Routes message results to script callbacks: a plain message is posted to the success function,
 * and a result carrying a code and text is posted to the error function, both through
 * ModuleLoader.
 */
package melvoRix.ui;

import com.solvavo.vm.Function;

class FunctionCallbackAdapter implements MessageResultListener
{
    private Function onSuccess;
    private Function onError;
    
    public FunctionCallbackAdapter(final Function onSuccess, final Function onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }
    
    @Override
    public void onMessage(final String s) {
        ModuleLoader.postResult(s, this.onSuccess);
    }
    
    @Override
    public void onResult(final String s, final int n, final String s2) {
        ModuleLoader.postResultWithCode(s, this.onError, n, s2);
    }
}
