/*
 * Runnable that has the shared layout manager refresh the layout for the target resolved from its
 * owner.
 */
package melvoRix.ui;

class LayoutRefreshTask implements Runnable {
	final ActionTarget owner;
	LayoutRefreshTask(ActionTarget target) {
		this.owner = target;
	}

	@Override
	public void run() {
		ActionTarget.getLayoutManager().refreshLayout(ActionTarget.getTarget(this.owner));
	}
}
