/*
 * A holder that groups a BaseWidget owner with an optional name, gesture handler, parameter and
 * data tables, and a vector of PendingCall entries. Each constructor sets a different subset of
 * fields and leaves the rest null.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

import java.util.Vector;

public class PendingCallQueue {
    final BaseWidget owner;
    GestureWidget handler;
    LuaTable params;
    LuaTable table;
    String name;
    Vector<PendingCall> entries;

    PendingCallQueue(BaseWidget owner, String name, LuaTable table) {
        this.owner = owner;
        this.name = name;
        this.table = table;

    }

    /**
     * @return the entries
     */
    public Vector<PendingCall> getEntries() {
        // None of the constructors assigns entries, so this returns null until package code sets
        // the field.
        return entries;
    }


    PendingCallQueue(BaseWidget owner) {
        this.owner = owner;
    }


    public PendingCallQueue(BaseWidget owner, GestureWidget handler, LuaTable params, LuaTable table) {
        this.owner = owner;
        this.handler = handler;
        this.params = params;
        this.table = table;

    }

}
