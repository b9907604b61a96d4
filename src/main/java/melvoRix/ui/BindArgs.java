/*
 * Subclass of AnimatorRemover whose package-private constructor passes animator and item straight
 * to super.
 */
package melvoRix.ui;

public class BindArgs extends AnimatorRemover {
    BindArgs(BaseItemAnimator animator, AbstractViewHolderBinder item) {
        super(animator, item);
    }
}
