/*
 * A PendingCallQueue that also keeps its SegUIBase owner, a ScanState and an index. The owner-only
 * constructor leaves the state null and sets the index to -1. The other constructors pass the id
 * or target and the tables on to the superclass.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

class ScopeFrame extends PendingCallQueue {

    ScanState state;
    int index;
    final SegUIBase owner4;
    public ScopeFrame(SegUIBase owner) {
        super(owner);
        this.index = -1;
        this.owner4 = owner;
    }


    public ScopeFrame(SegUIBase owner, String id, ScanState status, int index, LuaTable arg3) {
        super(owner, id, arg3);
        this.owner4 = owner;
        this.state = status;
        this.index = index;
    }

    public ScopeFrame(SegUIBase owner, GestureWidget target, LuaTable arg3, ScanState status, int index, LuaTable frame) {
        super(owner, target, arg3, frame);
        this.owner4 = owner;
        state = status;
        this.index = index;
    }
}
