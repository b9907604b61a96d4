/*
 * Turns the callbacks of an Android GestureDetector into script events for single tap, double tap,
 * pan, long press, swipe and fling. A gesture is reported only when a callback for its key is in
 * callbacks. Each report builds its table through eventTable and posts it through report. Pans
 * keep state across calls: onScroll marks the first move as the begin and later moves as updates,
 * and it re-arms a delayed message on endHandler. Package code then reads and sets that state
 * through the static accessors, and invokeCallback posts the end event using activeCallback.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Turns the touches on a gesture widget into the tap, swipe, pan, fling and long-press events its
 * script registered, keyed by gesture type as in GestureWidget (a single tap under TAP - 1).
 * Each event goes to the main handler as a message: the callback in obj, and key0 to key2 the
 * widget, the event table and the source value.
 */
public class GestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * Both tap constants equal TAP, which is the key the double tap uses, so code that looks up a
     * single-tap callback by SINGLE_TAP_EVENT finds the double-tap one.
     */
    public static final Integer SINGLE_TAP_EVENT = GestureWidget.TAP;
    public static final Integer MULTI_TAP_EVENT = GestureWidget.TAP;
    public static final Integer SINGLE_TAP = SINGLE_TAP_EVENT;
    public static final Integer MULTI_TAP = MULTI_TAP_EVENT;
    public static final Integer SWIPE_EVENT = GestureWidget.SWIPE;
    public static final Integer PAN_EVENT = GestureWidget.PAN;
    public static final Integer FLING_EVENT = GestureWidget.FLING;
    /** The keys of a single tap and of a multi tap. */
    public static final Integer FIRST_EVENT = GestureWidget.TAP - 1;
    public static final Integer SECOND_EVENT = GestureWidget.TAP;
    /**
     * EVENT_KEY, KEY and EVENT_TYPE are further names for the swipe, pan and long-press keys, not
     * separate event types.
     */
    public static final Integer EVENT_KEY = GestureWidget.SWIPE;
    public static final Integer KEY = GestureWidget.PAN;
    public static final Integer EVENT_TYPE = GestureWidget.LONG_PRESS;
    /** The type of the last gesture reported. */
    public static Double value = 0.0;

    /**
     * Values of gestureState in pan events; eventTable treats 0 as no state and leaves the key
     * out.
     */
    private static final int STATE_BEGIN = 1;
    private static final int STATE_UPDATE = 2;
    private static final int STATE_END = 3;
    /**
     * Swipe thresholds: the distance is in the pixel units of MotionEvent coordinates, and the
     * velocity is compared with GestureDetector's fling velocity.
     */
    private static final int DEFAULT_SWIPE_DISTANCE = 50;
    private static final int DEFAULT_SWIPE_VELOCITY = 100;
    /**
     * Milliseconds without a new move before a pan counts as ended, since sendEmptyMessageDelayed
     * takes milliseconds.
     */
    private static final long PAN_END_DELAY = 300;

    public HashMap<Integer, Object> callbacks = new HashMap<>();
    public HashMap<Integer, Object> options = new HashMap<>();
    /**
     * The fields from configs through eventConfigs are the same map object as options, so a put
     * through any of them is seen through all.
     */
    public HashMap<Integer, Object> configs = options;
    public HashMap<Integer, Object> params = options;
    public HashMap<Integer, Object> handlers = options;
    public HashMap<Integer, Object> tables = options;
    public HashMap<Integer, Object> eventConfigs = options;
    /**
     * functions and eventCallbacks are the callbacks map itself, so registering through them is
     * the same as registering in callbacks.
     */
    public HashMap<Integer, Object> functions = callbacks;
    public HashMap<Integer, Object> eventCallbacks = callbacks;
    /**
     * Obtained or cleared in onDown only when a fling callback is registered, then fed each scroll
     * move.
     */
    public VelocityTracker velocityTracker;

    private final int fingers;
    private LuaWidget widget;
    private SerializableSource source;
    private ValueProvider provider;
    private int swipeDistance = DEFAULT_SWIPE_DISTANCE;
    private int swipeVelocity = DEFAULT_SWIPE_VELOCITY;
    private boolean gestureActive;
    private boolean gestureStarted;
    /**
     * Table of the latest pan event, replaced on each scroll and read back through getGestureInfo.
     */
    private LuaTable gestureInfo = new LuaTable();
    /**
     * Pan callback captured on scroll; invokeCallback posts through it, and does nothing while it
     * is null.
     */
    private Object activeCallback;
    private final GestureHandler endHandler;

    public GestureListener(int fingers) {
        this.fingers = fingers;
        // The handler needs the constructing thread's Looper; without one endHandler stays null
        // and no pan end is ever scheduled.
        this.endHandler = Looper.myLooper() != null ? new GestureHandler(this) : null;
    }

    public void setWidget(LuaWidget widget) {
        this.widget = widget;
    }

    /** A copy with the same registrations, reporting for another widget. */
    public GestureListener forWidget(GestureWidget widget) {
        // The copy shares the callback and option values (the maps are copied shallowly), but
        // starts with no pan state and no tracker, and its end handler is tied to the calling
        // thread.
        GestureListener copy = new GestureListener(this.fingers);
        copy.callbacks.putAll(this.callbacks);
        copy.options.putAll(this.options);
        copy.swipeDistance = this.swipeDistance;
        copy.swipeVelocity = this.swipeVelocity;
        copy.source = this.source;
        copy.provider = this.provider;
        copy.widget = widget;
        return copy;
    }

    public void setSwipeDistance(int distance) {
        this.swipeDistance = distance;
    }

    public void setSwipeVelocity(int velocity) {
        this.swipeVelocity = velocity;
    }

    public void addSource(SerializableSource source) {
        this.source = source;
    }

    public SerializableSource getSource() {
        return this.source;
    }

    public void setValueProvider(ValueProvider provider) {
        this.provider = provider;
    }

    public ValueProvider getValueProvider() {
        return this.provider;
    }

    /**
     * A value provider wins over the source; with neither, the event is posted with a null
     * snapshot.
     */
    private Serializable sourceValue() {
        if (this.provider != null) {
            return this.provider.getValue();
        }
        return this.source != null ? this.source.getSerializableValue() : null;
    }

    private LuaTable eventTable(int type, float x, float y, int state) {
        LuaTable table = new LuaTable();
        // A single tap is reported under FIRST_EVENT but labelled TAP, so scripts see the same
        // gestureType for single and double taps. Its setup params are still looked up under
        // FIRST_EVENT.
        table.setTable("gestureType", (double) (type == FIRST_EVENT ? GestureWidget.TAP : type));
        Object setup = this.options.get(type);
        if (setup != null && setup != LuaNil.nil) {
            table.setTable("gesturesetUpParams", setup);
        }
        table.setTable("gestureX", (double) x);
        table.setTable("gestureY", (double) y);
        // Widget size is added only once the widget has a view; coordinates are relative to that
        // view, as MotionEvent.getX and getY are.
        View view = this.widget != null ? this.widget.getWidget() : null;
        if (view != null) {
            table.setTable("widgetWidth", (double) view.getWidth());
            table.setTable("widgetHeight", (double) view.getHeight());
        }
        if (state != 0) {
            table.setTable("gestureState", (double) state);
        }
        return table;
    }

    /** Posts the event to the script callback registered for the type; false when there is none. */
    private boolean report(int type, LuaTable event) {
        Object callback = this.callbacks.get(type);
        // A missing widget suppresses the event even when a callback exists, and the caller then
        // sees false.
        if (callback == null || this.widget == null) {
            return false;
        }
        // value is static, so it holds the last type reported by any listener, not just this one.
        value = (double) type;
        Serializable snapshot = sourceValue();
        Message msg = Message.obtain();
        // what 1 with the callback in obj is the message form the main handler expects;
        // invokeCallback builds the same form.
        msg.what = 1;
        msg.obj = callback;
        Bundle data = new Bundle(3);
        data.putSerializable("key0", this.widget);
        data.putSerializable("key1", event);
        data.putSerializable("key2", snapshot);
        msg.setData(data);
        sendMessage(this, msg);
        // The UI event name joins type and finger count, for example type t on a two-finger
        // listener gives "GESTURE_t_2".
        this.widget.reportUIEvent("Gesture", "GESTURE_" + type + "_" + this.fingers);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The tracker is reset at each down so fling tracking never mixes moves from earlier
        // gestures.
        if (this.callbacks.containsKey(GestureWidget.FLING)) {
            if (this.velocityTracker == null) {
                this.velocityTracker = VelocityTracker.obtain();
            } else {
                this.velocityTracker.clear();
            }
            this.velocityTracker.addMovement(e);
        }
        // With no callbacks registered the down is not consumed, so the caller can let the touch
        // go elsewhere.
        return !this.callbacks.isEmpty();
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Taps are reported from onSingleTapConfirmed instead, which GestureDetector calls only
        // after ruling out a double tap, so a double tap never also yields a single tap.
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return report(FIRST_EVENT, eventTable(FIRST_EVENT, e.getX(), e.getY(), 0));
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return report(SECOND_EVENT, eventTable(SECOND_EVENT, e.getX(), e.getY(), 0));
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    /** A pan reports its start and each move. */
    @Override
    public boolean onScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
        // Moves are tracked before the pan check so fling tracking works even without a pan
        // callback.
        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(current);
        }
        if (!this.callbacks.containsKey(GestureWidget.PAN) || start == null) {
            return false;
        }
        // gestureStarted is never cleared here; it must be reset through setGestureStarted, or the
        // next pan begins with state 2 instead of 1.
        int state = this.gestureStarted ? STATE_UPDATE : STATE_BEGIN;
        this.gestureStarted = true;
        this.gestureActive = true;
        this.activeCallback = this.callbacks.get(GestureWidget.PAN);
        this.gestureInfo = eventTable(GestureWidget.PAN, current.getX(), current.getY(), state);
        // Translation runs from the down point, not from the previous move. For example, down at x
        // 100 and now at 160 gives translationX 60, while distanceX holds only the last step.
        this.gestureInfo.setTable("translationX", (double) (current.getX() - start.getX()));
        this.gestureInfo.setTable("translationY", (double) (current.getY() - start.getY()));
        report(GestureWidget.PAN, this.gestureInfo);
        if (this.endHandler != null) {
            // the pan ends once no move has come for a while; the handler reports the end state
            this.endHandler.removeMessages(1);
            this.endHandler.sendEmptyMessageDelayed(1, PAN_END_DELAY);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        report(GestureWidget.LONG_PRESS, eventTable(GestureWidget.LONG_PRESS, e.getX(), e.getY(), 0));
    }

    /** A fling far and fast enough is a swipe (direction 1 left, 2 right, 3 up, 4 down) and a fling. */
    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        if (start == null || end == null) {
            return false;
        }
        boolean handled = false;
        float dx = end.getX() - start.getX();
        float dy = end.getY() - start.getY();
        if (this.callbacks.containsKey(GestureWidget.SWIPE)) {
            // The larger axis decides, with ties counted as horizontal. For example, dx -80 and dy
            // 30 is horizontal with distance 80; if abs(velocityX) is at least 100 as well, it is
            // a swipe with direction 1 (left).
            boolean horizontal = Math.abs(dx) >= Math.abs(dy);
            float distance = horizontal ? Math.abs(dx) : Math.abs(dy);
            float velocity = horizontal ? Math.abs(velocityX) : Math.abs(velocityY);
            if (distance >= this.swipeDistance && velocity >= this.swipeVelocity) {
                LuaTable event = eventTable(GestureWidget.SWIPE, end.getX(), end.getY(), 0);
                int direction = horizontal ? (dx < 0 ? 1 : 2) : (dy < 0 ? 3 : 4);
                event.setTable("swipeDirection", (double) direction);
                handled = report(GestureWidget.SWIPE, event);
            }
        }
        // A fling is reported whatever its distance or speed, so one fling can post both a swipe
        // event and a fling event.
        if (this.callbacks.containsKey(GestureWidget.FLING)) {
            LuaTable event = eventTable(GestureWidget.FLING, end.getX(), end.getY(), 0);
            event.setTable("velocityX", (double) velocityX);
            event.setTable("velocityY", (double) velocityY);
            handled |= report(GestureWidget.FLING, event);
        }
        return handled;
    }

    /**
     * Static accessors let package code such as the end handler read and change a listener's
     * private gesture state.
     */
    static void setGestureActive(GestureListener listener, boolean active) {
        listener.gestureActive = active;
    }

    static void setGestureStarted(GestureListener listener, boolean started) {
        listener.gestureStarted = started;
    }

    static LuaTable getGestureInfo(GestureListener listener) {
        return listener.gestureInfo;
    }

    static ValueProvider getTouchTracker(GestureListener listener) {
        return listener.provider;
    }

    static LuaWidget getWidget(GestureListener listener) {
        return listener.widget;
    }

    static void setActiveCallback(GestureListener listener, Object callback) {
        listener.activeCallback = callback;
    }

    static void sendMessage(GestureListener listener, Message message) {
        // Every message goes to KonyMain's shared handler, whichever listener sends it.
        KonyMain.wg().sendMessage(message);
    }

    /** Reports the end of the active gesture to its callback. */
    static void invokeCallback(GestureListener listener, LuaTable event, String phase, Serializable snapshot) {
        // Unlike report, this leaves value unchanged; the phase is upper-cased into the UI event
        // name, for example "end" on a one-finger listener gives "END_1".
        if (listener.activeCallback == null || listener.widget == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = listener.activeCallback;
        Bundle data = new Bundle(3);
        data.putSerializable("key0", listener.widget);
        data.putSerializable("key1", event);
        data.putSerializable("key2", snapshot);
        msg.setData(data);
        sendMessage(listener, msg);
        listener.widget.reportUIEvent("Gesture", phase.toUpperCase() + "_" + listener.fingers);
    }
}
