/*
 * run() binds the item to a new AnimatorRemover over this animator and item. Each run creates a
 * fresh remover.
 */
package melvoRix.ui;

/** Starts a pending remove animation of a BaseItemAnimator. */
class RemoveAnimationStarter implements Runnable {
    final BaseItemAnimator animator;
    final AbstractViewHolderBinder item;

    RemoveAnimationStarter(BaseItemAnimator animator, AbstractViewHolderBinder item) {
        this.animator = animator;
        this.item = item;
    }

    @Override
    public void run() {
        this.item.bindItem(new AnimatorRemover(this.animator, this.item));
    }
}
