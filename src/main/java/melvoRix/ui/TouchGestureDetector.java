/*
 * Detects multi-finger gestures on top of GestureDetector by overriding onTouchEvent. A secondary
 * pointer going down starts a gesture and a pointer going up ends it, and callbacks fire only when
 * the event's pointer count equals requiredPointerCount. Each event's focus point, the mean of the
 * pointers that remain down, drives scroll distances and slop checks. Show-press, long-press and
 * tap timeouts are delayed messages on messageHandler, removed when the fingers move past slop,
 * when the gesture ends or when it is cancelled. A VelocityTracker is obtained lazily, feeds fling
 * detection and is recycled at each pointer-up or cancel.
 */
package melvoRix.ui;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

public class TouchGestureDetector extends GestureDetector {
    private static final String logTag = "KonyGestureDetector";
    private static final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
    /**
     * Message codes posted to messageHandler; each kind of timeout is removed by its own code.
     */
    private static final int showPressMessage = 1;
    private static final int longPressMessage = 2;
    private static final int tapMessage = 3;

    private static final int tapTimeout = ViewConfiguration.getTapTimeout();
    private static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

    private final GestureListener gestureListener;
    private OnDoubleTapListener doubleTapListener;
    private boolean stillDown;
    private boolean inLongPress;
    private boolean inDoubleTapGesture;
    private boolean longpressEnabled;
    /**
     * Set at pointer-down and cleared at pointer-up or cancel; it is only read through
     * getDeferConfirmSingleTap.
     */
    private boolean deferConfirmSingleTap;
    /**
     * Squared distances in pixels, so checks compare dx*dx+dy*dy without a square root; all three
     * are set once in initThresholds.
     */
    private int doubleTapSlopSquare;
    private int touchSlopSquare;
    private int tapSlopSquare;
    private int minimumFlingVelocity;
    private int maximumFlingVelocity;
    /**
     * Focus at the last reported scroll; each onScroll gets the distance from here to the new
     * focus, and then this point moves to the new focus.
     */
    private float scrollFocusX, scrollFocusY;
    /**
     * Cleared once the focus moves beyond tap slop from the down focus; isConsideredDoubleTap
     * reads it before the next pointer-down resets it to true.
     */
    private boolean alwaysInTapRegion;
    /**
     * Private copies that this detector obtains; each is recycled before it is replaced.
     */
    private MotionEvent currentDownEvent;
    private MotionEvent previousUpEvent;
    /**
     * Focus at the latest pointer-down, used to measure slop from the start of the gesture.
     */
    private float downFocusX, downFocusY;
    // Gestures are only reported when exactly this many pointers are down.
    private int requiredPointerCount = 2;

    private final Handler messageHandler;
    private VelocityTracker velocityTracker;

    public TouchGestureDetector(GestureListener listener) {
        this(null, listener, null);
    }

    public TouchGestureDetector(GestureListener listener, Handler handler) {
        this(null, listener, handler);
    }

    public TouchGestureDetector(Context context, GestureListener listener) {
        this(context, listener, null);
    }

    public TouchGestureDetector(Context context, GestureListener listener, Handler handler) {
        super(context, listener, handler);
        // Timeout messages go through a GestureEventHandler, which is built with the given handler
        // when one is passed.
        if (handler != null)
            messageHandler = new GestureEventHandler(this, handler);
        else
            messageHandler = new GestureEventHandler(this);
        gestureListener = listener;
        // A listener that also implements OnDoubleTapListener is registered for double taps
        // without a separate call.
        if (listener instanceof OnDoubleTapListener)
            setOnDoubleTapListener((OnDoubleTapListener) listener);
        initThresholds(context);
    }

    /**
     * The boolean argument is ignored.
     */
    public TouchGestureDetector(Context context, GestureListener listener, Handler handler, boolean unused) {
        this(context, listener, handler);
    }

    @Override
    public void setIsLongpressEnabled(boolean isLongpressEnabled) {
        longpressEnabled = isLongpressEnabled;
    }

    /**
     * Each callback compares this value with the pointer count of the current event, so a change
     * applies from the next check onward.
     */
    public void setRequiredPointerCount(int pointerCount) {
        requiredPointerCount = pointerCount;
    }

