/*
 * Holds a runtime owner together with a name, a script table, start and end image handlers and a
 * path, all set at construction; it has no behaviour of its own.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

class ResourceSpec {
    final ScriptRuntime owner;
    String name;
    LuaTable table;
    ActionHandler startImage;
    ActionHandler endImage;
    String path;
    ResourceSpec(ScriptRuntime owner, String name, LuaTable table, ActionHandler startImage, ActionHandler endImage, String path) {
        this.owner = owner;
        this.name = name;
        this.table = table;
        this.startImage = startImage;
        this.endImage = endImage;
        this.path = path;
    }
}
