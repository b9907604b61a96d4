/*
 * Invokes a registered Lua callback when run, passing the stored LuaTable as its one argument. The
 * call is logged first at level 0 under ViewRouter's tag. Any Exception from the callback is
 * logged at level 2 with its message and is not rethrown.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

class HeadlessCallback implements Runnable {
    final Function callback;
    final LuaTable args;

    HeadlessCallback(Function function, LuaTable table) {
        this.callback = function;
        this.args = table;
    }

    public Object dispatch(int code, Object... params) {
        throw null;
    }

    @Override
    public void run() {
        try {
            KonyApplication.yg().hmg(0, ViewRouter.getLogTag(), "Calling registered headless mode library callback ");
            this.callback.execute(new Object[]{this.args});
        } catch (Exception e) {
            KonyApplication.yg().hmg(2, ViewRouter.getLogTag(), e.getMessage());
        }

    }
}
