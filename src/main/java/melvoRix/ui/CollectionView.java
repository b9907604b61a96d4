package melvoRix.ui;

import android.view.View;

import com.solvavo.api.ui.LuaWidget;

public abstract class CollectionView extends LuaWidget {
    public static Object onItemSelectKey;
    public static Object eventTableKey;
    public static Object pullEventKey;
    public Object defaultViewTypeId;
    public static Object sectionViewType;
    public static Object pushEventKey;
    public static Object footerViewType;
    public static Object endEventKey;
    public static Object defaultViewType;
    public static Object startEventKey;
    public static Object sectionIndexKey;
    public static Object itemIndexKey;
    public Object visibleRowsTable;
    public Object visibleRows;

    public static Object getIndexMapper(CollectionView arg0) {
        return null;
    }

    public static Object getSectionIndexKey() {
        return sectionIndexKey;
    }

    public static Object getItemIndexKey() {
        return itemIndexKey;
    }

    public Object isAutogrowWidget(GestureWidget arg0) {
        return null;
    }

    public Object createFlexParams(int arg0) {
        return null;
    }

    public Object addAllRows(com.solvavo.vm.LuaTable arg0, Object arg1) {
        return null;
    }

    public Object addRowAt(com.solvavo.vm.LuaTable arg0, int arg1) {
        return null;
    }

    public Object insertRowDataAt(com.solvavo.vm.LuaTable arg0, int arg1, int arg2, Object arg3) {
        return null;
    }

    public Object setDataWithOptions(com.solvavo.vm.LuaTable arg0, Object arg1) {
        return null;
    }

    public Object setDataAt2(com.solvavo.vm.LuaTable arg0, int arg1) {
        return null;
    }

    public Object setRowDataAt(com.solvavo.vm.LuaTable arg0, int arg1, int arg2, Object arg3) {
        return null;
    }

    public Object setAllDataApi(Object arg0) {
        return null;
    }

    public Object removeItemAt(int arg0) {
        return null;
    }

    public Object removeRowsAtSection(int arg0, int arg1, int arg2, Object arg3) {
        return null;
    }

    public Object addSectionAtApi(com.solvavo.vm.LuaTable arg0, int arg1, Object arg2) {
        return null;
    }

    public Object setSectionAtApi(com.solvavo.vm.LuaTable arg0, int arg1, Object arg2) {
        return null;
    }

    public Object getVisibleRowsTable() {
        return visibleRowsTable;
    }

    public Object appendLayoutDataAt(com.solvavo.vm.LuaTable arg0, int arg1, int arg2) {
        return null;
    }

    public Object scrollToIndex(com.solvavo.vm.LuaTable arg0) {
        return null;
    }

    public Object getVisibleRows() {
        return visibleRows;
    }

    public Object removeSectionsAt(int arg0, int arg1, Object arg2) {
        return null;
    }

    public void setDataWithOptions(Object arg0, com.solvavo.vm.LuaTable arg1) {
    }

    public static Object getAdapter(CollectionView arg0) {
        return null;
    }

    public static Object getState(CollectionView arg0) {
        return null;
    }

    public static Object getPreloadRows(CollectionView arg0) {
        return null;
    }

    public View createRowView(WidgetState2 arg0) {
        return null;
    }

    public static void markFlexWidgetsStatic(CollectionView arg0, GestureWidget arg1) {
    }

    public void bindRowView(Object arg0, java.util.Hashtable arg1, GestureWidget arg2) {
    }

    public static Object getRecyclerView(CollectionView arg0) {
        return null;
    }

    public SkinStyle getSkinForData(com.solvavo.vm.LuaTable arg0) {
        return null;
    }

    public static void refreshRowView(CollectionView arg0, FlexViewHolder arg1, Object arg2) {
    }

    public static Object getAnimator(CollectionView arg0) {
        return null;
    }

    public void postSelectionEvent(int arg0, int arg1, boolean arg2) {
    }

    public Object lookupText(com.solvavo.vm.LuaTable arg0, String arg1) {
        return null;
    }

    public void bindRowView(FlexViewHolder arg0, java.util.Hashtable arg1, GestureWidget arg2) {
    }

    public static void refreshRowView(CollectionView arg0, FlexViewHolder arg1, WidgetState2 arg2) {
    }

    public static Object getSizeHolder(CollectionView arg0) {
        return null;
    }

    public static Object isReachingEndEnabled(CollectionView arg0) {
        return null;
    }

    public static Object isReachingBeginningEnabled(CollectionView arg0) {
        return null;
    }

    public static Object isPullEventEnabled(CollectionView arg0) {
        return null;
    }

    public static Object isPushEventEnabled(CollectionView arg0) {
        return null;
    }
}
