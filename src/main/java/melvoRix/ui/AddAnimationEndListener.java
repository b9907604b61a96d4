/*
 * Completion listener for a row's add animation, which reports the end to the owning animator in a
 * fixed order.
 */
package melvoRix.ui;

class AddAnimationEndListener extends AnimatorRemover {
    final BaseItemAnimator owner2;

    AddAnimationEndListener(BaseItemAnimator owner, AbstractViewHolderBinder listener) {
        super(owner, listener);
        this.owner2 = owner;
    }

    @Override
    public void removeRunning() {
        this.owner2.onAddFinished(this.item.viewHolder);
        super.removeRunning();
        this.owner2.dispatchAddFinished(this.item.viewHolder);
        // This runs after the base removal and the add-finished dispatch, so the idle check
        // happens only once this row's add has been fully reported.
        BaseItemAnimator.finishIfIdle(this.owner2);
    }
}
