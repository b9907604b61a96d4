/*
 * Runs the action of the ActionTarget stored as the first stored argument. args must be non-empty
 * and start with an ActionTarget, or run throws.
 */
package melvoRix.ui;

class ArgsTask implements Runnable {
	final NativeBridgeLibrary3 owner;
	final Object[] args;

	ArgsTask(final NativeBridgeLibrary3 anOwner, Object[] theArgs) {
		owner = anOwner;
		args = theArgs;
	}

	@Override
	public void run() {
		((ActionTarget) args[0]).performAction();
	}
}
