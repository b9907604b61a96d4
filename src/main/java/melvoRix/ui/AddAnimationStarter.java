package melvoRix.ui;

public class AddAnimationStarter implements Runnable {
    public BaseItemAnimator baseItemAnimator;
    public AbstractViewHolderBinder abstractViewHolderBinder;

    public AddAnimationStarter() {
    }

    public AddAnimationStarter(BaseItemAnimator baseItemAnimator, AbstractViewHolderBinder abstractViewHolderBinder) {
        this.baseItemAnimator = baseItemAnimator;
        this.abstractViewHolderBinder = abstractViewHolderBinder;
    }
}
