/*
 * Declares operations on a segment's data, held as LuaTable sections and rows. They cover
 * appending, inserting, replacing and removing items, rows and cells by index, and setting or
 * adding vectors of child GestureWidgets. They also read back the model, the defaults, the state
 * and single cells. The declarations fix no index base, bounds or null handling. AUTOGROW_MODE is
 * an implicitly public static final string constant.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

import java.util.Vector;

public interface SegmentModel {
    void reset();

    void appendItems(Object[] value);

    void setItemAt(int index, Object value);

    void setEntryAt(LuaTable table, int entryIndex, Object value);

    void setChildren(Vector<GestureWidget> children);

    void setCellAt(int section, int entryIndex, Object value);

    void setProperty(Object key, Object value);

    void setCell(LuaTable table, int section, int rowIndex, Object widgetRef);

    LuaTable getModel();

    LuaTable getCell(int section, int rowIndex);

    static final String AUTOGROW_MODE = "autogrowMode";

    void setValue(Object value);

    void insertRow(LuaTable row, int index);

    void applyValues(Object[] value);

    LuaTable getDefaults();

    void removeItem(int index);

    void removeValues(Object[] value);

    void addEntry(LuaTable section, Object entry);

    int insertItems(Object[] value);

    void setRowValue(LuaTable section, int index, Object value);

    void removeRow(LuaTable section, int row);

    LuaTable mergeTables(LuaTable defaults, LuaTable items);

    void setRowCell(LuaTable section, int row, int index, Object item);

    void addChildren(Vector<GestureWidget> children);

    LuaTable getState();

    void addRow(LuaTable section, Object item);
}
