package melvoRix.ui;

// Posted when a CSS animation has run to its end: tells the widget's animation listener.
class AnimationEndTask implements Runnable {
    final CssAnimatorListener listener;

    AnimationEndTask(CssAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        WidgetAnimationCallback callback = ((AnimationBase) this.listener.target).animationListener;
        if (callback != null) {
            callback.onWidgetAnimationEnd();
        }
    }
}
