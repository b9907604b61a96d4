/*
 * A ViewPager that, while NativeBridge.isSecure() reports true, swallows ACTION_MOVE (action 2)
 * events both when intercepting and when handling touches, so drags neither reach child views nor
 * turn pages; every other action, and every move while that check is false, takes the normal
 * ViewPager path.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

class CameraViewPager extends ViewPager {
    final MapCameraMover mover;

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        // Returning true claims the move away from the children, and onTouchEvent below then
        // consumes it as well without letting the pager scroll.
        if (motionEvent.getAction() == 2 && NativeBridge.isSecure()) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
    
    CameraViewPager(final MapCameraMover mapCameraMover, final Context context) {
        super(context);
        this.mover = mapCameraMover;
    }
    
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        if (motionEvent.getAction() == 2 && NativeBridge.isSecure()) {
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }
}
