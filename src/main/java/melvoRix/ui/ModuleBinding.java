/*
 * Extends PendingCall with three extra references, the owning SegUIBase, a ScanState and a
 * BackgroundState, and passes owner, target and both tables to the superclass.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

class ModuleBinding extends PendingCall {

    final SegUIBase owner3;
    ScanState handler2;
    BackgroundState callback;

    ModuleBinding(SegUIBase owner, GestureWidget target, LuaTable resolver,
                   ScanState provider, BackgroundState aliasProvider,
                   LuaTable objectToProgram) {
        super(owner, target, resolver, objectToProgram);
        this.owner3 = owner;
        this.handler2 = provider;
        this.callback = aliasProvider;
    }
}
