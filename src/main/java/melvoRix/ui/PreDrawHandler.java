package melvoRix.ui;

import android.view.ViewTreeObserver;

/**
 * One-shot pre-draw listener: it runs the callback before the next draw, then removes itself if
 * the observer is still alive, and returns true so that draw proceeds.
 */
class PreDrawHandler implements ViewTreeObserver.OnPreDrawListener {

    final FormLayout l;
    final PreDrawCallback cb;
    final ViewTreeObserver o;

    PreDrawHandler(FormLayout l, PreDrawCallback cb, ViewTreeObserver o) {
        this.l = l;
        this.cb = cb;
        this.o = o;
    }

    @Override
    public boolean onPreDraw() {
    	cb.onPreDraw();
        if (o.isAlive()) {
            o.removeOnPreDrawListener(this);
        }
        return true;
    }
}
