package melvoRix.ui;

import android.view.View;

/**
 * Posted to a widget's view when its view animation has ended: takes the finished animation off
 * the view, once the end callbacks have run.
 */
class PostAnimationRunnable implements Runnable {
    final WidgetEventAnimationListener owner;

    PostAnimationRunnable(WidgetEventAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        View view = this.owner.widget.getWidget();
        if (view != null) {
            view.clearAnimation();
        }
    }
}
