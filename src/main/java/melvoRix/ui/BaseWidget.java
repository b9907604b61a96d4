/*
 * Abstract LuaWidget base for list-like widgets whose items are grouped in sections. It keeps the
 * section vector, the selected and focused item and section indexes, and a selection map. Loading,
 * inserting, removing and adapter creation are abstract for concrete widgets to supply. The two
 * concrete state methods, removeSectionAt and clearAll, only reset focus and selection. The static
 * helpers here either have empty bodies or return null.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public abstract class BaseWidget extends LuaWidget {
    /**
     * May be null, since nothing here creates it; clearAll checks for null before clearing.
     */
    public java.util.Vector<PendingCallQueue> sections;
    // Selection: -1 is none; selectionMode 1 single, 2 multiple.
    public int selectedItemIndex = -1;
    public int selectedSectionIndex = -1;
    /**
     * Both focus indexes use -1 for none; removeSectionAt and clearAll put them back to -1.
     */
    public int focusedItemIndex = -1;
    public int focusedSectionIndex = -1;
    public int selectionMode;
    /**
     * clearAll empties it, and nothing in this class adds entries.
     */
    public java.util.HashMap selectionMap = new java.util.HashMap();
    public boolean sectionsEnabled;
    public LuaWidget emptyItemWidget;
    public LuaWidget emptySectionWidget;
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

    /**
     * The constructors store their tables and longs without checks; fields a constructor doesn't
     * set stay null or 0.
     */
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

    protected abstract void onItemBound(PendingCall call, com.solvavo.vm.LuaTable itemData);

    /**
     * Stores any int with no range check.
     */
    protected void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    public abstract void removeItemAt(java.util.Vector<PendingCall> cells, int itemId, int sectionId);

    /**
     * Clears focus only when updateFocus is true and the focused section is the one removed. For
     * example, with focus in section 2, removeSectionAt(2, true) sets both focus indexes to -1,
     * while (3, true) or (2, false) leave them unchanged. The sections vector and the selection
     * are not touched.
     */
    public void removeSectionAt(int sectionId, boolean updateFocus) {
        if (updateFocus && focusedSectionIndex == sectionId) {
            focusedSectionIndex = -1;
            focusedItemIndex = -1;
        }
    }

    protected void onPropertyChanged(Object key, Object value) {
    }

    /**
     * Nothing in this class calls the abstract data operations declared here.
     */
    public abstract void addSection(com.solvavo.vm.LuaTable widgetData, int sectionId, boolean isBatch);

    public abstract void insertItem(com.solvavo.vm.LuaTable data, java.util.Vector<PendingCall> holder, int itemId, int sectionId);

    protected void onDataLoaded(com.solvavo.vm.LuaTable widgetData) {
    }

    protected void onDataUpdated(com.solvavo.vm.LuaTable widgetData) {
    }

    protected abstract int removeItemRange(java.util.Vector<PendingCall> cells, int start, int end, int sectionId);

    protected abstract PendingCallQueue createSectionData();

    protected abstract void addSections(java.util.Vector sectionList, int sectionId);

    protected abstract void loadData();

    /**
     * retainSections true keeps the section vector, and false clears it when it is not null.
     * Either way the selection map, selection and focus are reset.
     */
    public void clearAll(boolean retainSections) {
        if (!retainSections && sections != null) {
            sections.clear();
        }
        selectionMap.clear();
        selectedItemIndex = -1;
        selectedSectionIndex = -1;
        focusedItemIndex = -1;
        focusedSectionIndex = -1;
    }

    protected abstract void onLoad(com.solvavo.vm.LuaTable widgetData);

    protected abstract void onSetValue(com.solvavo.vm.LuaTable widgetData);

    protected abstract AdapterBase createAdapterHelper();

    public abstract void onItemsAppended(java.util.Vector widgetData);

    public abstract void addItems(java.util.Vector widgetData);

    public abstract void onUpdate(com.solvavo.vm.LuaTable widgetData);

    protected abstract void onReset(com.solvavo.vm.LuaTable widgetData);
}
