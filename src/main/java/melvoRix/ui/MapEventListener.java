package melvoRix.ui;

import com.solvavo.vm.LuaTable;

/** Told when the visible area of a map changes, with the map's bounds. */
public interface MapEventListener {
    void onBoundsChanged(LuaTable bounds);
}
