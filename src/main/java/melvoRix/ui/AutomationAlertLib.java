/*
 * Exposes automation commands under the "kony.automation" namespace, dispatching on the interned
 * node name. "open" flushes WidgetBridge2, and "click" passes its single String argument to
 * WidgetBridge2.showMessage. Any other name skips both branches. Every call that does not throw
 * ends by releasing the NativeBridge mask and calling KonyMain.LR, then returns null.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;

public class AutomationAlertLib extends JSLibrary {
	private static final String openAction = "open";
	private static final String clickAction = "click";
	private static final String libraryName = "JSAutomationAlertLib";
	
    @Override
    public String getNameSpace() {
        return "kony.automation";
    }

	@Override
	public Object[] execute(String parentNodeName, Object[] params) {
		parentNodeName = parentNodeName.intern();		
		if(parentNodeName.equals(openAction)) {
			KonyApplication.yg().log(1, libraryName, "ENTER menu.open");
			WidgetBridge2.flush();
		} else if(parentNodeName.equals(clickAction)) {
			KonyApplication.yg().log(1, libraryName, "ENTER menu.click");
			// click accepts only a non-null, non-nil String in params[0]; anything else is logged
			// and raised as LuaError 202.
			if(params[0] != null && params[0] != LuaNil.nil && (params[0] instanceof String)) {
				String item = (String)params[0];
				WidgetBridge2.showMessage(item);
				KonyApplication.yg().log(1, libraryName, "EXIT menu.click via String param");
			} else {
				KonyApplication.yg().log(1, "AutomationThread", "EXIT menu.click via syntaxError");
				throw new LuaError(202, "Jasmine Exception", "Invalid number of arguments passed");
			}
		}
		// Reached for open, for a valid click and for unknown names alike.
		ResourceCleaner.release(NativeBridge.getMask());
		KonyMain.LR();
		return null;
	}

}
