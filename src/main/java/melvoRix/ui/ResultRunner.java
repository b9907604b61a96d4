/*
 * When run, calls ActionTarget2.dispatchAction for its owner.
 */
package melvoRix.ui;

class ResultRunner implements Runnable {
	final ActionTarget2 owner;

	ResultRunner(ActionTarget2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ActionTarget2.dispatchAction(this.owner);
	}
}
