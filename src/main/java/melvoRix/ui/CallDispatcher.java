/*
 * JSLibrary subclass whose static invoke returns null for any name and arguments.
 */
package melvoRix.ui;

public class CallDispatcher extends com.solvavo.libintf.JSLibrary {
    public static Object invoke(CallDispatcher arg0, String arg1, Object[] arg2) {
        return null;
    }
}
