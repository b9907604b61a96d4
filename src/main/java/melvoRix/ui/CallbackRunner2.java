/*
 * Refreshes an ActionTarget2 by applying its pending state back onto that same target whenever
 * refresh is called.
 */
package melvoRix.ui;

class CallbackRunner2 implements Refreshable {
	final ActionTarget2 owner;

	CallbackRunner2(ActionTarget2 owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {
		ActionTarget2.applyState(owner, ActionTarget2.pendingState(owner));
	}
}
