/*
 * Wraps a DragOwner as a Runnable so that its runAction call can be scheduled as a task.
 */
package melvoRix.ui;

class ActionRunnable2 implements Runnable {
	final DragOwner owner;

	ActionRunnable2(DragOwner anOwner) {
		owner = anOwner;
	}

	@Override
	public void run() {
		owner.runAction();
	}
}