    @Override
    public boolean isLongpressEnabled() {
        return longpressEnabled;
    }

    @Override
    public void setOnDoubleTapListener(OnDoubleTapListener onDoubleTapListener) {
        doubleTapListener = onDoubleTapListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Created lazily, because pointer-up and cancel recycle the tracker and null it; the next
        // event starts a fresh one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        // Masking with 255 drops the pointer-index bits; codes 0, 1, 2, 3, 5 and 6 are
        // MotionEvent's down, up, move, cancel, pointer-down and pointer-up.
        final boolean isPointerUp = ((action & 255) == 6);
        final int skipIndex = isPointerUp ? ev.getActionIndex() : -1;
        final int pointerCount = ev.getPointerCount();

        float sumX = 0.0F;
        float sumY = 0.0F;

        // Example: pointers at x 100 and 300, plus a lifting pointer at 500, give a sum of 400
        // over 2 pointers and a focus of 200, so the lifted finger does not pull the focus.
        for (int numPointers = 0; numPointers < pointerCount; ++numPointers) {
            if (skipIndex != numPointers) {
                sumX += ev.getX(numPointers);
                sumY += ev.getY(numPointers);
            }
        }

        int div = isPointerUp ? pointerCount - 1 : pointerCount;
        float focusX = sumX / (float) div;
        float focusY = sumY / (float) div;

        boolean handled = false;
        boolean someAction;
        switch (action & 255) {
            // A first finger only records the focus; no callbacks or timers start until a
            // pointer-down.
            case 0:
                scrollFocusX = focusX;
                scrollFocusY = focusY;
                downFocusX = focusX;
                downFocusY = focusY;
                break;
            // A primary up is ignored; the gesture ends at pointer-up.
            case 1:
            default:
                break;
            case 2:
                // Moves are ignored once a long press has fired, until pointer-up clears
                // inLongPress.
                if (!inLongPress) {
                    // Distances are old focus minus new focus, so fingers moving right or down
                    // give negative values.
                    float scrollX = scrollFocusX - focusX;
                    float scrollY = scrollFocusY - focusY;
                    // doubleTapListener is non-null here, because inDoubleTapGesture is only set
                    // under a null check at pointer-down.
                    if (inDoubleTapGesture) {
                        someAction = doubleTapListener.onDoubleTapEvent(ev);
                        handled = someAction | false;
                    } else {
                        int deltaX;
                        if (stillDown) {
                            deltaX = (int) (focusX - downFocusX);
                            int deltaY = (int) (focusY - downFocusY);
                            int distance = deltaX * deltaX + deltaY * deltaY;
                            // Example: a touch slop of 8 gives 64, and a move of 6 by 6 gives 72,
                            // so scrolling starts. With a different pointer count, stillDown stays
                            // true and the timers keep running.
                            if (distance > touchSlopSquare && pointerCount == requiredPointerCount) {
                                someAction = gestureListener.onScroll(currentDownEvent, ev, scrollX, scrollY);
                                handled |= someAction;
                                scrollFocusX = focusX;
                                scrollFocusY = focusY;
                                // Clearing stillDown switches later moves to the one-pixel rule
                                // below and makes pointer-up choose a fling over a single tap.
                                stillDown = false;
                                messageHandler.removeMessages(tapMessage);
                                messageHandler.removeMessages(showPressMessage);
                                messageHandler.removeMessages(longPressMessage);
                            }
                            if (distance > tapSlopSquare) {
                                alwaysInTapRegion = false;
                            }
                        } else if ((Math.abs(scrollX) >= 1.0F || Math.abs(scrollY) >= 1.0F) && pointerCount == requiredPointerCount) {
                            someAction = gestureListener.onScroll(currentDownEvent, ev, scrollX, scrollY);
                            handled |= someAction;
                            scrollFocusX = focusX;
                            scrollFocusY = focusY;
                        }
                    }
                }
                break;
            case 3:
                cancel();
                break;
            case 5:
                // Without a double-tap listener no tap message is ever posted, so double taps are
                // never detected.
                if (doubleTapListener != null) {
                    // A pending tap message means the previous gesture ended within
                    // doubleTapTimeout; the message is removed in either case.
                    boolean hadTapMessage = messageHandler.hasMessages(tapMessage);
                    if (hadTapMessage) {
                        messageHandler.removeMessages(tapMessage);
                    }

                    // alwaysInTapRegion is still the previous gesture's value here, because it is
                    // reset to true only further down.
                    if (currentDownEvent != null && previousUpEvent != null && hadTapMessage && this.isConsideredDoubleTap(currentDownEvent, previousUpEvent, ev)) {
                        if (pointerCount == requiredPointerCount) {
                            inDoubleTapGesture = true;
                            someAction = false | doubleTapListener.onDoubleTap(currentDownEvent);
                            someAction |= doubleTapListener.onDoubleTapEvent(ev);
                            handled |= someAction;
                        }
                    } else if (pointerCount == requiredPointerCount) {
                        // Opens the window in which the next pointer-down can count as a double
                        // tap.
                        messageHandler.sendEmptyMessageDelayed(tapMessage, (long) doubleTapTimeout);
                    }
                }

                scrollFocusX = focusX;
                downFocusX = focusX;
                scrollFocusY = focusY;
                downFocusY = focusY;
                // The old copy is recycled before it is replaced, and obtain copies the event
                // because the framework may reuse ev after this call.
                if (currentDownEvent != null) {
                    currentDownEvent.recycle();
                }

                currentDownEvent = MotionEvent.obtain(ev);
                alwaysInTapRegion = true;
                stillDown = true;
                inLongPress = false;
                deferConfirmSingleTap = true;
                if (longpressEnabled && pointerCount == requiredPointerCount) {
                    messageHandler.removeMessages(longPressMessage);
                    // Example: a tapTimeout of 100 and a longPressTimeout of 500 schedule the long
                    // press 600 ms after the down time.
                    messageHandler.sendEmptyMessageAtTime(longPressMessage, currentDownEvent.getDownTime() + (long) tapTimeout + (long) longPressTimeout);
                }
                // Show-press is posted whatever the pointer count.
                messageHandler.sendEmptyMessageAtTime(showPressMessage, currentDownEvent.getDownTime() + (long) tapTimeout);

                handled |= gestureListener.onDown(ev);
                break;
            case 6:
                deferConfirmSingleTap = false;
                MotionEvent currentUpEvent = MotionEvent.obtain(ev);
                if (inDoubleTapGesture) {
                    handled = false;
                    if (pointerCount == requiredPointerCount)
                        handled = doubleTapListener.onDoubleTapEvent(ev);
                } else {
                    // After a long press the pending tap message is dropped, so no single tap or
                    // fling follows, and the next pointer-down cannot count as a double tap.
                    if (inLongPress) {
                        messageHandler.removeMessages(tapMessage);
                        inLongPress = false;
                    } else if (stillDown) {
                        handled = false;
                        if (pointerCount == requiredPointerCount)
                            handled = gestureListener.onSingleTapUp(ev);
                    } else {
                        // Velocity is in pixels per second, capped at maximumFlingVelocity and
                        // read for pointer index 0; a fling needs either axis above the minimum.
                        VelocityTracker tracker = velocityTracker;
                        int pointerId = ev.getPointerId(0);
                        tracker.computeCurrentVelocity(1000, this.maximumFlingVelocity);
                        float velocityY = tracker.getYVelocity(pointerId);
                        float velocityX = tracker.getXVelocity(pointerId);
                        if (Math.abs(velocityY) > (float) minimumFlingVelocity || Math.abs(velocityX) > (float) minimumFlingVelocity) {
                            handled = false;
                            if (pointerCount == requiredPointerCount) {
                                handled = gestureListener.onFling(currentDownEvent, ev, velocityX, velocityY);
                                KonyApplication.yg().hmg(0, "KonyGestureDetector", "The number of fingers are " + ev.getPointerCount());
                            }
                        }
                    }
                }

                // Kept so that the next pointer-down can measure the time since this up in
                // isConsideredDoubleTap.
                if (previousUpEvent != null) {
                    previousUpEvent.recycle();
                }

                previousUpEvent = currentUpEvent;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                // Show-press and long-press are removed, but the tap message stays pending for
                // double-tap detection.
                inDoubleTapGesture = false;
                messageHandler.removeMessages(showPressMessage);
                messageHandler.removeMessages(longPressMessage);
        }

        return handled;
    }

