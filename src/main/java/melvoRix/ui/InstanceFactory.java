package melvoRix.ui;

import com.solvavo.vm.LuaTable;

import java.util.Hashtable;

/** Makes the image classifier a script creates, from its configuration table. */
public final class InstanceFactory {
    public static Object create(Object config, long address) {
        Hashtable table = config instanceof LuaTable ? ((LuaTable) config).map : (Hashtable) config;
        return new ImageClassifier(table, address);
    }
}
