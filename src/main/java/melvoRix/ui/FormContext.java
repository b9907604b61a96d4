package melvoRix.ui;

import com.solvavo.vm.Function;

/**
 * findFunction answers null for every name, so callers never get a Function back.
 */
public class FormContext {
    public Function findFunction(String arg0) {
        return null;
    }
}
