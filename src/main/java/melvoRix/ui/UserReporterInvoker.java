/*
 * Runnable that calls the script function "userReporter." plus args[0] and passes it the remaining
 * arguments.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

class UserReporterInvoker implements Runnable {

    final AutomationHost owner;
    final Object[] args;

    UserReporterInvoker(AutomationHost owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        try {
            // For example, args {"log", a, b} calls userReporter.log with {a, b}; an empty args
            // array or a non-String first element throws here and, like any other exception in
            // this block, is only printed.
            Object[] argsWithoutPrefix = new Object[args.length - 1];
            System.arraycopy(args, 1, argsWithoutPrefix, 0, args.length - 1);
            Function jsLibFunc = KonyMain.Ov().findFunction("userReporter." + (String)args[0]);
            jsLibFunc.yJg(jsLibFunc.getJSCallback(), argsWithoutPrefix, 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
