package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public abstract class BaseWidget extends LuaWidget {
    public Object sections;
    public Object currentSection;
    public Object currentRow;
    public Object rowIndex;
    public Object sectionIndex;
    public Object view;
    public com.solvavo.vm.LuaTable luaTable;
    public long arg1;
    public com.solvavo.vm.LuaTable luaTable1;
    public com.solvavo.vm.LuaTable luaTable2;
    public long arg3;
    public Object rows;

    public BaseWidget() {
    }

    public BaseWidget(com.solvavo.vm.LuaTable luaTable, long arg1) {
        this.luaTable = luaTable;
        this.arg1 = arg1;
    }

    public BaseWidget(com.solvavo.vm.LuaTable luaTable, com.solvavo.vm.LuaTable luaTable1, com.solvavo.vm.LuaTable luaTable2, long arg3) {
        this.luaTable = luaTable;
        this.luaTable1 = luaTable1;
        this.luaTable2 = luaTable2;
        this.arg3 = arg3;
    }

    public void applyTable(Object arg0) {
    }

    public static void setTouchState(BaseWidget arg0, int arg1, int arg2, boolean arg3) {
    }

    public static Object getCallback(BaseWidget arg0) {
        return null;
    }

    public static void applyDataTemplate(BaseWidget arg0, com.solvavo.vm.LuaTable arg1, com.solvavo.vm.LuaTable arg2) {
    }

    public static void refreshRowWidget(BaseWidget arg0, GestureWidget arg1, java.util.Hashtable arg2) {
    }

    public static void markChangedProperty(BaseWidget arg0, int arg1, String arg2) {
    }

    public static Object getRowTracker(BaseWidget arg0) {
        return null;
    }

    public Object resolvePosition(int arg0) {
        return null;
    }

    public Object getRows() {
        return rows;
    }

    public static Object getContainer(BaseWidget arg0) {
        return null;
    }

    public Object toRowAndSection(int arg0) {
        return null;
    }
}
