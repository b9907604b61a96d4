/*
 * When run, binds the binder's item with an AnimatorRemover built from the same animator and
 * binder, so the pending add animation starts only once the task is run.
 */
package melvoRix.ui;

/** Starts a pending add animation of a BaseItemAnimator. */
public class AddAnimationStarter implements Runnable {
    public BaseItemAnimator baseItemAnimator;
    public AbstractViewHolderBinder abstractViewHolderBinder;

    public AddAnimationStarter(BaseItemAnimator baseItemAnimator, AbstractViewHolderBinder abstractViewHolderBinder) {
        this.baseItemAnimator = baseItemAnimator;
        this.abstractViewHolderBinder = abstractViewHolderBinder;
    }

    @Override
    public void run() {
        this.abstractViewHolderBinder.bindItem(new AnimatorRemover(this.baseItemAnimator, this.abstractViewHolderBinder));
    }
}
