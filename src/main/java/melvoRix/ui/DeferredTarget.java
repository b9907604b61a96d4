/*
 * invoke ignores its arguments and returns null for every call.
 */
package melvoRix.ui;

public class DeferredTarget extends com.solvavo.libintf.JSLibrary {
    public static Object invoke(DeferredTarget arg0, String arg1, Object[] arg2) {
        return null;
    }
}
