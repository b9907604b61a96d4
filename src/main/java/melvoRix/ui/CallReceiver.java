/*
 * Static invoke accepts a receiver, a name and arguments and does nothing.
 */
package melvoRix.ui;

public class CallReceiver {
    public static void invoke(CallReceiver arg0, String arg1, Object[] arg2) {
    }
}
