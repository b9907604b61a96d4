/*
 * On run, sets a ListWidget's data from a stored value: LuaNil.nil becomes null, and anything else
 * is cast to LuaTable.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

class TableResultRunnable implements Runnable {
	final ListWidget target;
	final Object value;

	TableResultRunnable(ListWidget target, Object value) {
		this.target = target;
		this.value = value;
	}

	@Override
	public void run() {
		// Any value other than LuaNil.nil must be a LuaTable or the cast throws; the second
		// argument passed is always null.
		target.setData(value != LuaNil.nil ? (LuaTable) value : null, null);
	}
}
