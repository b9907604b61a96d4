/*
 * A five-row vertical picker built on an adapter, with the middle row highlighted and framed by
 * the background drawable and, for one style, by two divider lines. Drags from onTouchEvent pass
 * through applyDragDelta into scrollBy. scrollBy attaches an extra row at the leading edge and,
 * after a full row height, detaches the trailing row and keeps it for reuse. On release the view
 * either snaps with a Scroller and scrollHandler messages or reports the selected item to
 * itemListener. Package-level static accessors let other classes read and change the scroll state.
 * setAdapter must run before measuring, layout or touch do any work, and the background set by
 * setStyle must be a LayerDrawable.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Adapter;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ListScroller extends ViewGroup {
    public static final int STYLE_DEFAULT = 2000;
    public static final int STYLE_ALT = 2001;
    /**
     * Only the value 1985 changes behaviour: scrollBy refuses to pass the first or last item and
     * sets atStart or atEnd, updateSelection clamps instead of wrapping, and scrollToItem and
     * selectItem shift the requested index by two. Any other loopMode value wraps positions modulo
     * itemCount.
     */
    public static final int MODE_BOUNDED = 1984;
    public static final int MODE_LOOP = 1985;
    /**
     * Message codes for scrollHandler; startSnapAnimation sends 1730 and onTouchEvent sends 1732,
     * both written as literals.
     */
    protected static final int MSG_SCROLL_STEP = 1731;
    protected static final int MSG_SCROLL_END = 1732;
    private static final int MIN_VALUE_SENTINEL = Integer.MIN_VALUE;
    private static final int MAX_VALUE_SENTINEL = Integer.MAX_VALUE;
    private static final int MSG_IDLE = 1729;
    private static final int MSG_SNAP = 1730;
    /**
     * Values that startSnapAnimation writes to pendingAction, where they appear as the literals
     * 1037 and 1038.
     */
    private static final int ACTION_SCROLL_DOWN = 1038;
    private static final int ACTION_SCROLL_UP = 1037;
    private static final String EMPTY_STRING = "";
    private static final int NONE = 0x0;
    /**
     * Ids of two layers inside the background LayerDrawable. The static initializer sets them
     * once, and setSelectorDrawables uses them to swap those layers.
     */
    private static final int selectorLayerId;
    private static final int dividerLayerId;
    /**
     * Number of rows shown. Measurement, insets, selection clamping and selectItem's rebuild all
     * rely on five, mostly through the literal 5.
     */
    private static final int VISIBLE_COUNT = 5;
    private static final int LAYER_INDEX_ALT = 2;
    private static final int LAYER_INDEX_DEFAULT = 1;
    private final GestureDetector.SimpleOnGestureListener gestureListener;
    private final Handler scrollHandler;
    /**
     * Pixels moved within the current row step. Inside the list it grows toward itemHeight and
     * drops by itemHeight when a row is recycled. At a bounded end it holds the overscroll
     * distance instead, capped at scrollLimit.
     */
    protected int scrollOffset;
    private Scroller scroller;
    private GestureDetector gestureDetector;
    private boolean verticalDrag;
    /**
     * Adapter count captured in setAdapter, not reread later; it is the modulus used to wrap
     * firstIndex and lastIndex.
     */
    private int itemCount;
    /**
     * Set by scrollBy when bounded mode refuses to move past the last (atEnd) or first (atStart)
     * item. While either is set, applyDragDelta moves rows directly as overscroll.
     */
    private boolean atEnd;
    private boolean atStart;
    /**
     * True while a snap or end animation runs. applyDragDelta ignores drags and onTouchEvent
     * swallows a new press during that time.
     */
    private boolean animating;
    /**
     * True when the next scroll step must first attach an extra row at the leading edge. It is
     * cleared once that row is added and set again after a full row has passed and the trailing
     * row is detached, so the child count moves between five and six.
     */
    private boolean recycleReady;
    private boolean selectable;
    private boolean touchConsumed;
    /**
     * -1 before any move and after a snap starts, 0 after a negative scrollBy (toward later
     * items), 1 after a positive one (toward earlier items).
     */
    private int direction;
    private int pendingAction;
    private int loopMode;
    private int drawableId;
    /**
     * Last specs passed to onMeasure, reused by layoutChildren so rows can be re-measured while
     * scrolling.
     */
    private int heightSpec;
    private int widthSpec;
    private int selectedIndex;
    /**
     * Type of the last accessibility event a child asked to send. 32768 is
     * TYPE_VIEW_ACCESSIBILITY_FOCUSED, which gates the accessibility scroll actions.
     */
    private int lastEventType;
    private int touchSlop;
    /**
     * Adapter positions of the top and bottom rows. With wrapping they can be out of order; with
     * ten items, firstIndex 8 gives lastIndex 2.
     */
    private int firstIndex;
    private int lastIndex;
    private int highlightColor;
    private int styleMode;
    /**
     * Largest overscroll allowed at either end, set to two rows in onMeasure.
     */
    private int scrollLimit;
    private int itemHeight;
    /**
     * Background layer that applyDividerInsets adjusts: 1 for style 2000, 2 for style 2001.
     */
    private int layerIndex;
    private int downX;
    private int downY;
    /**
     * Y of the previous move event. 0 means no previous move, so the first move only records its
     * position.
     */
    private float lastTouchY;
    private Paint dividerPaint;
    /**
     * Row detached by scrollBy and passed back to the adapter as convertView when the next row is
     * attached, so a step reuses that view rather than asking for a fresh one.
     */
    private View recycledView;
    private View measuredChild;
    private ItemAdapter2 adapter;
    private TextStyle textStyle;
    private DataReadyListener itemListener;

    // Looks up the ids of the two replaceable background layers through reflection when the class loads.
    static {
        // Each of the two lookups fetches Resources and a package name through reflected
        // no-argument calls on the app context. It then passes them, with a shared resource type,
        // to Resources.getIdentifier, which yields 0 when nothing matches.
        try {
            final Context appContext = KonyMain.getAppContext();
            final Class<?> resourcesOwner = Class.forName(PairDecoder.decode("",
                    (short) (CipherKey.value() ^ 0x5cbb), (short) (CipherKey.value() ^ 0x9b7)));
            final Method resourcesGetter = resourcesOwner.getMethod(SwapDecoder.decode("",
                    (short) (MaskKey.value() ^ 0xffffb58d), (short) (MaskKey.value() ^ 0xffff9a04)), new Class[0]);
            Object resourcesResult;
            try {
                resourcesGetter.setAccessible(true);
                resourcesResult = resourcesGetter.invoke(appContext, new Object[0]);
            } catch (InvocationTargetException e) {
                // Unwrapping makes the invoked method's own exception surface rather than the
                // reflection wrapper.
                throw e.getCause();
            }
            final Resources resources = (Resources) resourcesResult;
            final Context packageContext = KonyMain.getAppContext();
            final short packageKey = (short) (ShiftKey.value() ^ 0x7ff2);
            final int[] packageOwnerCodes = new int[23];
            final CodePointReader packageOwnerReader = new CodePointReader("");
            int packageOwnerLength = 0;
            while (packageOwnerReader.hasNext()) {
                final int codePoint = packageOwnerReader.next();
                final CharCodec codec = CharCodec.of(codePoint);
                packageOwnerCodes[packageOwnerLength] = codec.encode(codec.decode(codePoint)
                        - (TableDecoder.keys[packageOwnerLength % TableDecoder.keys.length] ^ packageKey + packageOwnerLength));
                packageOwnerLength++;
            }
            final Class<?> packageOwner = Class.forName(new String(packageOwnerCodes, 0, packageOwnerLength));
            final Method packageGetter = packageOwner.getMethod(StepDecoder.decode("",
                    (short) (ShiftKey.value() ^ 0x46c1), (short) (ShiftKey.value() ^ 0x797e)), new Class[0]);
            Object packageResult;
            try {
                packageGetter.setAccessible(true);
                packageResult = packageGetter.invoke(packageContext, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            final String packageName = (String) packageResult;
            final short nameKey = (short) (OffsetKey.value() ^ 0xfffff77d);
            final short nameOffset = (short) (OffsetKey.value() ^ 0xffff9b1b);
            final int[] nameCodes = new int[10];
            final CodePointReader nameReader = new CodePointReader("");
            int nameLength = 0;
            while (nameReader.hasNext()) {
                final int codePoint = nameReader.next();
                final CharCodec codec = CharCodec.of(codePoint);
                nameCodes[nameLength] = codec.encode(nameKey + nameLength + codec.decode(codePoint) - nameOffset);
                nameLength++;
            }
            final String selectorName = new String(nameCodes, 0, nameLength);
            final String resourceType = TableDecoder.decode("", (short) (ShiftKey.value() ^ 0x326b));
            selectorLayerId = resources.getIdentifier(selectorName, resourceType, packageName);
            final Context dividerContext = KonyMain.getAppContext();
            final Class<?> dividerResourcesOwner = Class.forName(RotateDecoder.decode("",
                    (short) (ShiftKey.value() ^ 0x256e)));
            final Method dividerResourcesGetter = dividerResourcesOwner.getMethod(SpanDecoder.decode("",
                    (short) (PaddingKey.value() ^ 0xffff9aec), (short) (PaddingKey.value() ^ 0xffffdfd0)), new Class[0]);
            Object dividerResourcesResult;
            try {
                dividerResourcesGetter.setAccessible(true);
                dividerResourcesResult = dividerResourcesGetter.invoke(dividerContext, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            final Resources dividerResources = (Resources) dividerResourcesResult;
            final Context dividerPackageContext = KonyMain.getAppContext();
            final short dividerKey = (short) (ShiftKey.value() ^ 0x628f);
            final short dividerStep = (short) (ShiftKey.value() ^ 0x342d);
            final int[] dividerOwnerCodes = new int[23];
            final CodePointReader dividerOwnerReader = new CodePointReader("");
            int dividerOwnerLength = 0;
            while (dividerOwnerReader.hasNext()) {
                final int codePoint = dividerOwnerReader.next();
                final CharCodec codec = CharCodec.of(codePoint);
                dividerOwnerCodes[dividerOwnerLength] = codec.encode(codec.decode(codePoint)
                        - (TableDecoder.keys[dividerOwnerLength % TableDecoder.keys.length] ^ dividerOwnerLength * dividerStep + dividerKey));
                dividerOwnerLength++;
            }
            final Class<?> dividerPackageOwner = Class.forName(new String(dividerOwnerCodes, 0, dividerOwnerLength));
            final Method dividerPackageGetter = dividerPackageOwner.getMethod(TableDecoder.decodeShifted("",
                    (short) (SaltKey.value() ^ 0x3c31)), new Class[0]);
            Object dividerPackageResult;
            try {
                dividerPackageGetter.setAccessible(true);
                dividerPackageResult = dividerPackageGetter.invoke(dividerPackageContext, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            final String dividerPackageName = (String) dividerPackageResult;
            // Same pattern as the selector lookup, with freshly fetched Resources and package name
            // and the resource type from above.
            dividerLayerId = dividerResources.getIdentifier(MixDecoder.decode("",
                    (short) (CipherKey.value() ^ 0x27e9), (short) (CipherKey.value() ^ 0x587c)), resourceType, dividerPackageName);
        } catch (Throwable t) {
            // Any failure, checked or not, leaves the initializer as it was thrown, so the class
            // does not initialize.
            throw rethrow(t);
        }
    }

    /**
     * Defaults are set before the arguments are applied; loopMode briefly holds 1985 before the
     * argument replaces it. Layout params are WRAP_CONTENT (-2) both ways, and long press is
     * turned off so a held finger never becomes a long-press gesture. setStyle runs here, so the
     * LayerDrawable background exists before any measure pass.
     */
    public ListScroller(final Context context, final int loopMode, final int style) {
        super(context);
        this.recycleReady = true;
        this.direction = -1;
        this.pendingAction = -1;
        this.loopMode = 1985;
        this.highlightColor = -1;
        this.selectable = true;
        this.styleMode = 2000;
        this.gestureListener = new ListGestureListener(this);
        // Bound to the constructing thread's looper, so animation messages are processed on that
        // thread.
        this.scrollHandler = new ScrollAnimationHandler(this, Looper.myLooper());
        this.lastEventType = -1;
        this.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        this.gestureDetector.setIsLongpressEnabled(false);
        this.scroller = new Scroller(context);
        this.loopMode = loopMode;
        // Applied only when zy is at least 16; 1 is IMPORTANT_FOR_ACCESSIBILITY_YES.
        if (KonyMain.zy >= 16) {
            this.setImportantForAccessibility(1);
        }
        this.setStyle(style);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Generic erasure turns the cast into a no-op, so checked throwables escape without a throws
     * clause. The RuntimeException return type exists only so callers can write throw rethrow(t)
     * and satisfy flow analysis; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }

    /**
     * A move counts as vertical only when its vertical distance from the press exceeds both the
     * horizontal distance and the touch slop. With slop 16, dx 5 and dy 20 it is vertical; with dx
     * 25 and dy 20 it is not. The result is also stored in verticalDrag.
     */
    public boolean checkVerticalMove(final MotionEvent motionEvent) {
        final int n = (int)motionEvent.getY();
        final int abs = Math.abs((int)motionEvent.getX() - this.downX);
        final int abs2 = Math.abs(n - this.downY);
        boolean verticalDrag = false;
        if (abs2 > abs && abs2 > this.touchSlop) {
            verticalDrag = true;
        }
        return this.verticalDrag = verticalDrag;
    }

    /**
     * The static helpers below pass straight through to private members. They give other classes
     * in the package (the listener and handler built in the constructor are candidates) read and
     * write access to scroll state without widening the fields.
     */
    static void doScrollBy(final ListScroller listScroller, final int n) {
        listScroller.scrollBy(n);
    }

    static void doStartSnap(final ListScroller listScroller) {
        listScroller.startSnapAnimation();
    }

    static void doUpdateSelection(final ListScroller listScroller) {
        listScroller.updateSelection();
    }

    static void doApplyStyle(final ListScroller listScroller, final TextView textView, final TextStyle textStyle) {
        listScroller.applyStyle(textView, textStyle);
    }

    static void applyLoopMode(final ListScroller listScroller, final int loopMode) {
        listScroller.loopMode = loopMode;
    }

    static boolean isTouchConsumed(final ListScroller listScroller) {
        return listScroller.touchConsumed;
    }

    static void setTouchConsumed(final ListScroller listScroller, final boolean touchConsumed) {
        listScroller.touchConsumed = touchConsumed;
    }

    static TextStyle getTextStyle(final ListScroller listScroller) {
        return listScroller.textStyle;
    }

    static DataReadyListener getItemListener(final ListScroller listScroller) {
        return listScroller.itemListener;
    }

    static ItemAdapter2 readAdapter(final ListScroller listScroller) {
        return listScroller.adapter;
    }

    static void setSelectable(final ListScroller listScroller, final boolean selectable) {
        listScroller.selectable = selectable;
    }

    static int readSelectedIndex(final ListScroller listScroller) {
        return listScroller.selectedIndex;
    }

    static boolean isVerticalDrag(final ListScroller listScroller) {
        return listScroller.verticalDrag;
    }

    static int getItemCount(final ListScroller listScroller) {
        return listScroller.itemCount;
    }

    static int getLoopMode(final ListScroller listScroller) {
        return listScroller.loopMode;
    }

    static int getFirstIndex(final ListScroller listScroller) {
        return listScroller.firstIndex;
    }

    static void applyOffset(final ListScroller listScroller, final int n) {
        listScroller.offsetChildren(n);
    }

    static void setDirection(final ListScroller listScroller, final int direction) {
        listScroller.direction = direction;
    }

    static void setAnimating(final ListScroller listScroller, final boolean animating) {
        listScroller.animating = animating;
    }

    static Scroller getScroller(final ListScroller listScroller) {
        return listScroller.scroller;
    }

    static int getScrollLimit(final ListScroller listScroller) {
        return listScroller.scrollLimit;
    }

    static int getPendingAction(final ListScroller listScroller) {
        return listScroller.pendingAction;
    }

    static int getHighlightColor(final ListScroller listScroller) {
        return listScroller.highlightColor;
    }

    static boolean isAtStart(final ListScroller listScroller) {
        return listScroller.atStart;
    }

    static void setAtStart(final ListScroller listScroller, final boolean atStart) {
        listScroller.atStart = atStart;
    }

    static boolean isAtEnd(final ListScroller listScroller) {
        return listScroller.atEnd;
    }

    static void setAtEnd(final ListScroller listScroller, final boolean atEnd) {
        listScroller.atEnd = atEnd;
    }

    static Handler getScrollHandler(final ListScroller listScroller) {
        return listScroller.scrollHandler;
    }

    private void applyStyle(final TextView textView, final TextStyle textStyle) {
        // Either argument may be null, in which case nothing changes; this lets callers pass
        // textStyle before one has been set.
        if (textView != null && textStyle != null) {
            textView.setTextSize(textStyle.textSize);
            textView.setTextColor(textStyle.textColor);
            textView.setTypeface(textStyle.typeface, textStyle.typefaceStyle);
        }
    }

    /**
     * Positions the chosen background layer over the middle row. With itemHeight 40, total is 200,
     * the top inset is 100 - 20 = 80 and the bottom inset is 200 - 120 = 80, leaving the band from
     * 80 to 120. Nothing happens until itemHeight is known.
     */
    private void applyDividerInsets(final LayerDrawable layerDrawable) {
        if (this.itemHeight <= 0) {
            return;
        }
        final int total = this.itemHeight * 5;
        final int n = total / 2;
        final int n2 = this.itemHeight / 2;
        layerDrawable.setLayerInset(this.layerIndex, 0, n - n2, 0, total - (n + n2));
    }

    /**
     * Converts a finger delta (positive when the finger moves up) into movement and always returns
     * true. Inside the list it feeds scrollBy. At an end it offsets rows directly as rubber-band
     * overscroll, tracked in scrollOffset and capped at scrollLimit.
     */
    private boolean applyDragDelta(float n) {
        if (this.animating) {
            return true;
        }
        if (!this.atStart && !this.atEnd) {
            // A reversal mirrors scrollOffset to the other row edge, because the step is now
            // measured from the opposite side. With itemHeight 40, offset 15, direction 0 and a
            // delta of -5, the offset becomes 40 - 15 + 5 = 30 and scrollBy(5) runs toward earlier
            // items.
            if (this.direction == 0 && n < 0.0f) {
                n = Math.abs(n);
                this.scrollOffset = this.itemHeight - this.scrollOffset + (int)n;
            }
            else if (this.direction == 1 && n > 0.0f) {
                n = Math.abs(n);
                this.scrollOffset = this.itemHeight - this.scrollOffset + (int)n;
                n = -n;
            }
            else {
                // Continuing in the same direction adds the distance, and the sign flip makes a
                // finger moving up scroll toward later items.
                this.scrollOffset = (int)(this.scrollOffset + Math.abs(n));
                n = -n;
            }
            this.scrollBy((int)n);
            return true;
        }
        // At the start, a finger moving up returns the overscroll. The offset is clamped at 0, so
        // with offset 10 and delta 25 the rows move up only 10.
        if (this.atStart && n >= 0.0f) {
            final int previous = this.scrollOffset;
            this.scrollOffset -= (int)n;
            if (this.scrollOffset < 0) {
                this.scrollOffset = 0;
                n = (float)previous;
            }
            n = -n;
        }
        else if (this.atEnd && n <= 0.0f) {
            n = Math.abs(n);
            final int previous = this.scrollOffset;
            this.scrollOffset -= (int)n;
            if (this.scrollOffset < 0) {
                this.scrollOffset = 0;
                n = (float)previous;
            }
        }
        else {
            // Pushing further past an end grows the overscroll until scrollLimit. With itemHeight
            // 40 the limit is 80, so offset 70 plus delta 30 moves the rows only 10, and a zero
            // move exits early. At the end the sign flips so rows move up; at the start they move
            // down.
            n = Math.abs(n);
            final int previous = this.scrollOffset;
            this.scrollOffset = (int)n + previous;
            if (this.scrollOffset > this.scrollLimit) {
                n = (float)(this.scrollLimit - previous);
                this.scrollOffset = this.scrollLimit;
            }
            if (n == 0.0f) {
                return true;
            }
            if (!this.atStart) {
                n = -n;
            }
        }
        this.offsetChildren((int)n);
        return true;
    }

    private void fillViews() {
        // Adds one row per position from firstIndex to lastIndex inclusive, so 0..4 from
        // setAdapter gives five children.
        for (int i = this.firstIndex; i <= this.lastIndex; ++i) {
            this.addView(this.adapter.getView(i, null, (ViewGroup)this));
        }
        this.updateSelection();
        this.measureItemHeight();
    }

    /**
     * Picks the item whose text has the most characters, keeping the first one on ties because the
     * comparison is strict. The picked item is measured in character count, not pixels. One
     * TextView is reused as convertView during the scan, and every adapter view must be a
     * TextView.
     */
    private View findWidestView() {
        final ItemAdapter2 adapter = this.adapter;
        int n = 0;
        int n2 = 0;
        TextView textView = null;
        for (int i = 0; i < this.itemCount; ++i) {
            textView = (TextView)adapter.getView(i, (View)textView, (ViewGroup)null);
            final int length = textView.getText().length();
            if (n2 < length) {
                n = i;
                n2 = length;
            }
        }
        return (View)adapter.getView(n, (View)textView, (ViewGroup)null);
    }

    /**
     * Stacks all children top to bottom from a start that depends on direction. With itemHeight 40
     * and offset 15: direction 0 starts at -15, direction 1 starts at -40 + 15 = -25 because the
     * extra row sits above, and direction -1 starts at the offset itself.
     */
    private void layoutChildren() {
        final int childCount = this.getChildCount();
        final int scrollOffset = this.scrollOffset;
        float n = (float)scrollOffset;
        int n2 = 0;
        if (this.direction == 1) {
            if (n != 0.0f) {
                n2 = 0 - this.getChildAt(0).getMeasuredHeight();
            }
        }
        else if (this.direction == 0) {
            n = -scrollOffset;
        }
        int i;
        int n4;
        for (int n3 = (int)(n2 + n), j = 0; j < childCount; j = i + 1, n3 = n4) {
            final View child = this.getChildAt(j);
            final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            // Re-measures each row with the specs stored by onMeasure, since rows attached during
            // scrolling have not been through a measure pass.
            child.measure(getChildMeasureSpec(this.widthSpec, 0, layoutParams.width), getChildMeasureSpec(this.heightSpec, 0, layoutParams.height));
            i = j;
            n4 = n3 + child.getMeasuredHeight();
            child.layout(0, n3, child.getMeasuredWidth(), n4);
        }
    }

    private void measureItemHeight() {
        // Only when zy is from 11 to 13. A throwaway TextView with the first row's layout params
        // and the current text style is measured, and its height becomes itemHeight; onMeasure
        // then uses it as a minimum for rows that measure to zero.
        if (KonyMain.zy >= 11 && KonyMain.zy <= 13) {
            final TextView textView = new TextView(KonyMain.getActContext());
            textView.setLayoutParams(this.getChildAt(0).getLayoutParams());
            textView.setText((CharSequence)"");
            this.applyStyle(textView, this.textStyle);
            final ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            textView.measure(getChildMeasureSpec(this.widthSpec, 0, layoutParams.width), getChildMeasureSpec(this.heightSpec, 0, layoutParams.height));
            this.itemHeight = textView.getMeasuredHeight();
        }
    }

    /**
     * Moves rows without recycling or re-layout; applyDragDelta uses this for overscroll at the
     * ends.
     */
    private void offsetChildren(final int n) {
        for (int childCount = this.getChildCount(), i = 0; i < childCount; ++i) {
            this.getChildAt(i).offsetTopAndBottom(n);
        }
        this.invalidate();
    }

    /**
     * Scrolls by n pixels. Negative n moves toward later items and positive toward earlier ones.
     * The scrollOffset accumulated by the caller decides when a whole row has passed and the
     * trailing row must be recycled.
     */
    private void scrollBy(final int n) {
        if (n == 0) {
            return;
        }
        final int loopMode = this.loopMode;
        if (n < 0) {
            // Bounded mode stops once the last item is the bottom row and no extra row is
            // attached. It records atEnd so later drags become overscroll.
            if (loopMode == 1985 && this.lastIndex == this.itemCount - 1 && this.getChildCount() == 5) {
                this.scrollOffset = 0;
                this.atEnd = true;
                return;
            }
            this.atEnd = false;
            this.direction = 0;
            if (this.recycleReady) {
                this.recycleReady = false;
                // Advances the bottom position with wrap, so with ten items lastIndex 9 becomes 0.
                // The new row reuses recycledView when one exists, and attachViewToParent skips
                // the layout request that addView would make.
                this.lastIndex = (this.lastIndex + 1) % this.itemCount;
                if (this.recycledView == null) {
                    this.addView(this.adapter.getView(this.lastIndex, null, (ViewGroup)this));
                }
                else {
                    final View recycledView = this.adapter.getView(this.lastIndex, this.recycledView, (ViewGroup)this);
                    this.attachViewToParent(recycledView, this.getChildCount(), recycledView.getLayoutParams());
                }
            }
            // A full row has passed, so the top row is detached and kept for reuse, and firstIndex
            // advances.
            if (this.scrollOffset >= this.itemHeight) {
                this.recycleReady = true;
                this.scrollOffset -= this.itemHeight;
                // A remainder smaller than a row is dropped. With itemHeight 40, offset 50 becomes
                // 10 and then 0. Offset 100 becomes 60, which is handled again below.
                if (this.scrollOffset < this.itemHeight) {
                    this.scrollOffset = 0;
                }
                this.firstIndex = (this.firstIndex + 1) % this.itemCount;
                this.recycledView = this.getChildAt(0);
                this.detachViewFromParent(0);
            }
        }
        else {
            // Bounded mode stops once the first item is the top row and no extra row is attached,
            // recording atStart.
            if (loopMode == 1985 && this.firstIndex == 0 && this.getChildCount() == 5) {
                this.scrollOffset = 0;
                this.atStart = true;
                return;
            }
            this.atStart = false;
            this.direction = 1;
            if (this.recycleReady) {
                this.recycleReady = false;
                // Steps the top position back with wrap: firstIndex 0 with ten items becomes 9,
                // and the new row goes in at index 0.
                this.firstIndex = (this.firstIndex <= 0 ? this.itemCount : this.firstIndex) - 1;
                if (this.recycledView == null) {
                    this.addView(this.adapter.getView(this.firstIndex, null, (ViewGroup)this), 0);
                }
                else {
                    final View recycledView2 = this.adapter.getView(this.firstIndex, this.recycledView, (ViewGroup)this);
                    this.attachViewToParent(recycledView2, 0, recycledView2.getLayoutParams());
                }
            }
            if (this.scrollOffset >= this.itemHeight) {
                this.recycleReady = true;
                this.scrollOffset -= this.itemHeight;
                if (this.scrollOffset < this.itemHeight) {
                    this.scrollOffset = 0;
                }
                this.lastIndex = (this.lastIndex <= 0 ? this.itemCount : this.lastIndex) - 1;
                final int lastChild = this.getChildCount() - 1;
                this.recycledView = this.getChildAt(lastChild);
                this.detachViewFromParent(lastChild);
            }
        }
        for (int childCount = this.getChildCount(), i = 0; i < childCount; ++i) {
            this.getChildAt(i).offsetTopAndBottom(n);
        }
        // Remaining whole rows are consumed by a recursive call in the current direction.
        // Continuing the example, 60 becomes 20 and scrollBy(-20) runs for direction 0.
        if (this.scrollOffset >= this.itemHeight) {
            this.scrollOffset -= this.itemHeight;
            if (this.direction == 0) {
                this.scrollBy(-this.scrollOffset);
            }
            else if (this.direction == 1) {
                this.scrollBy(this.scrollOffset);
            }
        }
        // Layout is redone from scrollOffset after the offsets above, so the final row positions
        // come from layoutChildren.
        this.layoutChildren();
        this.invalidate();
    }

    /**
     * After a release mid-row, decides which row to settle on. If the offset is at most half a
     * row, it is mirrored to the remaining distance and the action is set to the opposite value.
     * With itemHeight 40, direction 1 and offset 12, the offset becomes 28 and the action 1037;
     * with offset 30 it stays 30 and the action is 1038.
     */
    private void startSnapAnimation() {
        if (this.direction == 1) {
            if (this.scrollOffset <= this.itemHeight / 2.0) {
                this.scrollOffset = this.itemHeight - this.scrollOffset;
                this.pendingAction = 1037;
            }
            else {
                this.pendingAction = 1038;
            }
        }
        else if (this.direction == 0) {
            if (this.scrollOffset <= this.itemHeight / 2.0) {
                this.scrollOffset = this.itemHeight - this.scrollOffset;
                this.pendingAction = 1038;
            }
            else {
                this.pendingAction = 1037;
            }
        }
        // With direction -1 nothing is animated. Otherwise the Scroller starts at scrollOffset
        // over one row, and message 1730 carries the offset and row height to scrollHandler while
        // animating blocks new drags.
        if (this.direction == 1 || this.direction == 0) {
            this.scroller.startScroll(0, this.scrollOffset, 0, this.itemHeight);
            final Message obtain = Message.obtain();
            obtain.what = 1730;
            obtain.arg1 = this.scrollOffset;
            obtain.arg2 = this.itemHeight;
            this.animating = true;
            this.scrollHandler.sendMessage(obtain);
        }
    }

    /**
     * In bounded mode the selection is firstIndex, clamped to itemCount - 5, so with ten items a
     * firstIndex of 7 selects 5. In other modes it is the middle row, firstIndex + 2, wrapped, so
     * with ten items firstIndex 9 selects 1. The highlight colour always goes to child 2, the
     * middle row.
     */
    private void updateSelection() {
        this.selectedIndex = this.firstIndex + 2;
        if (this.loopMode == 1985) {
            this.selectedIndex = this.firstIndex;
            if (this.firstIndex > this.itemCount - VISIBLE_COUNT) {
                this.selectedIndex = this.itemCount - VISIBLE_COUNT;
            }
        }
        else if (this.selectedIndex >= this.itemCount) {
            this.selectedIndex = this.selectedIndex % this.itemCount;
        }
        if (this.highlightColor != -1) {
            ((TextView)this.getChildAt(2)).setTextColor(this.highlightColor);
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Only style 2000 creates dividerPaint. The lines sit at the top and bottom of the third
        // row, framing the selection.
        if (this.dividerPaint != null) {
            canvas.drawLine(0.0f, (float)(this.itemHeight * 2), (float)this.getWidth(), (float)(this.itemHeight * 2), this.dividerPaint);
            canvas.drawLine(0.0f, (float)(this.itemHeight * 3), (float)this.getWidth(), (float)(this.itemHeight * 3), this.dividerPaint);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(final AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent);
        // Reported as a ScrollView so accessibility services treat the picker as scrollable.
        accessibilityEvent.setClassName((CharSequence)ScrollView.class.getName());
        accessibilityEvent.setScrollable(true);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        accessibilityNodeInfo.setClassName((CharSequence)ScrollView.class.getName());
        accessibilityNodeInfo.setScrollable(true);
        // After accessibility focus (32768), backward scroll (8192) is offered when the top row is
        // not the first item, and forward scroll (4096) when the bottom row is not the last.
        // Without that focus, forward scroll is added only when lastIndex equals the last
        // position.
        if (this.isEnabled()) {
            if (this.lastEventType == 32768) {
                if (this.firstIndex > 0) {
                    accessibilityNodeInfo.addAction(8192);
                }
                if (this.lastIndex >= this.adapter.getCount() - 1) {
                    return;
                }
            }
            else if (this.lastIndex != this.adapter.getCount() - 1) {
                return;
            }
            accessibilityNodeInfo.addAction(4096);
        }
    }

    @Override
    protected void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        // Without an adapter there are no rows to place.
        if (this.adapter == null) {
            return;
        }
        this.layoutChildren();
    }

    @Override
    protected void onMeasure(int n, int i) {
        // super.onMeasure supplies a default width that is used unless the widest-item rule below
        // applies.
        super.onMeasure(n, i);
        if (this.adapter == null) {
            return;
        }
        this.widthSpec = n;
        this.heightSpec = i;
        for (int childCount = this.getChildCount(), j = 0; j < childCount; ++j) {
            final View child = this.getChildAt(j);
            final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            child.measure(getChildMeasureSpec(n, 0, layoutParams.width), getChildMeasureSpec(i, 0, layoutParams.height));
            // For zy 11 to 13, a row measuring zero high gets itemHeight, from measureItemHeight,
            // as its minimum height.
            if (KonyMain.zy >= 11 && KonyMain.zy <= 13 && child.getMeasuredHeight() == 0) {
                child.setMinimumHeight(this.itemHeight);
            }
        }
        // Outside that range the row height comes from the first child, so at least one child must
        // exist.
        if (KonyMain.zy < 11 || KonyMain.zy > 13) {
            this.itemHeight = this.getChildAt(0).getMeasuredHeight();
        }
        // Requires the background to be a LayerDrawable, as setStyle provides.
        this.applyDividerInsets((LayerDrawable)this.getBackground());
        this.scrollLimit = this.itemHeight * 2;
        // When the grandparent is a FlexLayoutView and the parent's marginLeft holds this specific
        // constant, the width is taken from the item with the longest text, measured at
        // MATCH_PARENT (-1) width and WRAP_CONTENT (-2) height.
        if (this.getParent().getParent() instanceof FlexLayoutView && ((WidgetLayoutParams)((View)this.getParent()).getLayoutParams()).marginLeft == 9221120237041090560L) {
            this.measuredChild = this.findWidestView();
            this.measuredChild.measure(getChildMeasureSpec(n, 0, -1), getChildMeasureSpec(i, 0, -2));
            n = this.measuredChild.getMeasuredWidth();
        }
        else {
            n = this.getMeasuredWidth();
        }
        // The height is always exactly five rows, whatever the height spec asked for.
        this.setMeasuredDimension(n, this.itemHeight * 5);
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(final View view, final AccessibilityEvent accessibilityEvent) {
        // Records the event type for the accessibility scroll logic before normal propagation.
        this.lastEventType = accessibilityEvent.getEventType();
        return super.onRequestSendAccessibilityEvent(view, accessibilityEvent);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // Without an adapter, touches get default View handling.
        if (this.adapter == null) {
            return super.onTouchEvent(motionEvent);
        }
        final int action = motionEvent.getAction();
        // On ACTION_DOWN the press point is stored for checkVerticalMove, and the parent is asked
        // not to intercept so it cannot steal the drag. The middle row loses its highlight colour
        // and falls back to the style's colour or opaque black.
        if (action == 0) {
            this.selectable = true;
            this.downY = (int)motionEvent.getY();
            this.downX = (int)motionEvent.getX();
            final ViewParent parent = this.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            if (this.getChildCount() > 0) {
                int color;
                if (this.textStyle != null) {
                    color = this.textStyle.textColor;
                }
                else {
                    color = -16777216;
                }
                ((TextView)this.getChildAt(2)).setTextColor(color);
            }
        }
        // A press during an animation is swallowed, and touchConsumed records that for other
        // classes in the package.
        if (this.animating && action == 0) {
            this.touchConsumed = true;
            return true;
        }
        // Once a drag is vertical it stays so until release. Every event still goes to the gesture
        // detector, whose listener can claim it.
        final boolean b = this.verticalDrag || this.checkVerticalMove(motionEvent);
        final boolean onTouchEvent = this.gestureDetector.onTouchEvent(motionEvent);
        // Manual dragging handles only unclaimed ACTION_MOVE events. The delta is rounded to whole
        // pixels and taken as previous minus current Y, so a finger moving up gives a positive
        // value.
        if (!onTouchEvent && b && action == 2) {
            final float y = motionEvent.getY();
            if (this.lastTouchY != 0.0f) {
                this.applyDragDelta(Math.round(this.lastTouchY - y));
            }
            this.lastTouchY = y;
            return true;
        }
        // ACTION_UP resets the vertical flag and, unless the detector claimed the event, decides
        // how to settle.
        if (action == 1) {
            this.verticalDrag = false;
            if (!onTouchEvent) {
                if (!this.atStart && !this.atEnd) {
                    // A partial row is snapped. A clean stop reports the item at selectedIndex,
                    // but only while selectable is still true.
                    if (this.scrollOffset != 0) {
                        this.startSnapAnimation();
                        this.direction = -1;
                    }
                    else {
                        this.updateSelection();
                        if (this.itemListener != null && this.selectable) {
                            this.itemListener.onItemSelected(this, this.adapter.getItem(this.selectedIndex));
                        }
                    }
                }
                else {
                    // At an end the overscroll is animated back. The Scroller runs over
                    // scrollOffset and message 1732 goes to scrollHandler; scrollOffset is cleared
                    // at once, so later drags start from zero.
                    if (this.animating) {
                        return true;
                    }
                    this.animating = true;
                    this.scroller.startScroll(0, 0, 0, this.scrollOffset);
                    this.scrollHandler.sendEmptyMessage(1732);
                    this.scrollOffset = 0;
                }
            }
            this.lastTouchY = 0.0f;
        }
        return true;
    }

    @Override
    public boolean performAccessibilityAction(final int n, final Bundle bundle) {
        // Standard actions handled by the superclass take priority.
        if (super.performAccessibilityAction(n, bundle)) {
            return true;
        }
        if (!this.isEnabled()) {
            return false;
        }
        // Both end flags are cleared so applyDragDelta treats the move as an ordinary scroll.
        this.atStart = (this.atEnd = false);
        int n2;
        // Forward (4096) and backward (8192) act only after accessibility focus (32768); any other
        // action returns false.
        if (n != 4096) {
            if (n != 8192) {
                return false;
            }
            if (this.lastEventType != 32768) {
                return false;
            }
            n2 = -this.itemHeight;
        }
        else {
            if (this.lastEventType != 32768) {
                return false;
            }
            n2 = this.itemHeight;
        }
        // Each action drags five rows' worth. With itemHeight 40, forward passes 200, which
        // applyDragDelta turns into scrollBy(-200) toward later items.
        this.applyDragDelta(n2 * 5);
        return true;
    }

    /**
     * Sets firstIndex two rows above the target and wraps both ends. With eight items and n 7 in
     * looping mode, firstIndex becomes 5 and lastIndex 9 - 8 = 1. Then it drags by one row height
     * per index between selectedIndex and n. Unlike selectItem, the existing rows are not rebuilt.
     */
    public void scrollToItem(int n) {
        if (this.loopMode == 1985) {
            n += 2;
        }
        this.firstIndex = n - 2;
        if (this.firstIndex < 0) {
            this.firstIndex = this.itemCount + this.firstIndex;
        }
        this.lastIndex = this.firstIndex + 4;
        if (this.lastIndex >= this.itemCount) {
            this.lastIndex -= this.itemCount;
        }
        this.getChildAt(n);
        this.updateSelection();
        // A selection past the target drags toward earlier items, and one before it drags toward
        // later items; equal values stop here.
        if (this.selectedIndex > n) {
            this.applyDragDelta(-this.itemHeight * (this.selectedIndex - n));
        }
        else {
            if (this.selectedIndex >= n) {
                return;
            }
            this.applyDragDelta(this.itemHeight * (n - this.selectedIndex));
        }
    }

    public void selectItem(int i) {
        // Out-of-range positions, and a call before setAdapter, are ignored. The range check uses
        // the adapter's item list rather than itemCount.
        if (this.adapter != null && i >= 0 && i < ItemAdapter2.getItems(this.adapter).size()) {
            int n = i;
            if (this.loopMode == 1985) {
                n = i + 2;
            }
            this.firstIndex = n - 2;
            if (this.firstIndex < 0) {
                this.firstIndex = this.itemCount + this.firstIndex;
            }
            this.lastIndex = this.firstIndex + 4;
            if (this.lastIndex >= this.itemCount) {
                this.lastIndex -= this.itemCount;
            }
            // All rows are rebuilt from the adapter at positions firstIndex to firstIndex + 4,
            // each wrapped modulo itemCount. No scroll offset is applied.
            this.removeAllViews();
            for (i = 0; i < 5; ++i) {
                this.addView(this.adapter.getView((this.firstIndex + i) % this.itemCount, null, null));
            }
            this.updateSelection();
        }
    }

    public Adapter getAdapter() {
        return (Adapter)this.adapter;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Resets to the first five positions and rebuilds the rows. itemCount is read only here, so a
     * changed adapter count needs another setAdapter call.
     */
    public void setAdapter(final ItemAdapter2 adapter) {
        this.adapter = adapter;
        this.itemCount = adapter.getCount();
        this.firstIndex = 0;
        this.lastIndex = 4;
        this.removeAllViews();
        this.fillViews();
    }

    public void setChildHeight(final int n) {
        // The total height is split evenly with integer division; 203 across five rows gives 40
        // each. Every child must be a TextView.
        for (int childCount = this.getChildCount(), i = 0; i < childCount; ++i) {
            ((TextView)this.getChildAt(i)).setHeight(n / childCount);
        }
    }

    public void setChildWidth(final int n) {
        for (int childCount = this.getChildCount(), i = 0; i < childCount; ++i) {
            ((TextView)this.getChildAt(i)).setWidth(n);
        }
    }

    public void setHighlightColor(final int highlightColor) {
        this.highlightColor = highlightColor;
        // getChildAt returns null with fewer than three children, so the colour is then only
        // stored, and updateSelection applies it later.
        final TextView textView = (TextView)this.getChildAt(2);
        if (textView != null) {
            textView.setTextColor(this.highlightColor);
        }
    }

    public void setItemListener(final DataReadyListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setLoopMode(final int loopMode) {
        this.loopMode = loopMode;
    }

    /**
     * Replaces the selector and divider layers of the background. Each new drawable takes the
     * bounds of the layer it replaces, and the insets are then reapplied to the current layerIndex
     * layer. A null argument leaves that layer unchanged.
     */
    public void setSelectorDrawables(final Drawable drawable, final Drawable drawable2) {
        try {
            final LayerDrawable layerDrawable = (LayerDrawable)this.getBackground();
            final Context context = this.getContext();
            final Class<?> contextOwner = Class.forName(MixDecoder.decodeSingle("",
                    (short) (OffsetKey.value() ^ 0xffff93fa)));
            final short key = (short) (ShiftKey.value() ^ 0x860);
            final int[] codes = new int[12];
            final CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                final int codePoint = reader.next();
                final CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count));
                count++;
            }
            // The reflected no-argument method is called on this view's context and its result is
            // discarded before the layers are touched.
            final Method method = contextOwner.getMethod(new String(codes, 0, count), new Class[0]);
            try {
                method.setAccessible(true);
                method.invoke(context, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // findDrawableByLayerId returns null when the id is absent, so the background must
            // already contain both layers.
            if (drawable != null) {
                final int selectorLayerId = ListScroller.selectorLayerId;
                drawable.setBounds(layerDrawable.findDrawableByLayerId(selectorLayerId).getBounds());
                layerDrawable.setDrawableByLayerId(selectorLayerId, drawable);
            }
            if (drawable2 != null) {
                final int dividerLayerId = ListScroller.dividerLayerId;
                drawable2.setBounds(layerDrawable.findDrawableByLayerId(dividerLayerId).getBounds());
                layerDrawable.setDrawableByLayerId(dividerLayerId, drawable2);
            }
            this.applyDividerInsets(layerDrawable);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Stores the style and loads the matching background, fetching Resources and the package name
     * through reflected calls on the app context each time.
     */
    public void setStyle(final int styleMode) {
        try {
            this.styleMode = styleMode;
            final String resourceType = XorDecoder.decode("", (short) (MaskKey.value() ^ 0xffff9d27),
                    (short) (MaskKey.value() ^ 0xffffe02f));
            Resources resources;
            String packageName;
            String resourceName;
            // Style 2000 draws 1-pixel opaque black divider lines and insets layer 1.
            if (styleMode == 2000) {
                (this.dividerPaint = new Paint()).setStrokeWidth(1.0f);
                this.dividerPaint.setColor(-16777216);
                this.layerIndex = 1;
                final Context appContext = KonyMain.getAppContext();
                final Class<?> resourcesOwner = Class.forName(TableDecoder.decodeMasked("",
                        (short) (MaskKey.value() ^ 0xffffacf3)));
                final Method resourcesGetter = resourcesOwner.getMethod(TableDecoder.decodeMixed("",
                        (short) (ShiftKey.value() ^ 0x511b)), new Class[0]);
                Object resourcesResult;
                try {
                    resourcesGetter.setAccessible(true);
                    resourcesResult = resourcesGetter.invoke(appContext, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                resources = (Resources) resourcesResult;
                final Context packageContext = KonyMain.getAppContext();
                final Class<?> packageOwner = Class.forName(PackDecoder.decode("",
                        (short) (SaltKey.value() ^ 0x1eda)));
                final Method packageGetter = packageOwner.getMethod(PackDecoder.decodePacked("",
                        (short) (MaskKey.value() ^ 0xffffa0d6)), new Class[0]);
                Object packageResult;
                try {
                    packageGetter.setAccessible(true);
                    packageResult = packageGetter.invoke(packageContext, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                packageName = (String) packageResult;
                resourceName = PairDecoder.decode("", (short) (PaddingKey.value() ^ 0xfffff6e9),
                        (short) (PaddingKey.value() ^ 0xffffa28b));
                this.drawableId = resources.getIdentifier(resourceName, resourceType, packageName);
            }
            else if (this.styleMode == 2001) {
                this.layerIndex = 2;
                this.dividerPaint = null;
                final Context appContext = KonyMain.getAppContext();
                final Class<?> resourcesOwner = Class.forName(SwapDecoder.decode("",
                        (short) (ShiftKey.value() ^ 0x117e), (short) (ShiftKey.value() ^ 0x215c)));
                final Method resourcesGetter = resourcesOwner.getMethod(RotateDecoder.decodeRotated("",
                        (short) (OffsetKey.value() ^ 0xfffff7c4)), new Class[0]);
                Object resourcesResult;
                try {
                    resourcesGetter.setAccessible(true);
                    resourcesResult = resourcesGetter.invoke(appContext, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                resources = (Resources) resourcesResult;
                final Context packageContext = KonyMain.getAppContext();
                final Class<?> packageOwner = Class.forName(StepDecoder.decode("",
                        (short) (NonceKey.value() ^ 0xffff92bf), (short) (NonceKey.value() ^ 0xffffe740)));
                final Method packageGetter = packageOwner.getMethod(MixDecoder.decodeMixed("",
                        (short) (TweakKey.value() ^ 0x1efa), (short) (TweakKey.value() ^ 0x3bee)), new Class[0]);
                Object packageResult;
                try {
                    packageGetter.setAccessible(true);
                    packageResult = packageGetter.invoke(packageContext, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                packageName = (String) packageResult;
                final short key = (short) (CipherKey.value() ^ 0x7ce0);
                final int[] codes = new int[11];
                final CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    final int codePoint = reader.next();
                    final CharCodec codec = CharCodec.of(codePoint);
                    codes[count] = codec.encode(key + key + count + codec.decode(codePoint));
                    count++;
                }
                resourceName = new String(codes, 0, count);
                this.drawableId = resources.getIdentifier(resourceName, resourceType, packageName);
            }
            // mutate gives this view its own drawable state, so later layer insets and
            // replacements do not leak to other users of the same resource.
            this.setBackground(ContextCompat.getDrawable(KonyMain.getAppContext(), this.drawableId).mutate());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void setTextStyle(final TextStyle textStyle) {
        // A null style or the same instance is ignored, so repeated calls cost nothing.
        if (textStyle == null || this.textStyle == textStyle) {
            return;
        }
        this.textStyle = textStyle;
        for (int childCount = this.getChildCount(), i = 0; i < childCount; ++i) {
            this.applyStyle((TextView)this.getChildAt(i), textStyle);
        }
        // Restyling resets every row's colour, so the highlight is put back on the middle row.
        if (this.highlightColor != -1) {
            ((TextView)this.getChildAt(2)).setTextColor(this.highlightColor);
        }
        // Only affects itemHeight when zy is from 11 to 13, where the row height depends on the
        // text style.
        this.measureItemHeight();
    }
}
