/*
 * Declares onDraw again, so implementers serve as ViewTreeObserver draw listeners.
 */
package melvoRix.ui;

import android.view.ViewTreeObserver;

public interface DrawCallback extends ViewTreeObserver.OnDrawListener {
    void onDraw();
}
