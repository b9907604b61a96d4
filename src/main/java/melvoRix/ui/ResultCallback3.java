/*
 * Refresh hook that computes a result from its owner and applies that result back to the same
 * owner.
 */
package melvoRix.ui;

class ResultCallback3 implements Refreshable2 {
	final ActionTarget2 owner;

	ResultCallback3(ActionTarget2 owner) {
		this.owner = owner;
	}

	@Override
	public void refresh() {
		ActionTarget2.applyAction(this.owner, ActionTarget2.computeResult(this.owner));
	}
}
