/*
 * Replays touch input on widgets: runOnUiAndWait posts a replay task to the UI side and blocks on
 * a shared lock, and simulateTap fakes a press and release at a point. Both the lock and the tap
 * are reached through dispatch, which takes its code modulo a runtime value.
 */
package melvoRix.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.Vector;

public class UiTouchHelper {

    private static final String logTag = StringDecoder.decodeWithShift("", (short)(SeedProvider.seed() ^ 28431));

    private static final Object lock = new Object();

    // Operation 1 hands out the shared lock, operation 4 replays a tap on a view.
    public static Object dispatch(int operationCode, Object... parameters) {
        int opCode = operationCode % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
        switch(opCode) {
            case 1:
                return lock;
            case 4:
                View view = (View)parameters[0];
                float x = (float)parameters[1];
                float y = (float)parameters[2];
                long l = SystemClock.uptimeMillis();
                // Action 0 is a press and 1 a release; both share the same down time, so the view
                // treats them as one gesture at x, y.
                view.dispatchTouchEvent(MotionEvent.obtain(l, SystemClock.uptimeMillis(), 0, x, y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(l, SystemClock.uptimeMillis(), 1, x, y, 0));
                return null;
        }
        return null;
    }

    public static void runOnUiAndWait(Object widgetArgs[], float points[], Vector vector, float extraPoints[]) {

        LuaWidget widget = NativeBridge.findWidget(widgetArgs);

        try {
            Object lock = UiTouchHelper.lock;
            synchronized(lock) {
                // Posting while holding the lock means any code that must synchronize on it to
                // notify can only run once wait releases it.
                KonyMain.Eo(new TouchReplayTask(widget, points, vector, extraPoints));
                lock.wait();
            }
        }
        catch(InterruptedException interruptedexception) {
            // An interrupt only prints the stack trace and returns as if the replay had finished.
            interruptedexception.printStackTrace();
        }
        catch(Exception e) {
            e.printStackTrace();
            throw new LuaError(200, KeyTable.decode("", (short)(SeedProvider.seed() ^ 11146)), e.toString());
        }
    }

    public static void simulateTap(View view, float x, float y) {
        dispatch(467289, view, x, y);
    }

    static Object getLock()
    {
        return dispatch(256751);
    }
}
