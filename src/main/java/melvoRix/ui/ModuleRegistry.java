package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import java.util.HashMap;

/**
 * The script functions NamespaceBridgeLibrary registers under a name, with an optional table of
 * options, and the bundle it was last given; running a registered function calls it off the
 * caller's thread, and cancelling forgets what is registered.
 */
public final class ModuleRegistry {
    private static ModuleRegistry instance;
    private final HashMap<Object, Function> functions = new HashMap<>();
    private final HashMap<Object, LuaTable> options = new HashMap<>();
    private Object bundle;

    public static synchronized ModuleRegistry getInstance() {
        if (instance == null) {
            instance = new ModuleRegistry();
        }
        return instance;
    }

    public synchronized void registerFunctionPair(Object name, Object function) {
        if (function instanceof Function) {
            this.functions.put(name, (Function) function);
        }
    }

    public synchronized void registerFunctionWithTable(Object name, Object function, Object table) {
        registerFunctionPair(name, function);
        if (table instanceof LuaTable) {
            this.options.put(name, (LuaTable) table);
        }
    }

    public synchronized void createNativeBundle(Object bundle) {
        this.bundle = bundle;
    }

    /** Runs the function registered under the name with its options and the bundle. */
    public void executePromise(Object name) {
        Function function;
        LuaTable table;
        synchronized (this) {
            function = this.functions.get(name);
            table = this.options.get(name);
        }
        if (function == null) {
            return;
        }
        try {
            function.executeAsync(new Object[]{table, this.bundle});
        } catch (Exception e) {
            KonyApplication.yg().log(2, "ModuleRegistry", String.valueOf(e));
        }
    }

    public synchronized void cancelOperation() {
        this.functions.clear();
        this.options.clear();
        this.bundle = null;
    }
}
