/*
 * Brings a LuaWidget2 up to date with its host view. It sets the detached and inactive flags from
 * the host's window attachment, applies pending data with its arguments, and moves queued menu
 * items and menu configuration into the widget. Each menu entry is cleared after use, so it is
 * applied once.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

class WidgetUpdater implements UiAction {
	final LuaWidget2 widget;
	WidgetUpdater(LuaWidget2 widget) {
		this.widget = widget;
	}
	
	@Override
	public void perform() {
		// With no host nothing is done, so pending data and menu tables stay queued.
		if (this.widget.host == null) {
			return;
		}
    	LuaWidget2.setDetached(this.widget, !this.widget.host.isAttachedToWindow());
    	LuaWidget2.setInactive(this.widget, !this.widget.host.isAttachedToWindow());
    	if (LuaWidget2.getPendingData(this.widget) != null && LuaWidget2.getPendingData(this.widget) != LuaNil.nil) {
    		this.widget.applyPendingData(LuaWidget2.getPendingData(this.widget), LuaWidget2.getPendingArgs(this.widget));
    	}
		Object menuObj = this.widget.getTable(LuaWidget2.MENU_ITEMS_KEY);
		if (menuObj != LuaNil.nil) {
			// Assumes any non-nil stored value is a LuaTable.
			this.widget.setMenuItems((LuaTable) menuObj);
			this.widget.setTable(LuaWidget2.MENU_ITEMS_KEY, LuaNil.nil);
		}
		menuObj = this.widget.getTable(LuaWidget2.MENU_CONFIG_KEY);
		if (menuObj != LuaNil.nil) {
			this.widget.setMenuConfig((LuaTable) menuObj);
			this.widget.setTable(LuaWidget2.MENU_CONFIG_KEY, LuaNil.nil);
		}
	}
}
