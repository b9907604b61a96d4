/*
 * When run, binds the item to a new AnimatorRemover built from the same animator and item;
 * building the task does nothing until a thread runs it.
 */
package melvoRix.ui;

/** Starts a pending move animation of a BaseItemAnimator. */
class MoveAnimationStarter implements Runnable {
    final BaseItemAnimator animator;
    final AbstractViewHolderBinder item;

    MoveAnimationStarter(BaseItemAnimator animator, AbstractViewHolderBinder item) {
        this.animator = animator;
        this.item = item;
    }

    @Override
    public void run() {
        this.item.bindItem(new AnimatorRemover(this.animator, this.item));
    }
}