    /**
     * The context argument is not used; thresholds come from KonyMain's application context. A
     * null listener throws NullPointerException, long press starts enabled, and tap slop equals
     * touch slop.
     */
    private void initThresholds(Context context) {
        if (this.gestureListener == null) {
            throw new NullPointerException("OnGestureListener must not be null");
        } else {
            Context appContext = KonyMain.getAppContext();
            this.longpressEnabled = true;
            ViewConfiguration configuration = ViewConfiguration.get(appContext);
            int touchSlop = configuration.getScaledTouchSlop();
            int doubleTapSlop = configuration.getScaledDoubleTapSlop();
            this.minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            this.maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
            this.tapSlopSquare = this.touchSlopSquare = touchSlop * touchSlop;
            this.doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
        }
    }

    /**
     * Drops every timer, recycles the tracker and clears all gesture flags, so the next
     * pointer-down starts fresh.
     */
    private void cancel() {
        messageHandler.removeMessages(showPressMessage);
        messageHandler.removeMessages(longPressMessage);
        messageHandler.removeMessages(tapMessage);
        velocityTracker.recycle();
        velocityTracker = null;
        inDoubleTapGesture = false;
        deferConfirmSingleTap = false;
        stillDown = false;
        alwaysInTapRegion = false;
        if (inLongPress) {
            inLongPress = false;
        }

    }

