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

    public static void startAnimations(Object arg0, AnimationBase arg1) {
    }

    public static void startAnimations(Object arg0, AnimationBase[] arg1) {
    }
}
