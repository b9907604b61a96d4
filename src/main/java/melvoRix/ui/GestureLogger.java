/*
 * Logs every callback from an Android GestureDetector at level 0 under one fixed tag, together
 * with the pointer count of the callback's first event. No gesture is handled: each boolean
 * callback returns false, so the detector treats the event as unconsumed and other handling goes
 * on.
 */
package melvoRix.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.solvavo.android.KonyApplication;

public class GestureLogger implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    @Override
    public boolean onDoubleTap(final MotionEvent motionEvent) {
        // Like onSingleTapUp, this logs only the bare pointer count with no callback-name prefix,
        // so the two cannot be told apart in the log.
        KonyApplication.yg().log(0, "KonyGestureDetector", motionEvent.getPointerCount() + "");
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(final MotionEvent motionEvent) {
        KonyApplication.yg().log(0, "KonyGestureDetector", "onDoubleTapEvent--------" + motionEvent.getPointerCount());
        return false;
    }

    @Override
    public boolean onDown(final MotionEvent motionEvent) {
        KonyApplication.yg().log(0, "KonyGestureDetector", "onDown--------" + motionEvent.getPointerCount());
        return false;
    }

    @Override
    public boolean onFling(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float n, final float n2) {
        KonyApplication.yg().log(0, "KonyGestureDetector", "onFling--------" + motionEvent.getPointerCount());
        return false;
    }

    @Override
    public void onLongPress(final MotionEvent motionEvent) {
        // onLongPress and onShowPress return nothing, so they can only log.
        KonyApplication.yg().log(0, "KonyGestureDetector", "onLongPress--------" + motionEvent.getPointerCount());
    }

    @Override
    public boolean onScroll(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float n, final float n2) {
        // As in onFling, the current move event and the scroll distances are not logged.
        KonyApplication.yg().log(0, "KonyGestureDetector", "onScroll--------" + motionEvent.getPointerCount());
        return false;
    }

    @Override
    public void onShowPress(final MotionEvent motionEvent) {
        KonyApplication.yg().log(0, "KonyGestureDetector", "onShowPress--------" + motionEvent.getPointerCount());
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
        KonyApplication.yg().log(0, "KonyGestureDetector", "onSingleTapConfirmed--------" + motionEvent.getPointerCount());
        return false;
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent motionEvent) {
        KonyApplication.yg().log(0, "KonyGestureDetector", "" + motionEvent.getPointerCount());
        return false;
    }
}
