/*
 * Plain mutable holder for a widget's state flags, row and column position, related Lua tables,
 * Android view and helper objects. It has public fields and no logic.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.vm.LuaTable;

public class WidgetState2 {
	public boolean isVisible;

	public boolean isChecked;

	public boolean isEnabled;

	public boolean isSelected;

	public boolean isFocused;

	/**
	 * Defaults to 0 until it is assigned, as does columnIndex.
	 */
	public int rowIndex;

	public int columnIndex;

	public LuaTable styleTable;

	public LuaTable eventTable;

	public LuaTable dataTable;

	public View view;

	public boolean isHidden;

	public GestureWidget layoutHolder;

	public WidgetEntry adapterHolder;

	public LuaTable propsTable;

	public Object tag;

	public boolean isPressed;
}
