/*
 * Runnable that gives its table to ProxyValue's primary handler when the dispatcher's handler type
 * is 0, or to the secondary handler when it is 1. If the matching handler is null, or the type is
 * anything else, nothing happens.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

class DeferredDispatch implements Runnable {
	final LuaTable table;
	final ProxyValue dispatcher;

	DeferredDispatch(ProxyValue dispatcher, LuaTable table) {
		this.dispatcher = dispatcher;
		this.table = table;

	}

	@Override
	public void run() {
        if(ProxyValue.getPrimaryHandler() != null && ProxyValue.getHandlerType(this.dispatcher) == 0) {
			ProxyValue.getPrimaryHandler().handle(this.table);
		} else if(ProxyValue.getSecondaryHandler() != null && ProxyValue.getHandlerType(this.dispatcher) == 1) {
			ProxyValue.getSecondaryHandler().handle(this.table);
		}

	}
}
