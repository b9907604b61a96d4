/*
 * Drives widgets and views for automation: each public method hands a fixed code and its arguments
 * to dispatch, which picks an action by the code's remainder against a runtime value. Widget
 * actions look up a LuaWidget from an identifier array, pass a task object to Eo while holding
 * LOCK, then block in LOCK.wait() until other code notifies LOCK or the thread is interrupted.
 * Touch actions instead build MotionEvent sequences by linear interpolation and dispatch them to a
 * View directly. Interruption is printed and swallowed, and any other exception becomes a LuaError
 * with code 200.
 */
package melvoRix.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.ArrayList;
import java.util.Vector;

public class TouchSimulator {


    private static final String DECODED_TEXT;
    /**
     * This is the one monitor for every blocking path here, and case 1 of dispatch returns it so
     * getLock can give it to other classes in the package.
     */
    private static final Object LOCK;

    static {
        DECODED_TEXT = StringDecoderB.decodeWithKeys("", (short) (FieldKey.value() ^ 0x4f5c), (short) (FieldKey.value() ^ 0x2e97));
        LOCK = new Object();
    }

    /**
     * The Object[] built here is taken as the varargs array itself, so dispatch sees b[0] == w.
     */
    public static void postWidgetTask(Object[] w) {
        dispatch(426215, new Object[]{w});
    }

    public static void animateWithBounds(Object[] w, float[] bounds, Vector path, float[] ref) {

        LuaWidget puua = NativeBridge.findWidget(w);

        try {

            // The task is handed off while LOCK is held, and notify requires owning the monitor,
            // so the task cannot notify before wait releases LOCK.
            synchronized (LOCK) {
                KonyMain.Eo(new ViewAutomationRunnable(puua, bounds, path, ref));
                LOCK.wait();
            }

        } catch (InterruptedException e) {
            // Interruption is only printed, and the method then returns normally as if the task
            // had finished.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // An exception from the hand-off or the wait becomes a LuaError with code 200 and the
            // exception text as detail; the lookup above sits outside the try.
            throw new LuaError(200,
                    MessageDecoder.decode("", (short) (ErrorKey.value() ^ 0x3953),
                            (short) (ErrorKey.value() ^ 0x6484)), e.toString());
        }

    }

    /**
     * w becomes the first vararg and h the second, giving the Object[]-then-int layout that the
     * indexed branches read.
     */
    public static void postIndexedTask(Object[] w, int h) {
        dispatch(41087, w, h);
    }

    public static void postWidgetUpdate(LuaWidget puua) {
        dispatch(154059, puua);
    }

