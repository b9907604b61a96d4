/*
 * Replays a scripted touch gesture on a widget's view: a press at the start point, drags through
 * each path point and to the end point, then a release. Both run and dispatchTask go through
 * replayTouch. replayTouch holds the UiTouchHelper lock for the whole gesture and notifies it at
 * the end, so a thread waiting on that lock can resume once the replay finishes.
 */
package melvoRix.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

import java.util.Vector;

class TouchReplayTask implements Runnable {
    final float[] endPoint;
    final Vector pathPoints;
    final float[] startPoint;
    final LuaWidget widget;

    TouchReplayTask(LuaWidget widget, float[] startPoint, Vector pathPoints, float[] endPoint) {
        this.widget = widget;
        this.startPoint = startPoint;
        this.pathPoints = pathPoints;
        this.endPoint = endPoint;
    }

    @Override // java.lang.Runnable
    public void run() {
        // run passes a fixed number, so whether it replays depends only on the guard in
        // replayTouch.
        replayTouch(76127);
    }

    public Object dispatchTask(int num, Object... args) {
        return replayTouch(num, args);
    }

    // Replays a press, a drag along the path points and a release on the widget
    private Object replayTouch(int num, Object... args) {
        // The gesture runs only when num passes this modulus test against a value from
        // MersenneTwisterRandom; otherwise nothing is dispatched. A zero divisor would throw
        // ArithmeticException.
        if (num % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
            return null;
        }
        // Without a start point, the press lands at (0, 0) of the view.
        float fromX = 0.0f;
        float fromY = 0.0f;
        synchronized (UiTouchHelper.getLock()) {
            View widget = this.widget.getWidget();
            // The same downTime is reused for every event so that they form one gesture.
            long downTime = SystemClock.uptimeMillis();
            long now = SystemClock.uptimeMillis();
            if (this.startPoint != null) {
                fromX = this.startPoint[0];
                fromY = this.startPoint[1];
            }
            // Action 0 is MotionEvent.ACTION_DOWN.
            widget.dispatchTouchEvent(MotionEvent.obtain(downTime, now, 0, fromX, fromY, 0));
            if (this.pathPoints != null) {
                for (int i = 0; i < this.pathPoints.size(); i++) {
                    // Each path entry must be a LuaTable whose list starts with two Double values,
                    // x then y; other types throw ClassCastException.
                    Vector point = ((LuaTable) this.pathPoints.get(i)).list;
                    float nextX = ((Double) point.get(0)).floatValue();
                    float nextY = ((Double) point.get(1)).floatValue();
                    // Each drag starts at the previous point. For example, a press at (0,0)
                    // followed by points (10,10) and (20,30) gives drags (0,0) to (10,10) and then
                    // (10,10) to (20,30).
                    TouchSimulator.simulateTimedDrag(widget, fromX, fromY, nextX, nextY, 1, downTime);
                    fromX = nextX;
                    fromY = nextY;
                }
                // The drag to the end point happens only when path points exist. With no path, the
                // release follows the press directly.
                if (this.endPoint != null) {
                    TouchSimulator.simulateTimedDrag(widget, fromX, fromY, this.endPoint[0], this.endPoint[1], 1, downTime);
                }
            }
            // Without an end point, no ACTION_UP (action 1) is sent and the gesture stays pressed.
            if (this.endPoint != null) {
                float eventX = this.endPoint[0];
                float eventY = this.endPoint[1];
                widget.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), 1, eventX, eventY, 0));
            }
            // notify must be called while holding the lock, which is why it sits inside the
            // synchronized block; it wakes one waiting thread.
            UiTouchHelper.getLock().notify();
        }
        return null;
    }
}
