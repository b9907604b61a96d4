/*
 * A Runnable that asks the child view held by the given ChildViewUtils to lay itself out again
 * with requestLayout.
 */
package melvoRix.ui;

class ChildLayoutRequester implements Runnable {
	final ChildViewUtils childViewUtils;

	ChildLayoutRequester(ChildViewUtils childViewUtils) {
		this.childViewUtils = childViewUtils;
	}

	@Override
	public void run() {
		ChildViewUtils.getChildView(this.childViewUtils).requestLayout();
	}
}
