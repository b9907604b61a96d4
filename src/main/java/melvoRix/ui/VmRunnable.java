/*
 * Runnable around a JavaScript VM: run and invoke both go through dispatch, which calls vm.Iwg(0,
 * null) only when op modulo a value mixed from MersenneTwisterRandom equals 4237, and which always
 * returns null.
 */
package melvoRix.ui;

import com.solvavo.vmintf.KonyJavaScriptVM;

public class VmRunnable implements Runnable {
    final KonyJavaScriptVM vm;

    public VmRunnable(final KonyJavaScriptVM vm) {
        this.vm = vm;
    }

    private Object dispatch(int op, Object... args) {
        if (op % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
            return null;
        }
        vm.Iwg(0, null);
        return null;
    }

    public Object invoke(int op, Object... args) {
        return dispatch(op, args);
    }

    @Override
    public void run() {
        dispatch(96667);
    }
}
