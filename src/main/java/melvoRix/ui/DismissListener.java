/*
 * On dismissal it first reapplies the target's current state to the target, and only then lets the
 * target handle the dismiss.
 */
package melvoRix.ui;

class DismissListener implements DismissCallback {

    final ActionTarget2 target;

    DismissListener(ActionTarget2 actionTarget2) {
        this.target = actionTarget2;
    }

    @Override
    public void onDismiss() {
        ActionTarget2.applyState(this.target, ActionTarget2.stateOf(this.target));
        this.target.handleDismiss();
    }
}
