package melvoRix.ui;

import android.view.View;

import com.solvavo.vm.LuaTable;

class WidgetState {
    LuaTable luaProps;
    LuaTable luaStyles;
    LuaTable luaEvents;
    LuaTable luaItems;
    int heightState;
    int widthState;
    boolean dirty;
    boolean focused;
    boolean visible;
    boolean attached;
    boolean enabled;
    boolean pressed;
    View view;
    ViewState animator;
    Object userData;
    GestureWidget layoutHelper;
    /** 0 for a row just added (its holder plays the add animation), any other value for a changed row. */
    int kind;

    public WidgetState() {
    }
}