    /**
     * Does the same timer and flag reset as cancel, but keeps the velocity tracker and
     * deferConfirmSingleTap.
     */
    private void cancelPendingGestures() {
        messageHandler.removeMessages(showPressMessage);
        messageHandler.removeMessages(longPressMessage);
        messageHandler.removeMessages(tapMessage);
        stillDown = false;
        alwaysInTapRegion = false;
        inDoubleTapGesture = false;
        if (inLongPress) {
            inLongPress = false;
        }

    }

    /**
     * Needs the previous gesture to have stayed in the tap region, the second down to come at most
     * doubleTapTimeout after the first up, and the squared distance between the two downs to be
     * under doubleTapSlopSquare. Example: a slop of 100 gives 10000, and downs 60 by 70 apart give
     * 8500, which is a double tap. Coordinates are truncated to int before subtracting.
     */
    private boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown) {
        if (!alwaysInTapRegion) {
            return false;
        } else if (secondDown.getEventTime() - firstUp.getEventTime() > (long) doubleTapTimeout) {
            return false;
        } else {
            int deltaX = (int) firstDown.getX() - (int) secondDown.getX();
            int deltaY = (int) firstDown.getY() - (int) secondDown.getY();
            return deltaX * deltaX + deltaY * deltaY < doubleTapSlopSquare;
        }
    }

    /**
     * Removing the tap message stops a long press from also opening a double-tap window;
     * inLongPress then makes later moves and the next pointer-up skip scroll, tap and fling.
     */
    private void dispatchLongPress() {
        messageHandler.removeMessages(tapMessage);
        inLongPress = true;
        gestureListener.onLongPress(currentDownEvent);
    }

    /**
     * These package-level accessors expose private state and the long-press dispatch to other
     * classes in this package.
     */
    static boolean getDeferConfirmSingleTap(TouchGestureDetector detector) {
        return detector.deferConfirmSingleTap;
    }

    static GestureListener getGestureListener(TouchGestureDetector detector) {
        return detector.gestureListener;
    }

    static void triggerLongPress(TouchGestureDetector detector) {
        detector.dispatchLongPress();
    }

    static MotionEvent getCurrentDownEvent(TouchGestureDetector detector) {
        return detector.currentDownEvent;
    }

    static OnDoubleTapListener getDoubleTapListener(TouchGestureDetector detector) {
        return detector.doubleTapListener;
    }
}
