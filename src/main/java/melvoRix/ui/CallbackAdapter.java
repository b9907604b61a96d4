/*
 * Forwards a selected index to its owning ActionTarget, after first clearing ActionTarget's static
 * pending listener.
 */
package melvoRix.ui;

class CallbackAdapter implements IndexListener {
    final ActionTarget owner;

    CallbackAdapter(ActionTarget actionTarget) {
        this.owner = actionTarget;
    }

    @Override
    public void notifyIndex(int n) {
        ActionTarget.setPendingListener(null);
        this.owner.onIndexSelected(n);
    }
}
