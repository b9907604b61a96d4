/*
 * Runnable that, when run, starts a CSS animation on the view that its CssViewAnimations' widget
 * reports at that moment, passing the stored sparse array of sets, start index 0 and false. run
 * reads both fields, so only the two-argument constructor leaves it ready to run. Both static
 * startAnimations overloads have empty bodies.
 */
package melvoRix.ui;

public class AnimationStarter implements Runnable {
    public CssViewAnimations cssViewAnimations;
    public android.util.SparseArray sparseArray;

    public AnimationStarter() {
    }

    public AnimationStarter(CssViewAnimations cssViewAnimations, android.util.SparseArray sparseArray) {
        this.cssViewAnimations = cssViewAnimations;
        this.sparseArray = sparseArray;
    }

    /** Plays the first set of the animation's sets on its widget's view (UI thread). */
    @Override
    public void run() {
        this.cssViewAnimations.playAnimation(this.cssViewAnimations.widget.getWidget(), this.sparseArray, 0, false);
    }

    public static void startAnimations(Object arg0, AnimationBase arg1) {
    }

    public static void startAnimations(Object arg0, AnimationBase[] arg1) {
    }
}
