/*
 * Defers a state refresh: perform reads the owner's current state through ActionTarget2.getState
 * and writes it straight back through applyState.
 */
package melvoRix.ui;

class DeferredStep implements PendingAction {
    final ActionTarget2 owner;

    DeferredStep(ActionTarget2 owner) {
        this.owner = owner;
    }

    @Override
    public void perform() {
        ActionTarget2.applyState(this.owner, ActionTarget2.getState(this.owner));
    }
}
