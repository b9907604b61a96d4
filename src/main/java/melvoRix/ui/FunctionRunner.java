/*
 * Runnable that runs a script Function with fixed arguments and hands the outcome back through
 * one-element arrays shared with its creator. results[0] receives the return value, and errors[0]
 * receives any thrown exception after it is logged with its stack trace.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.Function;

class FunctionRunner implements Runnable {
    final Object[] args;
    final Exception[] errors;
    final Function function;
    final Object[][] results;
    final SqlTransaction owner;

    FunctionRunner(SqlTransaction owner, Object[][] results, Function function, Object[] args, Exception[] errors) {
        this.owner = owner;
        this.results = results;
        this.function = function;
        this.args = args;
        this.errors = errors;
    }

    @Override
    public void run() {
        run(394497);
    }

    private Object run(int j, Object... objArr) {
        // Work happens only when j modulo (the next MersenneTwisterRandom value XOR the constant)
        // equals 4237; otherwise results and errors stay untouched.
        if (j % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
            return null;
        }
        try {
            this.results[0] = this.function.execute(this.args);
        } catch (Exception e) {
            KonyApplication.yg().log(2, DatabaseBridge.getLogTag(), Log.getStackTraceString(e));
            this.errors[0] = e;
        }
        return null;
    }

    public Object invoke(int j, Object... objArr) {
        return run(j, objArr);
    }
}
