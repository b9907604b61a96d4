/*
 * Exposes the Toast script class. createInstance needs one attribute table and returns a
 * ToastWidget bound to the script object, and execute handles the single method, show.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

/**
 * The Toast widget class: a ToastWidget built from the script's attribute table, and shown.
 */
public class ToastLibrary extends JSLibrary {
    public static final String SHOW = "show";
    private static final String[] methods = {SHOW};

    @Override
    public Object createInstance(Object[] args, long jsObject) {
        // Null args, an empty array, or a first argument that is not a LuaTable raise LuaError
        // code 100.
        if (args == null || args.length < 1 || !(args[0] instanceof LuaTable)) {
            throw new LuaError(100, VmContextHolder.TOAST, "A Toast takes a table of attributes");
        }
        ToastWidget toast = new ToastWidget((LuaTable) args[0]);
        toast.setJSObject(jsObject);
        return toast;
    }

    @Override
    public Object[] execute(String methodName, Object[] args) {
        // Any other method name, or a first argument that is not a ToastWidget, is silently
        // ignored.
        if (Objects.equals(methodName.intern(), SHOW) && args != null && args.length > 0 && args[0] instanceof ToastWidget) {
            ((ToastWidget) args[0]).show();
        }
        // Returns null whether or not show ran, so scripts get no result.
        return null;
    }

    @Override
    public String[] getMethods() {
        return methods;
    }

    @Override
    public String getNameSpace() {
        return VmContextHolder.TOAST;
    }
}
