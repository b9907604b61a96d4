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
		if (this.widget.host == null) {
			return;
		}
    	LuaWidget2.setDetached(this.widget, !this.widget.host.isAttached());
    	LuaWidget2.setInactive(this.widget, !this.widget.host.isAttached());
    	if (LuaWidget2.getPendingData(this.widget) != null && LuaWidget2.getPendingData(this.widget) != LuaNil.nil) {
    		this.widget.applyPendingData(LuaWidget2.getPendingData(this.widget), LuaWidget2.getPendingArgs(this.widget));
    	}
		Object menuObj = LuaWidget2.access$3700(this.widget, LuaWidget2.MENU_ITEMS_KEY);
		if (menuObj != LuaNil.nil) {
			this.widget.setMenuItems((LuaTable) menuObj);
			LuaWidget2.access$3800(this.widget, LuaWidget2.MENU_ITEMS_KEY, LuaNil.nil);
		}
		menuObj = LuaWidget2.access$3600(this.widget, LuaWidget2.MENU_CONFIG_KEY);
		if (menuObj != LuaNil.nil) {
			this.widget.setMenuConfig((LuaTable) menuObj);
			LuaWidget2.access$3900(this.widget, LuaWidget2.MENU_CONFIG_KEY, LuaNil.nil);
		}
	}
}
