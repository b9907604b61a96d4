package melvoRix.ui;

import android.view.MotionEvent;

/** Sees every touch event a form receives. */
public interface TouchObserver {
    void onTouch(MotionEvent event);
}
