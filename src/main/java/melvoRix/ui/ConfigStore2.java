/*
 * getValue and storeResult return null for any input, and onTaskComplete ignores its store, table,
 * value and task.
 */
package melvoRix.ui;

public class ConfigStore2 {
    public static Object getValue(String arg0) {
        return null;
    }

    public static Object storeResult(Object[] arg0) {
        return null;
    }

    public static void onTaskComplete(ConfigStore2 arg0, com.solvavo.vm.LuaTable arg1, Object arg2, com.google.android.gms.tasks.Task arg3) {
    }
}
