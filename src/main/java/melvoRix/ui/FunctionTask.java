/*
 * A Runnable that calls a VM Function with the list part of a LuaTable as its arguments; run and
 * invoke both go through handle. handle calls the function only when its int argument, taken
 * modulo a value derived from MersenneTwisterRandom.nextInt() and a constant, equals a fixed
 * number, and it returns null either way.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

class FunctionTask implements Runnable {
    final Object data;
    final Function function;

    FunctionTask(Object data, Function function) {
        this.data = data;
        this.function = function;
    }

    @Override
    public void run() {
        handle(117207);
    }

    public Object invoke(int n2, Object... objects) {
        return handle(n2, objects);
    }

    private Object handle(int n2, Object... objects) {
        if (n2 % (MersenneTwisterRandom.nextInt() ^ 0xDA93F36F) == 4237) {
            try {
                Object data = this.data;
                // Null or non-table data calls the function with a null argument array.
                Object[] objectArray = data != null && data instanceof LuaTable ? ((LuaTable)data).list.toArray() : null;
                function.execute(objectArray);
            }
            catch (Exception exception) {
                // Exceptions are caught, and their stack trace string is passed to hmg instead of
                // propagating.
                KonyApplication.yg().hmg(2,
                        FieldNameBuilder.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x3F28),
                                (short) (KeyVault.getCachedValue() ^ 0x50)),
                        Log.getStackTraceString(exception));
            }
        }
        return null;
    }
}