    /**
     * Returns LOCK, the ele array or null. Arguments must be packed in the order the chosen case
     * casts them, and a mismatch fails with ClassCastException, ArrayIndexOutOfBoundsException or,
     * for a null number, NullPointerException.
     */
    public static Object dispatch(final int a, Object... b) {
        // The action is selected by the remainder against a runtime key
        switch (a % (RuntimeKey.value() ^ 0xda93f36f)) {
            case 1:
                return LOCK;
            // b must be {Object[] widget id, Integer index}. ele is a one-slot result array handed
            // to ScrollStateChecker and returned after the wait, so it holds whatever was stored
            // in it before LOCK was notified, or null.
            case 4:
                Object[] q = (Object[]) b[0];
                int index = (int) b[1];

                Object ele[] = new Object[1];

                LuaWidget mu = NativeBridge.findWidget(q);

                try {

                    synchronized (LOCK) {
                        KonyMain.Eo(new ScrollStateChecker(mu, ele, index));
                        LOCK.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new LuaError(200, StringDecoderB.decodeWithShift("", (short) (RuntimeKey.value() ^ 0xfffff2ea)), e.toString());
                }

                return ele;
            // Sends total ACTION_MOVE events stepping evenly from (x, y) to (z, w), all sharing
            // the caller's downTime, with no press or release. For x=0, z=100, y=w=0 and total=4
            // the step is 25, and the moves land at x=25, 50, 75 and 100.
            case 5:
                View view = (View) b[0];
                float x = (float) b[1];
                float y = (float) b[2];
                float z = (float) b[3];
                float w = (float) b[4];
                int total = (int) b[5];
                long downTime = (long) b[6];
                final float incX = (z - x) / total;
                final float incY = (w - y) / total;

                // Identical start and end give zero steps, so nothing is sent. With total 0 the
                // float division gives infinity or NaN, but the loop then runs no times.
                if (incX == 0f && incY == 0f) {
                    return null;
                }

                for (int i = 0; i < total; i++) {
                    x += incX;
                    y += incY;
                    view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
                }
                break;
            // Sends ACTION_DOWN at the start, tt interpolated ACTION_MOVE events each followed by
            // invalidate, and ACTION_UP at the end, then a separate DOWN/UP pair with a fresh down
            // time at the end point. For sx=10, ex=50 and tt=4 the x step is 10, and the moves
            // land at 20, 30, 40 and 50.
            case 6:

                View vvv = (View) b[0];

                final float sx = (float) b[1];
                final float sy = (float) b[2];
                final float ex = (float) b[3];
                final float ey = (float) b[4];
                final int tt = (int) b[5];

                final float incr1 = (ex - sx) / tt;
                final float incr2 = (ey - sy) / tt;

                float px = sx;
                float py = sy;

                final long strtTime = SystemClock.uptimeMillis();
                vvv.dispatchTouchEvent(MotionEvent.obtain(strtTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, px, py, 0));

                for (int i = 0; i < tt; i++) {
                    px += incr1;
                    py += incr2;
                    vvv.dispatchTouchEvent(MotionEvent.obtain(strtTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, px, py, 0));
                    vvv.invalidate();

                }
                // The release uses the exact end point rather than the accumulated px and py,
                // which float rounding can move slightly off it.
                vvv.dispatchTouchEvent(MotionEvent.obtain(strtTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, ex, ey, 0));

                final long et = SystemClock.uptimeMillis();
                vvv.dispatchTouchEvent(MotionEvent.obtain(et, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, ex, ey, 0));
                vvv.dispatchTouchEvent(MotionEvent.obtain(et, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, ex, ey, 0));
                break;
            // Same hand-off and wait as the indexed lookup, here with an IndexedWidgetTask for the
            // widget at position; returns null afterwards.
            case 7:
                Object[] indexedWidget = (Object[]) b[0];
                int position = (int) b[1];

                LuaWidget target = NativeBridge.findWidget(indexedWidget);

                try {
                    synchronized (LOCK) {
                        KonyMain.Eo(new IndexedWidgetTask(target, position));
                        LOCK.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The message is assembled one code point at a time into a 17-slot buffer, so
                    // its source string may hold at most 17 code points; the exception text
                    // becomes the detail.
                    short key = (short) (IndexKey.value() ^ 0xa8d);
                    int[] codePoints = new int[17];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        codePoints[count] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + count));
                        count++;
                    }
                    String message = new String(codePoints, 0, count);
                    String detail = e.toString();
                    throw new LuaError(200, message, detail);
                }
                break;
            case 9:
                LuaWidget puua = (LuaWidget) b[0];

                // A null widget returns null at once, without taking LOCK.
                if (puua == null) {
                    return null;
                }
                try {

                    synchronized (LOCK) {
                        KonyMain.Eo(new WidgetTask2(puua));
                        LOCK.wait();
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    short key = (short) (KeyProviderA.value() ^ 0xfffff66e);
                    int[] codePoints = new int[17];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        codePoints[count] = mapper.fromOffset(key + count + mapper.toOffset(codePoint));
                        count++;
                    }
                    String message = new String(codePoints, 0, count);
                    String detail = e.toString();
                    throw new LuaError(200, message, detail);
                }
                break;
            // Hands the list from NativeBridge.getAncestorPath for the found widget to a ListTask,
            // then waits. Falling out of this last case, like an unmatched remainder, returns
            // null.
            case 10:
                Object[] widget = (Object[]) b[0];
                final ArrayList<LuaWidget> m = NativeBridge.getAncestorPath(NativeBridge.findWidget(widget));

                try {
                    synchronized (LOCK) {
                        KonyMain.Eo(new ListTask(m));
                        LOCK.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    short key = (short) (KeyProviderA.value() ^ 0xffffe6f3);
                    int[] codePoints = new int[17];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        codePoints[count] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + key + count));
                        count++;
                    }
                    String message = new String(codePoints, 0, count);
                    String detail = e.toString();
                    throw new LuaError(200, message, detail);
                }
        }
        return null;
    }

    /**
     * Arguments keep their declared order, matching the View, four floats, int, long layout of the
     * glide branch; the numbers are boxed here and unboxed by the casts there.
     */
    public static void simulateTimedDrag(View a, float b, float c, float d, float e, int f, long g) {
        dispatch(272160, a, b, c, d, e, f, g);
    }

    /**
     * The cast succeeds only when dispatch returns an Object[] or null, as the indexed lookup and
     * the null-returning branches do.
     */
    public static Object[] callAndReturn(Object[] c, int l) {
        return (Object[]) dispatch(20544, c, l);
    }

    /**
     * Parameters are forwarded in declared order, so y, x, x_second and y_second fill the four
     * float slots in that order, ahead of the int t that the swipe branch reads.
     */
    public static void simulateSwipe(View v, float y, float x, float x_second, float y_second, int t) {
        dispatch(138651, v, y, x, x_second, y_second, t);
    }

    /**
     * Reaches LOCK through dispatch with a fixed code and does not read the field.
     */
    static Object getLock() {
        return dispatch(179726);
    }


}
