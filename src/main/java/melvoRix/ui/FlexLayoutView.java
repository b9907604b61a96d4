package melvoRix.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Vector;

/**
 * Several interface overrides here act as plain setters for this view's settings: setMinWidth
 * stores displayMode, setMinHeight the scroll direction, setDuration the unit base, setFocusable2
 * the nativeMode flag, and setClickable2 and setEnabledFlag the horizontal and vertical scroll bar
 * flags.
 */
public class FlexLayoutView extends ViewGroup
        implements ChildContainer, LayoutHost, PlatformBase, TimeRange, ItemCollection, CanvasComponent {
    /**
     * The four ORDER_* values (0 to 3) are the values setScrollPosition assigns to scrollPosition;
     * onLayout runs an extra helper pass for 1 and 3.
     */
    public static final int ORDER_TOP_TO_BOTTOM = 0;
    /**
     * getContainer sets this same numeric id, 333, directly on the scroll container it creates.
     */
    private static final int CONTENT_VIEW_ID = 333;
    /**
     * The LAYOUT_* values 1 to 4 are the displayMode codes tested in applyAbsoluteLayout and
     * setScrollPosition; 4 selects the line-based sizing in computeContentSize.
     */
    public static final int LAYOUT_FLOW_VERTICAL = 3;
    public static final String TAG = "KonyFlexLayout";
    public static final int LAYER_DEFAULT = 0;
    /**
     * The SCROLL_* values 1 to 4 are the flexDirection codes; setLoading parks flexDirection at 4
     * while the view is disabled and restores the saved value later.
     */
    public static final int SCROLL_BOTH = 3;
    public static final int LAYOUT_FLOW_HORIZONTAL = 2;
    public static final int SCROLL_VERTICAL = 2;
    public static final int LAYOUT_FREE_FORM = 1;
    public static final int SCROLL_HORIZONTAL = 1;
    public static final int ORDER_RIGHT_TO_LEFT = 3;
    public static final int ORDER_BOTTOM_TO_TOP = 1;
    public static final int ORDER_LEFT_TO_RIGHT = 2;
    /**
     * These match View.LAYER_TYPE_SOFTWARE (1) and LAYER_TYPE_HARDWARE (2), the numbers
     * setLayerTypeMode passes to setLayerType.
     */
    public static final int LAYER_HARDWARE = 2;
    public static final int LAYER_SOFTWARE = 1;
    public static final int LAYOUT_FLOW_WRAP = 4;
    public static final int SCROLL_NONE = 4;
    /**
     * Axis codes that scrollToPosition and scrollToPositionFit forward to scrollAlongAxis and
     * applyScrollAlignment, which only tell them apart when flexDirection is 3.
     */
    public static final int SCROLL_AXIS_HORIZONTAL = 1;
    public static final int SCROLL_AXIS_VERTICAL = 2;
    /**
     * overScrollMode and scrollBarStyle both start at 1, and getContainer replays them to a new
     * container through setHorizontalEdgeMode and setVerticalEdgeMode.
     */
    public static final int EDGE_MODE_NONE = 0;
    public static final int SCROLL_AXIS_BOTH = 3;
    public static final int EDGE_MODE_DEFAULT = 1;
    /**
     * In a state set, a negated attribute id matches when that state is absent, so in the
     * StateListDrawable built by applySkins this entry matches a disabled view.
     */
    private static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    /**
     * Built from backgroundSkin by setBackgroundSkin; applySkins installs it, either alone or as
     * the enabled and disabled entries of stateDrawable.
     */
    protected Drawable backgroundDrawable;
    /**
     * Assigned by setListener, which also gives it a fresh constraints object; measureSelf,
     * applyAbsoluteLayout and requestChildLayout read it without a null check, so setListener has
     * to run before the first measure.
     */
    protected WidgetLayoutParams layoutParamsHolder;
    /**
     * Vertical value of the last scheduleAnimation request, kept in pixelBase units and exposed
     * through getScrollOffsetLong.
     */
    private long scrollDelta;
    private StateListDrawable stateDrawable;
    /**
     * The animate argument of the last scrollToView call; scrollToChild animates whenever it is
     * true.
     */
    private boolean hasChildFocus;
    private ColorStateList tintColors;
    /**
     * Kind of the last scroll request: 1 from scrollToPosition, 2 from scrollToPositionFit, 3 from
     * scrollToView, 4 from scheduleAnimation; several scroll paths reset it to 0 once they have
     * scrolled.
     */
    private int pendingScrollType;
    /**
     * View passed to the last scrollToView call, readable through getFocusedChild and cleared by
     * releaseResources.
     */
    private View focusedChild;
    private String contentDescription;
    private TouchListener touchListener;
    protected Drawable focusDrawable;
    protected boolean fitToContent;
    /**
     * Last four-element array given to setMargins2 (left, top, right, bottom);
     * setMinimumHeightIfFit adjusts heights by it.
     */
    private int[] marginValues;
    private FlexCallback flexCallback;
    protected boolean fillWidth;
    /**
     * Replaced with a new Handler on each post call made while the view is detached.
     */
    private Handler handler;
    private StateStore stateListener;
    private float pivot;
    private int measureOffset;
    private int scrollTarget;
    /**
     * Set by every add and remove path; the next rebuildChildOrder clears childOrderGroups so the
     * drawing order is recomputed.
     */
    public boolean childrenDirty;
    private long scrollOffsetX;
    private boolean scrollEnabledFlag;
    private float touchSlop;
    private RippleDrawableBuilder backgroundProvider;
    private Resettable overlayCallback;
    private ChangeListener viewStateListener;
    private ActionCallback layoutListener;
    private boolean inLayoutFlag;
    protected SkinStyle backgroundSkin = null;
    protected SkinStyle focusSkin = null;
    /**
     * Maps a child's params.gravity (anything at or below 1 folds into key 1) to a sequence of
     * child indices in insertion order; getChildDrawingOrder walks the keys in ascending order.
     */
    public SparseArray<SparseIntArray> childOrderGroups = new SparseArray<>();
    /**
     * Outer key is the caller's key, inner key is the slot number assigned when the detector was
     * added; scaleDetectors uses the same layout.
     */
    private SparseArray<SparseArray<GestureDetector>> gestureDetectors = new SparseArray<>();
    private SparseArray<SparseArray<ScaleGestureDetector>> scaleDetectors = new SparseArray<>();
    protected Rect paddingRect = null;
    /**
     * Layout mode code; BaseLayoutHelper.forMode picks the measuring and layout helper from it.
     */
    protected int displayMode = 1;
    boolean layoutDone = false;
    private boolean nativeMode = false;
    private boolean enabledFlag = true;
    private boolean scrollBarEnabled = true;
    private boolean fadeEnabled = true;
    private boolean edgeFadeEnabled = true;
    private int overScrollMode = 1;
    private int scrollBarStyle = 1;
    /**
     * Unit base handed to every ViewDimensions.toPixels call in this class; setDuration replaces
     * it.
     */
    private long pixelBase = ViewDimensions.defaultUnit;
    private boolean clipFlag = true;
    private boolean hasDescriptionFlag = false;
    /**
     * When false and the parent is a FlexLayoutView, measureSelf reuses the holder's width and
     * height; forceLayout sets it back to true outside nativeMode.
     */
    private boolean needsMeasure = true;
    private boolean overlayFlag = false;
    public AnchorPopupManager decorator = null;
    public boolean accessibleFlag = false;
    /**
     * Created by getContainer only when nestedScrollFlag is set and flexDirection is 1 or 2; the
     * pull and push setters do nothing to it while it is null.
     */
    private FlexPullPushView scrollView = null;
    /**
     * Set by setFlexCallback; it has to be set before getContainer first runs, since only then is
     * the FlexPullPushView wrapper built.
     */
    public boolean nestedScrollFlag = false;
    private String hintText = null;
    private String textValue = null;
    private String placeholderText = null;
    private String labelText = null;
    private SkinStyle backgroundSkinCache = null;
    private SkinStyle focusSkinCache = null;
    private boolean fullScreenFlag = false;
    private Rect marginRect = null;
    public boolean accessibilityHidden = false;
    boolean forceMeasure = false;
    private int scrollPosition = 0;
    /**
     * Created on demand by getContainer and dropped by releaseResources; setters update it when
     * present and otherwise only keep their field so getContainer can replay it.
     */
    private TwoDScrollView scrollContainer = null;
    /**
     * Scroll direction code (see the SCROLL_* constants); it drives scroll targets, content sizing
     * and which pull and push setters apply.
     */
    private int flexDirection = 1;
    /**
     * flexDirection saved by setLoading(false) and restored by setLoading(true).
     */
    private int savedDirection = 1;
    private boolean horizontalScrollBar = true;
    private boolean verticalScrollBar = true;
    private boolean scrollContainerFlag = false;
    private boolean fadingEdgeFlag = true;
    /**
     * Stored scaled by SkinStyle.scaleSize; getContainer applies it only after setFadingEdge has
     * set fadingEdgeSet.
     */
    private int fadingEdgeLength = SkinStyle.scaleSize(12);
    private boolean fadingEdgeSet = false;
    private boolean smoothScroll = false;
    /**
     * Visibility last requested through setVisibilityState; getContainer gives a new container the
     * same value and getChildDrawingOrder reads it on children.
     */
    private int visibilityState = 0;
    private boolean firstLayout = true;
    InputMethodManager inputMethodManager = null;
    /**
     * -1 means unset; otherwise measureSelf uses it as the base for converting the height value.
     */
    private int fixedWidth = -1;
    private boolean pinnedHeader = false;
    private boolean listItem = false;
    private boolean inHeader = false;
    private boolean inFooter = false;
    private boolean bound = false;
    private boolean scrollPending = false;
    private boolean wrapContentFlag = false;
    private boolean measureFallbackFlag = false;
    private boolean touchFlag = false;
    private boolean enabledChildren = false;
    private boolean hasBorder = false;
    private boolean fixedHeightFlag = false;
    ViewGroup rootView = null;
    boolean rootFlag = false;
    int contentWidth = 0;
    int contentHeight = 0;
    /**
     * releaseResources removes this listener from rootView's tree observer.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new LayoutChangeListener(this);
    int lastChildCount = 0;
    /**
     * Created on the first addTouchDetector call; when non-empty, onTouchEvent hands events to
     * these listeners instead of the default handling.
     */
    Vector<TouchListener> touchDetectors = null;
    public boolean clickableFlag = false;
    /**
     * WRAP_CONTENT in both directions (-2); in nativeMode it carries margins and weight for the
     * scroll container and becomes that container's layout params.
     */
    private LinearLayout.LayoutParams childLayoutParams;
    /**
     * Layer type in effect at construction; setLayerTypeMode falls back to it for modes other than
     * 1 and 2.
     */
    private int baseLayerType;
    /**
     * dispatchDraw resets it to 0 and clears the popup's sourceDrawn flag when it equals 1.
     */
    public int drawCount;

    public FlexLayoutView(Context context) {
        super(context);
        try {
            // Each registration adds its own RenderPreDrawListener to the tree observer.
            registerPreDrawListener();
            // Without this, ViewGroup never consults getChildDrawingOrder, and the gravity-based
            // ordering would have no effect.
            setChildrenDrawingOrderEnabled(true);
            childLayoutParams = new LinearLayout.LayoutParams(-2, -2);
            // Saved before any change so setLayerTypeMode can return to it.
            baseLayerType = getLayerType();
            // The activity window's content view; computeKeyboardHeight compares its height with
            // the visible display frame.
            rootView = (ViewGroup) KonyMain.getActContext().getWindow().getDecorView().findViewById(android.R.id.content);
            KonyMain actContext = KonyMain.getActContext();
            // The argument for the reflective call below, decoded with two keys derived from
            // KeySeed.
            String decodedArgument = TextDecoder.decode("", (short) (KeySeed.value() ^ 0x1b6a),
                    (short) (KeySeed.value() ^ 0x66de));
            // Builds a class name one code point at a time: each code point is mapped to its
            // ordinal in its GlyphCodec, lowered by three times offset plus its position, and
            // mapped back; the buffer holds at most 23 characters.
            short offset = (short) (OffsetSeed.value() ^ 0x45f3);
            int[] chars = new int[23];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                chars[count] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (offset + offset + offset + count));
                count++;
            }
            // The class and its single parameter type are resolved by name, the named public
            // method is looked up, and it is invoked on the activity context with the decoded
            // argument.
            Class<?> targetClass = Class.forName(new String(chars, 0, count));
            Class[] parameterTypes = {Class.forName(StringDecoder.decode("", (short) (KeySeed.value() ^ 0x62af),
                    (short) (KeySeed.value() ^ 0x6171)))};
            Object[] arguments = {decodedArgument};
            Method method = targetClass.getMethod(StringDecoder.decode("", (short) (KeySeed.value() ^ 0x75b1)),
                    parameterTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(actContext, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The reflective result is cast to InputMethodManager; any other return type fails
            // here with a ClassCastException.
            inputMethodManager = (InputMethodManager) result;
            drawCount = 0;
            if (KonyMain.zy >= 17 && KonyMain.vy >= 17) {
                // 0 is View.LAYOUT_DIRECTION_LTR, which fixes left-to-right placement regardless
                // of locale.
                setLayoutDirection(0);
            }
        } catch (Throwable thrown) {
            // rethrow passes any Throwable, checked ones included, up unchanged, so the
            // constructor declares none.
            throw rethrow(thrown);
        }
    }

    /**
     * Static bridges like this one let other classes in the package read or change private fields
     * and methods of a given layout.
     */
    static void setClipState(FlexLayoutView layout, boolean clip) {
        layout.applyClipState(clip);
    }

    /**
     * Scrolls the container toward the far end of its first child's content, on the axis that
     * flexDirection and axis select, and returns early when the viewport already reaches that end.
     * Example with flexDirection 1: content width 1000, viewport width 400, scrollX 300 gives
     * visibleRight 700, so it scrolls to (1000, 0); with scrollX 600, visibleRight is 1000 and
     * nothing happens.
     */
    private void applyScrollAlignment(TwoDScrollView target, int axis) {
        // Nothing happens without a target, without content inside it, or before this layout has
        // its own scroll container.
        if (target != null && target.getChildCount() != 0 && scrollContainer != null) {
            int x = target.getChildAt(0).getMeasuredWidth();
            int y = target.getChildAt(0).getMeasuredHeight();
            int visibleRight = target.getScrollX() + target.getMeasuredWidth();
            int visibleBottom = target.getScrollY() + target.getMeasuredHeight();
            int direction = this.flexDirection;
            // Directions 1 and 4 take the horizontal end; direction 2 scrolls to (0, content
            // height); direction 3 picks by axis; any other direction scrolls back to (0, 0).
            if (direction != 1 && direction != 4) {
                if (direction == 2) {
                    if (visibleBottom == y) {
                        return;
                    }
                    x = 0;
                } else if (direction == 3) {
                    // In both-axis mode, axis 1 moves only x and keeps the current y, axis 2 moves
                    // only y and keeps x, axis 3 moves both, and any other axis goes to the
                    // origin.
                    if (axis == 1) {
                        if (visibleRight == x) {
                            return;
                        }
                        y = target.getScrollY();
                    } else if (axis == 2) {
                        if (visibleBottom == y) {
                            return;
                        }
                        x = target.getScrollX();
                    } else if (axis == 3) {
                        if (visibleRight == x && visibleBottom == y) {
                            return;
                        }
                    } else {
                        x = 0;
                        y = 0;
                    }
                } else {
                    x = 0;
                    y = 0;
                }
            } else {
                if (visibleRight == x) {
                    return;
                }
                y = 0;
            }
            // Only the animated branch clears pendingScrollType; an immediate scroll leaves the
            // recorded request in place.
            if (smoothScroll) {
                target.animateScrollTo(x, y);
                pendingScrollType = 0;
            } else {
                target.scrollTo(x, y);
            }
        }
    }

    private int[] computeContentSize(int height, int width) {
        ArrayList<FlowLine> lines = new FlowLayout().buildLines(this);
        int spacing = getMarginTop();
        for (FlowLine line : lines) {
            int lineWidth = 0;
            for (View view : line.children) {
                WidgetLayoutParams params = (WidgetLayoutParams) view.getLayoutParams();
                lineWidth += params.constraints.marginLeft + params.constraints.width + params.constraints.marginRight;
                int childHeight = params.constraints.height;
                if (line.lineSize < childHeight) {
                    line.lineSize = childHeight;
                }
            }
            // Spacing is added to every line, including the last, so a single 40-pixel line with
            // spacing 10 counts as 50.
            line.lineSize += spacing;
            int direction = this.flexDirection;
            if (direction != 1) {
                if (direction == 2) {
                    if (line.lineSize > 0) {
                        height += line.lineSize;
                    }
                    continue;
                }
                if (direction != 3 && direction != 4) {
                    continue;
                }
                if (line.lineSize > 0) {
                    height += line.lineSize;
                }
                // The incoming width acts as a floor: a line only replaces it when the line is
                // wider.
                if (width >= lineWidth) {
                    continue;
                }
            } else if (width >= lineWidth) {
                continue;
            }
            width = lineWidth;
        }
        // Padding from getPaddingRect is added on both sides of each axis after all lines are
        // summed.
        Rect rect = getPaddingRect();
        if (rect != null) {
            height += rect.top + rect.bottom;
            width += rect.left + rect.right;
        }
        return new int[]{width, height};
    }

    static LinearLayout.LayoutParams getChildLayoutParams(FlexLayoutView layout) {
        return layout.childLayoutParams;
    }

    /**
     * True when some direct child would be cut by re-enabling clipping on this group: a
     * FlexLayoutView child whose clipping is disabled, or a TwoDScrollView child (under the
     * KonyMain.zy check) that does not clip its children.
     */
    private boolean hasClippingChild(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof FlexLayoutView) {
                if (!((FlexLayoutView) child).isClipEnabled()) {
                    return true;
                }
            } else if (child instanceof TwoDScrollView && KonyMain.zy > 17
                    && !((TwoDScrollView) child).getClipChildren()) {
                return true;
            }
        }
        return false;
    }

    static int getPendingScrollType(FlexLayoutView layout) {
        return layout.pendingScrollType;
    }

    static long getPixelBase(FlexLayoutView layout) {
        return layout.pixelBase;
    }

    static void setInLayoutFlag(FlexLayoutView layout, boolean inLayoutFlag) {
        layout.inLayoutFlag = inLayoutFlag;
    }

    /**
     * Scrolls the container so the child's left and top edges sit at the viewport origin. With
     * automation enabled it starts from the current scroll position and replaces only the
     * coordinates for the direction: top for 2, left for 1, both for 3, and neither for any other
     * value.
     */
    private void scrollToChild(TwoDScrollView target, View child) {
        // A null child is ignored, leaving pendingScrollType as it was.
        if (child == null) {
            return;
        }
        int left = child.getLeft();
        int top = child.getTop();
        if (KonyApplication.automationEnabled) {
            left = target.getScrollX();
            top = target.getScrollY();
            int direction = this.flexDirection;
            if (direction != 2) {
                if (direction == 1) {
                    left = child.getLeft();
                } else if (direction == 3) {
                    left = child.getLeft();
                    top = child.getTop();
                }
            } else {
                top = child.getTop();
            }
        }
        // The scroll only happens once this layout owns a scroll container; both branches then
        // clear pendingScrollType.
        if (target != null && scrollContainer != null) {
            // This condition reduces to hasChildFocus, so the animate flag from scrollToView alone
            // chooses between animated and immediate scrolling.
            if (smoothScroll && hasChildFocus || hasChildFocus) {
                target.animateScrollTo(left, top);
            } else {
                target.scrollTo(left, top);
            }
            pendingScrollType = 0;
        }
    }

    static void setSmoothScroll(FlexLayoutView layout, boolean smoothScroll) {
        layout.smoothScroll = smoothScroll;
    }

    static boolean isScrollEnabledFlag(FlexLayoutView layout) {
        return layout.scrollEnabledFlag;
    }

    static boolean isNeedsMeasure(FlexLayoutView layout) {
        return layout.needsMeasure;
    }

    static int getKeyboardHeight(FlexLayoutView layout) {
        return layout.computeKeyboardHeight();
    }

    static void scrollToChildOf(FlexLayoutView layout, TwoDScrollView target, View child) {
        layout.scrollToChild(target, child);
    }

    static long getScrollOffsetLong(FlexLayoutView layout) {
        return layout.scrollDelta;
    }

    static SparseArray getGestureDetectors(FlexLayoutView layout) {
        return layout.gestureDetectors;
    }

    static boolean isScrollPending(FlexLayoutView layout) {
        return layout.scrollPending;
    }

    static int getScrollTarget(FlexLayoutView layout) {
        return layout.scrollTarget;
    }

    static ChangeListener getScaleDetectorsOwner(FlexLayoutView layout) {
        return layout.viewStateListener;
    }

    /**
     * For a FlexLayoutView, true when its clipping is disabled; for any other group, true when the
     * KonyMain.zy check passes and the group clips its children.
     */
    private boolean isClippingGroup(ViewGroup group) {
        if (group instanceof FlexLayoutView) {
            if (!((FlexLayoutView) group).isClipEnabled()) {
                return true;
            }
        } else if (KonyMain.zy > 17 && group.getClipChildren()) {
            return true;
        }
        return false;
    }

    static TouchListener getFlexCallbackOwner(FlexLayoutView layout) {
        return layout.touchListener;
    }

    static boolean isInLayoutFlag(FlexLayoutView layout) {
        return layout.inLayoutFlag;
    }

    /**
     * Each call adds a separate listener instance; the constructor calls it once and
     * setVisibilityState calls it again in nativeMode.
     */
    private void registerPreDrawListener() {
        getViewTreeObserver().addOnPreDrawListener(new RenderPreDrawListener(this));
    }

    static boolean isOverlayFlag(FlexLayoutView layout) {
        return layout.overlayFlag;
    }

    static void setScrollPending(FlexLayoutView layout, boolean pending) {
        layout.scrollPending = pending;
    }

    static void setNeedsMeasure(FlexLayoutView layout, boolean needsMeasure) {
        layout.needsMeasure = needsMeasure;
    }

    /**
     * Turning clipping off is always passed to a ViewGroup parent; turning it back on is skipped
     * when the parent is itself an exempt group or has a child that needs to stay unclipped.
     * Example: enabling clip while a sibling FlexLayoutView has clipping off leaves the parent
     * unchanged.
     */
    private void propagateClipState(ViewParent parent, boolean clip) {
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            if (!clip || !isClippingGroup(group) && !hasClippingChild(group)) {
                group.setClipChildren(clip);
            }
        }
    }

    static TwoDScrollView getScrollView(FlexLayoutView layout) {
        return layout.scrollContainer;
    }

    static boolean isInputFlag(FlexLayoutView layout) {
        return layout.nativeMode;
    }

    static SparseArray getScaleDetectors(FlexLayoutView layout) {
        return layout.scaleDetectors;
    }

    static StateStore getStateListener(FlexLayoutView layout) {
        return layout.stateListener;
    }

    static boolean isFirstLayout(FlexLayoutView layout) {
        return layout.firstLayout;
    }

    /**
     * Scrolls back toward the start: with flexDirection 3, axis 1 goes to x 0 keeping y, axis 2 to
     * y 0 keeping x, and other axes to the origin; every other direction scrolls to (0, 0).
     */
    private void scrollAlongAxis(TwoDScrollView target, int axis) {
        if (target != null && scrollContainer != null) {
            int scrollY;
            int scrollX;
            if (flexDirection == 3) {
                if (axis == 1) {
                    scrollY = target.getScrollY();
                    scrollX = 0;
                } else {
                    if (axis == 2) {
                        scrollX = target.getScrollX();
                    } else {
                        scrollX = 0;
                    }
                    scrollY = 0;
                }
            } else {
                scrollX = 0;
                scrollY = 0;
            }
            // As in applyScrollAlignment, only the animated path clears pendingScrollType.
            if (smoothScroll) {
                target.animateScrollTo(scrollX, scrollY);
                pendingScrollType = 0;
            } else {
                target.scrollTo(scrollX, scrollY);
            }
        }
    }

    static void propagateClipTo(FlexLayoutView layout, ViewParent parent, boolean clip) {
        layout.propagateClipState(parent, clip);
    }

    static void scrollAxisOf(FlexLayoutView layout, TwoDScrollView target, int axis) {
        layout.scrollAlongAxis(target, axis);
    }

    /**
     * In nativeMode this view only turns its own clipping off, never back on, and passes the state
     * to a TwoDScrollView parent. Otherwise the parent is updated first through
     * propagateClipState, then this view's clip-children and clip-to-padding flags both follow
     * clip.
     */
    private void applyClipState(boolean clip) {
        if (nativeMode) {
            if (!clip) {
                setClipChildren(clip);
                setClipToPadding(clip);
            }
            ViewParent parent = getParent();
            if (parent instanceof TwoDScrollView) {
                TwoDScrollView.setClipState((TwoDScrollView) parent, clip);
            }
        } else {
            propagateClipState(getParent(), clip);
            setClipChildren(clip);
            setClipToPadding(clip);
        }
    }

    static Resettable getOverlayCallback(FlexLayoutView layout) {
        return layout.overlayCallback;
    }

    static boolean isFocusedFlag(FlexLayoutView layout) {
        return layout.hasChildFocus;
    }

    static int getScrollPosition(FlexLayoutView layout) {
        return layout.scrollPosition;
    }

    // 9221120237041090560L marks an unset dimension value
    private void applyAbsoluteLayout() {
        // When both content dimensions are set, they are converted against the parent's measured
        // size and used as they are, skipping the scan of the children.
        if (layoutParamsHolder.contentWidth != 9221120237041090560L
                && layoutParamsHolder.contentHeight != 9221120237041090560L) {
            // The parent is cast to ViewGroup and dereferenced, so this path requires the view to
            // be attached to a parent.
            View parent = (ViewGroup) getParent();
            int width = (int) ViewDimensions.toPixels(layoutParamsHolder.contentWidth, pixelBase, parent.getMeasuredWidth());
            int height = (int) ViewDimensions.toPixels(layoutParamsHolder.contentHeight, pixelBase,
                    parent.getMeasuredHeight());
            setMeasuredDimension(width, height);
            StateStore store = stateListener;
            // Listeners on the state store receive the final pixel size under KEY_WIDTH and
            // KEY_HEIGHT after every nativeMode measure.
            if (store != null) {
                store.updateState(StateKeys.KEY_WIDTH, width);
                stateListener.updateState(StateKeys.KEY_HEIGHT, height);
            }
            return;
        }
        int layoutType = displayMode;
        int index = 0;
        int width;
        int height;
        // Mode 4 takes its size from the flow lines instead of scanning children one by one.
        if (layoutType == 4) {
            int[] size = computeContentSize(0, 0);
            width = size[0];
            height = size[1];
        } else {
            width = 0;
            height = 0;
            for (; index < getChildCount(); index++) {
                View child = getChildAt(index);
                WidgetLayoutParams params = (WidgetLayoutParams) child.getLayoutParams();
                // Children without params or constraints, and those that are GONE (8), add nothing
                // to the content size.
                if (params != null && params.constraints != null && child.getVisibility() != 8) {
                    int right = params.constraints.left + params.constraints.width;
                    int bottom = params.constraints.top + params.constraints.height;
                    int direction = this.flexDirection;
                    // Along the scrolling axis of a flow mode the child extents (margins included)
                    // are summed, and elsewhere the farthest right or bottom edge wins. Example
                    // for direction 2, mode 3: two children 100 and 50 high with top margins of 10
                    // give height 170, while width is the largest right edge.
                    if (direction != 1) {
                        if (direction == 2) {
                            int type = displayMode;
                            if (type != 1 && type != 2) {
                                if (type == 3) {
                                    // Only positive extents are added, so a child whose margins
                                    // cancel its height adds nothing.
                                    int extent = params.constraints.marginTop + params.constraints.height
                                            + params.constraints.marginBottom;
                                    if (extent > 0) {
                                        height += extent;
                                    }
                                }
                            } else if (bottom > height) {
                                height = bottom;
                            }
                            if (right > width) {
                                width = right;
                            }
                            continue;
                        }
                        // Directions other than 1 to 4 leave the child out of the size entirely.
                        if (direction != 3 && direction != 4) {
                            continue;
                        }
                        int type = displayMode;
                        if (type != 1) {
                            if (type != 2) {
                                if (type != 3) {
                                    // Unknown display modes skip the child in the two-axis
                                    // directions, before the height check at the end of the loop.
                                    continue;
                                }
                                if (right > width) {
                                    width = right;
                                }
                                int extent = params.constraints.marginTop + params.constraints.height
                                        + params.constraints.marginBottom;
                                if (extent > 0) {
                                    height += extent;
                                }
                                continue;
                            }
                            int extent = params.constraints.marginLeft + params.constraints.width
                                    + params.constraints.marginRight;
                            if (extent > 0) {
                                width += extent;
                            }
                            if (bottom <= height) {
                                continue;
                            }
                        } else {
                            if (right > width) {
                                width = right;
                            }
                            if (bottom <= height) {
                                continue;
                            }
                        }
                    } else {
                        int type = displayMode;
                        // In the horizontal direction, mode 2 sums horizontal extents, modes 1 and
                        // 3 take the farthest right edge, and other modes leave width alone;
                        // height is always the farthest bottom edge.
                        widthCheck: {
                            if (type != 1) {
                                if (type == 2) {
                                    int extent = params.constraints.marginLeft + params.constraints.width
                                            + params.constraints.marginRight;
                                    if (extent > 0) {
                                        width += extent;
                                    }
                                    break widthCheck;
                                }
                                if (type != 3) {
                                    break widthCheck;
                                }
                            }
                            if (right > width) {
                                width = right;
                            }
                        }
                        if (bottom <= height) {
                            continue;
                        }
                    }
                    height = bottom;
                }
            }
        }
        // Content is never smaller than the parent, so it fills at least the viewport. Example:
        // children reaching 300 pixels inside an 800-pixel parent give 800.
        View parent = (View) getParent();
        if (width < parent.getMeasuredWidth()) {
            width = parent.getMeasuredWidth();
        }
        if (height < parent.getMeasuredHeight()) {
            height = parent.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
        StateStore store = stateListener;
        if (store != null) {
            store.updateState(StateKeys.KEY_WIDTH, width);
            stateListener.updateState(StateKeys.KEY_HEIGHT, height);
        }
    }

    static void setPendingScrollType(FlexLayoutView layout, int type) {
        layout.pendingScrollType = type;
    }

    static View getFocusedChild(FlexLayoutView layout) {
        return layout.focusedChild;
    }

    static long getScrollOffsetX(FlexLayoutView layout) {
        return layout.scrollOffsetX;
    }

    static void setScrollEnabledFlag(FlexLayoutView layout, boolean scrollEnabledFlag) {
        layout.scrollEnabledFlag = scrollEnabledFlag;
    }

    static int getFixedWidth(FlexLayoutView layout) {
        return layout.fixedWidth;
    }

    static void applyScrollAlignmentOf(FlexLayoutView layout, TwoDScrollView target, int axis) {
        layout.applyScrollAlignment(target, axis);
    }

    /**
     * Returns how much of the root content view lies below the window's visible frame. Example:
     * root height 1920 and visible frame bottom 1200 give 720; 0 when nothing covers it. rootView
     * must still be set, and releaseResources clears it.
     */
    private int computeKeyboardHeight() {
        int height = rootView.getHeight();
        Rect rect = new Rect();
        KonyMain.getActContext().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return height - rect.bottom;
    }

    /**
     * Sizes this view when it is not in nativeMode and records the result in the holder's
     * constraints for the layout helpers.
     */
    private void measureSelf(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            View parent = (ViewGroup) getParent();
            // Inside a FlexLayoutView that has already sized this view, the stored holder size is
            // reused and only the pivot is reapplied.
            if (!needsMeasure && parent instanceof FlexLayoutView) {
                setMeasuredDimension(layoutParamsHolder.width, layoutParamsHolder.height);
                if (KonyMain.zy >= 11) {
                    ColorValidator.setPivot(this, layoutParamsHolder.pivotX, layoutParamsHolder.pivotY);
                }
                return;
            }
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            // Inside a FlexLayoutView only a spec that is not EXACTLY (1073741824 is
            // MeasureSpec.EXACTLY) is replaced: the holder's marginLeft value is converted as the
            // width and marginRight as the height.
            if (parent instanceof FlexLayoutView) {
                if (widthMode != 1073741824) {
                    width = (int) ViewDimensions.toPixels(layoutParamsHolder.marginLeft, pixelBase, width);
                }
                if (heightMode != 1073741824) {
                    height = (int) ViewDimensions.toPixels(layoutParamsHolder.marginRight, pixelBase, height);
                }
            } else {
                // The width comes from the holder's marginLeft value, or from the width resource
                // returned by getEnd when it is unset, converted against the spec width.
                int measuredWidth = (int) ViewDimensions.toPixels(
                        layoutParamsHolder.marginLeft == 9221120237041090560L ? getEnd() : layoutParamsHolder.marginLeft,
                        pixelBase, width);
                int measuredHeight;
                if (layoutParamsHolder.marginRight == 9221120237041090560L) {
                    // With no height value set, the height resource from getStart is converted,
                    // using the spec width as its base.
                    measuredHeight = (int) ViewDimensions.toPixels(getStart(), pixelBase, width);
                    // With enabledChildren and any of the flags set, the provisional size is
                    // recorded first so the mode helper's adjustHeight can see it before it
                    // returns the final height.
                    if (enabledChildren && (forceMeasure || wrapContentFlag || hasBorder || fixedHeightFlag || touchFlag)) {
                        setMeasuredDimension(measuredWidth, measuredHeight);
                        measuredHeight = BaseLayoutHelper.forMode(displayMode).adjustHeight(this, measuredHeight);
                    }
                } else if (fixedWidth != -1) {
                    measuredHeight = (int) ViewDimensions.toPixels(layoutParamsHolder.marginRight, pixelBase, fixedWidth);
                } else if (wrapContentFlag) {
                    if (layoutParamsHolder.marginRight != 9221120237041090560L) {
                        long unit = ViewDimensions.getUnit(layoutParamsHolder.marginRight);
                        long pixels;
                        // Three sources in wrap-content mode: a normal conversion against
                        // fixedWidth, a conversion against the screen height when
                        // measureFallbackFlag is set, or else a named long resource converted with
                        // base 0.
                        if (unit != 536870912L && (unit != 0L || pixelBase != 536870912L)) {
                            pixels = ViewDimensions.toPixels(layoutParamsHolder.marginRight, pixelBase, fixedWidth);
                        } else if (measureFallbackFlag) {
                            long value = layoutParamsHolder.marginRight;
                            Context appContext = KonyMain.getAppContext();
                            // Builds a class name by lowering each code point's ordinal by shift
                            // plus its position, then invokes a no-argument method of that class
                            // on the application context by reflection.
                            short shift = (short) (ShiftSeed.value() ^ 0xffffdecf);
                            int[] chars = new int[23];
                            CodePointReader reader = new CodePointReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                                chars[count] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (shift + count));
                                count++;
                            }
                            Class<?> targetClass = Class.forName(new String(chars, 0, count));
                            Class[] parameterTypes = new Class[0];
                            Object[] arguments = new Object[0];
                            Method method = targetClass.getMethod(SymbolDecoder.decode("",
                                    (short) (KeySeed.value() ^ 0x2874), (short) (KeySeed.value() ^ 0x697e)),
                                    parameterTypes);
                            Object result;
                            try {
                                method.setAccessible(true);
                                result = method.invoke(appContext, arguments);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            // The reflective result is used as Resources, and the display's
                            // heightPixels becomes the base for the conversion.
                            pixels = ViewDimensions.toPixels(value, unit,
                                    ((Resources) result).getDisplayMetrics().heightPixels);
                        } else {
                            // Same building step, but each ordinal is raised by shift plus its
                            // position, and the resulting string names the resource to look up.
                            short shift = (short) (ShiftSeed.value() ^ 0xfffff03a);
                            int[] chars = new int[19];
                            CodePointReader reader = new CodePointReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int codePoint = reader.next();
                                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                                chars[count] = codec.fromOrdinal(shift + count + codec.toOrdinal(codePoint));
                                count++;
                            }
                            pixels = ViewDimensions.toPixels(ResourceSettings.lookupLongResource(new String(chars, 0, count)),
                                    pixelBase, 0);
                        }
                        measuredHeight = (int) pixels;
                    } else {
                        measuredHeight = 0;
                    }
                } else {
                    // hasBorder and fixedHeightFlag switch the base of the height conversion from
                    // the spec width to the spec height.
                    measuredHeight = (int) (!hasBorder && !fixedHeightFlag
                            ? ViewDimensions.toPixels(layoutParamsHolder.marginRight, pixelBase, width)
                            : ViewDimensions.toPixels(layoutParamsHolder.marginRight, pixelBase, height));
                }
                if (parent instanceof BoxLayout) {
                    BoxLayout box = (BoxLayout) parent;
                    int base;
                    long pixels;
                    // In strict-percentage mode the base is the full row width implied by this
                    // view's weight. Example: a 300-pixel spec with weight 0.5 gives base 600.
                    // This requires LinearLayout params with a weight other than zero.
                    if (box.isPercentageStrict()) {
                        base = (int) (width / ((LinearLayout.LayoutParams) getLayoutParams()).weight);
                        if (layoutParamsHolder.marginLeft != 9221120237041090560L) {
                            measuredWidth = (int) ViewDimensions.toPixels(layoutParamsHolder.marginLeft, pixelBase, base);
                        }
                        if (layoutParamsHolder.marginRight != 9221120237041090560L) {
                            pixels = ViewDimensions.toPixels(layoutParamsHolder.marginRight, pixelBase, base);
                            measuredHeight = (int) pixels;
                        }
                    } else {
                        // Otherwise both dimensions are converted against the box's measured
                        // width, with the same fallbacks to getEnd and getStart.
                        base = parent.getMeasuredWidth();
                        measuredWidth = (int) ViewDimensions.toPixels(
                                layoutParamsHolder.marginLeft == 9221120237041090560L ? getEnd() : layoutParamsHolder.marginLeft,
                                pixelBase, base);
                        if (layoutParamsHolder.marginRight == 9221120237041090560L) {
                            pixels = ViewDimensions.toPixels(getStart(), pixelBase, base);
                        } else {
                            pixels = ViewDimensions.toPixels(layoutParamsHolder.marginRight, pixelBase, base);
                        }
                        measuredHeight = (int) pixels;
                    }
                    // Unless fillWidth is set or the box reports orientation 1, the converted
                    // width replaces the spec width.
                    if (!fillWidth && box.getOrientation() != 1) {
                        width = measuredWidth;
                    }
                    // Only a fitToContent view under an EXACTLY height spec keeps the spec height;
                    // otherwise the converted height is used.
                    if (!fitToContent || heightMode != 1073741824) {
                        measuredWidth = width;
                        height = measuredHeight;
                        width = measuredWidth;
                    }
                } else if (fixedWidth == -1 && !wrapContentFlag && heightMode == 1073741824) {
                    width = measuredWidth;
                } else {
                    height = measuredHeight;
                    width = measuredWidth;
                }
                // The holder's constraints record this view's own frame so helpers and child code
                // read the measured size.
                layoutParamsHolder.constraints.left = getLeft();
                layoutParamsHolder.constraints.top = getTop();
                layoutParamsHolder.constraints.height = height;
                layoutParamsHolder.constraints.width = width;
                // Only when scrollPosition is neither 1 nor 3 does the holder's style run doLayout
                // at this point.
                if (!isMeasuredVertical()) {
                    requestChildLayout(null);
                }
            }
            setMeasuredDimension(width, height);
            if (KonyMain.zy >= 11) {
                ColorValidator.setPivot(this, layoutParamsHolder.pivotX, layoutParamsHolder.pivotY);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The stored value picks the BaseLayoutHelper used in onMeasure and onLayout, and it must be
     * set before setScrollPosition, which reads it.
     */
    @Override
    public void setMinWidth(int type) {
        displayMode = type;
    }

    /**
     * Resolves padding in this order: the safe insets of a FormLayout that hosts the scroll
     * container; the raw paddingRect when fullScreenFlag is set; otherwise paddingRect read as
     * percentages of the parent's width. Example: left 5 with a 400-pixel parent width gives 20,
     * and top and bottom use the width too.
     */
    public Rect getPaddingRect() {
        View container = this.scrollContainer;
        if (container != null && container.getParent() instanceof FormLayout) {
            return ((FormLayout) this.scrollContainer.getParent()).getSafeInsets();
        }
        if (fullScreenFlag) {
            return paddingRect;
        }
        // When paddingRect is null, whatever marginRect holds from an earlier call is returned,
        // which is null until one has been computed.
        if (paddingRect != null) {
            ViewParent parent;
            if (this.scrollContainer != null) {
                // With a container, the container's parent must be a FlexLayoutView or the cast
                // fails; without one, a parent of any other type yields null.
                parent = getContainer().getParent();
            } else {
                if (!(getParent() instanceof FlexLayoutView)) {
                    return null;
                }
                parent = getParent();
            }
            int parentWidth = ((FlexLayoutView) parent).getParentWidth();
            marginRect = new Rect();
            int left = paddingRect.left;
            int top = paddingRect.top;
            int right = paddingRect.right;
            int bottom = paddingRect.bottom;
            marginRect.left = left * parentWidth / 100;
            marginRect.top = top * parentWidth / 100;
            marginRect.right = right * parentWidth / 100;
            marginRect.bottom = bottom * parentWidth / 100;
        }
        return marginRect;
    }

    /**
     * In nativeMode the first call creates the scroll container through getContainer.
     */
    public View getContentView() {
        return nativeMode ? getContainer() : this;
    }

    public void setAccessibilityHidden(boolean hidden) {
        accessibilityHidden = hidden;
    }

    /**
     * The direction is stored even before a container exists; getContainer applies it to the new
     * container later.
     */
    @Override
    public void setMinHeight(int direction) {
        this.flexDirection = direction;
        TwoDScrollView container = this.scrollContainer;
        if (container != null) {
            container.setScrollMode(direction);
        }
    }

    public void setFixedWidth(int value) {
        fixedWidth = value;
    }

    /** Marks the copy of a section header that a recycler view pins above its rows. */
    public void setPinnedHeader(boolean pinned) {
        pinnedHeader = pinned;
    }

    /** Marks a layout that a list or collection row was built from. */
    public void setListItem(boolean item) {
        listItem = item;
    }

    /** Marks a container placed in its form's header (FormLayout.addToHeader). */
    public void setInHeader(boolean inHeader) {
        this.inHeader = inHeader;
    }

    /** Marks a container placed in its form's footer (FormLayout.addToFooter). */
    public void setInFooter(boolean inFooter) {
        this.inFooter = inFooter;
    }

    /** Marks a row layout that an adapter has bound to its data. */
    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public boolean isClipEnabled() {
        return clipFlag;
    }

    @Override
    public void setClickable2(boolean enabled) {
        this.horizontalScrollBar = enabled;
        View container = this.scrollContainer;
        if (container != null) {
            container.setHorizontalScrollBarEnabled(enabled);
        }
    }

    /**
     * Converts the holder's horizontalSpacing against the parent width, or returns 0 when it is
     * unset.
     */
    public int getMarginLeft() {
        return layoutParamsHolder.horizontalSpacing != 9221120237041090560L
                ? (int) ViewDimensions.toPixels(layoutParamsHolder.horizontalSpacing, pixelBase, getParentWidth())
                : 0;
    }

    /**
     * Only takes effect while flexDirection is 1 or 2, so the direction must be set first, and it
     * must come before getContainer for the pull wrapper to be built.
     */
    public void setFlexCallback(FlexCallback callback) {
        int direction = this.flexDirection;
        if (direction == 1 || direction == 2) {
            flexCallback = callback;
            nestedScrollFlag = true;
        }
    }

    /**
     * Default height value used by measureSelf when the holder gives none.
     */
    @Override
    public long getStart() {
        return ResourceSettings.lookupLongResource("FlexContainerHeight");
    }

    public void setForceFlag(boolean clickableFlag) {
        this.clickableFlag = clickableFlag;
    }

    /**
     * Clearing layoutDone lets applyLayoutOnce run applySkins again.
     */
    public void resetLayout() {
        layoutDone = false;
        applyLayoutOnce();
    }

    /**
     * Repeated calls with the same value neither change the field nor touch the container.
     */
    public void setEdgeFade(boolean enabled) {
        if (edgeFadeEnabled == enabled) {
            return;
        }
        edgeFadeEnabled = enabled;
        TwoDScrollView container = this.scrollContainer;
        if (container != null) {
            container.setEdgeFadeEnabled(enabled);
        }
    }

    /**
     * New children may change the drawing groups, so the order is marked stale, and a hidden
     * layout hides the new child from accessibility as well.
     */
    @Override
    public void addContentView(View view) {
        super.addView(view);
        childrenDirty = true;
        if (accessibilityHidden) {
            setChildAccessibility(view);
        }
    }

    /**
     * The detector is stored under the next slot number, which equals the current count of entries
     * for that key. Example: the first detector added for key 5 becomes entry 0 of a new inner
     * array.
     */
    public void addGestureDetector(GestureDetector detector, int key) {
        SparseArray<GestureDetector> detectors;
        if (gestureDetectors.indexOfKey(key) < 0) {
            detectors = new SparseArray<>();
        } else {
            detectors = gestureDetectors.get(key);
        }
        detectors.put(detectors.size(), detector);
        gestureDetectors.put(key, detectors);
    }

    @Override
    public long getBaseId() {
        return pixelBase;
    }

    /**
     * Does not remove children: it requests a fit scroll with axis 2.
     */
    @Override
    public void clearChildren() {
        scrollToPositionFit(2);
    }

    /**
     * Rebuilds the gravity groups used by getChildDrawingOrder. Example: children whose gravity
     * values are 0, 3 and 1 give group 1 = children 0 and 2 and group 3 = child 1, so the drawing
     * order is 0, 2, 1.
     */
    protected void rebuildChildOrder() {
        SparseArray<SparseIntArray> groups = this.childOrderGroups;
        int i = 0;
        // The groups are only cleared when dirty and only refilled when empty, so the repeated
        // calls from onMeasure keep the existing order.
        if (groups != null && childrenDirty) {
            groups.clear();
            childrenDirty = false;
        }
        SparseArray<SparseIntArray> currentGroups = this.childOrderGroups;
        if (currentGroups != null && currentGroups.size() == 0) {
            for (; i < getChildCount(); i++) {
                WidgetLayoutParams params = (WidgetLayoutParams) getChildAt(i).getLayoutParams();
                if (params.gravity > 1) {
                    SparseIntArray group = this.childOrderGroups.get(params.gravity);
                    if (group == null) {
                        group = new SparseIntArray();
                    }
                    group.append(group.size(), i);
                    this.childOrderGroups.put(params.gravity, group);
                } else {
                    SparseIntArray group = this.childOrderGroups.get(1);
                    if (group == null) {
                        group = new SparseIntArray();
                    }
                    group.append(group.size(), i);
                    this.childOrderGroups.put(1, group);
                }
            }
        }
    }

    /**
     * Reads displayMode, so that has to be set first: mode 3 gives 0 or 1 when reversed, modes 2
     * and 4 give 2 or 3, and mode 1 leaves scrollPosition unchanged.
     */
    public void setScrollPosition(boolean reversed) {
        int type = displayMode;
        if (type == 3) {
            scrollPosition = 0;
            if (reversed) {
                scrollPosition = 1;
            }
        } else if (type == 2 || type == 4) {
            scrollPosition = 2;
            if (reversed) {
                scrollPosition = 3;
            }
        }
    }

    /**
     * Stores the description so getContainer can reapply it, then sets it on the scroll container
     * in nativeMode or on this view. A description sets accessibility importance to 1 (yes).
     * Without one, importance becomes 2 (no), or 4 (no, hiding descendants) when descendantsHidden
     * is set. Focusability is changed only on the path where KonyMain.zy is below 16.
     */
    public void setContentDescriptionText(String description, boolean descendantsHidden) {
        View target = this;
        contentDescription = description;
        hasDescriptionFlag = descendantsHidden;
        if (KonyMain.zy > 3) {
            boolean focusable;
            if (description != null) {
                if (nativeMode) {
                    View container = this.scrollContainer;
                    if (container != null) {
                        container.setContentDescription(description);
                    }
                } else {
                    setContentDescription(description);
                }
                int sdk = KonyMain.zy;
                focusable = true;
                if (sdk >= 16) {
                    if (nativeMode) {
                        View container = this.scrollContainer;
                        if (container != null) {
                            container.setImportantForAccessibility(1);
                        }
                    } else {
                        setImportantForAccessibility(1);
                    }
                }
                if (KonyMain.zy >= 16) {
                    return;
                }
                if (nativeMode) {
                    if (this.scrollContainer == null) {
                        return;
                    }
                    target = this.scrollContainer;
                }
            } else {
                int sdk = KonyMain.zy;
                focusable = false;
                if (sdk >= 16) {
                    if (nativeMode) {
                        View container = this.scrollContainer;
                        if (container != null) {
                            container.setImportantForAccessibility(2);
                            if (hasDescriptionFlag) {
                                this.scrollContainer.setImportantForAccessibility(4);
                            }
                        }
                    } else {
                        setImportantForAccessibility(2);
                        if (hasDescriptionFlag) {
                            setImportantForAccessibility(4);
                        }
                    }
                    if (KonyMain.zy >= 16) {
                        return;
                    }
                    if (nativeMode) {
                        if (this.scrollContainer == null) {
                            return;
                        }
                        target = this.scrollContainer;
                    }
                } else {
                    // On this path the description is cleared to an empty string instead of
                    // changing importance.
                    if (nativeMode) {
                        View container = this.scrollContainer;
                        if (container != null) {
                            container.setContentDescription("");
                        }
                    } else {
                        setContentDescription("");
                    }
                    if (KonyMain.zy >= 16) {
                        return;
                    }
                    if (nativeMode) {
                        if (this.scrollContainer == null) {
                            return;
                        }
                        target = this.scrollContainer;
                    }
                }
            }
            target.setFocusable(focusable);
        }
    }

    @Override
    public String getViewTypeName() {
        return "KonyFlexLayout";
    }

    /**
     * Converts the holder's verticalSpacing against the parent height, or returns 0 when it is
     * unset; computeContentSize adds it to every line.
     */
    public int getMarginTop() {
        return layoutParamsHolder.verticalSpacing != 9221120237041090560L
                ? (int) ViewDimensions.toPixels(layoutParamsHolder.verticalSpacing, pixelBase, getParentHeight())
                : 0;
    }

    /**
     * Only applies in direction 2 with nested scrolling enabled: the skin is stored in
     * backgroundSkinCache and used as the pull style.
     */
    public void setFocusSkinCache(SkinStyle skin) {
        if (flexDirection == 2) {
            boolean enabled = nestedScrollFlag;
            if (enabled) {
                this.backgroundSkinCache = skin;
                if (enabled) {
                    FlexPullPushView pullView = this.scrollView;
                    if (pullView != null) {
                        pullView.setPullStyle(skin);
                    }
                }
            }
        }
    }

    /**
     * GONE children are not measured again, but their params still take their last measured size,
     * and that pair is returned.
     */
    @Override
    public int[] measureChild(View view, WidgetLayoutParams params) {
        if (view.getVisibility() != 8) {
            view.measure(params.constraints.width, params.constraints.height);
        }
        params.width = view.getMeasuredWidth();
        params.height = view.getMeasuredHeight();
        return new int[]{params.width, params.height};
    }

    /**
     * Only acts when a decorator exists; the TwoDScrollView parent is then marked as not
     * decorated.
     */
    public void clearDecorator() {
        AnchorPopupManager popupManager = decorator;
        if (popupManager != null) {
            popupManager.detachFrom(this);
            decorator = null;
            ViewGroup parent = (ViewGroup) getParent();
            if (parent instanceof TwoDScrollView) {
                TwoDScrollView.setDecorated((TwoDScrollView) parent, false);
            }
        }
    }

    /**
     * The flag is stored before it is applied, so isClipEnabled already reports the new value
     * during propagation.
     */
    public void setClipEnabled(boolean clip) {
        this.clipFlag = clip;
        applyClipState(clip);
    }

    public int getScrollYValue() {
        View container = this.scrollContainer;
        if (container == null) {
            return 0;
        }
        return container.getScrollY();
    }

    /**
     * Repeated calls with the same value are ignored. When hiding, child groups get 4 (no, hiding
     * descendants) and other children get 2 (no); when showing, every child gets 1. This view
     * keeps importance 1 either way.
     */
    public void setAccessibilityHiddenFlag(boolean hidden) {
        if (accessibilityHidden == hidden) {
            return;
        }
        accessibilityHidden = hidden;
        int childCount = getChildCount();
        int importance = 1;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (accessibilityHidden) {
                importance = child instanceof ViewGroup ? 4 : 2;
            }
            child.setImportantForAccessibility(importance);
        }
        setImportantForAccessibility(1);
    }

    @Override
    public void setGravity(int gravity) {}

    /**
     * Rebuilds both drawables from the stored skins, then installs them.
     */
    public void refreshSkins() {
        setBackgroundSkin(backgroundSkin);
        setFocusSkin(focusSkin);
        applySkins();
    }

    public void setLayoutFade(boolean enabled) {
        if (fadeEnabled == enabled) {
            return;
        }
        fadeEnabled = enabled;
        TwoDScrollView container = this.scrollContainer;
        if (container != null) {
            container.setFadeEnabled(enabled);
        }
    }

    /**
     * Removes the given view from this layout and marks the drawing order stale.
     */
    @Override
    public void attachView(View view) {
        super.removeView(view);
        childrenDirty = true;
    }

    public SkinStyle getBackgroundSkin() {
        return backgroundSkin;
    }

    public void setTouchFlag(boolean touchFlag) {
        this.touchFlag = touchFlag;
    }

    /**
     * Records request type 1 and its axis; without a container nothing else happens. The smooth
     * path posts the work to the container's queue, so it runs after pending layout passes.
     */
    public void scrollToPosition(int target) {
        pendingScrollType = 1;
        this.scrollTarget = target;
        TwoDScrollView container = this.scrollContainer;
        if (container == null) {
            return;
        }
        if (!smoothScroll) {
            scrollAlongAxis(container, target);
        } else {
            container.post(new InvalidateRunnable(this, container, target));
        }
    }

    public void setFitToContent(boolean fit) {
        fitToContent = fit;
    }

    /**
     * Marks the length as set so a container built later also receives it.
     */
    public void setFadingEdge(int size) {
        int length = fadingEdgeLength = SkinStyle.scaleSize(size);
        fadingEdgeSet = true;
        View container = this.scrollContainer;
        if (container != null) {
            container.setFadingEdgeLength(length);
        }
    }

    /**
     * Expects at least four entries. In nativeMode the margins go on the scroll container's
     * params; otherwise they only apply when this view's params support margins.
     */
    public void setMargins2(int[] margins) {
        marginValues = margins;
        int left = margins[0];
        int top = margins[1];
        int right = margins[2];
        int bottom = margins[3];
        if (nativeMode) {
            childLayoutParams.setMargins(left, top, right, bottom);
            View container = this.scrollContainer;
            if (container != null) {
                container.setLayoutParams(childLayoutParams);
            }
        } else {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(left, top, right, bottom);
                setLayoutParams(layoutParams);
            }
        }
    }

    public void setLayoutListener(ActionCallback layoutListener) {
        this.layoutListener = layoutListener;
    }

    /**
     * Stores the unit base used by every later pixel conversion.
     */
    @Override
    public void setDuration(long unit) {
        pixelBase = unit;
    }

    /**
     * Turns the drawing cache off on every view in the subtree, except leaf views that are
     * BlurView.
     */
    void disableDrawingCache(ViewGroup group) {
        group.setDrawingCacheEnabled(false);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableDrawingCache((ViewGroup) child);
            } else if (!(child instanceof BlurView)) {
                child.setDrawingCacheEnabled(false);
            }
        }
    }

    @Override
    public int getParentHeight() {
        if (nativeMode) {
            View container = this.scrollContainer;
            if (container != null) {
                return container.getMeasuredHeight();
            }
        }
        return getMeasuredHeight();
    }

    /**
     * Caching is turned on for this group and its leaf children only when they are one of the
     * collapsible types; nested groups instead have caching turned off through
     * disableDrawingCache.
     */
    void enableDrawingCache(ViewGroup group) {
        if (isCollapsibleView(group)) {
            group.setDrawingCacheEnabled(true);
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableDrawingCache((ViewGroup) child);
            } else if (isCollapsibleView(child)) {
                child.setDrawingCacheEnabled(true);
            }
        }
    }

    /**
     * Looks the key up through PreferenceAccessor and returns null when no entry is found.
     */
    public String resolveString(String key) {
        String value = (String) PreferenceAccessor.getInstance(KonyMain.getAppContext()).findEntry(new Object[]{key});
        return value == null || value.length() < 0 ? null : value;
    }

    /**
     * Switches between the two measuring and drawing paths, so it should be set before the first
     * measure and before getContainer.
     */
    @Override
    public void setFocusable2(boolean nativeMode) {
        this.nativeMode = nativeMode;
    }

    /**
     * Enables or disables pulling on an existing pull view; nestedScrollFlag itself is not
     * changed.
     */
    public void setNestedScrollFlag(boolean enabled) {
        FlexPullPushView pullView = this.scrollView;
        if (pullView != null) {
            pullView.setPullEnabled(enabled);
        }
    }

    /**
     * Only builds and keeps the drawable; nothing is drawn with it until applySkins runs.
     */
    public void setBackgroundSkin(SkinStyle skin) {
        this.backgroundSkin = skin;
        if (skin != null) {
            Drawable drawable = skin.buildDrawable();
            backgroundDrawable = drawable;
            if (drawable instanceof RoundedShapeDrawable) {
                ((RoundedShapeDrawable) drawable).setPaddingEnabled(true);
            }
        } else {
            backgroundDrawable = null;
        }
    }

    public SkinStyle getFocusSkin() {
        return focusSkin;
    }

    public void setHasBorder(boolean hasBorder) {
        this.hasBorder = hasBorder;
    }

    /**
     * Records request type 4 and converts x and y from pixelBase units against the container's
     * measured size. Without a container only the values are kept.
     */
    @Override
    public void scheduleAnimation(long x, long y, boolean animate) {
        pendingScrollType = 4;
        this.scrollOffsetX = x;
        scrollDelta = y;
        View container = this.scrollContainer;
        if (container != null) {
            int pixelX = (int) ViewDimensions.toPixels(x, pixelBase, container.getMeasuredWidth());
            int pixelY = (int) ViewDimensions.toPixels(y, pixelBase, this.scrollContainer.getMeasuredHeight());
            TwoDScrollView target = this.scrollContainer;
            if (animate) {
                target.animateScrollTo(pixelX, pixelY);
            } else {
                target.scrollTo(pixelX, pixelY);
            }
        }
    }

    /**
     * A width of 0 lets the LinearLayout share space by weight. In nativeMode the container's
     * params receive the weight, but only when this view's own params are LinearLayout params.
     */
    public void setWeight(float weight) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            if (nativeMode) {
                childLayoutParams.width = 0;
                childLayoutParams.weight = weight;
            } else {
                layoutParams.width = 0;
                ((LinearLayout.LayoutParams) layoutParams).weight = weight;
                setLayoutParams(layoutParams);
            }
        }
    }

    public void setForceMeasure(boolean force) {
        forceMeasure = force;
    }

    /**
     * Every call resets the holder's constraints to a new, empty object.
     */
    @Override
    public void setListener(WidgetLayoutParams params) {
        layoutParamsHolder = params;
        params.constraints = new Insets2();
    }

    /**
     * Chooses one background: a drawable from backgroundProvider wins and makes the view
     * clickable; otherwise the focus or plain background is installed on the scroll container in
     * nativeMode (clearing this view's background) or on this view. A tint list is then added only
     * when either skin has an opacity set.
     */
    public void applySkins() {
        ViewGroup tintTarget = this;
        RippleDrawableBuilder provider = this.backgroundProvider;
        Drawable drawable;
        if (provider != null) {
            drawable = provider.buildDrawable();
        } else {
            drawable = null;
        }
        if (drawable != null) {
            setBackgroundDrawable(drawable);
            setClickable(true);
            return;
        }
        Drawable focused = focusDrawable;
        int normalColor = 0;
        // StateListDrawable uses the first entry that matches, so focused and pressed states come
        // before the general enabled entry.
        if (focused != null) {
            (stateDrawable = new StateListDrawable()).addState(ViewGroup.FOCUSED_STATE_SET, focusDrawable);
            stateDrawable.addState(ViewGroup.PRESSED_ENABLED_STATE_SET, focusDrawable);
            stateDrawable.addState(ViewGroup.ENABLED_STATE_SET, backgroundDrawable);
            stateDrawable.addState(DISABLED_STATE_SET, backgroundDrawable);
            TwoDScrollView container;
            if (nativeMode && (container = this.scrollContainer) != null) {
                TwoDScrollView.setDecorated(container, false);
                this.scrollContainer.setBackgroundDrawable(stateDrawable);
                setBackgroundDrawable(null);
            } else {
                setBackgroundDrawable(stateDrawable);
            }
        } else {
            TwoDScrollView container;
            if (nativeMode && (container = this.scrollContainer) != null) {
                TwoDScrollView.setDecorated(container, false);
                this.scrollContainer.setBackgroundDrawable(backgroundDrawable);
                setBackgroundDrawable(null);
            } else {
                setBackgroundDrawable(backgroundDrawable);
            }
        }
        SkinStyle normalSkin = this.backgroundSkin;
        if (normalSkin == null || !normalSkin.isOpacitySet()) {
            SkinStyle focusedSkin = focusSkin;
            if (focusedSkin == null || !focusedSkin.isOpacitySet()) {
                return;
            }
        }
        int[][] states = {ViewGroup.ENABLED_STATE_SET, ViewGroup.FOCUSED_STATE_SET};
        SkinStyle currentNormalSkin = this.backgroundSkin;
        if (currentNormalSkin != null) {
            normalColor = currentNormalSkin.getOpacity();
        }
        SkinStyle focusedSkin = focusSkin;
        // The focused tint falls back to the normal color when there is no focus skin.
        int[] colors = {normalColor, focusedSkin != null ? focusedSkin.getOpacity() : normalColor};
        tintColors = new ColorStateList(states, colors);
        SkinStyle modeSkin = this.backgroundSkin;
        // Without a background skin the tint blends with SRC_OVER.
        PorterDuff.Mode mode = modeSkin != null ? modeSkin.getBlendMode() : PorterDuff.Mode.SRC_OVER;
        if (nativeMode) {
            TwoDScrollView container = this.scrollContainer;
            if (container == null) {
                return;
            }
            ViewCompat.setBackgroundTintList(container, tintColors);
            tintTarget = this.scrollContainer;
        } else {
            ViewCompat.setBackgroundTintList(this, tintColors);
        }
        ViewCompat.setBackgroundTintMode(tintTarget, mode);
    }

    /**
     * Only applies in direction 2 with nested scrolling; the key is resolved through
     * resolveString, and it also affects whether setPullImage applies.
     */
    public void setTextValue(String text) {
        if (flexDirection == 2 && nestedScrollFlag) {
            textValue = text != null ? resolveString(text) : null;
            FlexPullPushView pullView = this.scrollView;
            if (pullView != null) {
                pullView.setPullReleaseText(textValue);
            }
        }
    }

    /**
     * Scrolls the container to the given pixel position; without a container the call does
     * nothing.
     */
    @Override
    public void setSize(int x, int y) {
        TwoDScrollView container = this.scrollContainer;
        if (container != null) {
            container.scrollTo(x, y);
        }
    }

    /**
     * Creates the decorator on first use and attaches it with the given alpha on every call.
     */
    public void setDecoratorAlpha(float alpha) {
        if (decorator == null) {
            decorator = new AnchorPopupManager();
        }
        decorator.attachTo(this, alpha);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent instanceof TwoDScrollView) {
            TwoDScrollView.setDecorated((TwoDScrollView) parent, false);
        }
    }

    public void setFillWidth(boolean fill) {
        fillWidth = fill;
    }

    public void setUnusedFloat(float value) {}

    public void setMeasureFallbackFlag(boolean measureFallbackFlag) {
        this.measureFallbackFlag = measureFallbackFlag;
    }

    /**
     * Removes the detector from its key's entries and drops the key once no detectors remain.
     */
    public void removeGestureDetector(GestureDetector detector, int key) {
        SparseArray<GestureDetector> detectors = gestureDetectors.get(key);
        if (detectors != null) {
            detectors.remove(detectors.keyAt(detectors.indexOfValue(detector)));
            if (detectors.size() == 0) {
                gestureDetectors.remove(key);
            }
        }
    }

    /**
     * True only for KeyProvider views whose token equals one of the six listed type names.
     */
    boolean isCollapsibleView(View view) {
        if (view instanceof KeyProvider) {
            String typeName = ((KeyProvider) view).getToken().intern();
            if (Objects.equals(typeName, "KonyButton") || Objects.equals(typeName, "KonyLabel")
                    || Objects.equals(typeName, "KonyRichText") || Objects.equals(typeName, "KonyCollapsibleWidget")
                    || Objects.equals(typeName, "KonyBoxLayout") || Objects.equals(typeName, "KonyGridCalendar")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mode 1 selects software layers, mode 2 hardware layers, and any other mode the type in
     * effect at construction. Example: mode 0 with base 0 while the current type is 2 calls
     * setLayerType(0). setLayerType is called only when the type changes.
     */
    public void setLayerTypeMode(int mode) {
        int layerType = baseLayerType;
        int type = 1;
        if (mode != 1) {
            type = 2;
            if (mode == 2) {
                layerType = type;
            }
        } else {
            layerType = type;
        }
        if (layerType != getLayerType()) {
            setLayerType(layerType, null);
        }
    }

    public void setTouchListener(TouchListener listener) {
        touchListener = listener;
    }

    @Override
    public void setEnabledFlag(boolean enabled) {
        this.verticalScrollBar = enabled;
        View container = this.scrollContainer;
        if (container != null) {
            container.setVerticalScrollBarEnabled(enabled);
        }
    }

    /**
     * Like setTextValue, but sets the push release text; it also affects whether setPushImage
     * applies.
     */
    public void setLabelText(String text) {
        if (flexDirection == 2 && nestedScrollFlag) {
            labelText = text != null ? resolveString(text) : null;
            if (nestedScrollFlag) {
                FlexPullPushView pullView = this.scrollView;
                if (pullView != null) {
                    pullView.setPushReleaseText(labelText);
                }
            }
        }
    }

    /**
     * Repeated calls with the same value neither change the field nor touch the container.
     */
    public void setHorizontalEdgeMode(int mode) {
        if (this.overScrollMode == mode) {
            return;
        }
        this.overScrollMode = mode;
        TwoDScrollView container = this.scrollContainer;
        if (container != null) {
            container.setHorizontalEdgeMode(mode);
        }
    }

    /**
     * Outside nativeMode, with clipping on, children are clipped to the rounded background's path,
     * or to the holder's constraints rectangle when the background is not rounded or clipPath
     * throws. A StateListDrawable is first replaced by its current drawable so its shape is used.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        clip: {
            if (isClipEnabled() && !nativeMode) {
                Drawable background = getBackground();
                if (background != null && background instanceof StateListDrawable) {
                    background = background.getCurrent();
                }
                Rect rect;
                if (background != null && background instanceof RoundedShapeDrawable) {
                    Path path = ((RoundedShapeDrawable) background).getPath();
                    try {
                        canvas.clipPath(path);
                        break clip;
                    } catch (Exception e) {
                        Insets2 bounds = getChildLayoutParamsValue().constraints;
                        rect = new Rect(0, 0, bounds.width, bounds.height);
                    }
                } else {
                    Insets2 bounds = getChildLayoutParamsValue().constraints;
                    rect = new Rect(0, 0, bounds.width, bounds.height);
                }
                canvas.clipRect(rect);
            }
        }
        // While a decorator is attached, drawing caches are turned off for this pass and turned
        // back on afterwards.
        if (decorator != null) {
            disableDrawingCache(this);
            if (drawCount == 1) {
                decorator.getPopupView().sourceDrawn = false;
                drawCount = 0;
            }
        }
        super.dispatchDraw(canvas);
        if (decorator != null) {
            enableDrawingCache(this);
        }
    }

    /**
     * A disabled layout consumes key events so its children never see them.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isEnabled()) {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    /**
     * A disabled layout consumes touches so its children never see them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            return super.dispatchTouchEvent(event);
        }
        return true;
    }

    /**
     * Expects four values: percentages of the parent width, or raw pixels when fullScreenFlag is
     * set (see getPaddingRect).
     */
    public void setPaddingRect(int[] values) {
        (paddingRect = new Rect()).left = values[0];
        paddingRect.top = values[1];
        paddingRect.right = values[2];
        paddingRect.bottom = values[3];
    }

    /**
     * A focus skin also makes the view focusable so the focused state can be reached.
     */
    public void setFocusSkin(SkinStyle skin) {
        focusSkin = skin;
        if (skin != null) {
            Drawable drawable = skin.buildDrawable();
            focusDrawable = drawable;
            if (drawable instanceof RoundedShapeDrawable) {
                ((RoundedShapeDrawable) drawable).setPaddingEnabled(true);
            }
            setFocusable(true);
        } else {
            focusDrawable = null;
        }
    }

    public void setEnabledChildren(boolean enabledChildren) {
        this.enabledChildren = enabledChildren;
    }

    public int getScrollXValue() {
        View container = this.scrollContainer;
        if (container == null) {
            return 0;
        }
        return container.getScrollX();
    }

    /**
     * Outside nativeMode a forced layout also requires measureSelf to measure again instead of
     * reusing the stored size.
     */
    @Override
    public void forceLayout() {
        if (!nativeMode) {
            needsMeasure = true;
        }
        super.forceLayout();
    }

    public void setBackgroundProvider(RippleDrawableBuilder backgroundProvider) {
        this.backgroundProvider = backgroundProvider;
    }

    @Override
    public View getChildAt(int index) {
        return super.getChildAt(index);
    }

    @Override
    public int getChildCount() {
        return super.getChildCount();
    }

    /**
     * Maps a drawing position to a child index by walking the gravity groups in key order. When a
     * drawing position is resolved, a visible, accessible and not wrap-content FlexLayoutView
     * child also reports its rectangle, relative to the active form's drag layer, as that layer's
     * clip region. Positions past the grouped children return child 0 and clear the region.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        if (childrenDirty) {
            rebuildChildOrder();
        }
        SparseArray<SparseIntArray> groups = this.childOrderGroups;
        if (groups != null && groups.size() > 0) {
            FormLayout dragLayer;
            if (FormWidget.getActive() != null) {
                dragLayer = FormWidget.getActive().getDragLayer();
            } else {
                dragLayer = null;
            }
            int position = 0;
            for (int groupIndex = 0; groupIndex < this.childOrderGroups.size(); groupIndex++) {
                int key = this.childOrderGroups.keyAt(groupIndex);
                SparseIntArray group = this.childOrderGroups.get(key);
                if (group != null) {
                    for (int j = 0; j < group.size(); j++) {
                        if (drawingPosition == position) {
                            View child = getChildAt(drawingPosition);
                            if (dragLayer != null && child instanceof FlexLayoutView) {
                                FlexLayoutView flexChild = (FlexLayoutView) child;
                                if (flexChild.accessibleFlag && flexChild.visibilityState == 0
                                        && !flexChild.wrapContentFlag) {
                                    Rect rect = new Rect();
                                    int[] childLocation = new int[2];
                                    int[] layerLocation = new int[2];
                                    child.getLocationInWindow(childLocation);
                                    dragLayer.getLocationInWindow(layerLocation);
                                    int x = childLocation[0] - layerLocation[0];
                                    int y = childLocation[1] - layerLocation[1];
                                    if (child.getWidth() > 0 || child.getHeight() > 0) {
                                        rect.set(x, y, child.getWidth() + x, child.getHeight() + y);
                                        dragLayer.setClipRegion(rect, child);
                                    }
                                }
                            }
                            return group.get(j);
                        }
                        position++;
                    }
                }
            }
            if (dragLayer != null) {
                dragLayer.setClipRegion(null, null);
            }
            return 0;
        }
        return super.getChildDrawingOrder(childCount, drawingPosition);
    }

    public boolean isEnabledChildren() {
        return enabledChildren;
    }

    /**
     * Same bookkeeping as addContentView, with the caller's layout params.
     */
    @Override
    public void addViewWithParams(View view, ViewGroup.LayoutParams params) {
        super.addView(view, params);
        childrenDirty = true;
        getChildCount();
        if (accessibilityHidden) {
            setChildAccessibility(view);
        }
    }

    /**
     * Child groups get importance 4 so their descendants are hidden too; other views get 2.
     */
    public void setChildAccessibility(View view) {
        view.setImportantForAccessibility(view instanceof ViewGroup ? 4 : 2);
    }

    @Override
    public void setAdapter(ChangeListener listener) {
        this.viewStateListener = listener;
    }

    /**
     * In nativeMode the visibility goes to the scroll container and another pre-draw listener is
     * registered. Otherwise, becoming visible with accessibleFlag set marks accessibility as
     * active and sends accessibility focus (32768) and focus (8) events from this view. Any other
     * case clears that mark and sends both events from the last view recorded by
     * onPopulateAccessibilityEvent, if there is one.
     */
    public void setVisibilityState(int visibility) {
        View target = this;
        this.visibilityState = visibility;
        if (nativeMode) {
            View container = this.scrollContainer;
            if (container != null) {
                container.setVisibility(visibility);
                registerPreDrawListener();
            }
        } else {
            super.setVisibility(visibility);
            if (accessibleFlag && visibility == 0) {
                AccessibilityState.active = true;
                sendAccessibilityEvent(32768);
            } else {
                AccessibilityState.active = false;
                if (AccessibilityState.lastView == null) {
                    return;
                }
                AccessibilityState.lastView.sendAccessibilityEvent(32768);
                target = AccessibilityState.lastView;
            }
            target.sendAccessibilityEvent(8);
        }
    }

    /**
     * True only when scrollPosition is 3.
     */
    public boolean isVerticalDirection() {
        return scrollPosition == 3;
    }

    /**
     * Applies the skins at most once until resetLayout clears layoutDone.
     */
    public void applyLayoutOnce() {
        if (layoutDone) {
            return;
        }
        applySkins();
        layoutDone = true;
    }

    public void setWrapContentFlag(boolean wrapContentFlag) {
        this.wrapContentFlag = wrapContentFlag;
    }

    @Override
    public ViewGroup getContainer() {
        // Once created, the same container, or its pull wrapper when nested scrolling is on, is
        // returned on every call.
        TwoDScrollView container = this.scrollContainer;
        if (container != null) {
            if (nestedScrollFlag) {
                return scrollView;
            }
            return container;
        }
        (this.scrollContainer = new TwoDScrollView(KonyMain.getActivityContext())).setId(333);
        // A new container takes over every stored setting; this view is then added to it, so this
        // view must have no other parent on the first call.
        this.scrollContainer.setScrollContainer(true);
        this.scrollContainer.setVisibility(visibilityState);
        String description = contentDescription;
        if (description != null) {
            setContentDescriptionText(description, hasDescriptionFlag);
        }
        if (KonyMain.zy >= 16 && getImportantForAccessibility() == 2) {
            this.scrollContainer.setImportantForAccessibility(2);
            if (hasDescriptionFlag) {
                this.scrollContainer.setImportantForAccessibility(4);
            }
        }
        if (horizontalScrollBar) {
            this.scrollContainer.setHorizontalScrollBarEnabled(true);
        }
        // When vertical bars are off, horizontal bars are turned off too, whatever
        // horizontalScrollBar says.
        if (verticalScrollBar) {
            this.scrollContainer.setVerticalScrollBarEnabled(true);
        } else {
            this.scrollContainer.setHorizontalScrollBarEnabled(false);
            this.scrollContainer.setVerticalScrollBarEnabled(false);
        }
        if (fadingEdgeFlag) {
            this.scrollContainer.setVerticalFadingEdgeEnabled(true);
            this.scrollContainer.setHorizontalFadingEdgeEnabled(true);
        } else {
            this.scrollContainer.setVerticalFadingEdgeEnabled(false);
            this.scrollContainer.setHorizontalFadingEdgeEnabled(false);
        }
        if (fadingEdgeSet) {
            this.scrollContainer.setFadingEdgeLength(fadingEdgeLength);
        }
        if (!scrollBarEnabled) {
            this.scrollContainer.setEdgeScrollEnabled(false);
        }
        if (!fadeEnabled) {
            this.scrollContainer.setFadeEnabled(false);
        }
        if (!edgeFadeEnabled) {
            this.scrollContainer.setEdgeFadeEnabled(false);
        }
        this.scrollContainer.setHorizontalEdgeMode(overScrollMode);
        this.scrollContainer.setVerticalEdgeMode(scrollBarStyle);
        // Skins are applied after the container exists so that, in nativeMode, the background goes
        // to the container.
        applySkins();
        this.scrollContainer.setPagingEnabled(scrollContainerFlag);
        this.scrollContainer.setScrollMode(this.flexDirection);
        this.scrollContainer.setLayoutParams(childLayoutParams);
        this.scrollContainer.addView(this);
        ViewGroup result = this.scrollContainer;
        if (nestedScrollFlag) {
            int direction = this.flexDirection;
            if (direction == 1 || direction == 2) {
                FlexPullPushView pullView = new FlexPullPushView(KonyMain.getActivityContext(), true, true,
                        childLayoutParams);
                result = pullView;
                scrollView = pullView;
                // Inside the pull wrapper the container's own scrolling is turned off, and the
                // wrapper receives the stored refresh callback.
                this.scrollContainer.setScrollEnabledSafe(false);
                if (this.flexDirection == 1) {
                    scrollView.setOrientationMode(1);
                }
                scrollView.setContent(this.scrollContainer);
                scrollView.setRefreshListener(flexCallback);
            }
        }
        return result;
    }

    /**
     * Repeated calls with the same value neither change the field nor touch the container.
     */
    public void setVerticalEdgeMode(int mode) {
        if (this.scrollBarStyle == mode) {
            return;
        }
        this.scrollBarStyle = mode;
        TwoDScrollView container = this.scrollContainer;
        if (container != null) {
            container.setVerticalEdgeMode(mode);
        }
    }

    public boolean isClickableFlag() {
        return clickableFlag;
    }

    public WidgetLayoutParams getChildLayoutParamsValue() {
        return layoutParamsHolder;
    }

    public void setFixedHeightFlag(boolean fixedHeightFlag) {
        this.fixedHeightFlag = fixedHeightFlag;
    }

    /**
     * In direction 1 it always applies with nested scrolling; in direction 2 only while no hint or
     * release text has been set.
     */
    public void setPullImage(String image) {
        int direction = this.flexDirection;
        if (direction == 2 && nestedScrollFlag && hintText == null && textValue == null
                || direction == 1 && nestedScrollFlag) {
            FlexPullPushView pullView = this.scrollView;
            if (pullView != null) {
                pullView.setPullImage(image);
            }
        }
    }

    /**
     * The measured height serves as the bottom edge, which together with the zero left and top
     * edges describes this view's own frame.
     */
    @Override
    public int getBottomEdge() {
        return getMeasuredHeight();
    }

    // Children are placed from the view's own origin.
    @Override
    public int getLeftEdge() {
        return 0;
    }

    @Override
    public int getTopEdge() {
        return 0;
    }

    @Override
    public boolean hasPendingLayout() {
        return isLayoutRequested();
    }

    @Override
    public void removeChildView(View view) {
        removeView(view);
    }

    /**
     * Only grows a fitToContent view: the height is first adjusted by the stored margins, and
     * nothing happens if the measured height already reaches it. LinearLayout params also get the
     * new height so the parent respects it.
     */
    public void setMinimumHeightIfFit(int height) {
        if (!fitToContent) {
            return;
        }
        int[] margins = marginValues;
        if (margins != null) {
            height = MarginHelper.subtractPadding(height, margins);
        }
        if (getMeasuredHeight() >= height) {
            return;
        }
        setMinimumHeight(height);
        if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            layoutParams.height = height;
            setLayoutParams(layoutParams);
        }
    }

    public void setFullScreenFlag(boolean fullScreenFlag) {
        this.fullScreenFlag = fullScreenFlag;
    }

    /**
     * Only LinearLayout params carry a gravity, so other params are left unchanged.
     */
    public void setGravity2(int gravity) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = gravity;
            setLayoutParams(layoutParams);
        }
    }

    /**
     * Both values are stored together and read back through isOverlayFlag and getOverlayCallback.
     */
    public void setOverlay(boolean overlayFlag, Resettable overlayCallback) {
        this.overlayFlag = overlayFlag;
        this.overlayCallback = overlayCallback;
    }

    @Override
    public void setStyle(StateStore store) {
        stateListener = store;
    }

    /**
     * Never intercepts beyond what ViewGroup decides, but outside nativeMode it shows every event
     * to the touch listener and to every gesture and scale detector, so they see touches that go
     * on to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(event);
        int gestureCount = gestureDetectors.size();
        int scaleCount = scaleDetectors.size();
        if (!nativeMode) {
            TouchListener listener = touchListener;
            if (listener != null) {
                listener.onTouch(event);
            }
        }
        if (!nativeMode && (gestureCount > 0 || scaleCount > 0)) {
            for (int i = 0; i < gestureCount; i++) {
                SparseArray<GestureDetector> detectors = gestureDetectors.valueAt(i);
                for (int j = 0; j < detectors.size(); j++) {
                    detectors.valueAt(j).onTouchEvent(event);
                }
            }
            for (int i = 0; i < scaleCount; i++) {
                SparseArray<ScaleGestureDetector> detectors = scaleDetectors.valueAt(i);
                for (int j = 0; j < detectors.size(); j++) {
                    detectors.valueAt(j).onTouchEvent(event);
                }
            }
        }
        return intercepted;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!nativeMode) {
            int position = this.scrollPosition;
            if (position == 1) {
                BaseLayoutHelper.forMode(displayMode).layoutStart(this);
            } else if (position == 3) {
                BaseLayoutHelper.forMode(displayMode).layoutEnd(this);
            }
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != 8) {
                WidgetLayoutParams params = (WidgetLayoutParams) child.getLayoutParams();
                if (params.constraints != null) {
                    // BlurView children keep their position but still get their pivot.
                    if (!(child instanceof BlurView)) {
                        child.layout(params.constraints.left, params.constraints.top,
                                params.constraints.left + params.constraints.width,
                                params.constraints.top + params.constraints.height);
                    }
                    if (KonyMain.zy >= 11) {
                        ColorValidator.setPivot(child, params.pivotX, params.pivotY);
                    }
                }
            }
        }
        ActionCallback listener = this.layoutListener;
        if (listener != null) {
            listener.onAction();
        }
        // After the layout callback runs, the first layout is over, and an attached decorator's
        // popup view is laid out to cover this view.
        firstLayout = false;
        AnchorPopupManager popupManager = decorator;
        if (popupManager != null) {
            popupManager.getPopupView().sourceDrawn = false;
            decorator.getPopupView().layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureSelf runs first so this view's own constraints are known before the helper
        // measures the children.
        if (!nativeMode) {
            measureSelf(widthMeasureSpec, heightMeasureSpec);
        }
        rebuildChildOrder();
        // Unless wrap-content is set, each measure clears the active form's drag-layer clip
        // region, which getChildDrawingOrder sets again while drawing.
        if (FormWidget.getActive() != null && !wrapContentFlag) {
            FormWidget.getActive().getDragLayer().setClipRegion(null, null);
        }
        boolean isNative = nativeMode;
        // The helper runs in every nativeMode pass, but outside it only while needsMeasure is set.
        if (!isNative && needsMeasure || isNative) {
            BaseLayoutHelper helper = BaseLayoutHelper.forMode(displayMode);
            if (helper != null) {
                helper.measure(this);
            }
        }
        // In nativeMode the content size comes after the helper has filled in the children's
        // constraints.
        if (nativeMode) {
            applyAbsoluteLayout();
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        // While accessibility is not marked active, this view is recorded as the last view that
        // populated an event, for setVisibilityState to use.
        super.onPopulateAccessibilityEvent(event);
        if (!AccessibilityState.active) {
            AccessibilityState.lastView = this;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Nothing is handled while NativeBridge.isSecure reports true.
        boolean secure = NativeBridge.isSecure();
        int index = 0;
        if (secure) {
            return false;
        }
        FormLayout dragLayer;
        if (FormWidget.getActive() != null) {
            dragLayer = FormWidget.getActive().getDragLayer();
        } else {
            dragLayer = null;
        }
        // When the drag layer's clip view is this layout and it is not clickable, the touch is
        // consumed without further handling.
        if (dragLayer != null && dragLayer.hasClipView() && dragLayer.getClipView() == this && !isClickable()) {
            return true;
        }
        if (!nativeMode) {
            Vector<TouchListener> detectors = touchDetectors;
            if (detectors != null) {
                int size = detectors.size();
                // With at least one touch detector, each receives the event and the touch counts
                // as handled.
                if (size > 0) {
                    for (; index < size; index++) {
                        touchDetectors.elementAt(index).onTouch(event);
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Like setTextValue, but sets the pull text shown before release.
     */
    public void setHintText(String text) {
        if (flexDirection == 2 && nestedScrollFlag) {
            hintText = text != null ? resolveString(text) : null;
            FlexPullPushView pullView = this.scrollView;
            if (pullView != null) {
                pullView.setPullText(hintText);
            }
        }
    }

    /**
     * In nativeMode, before the first measure, the constraints width stands in for the measured
     * width.
     */
    @Override
    public int getRightEdge() {
        if (nativeMode && scrollContainer != null && getLayoutParams() instanceof WidgetLayoutParams
                && getMeasuredWidth() == 0) {
            return ((WidgetLayoutParams) getLayoutParams()).constraints.width;
        }
        return getMeasuredWidth();
    }

    /**
     * Stores the paging flag and applies it to an existing container; getContainer applies it to a
     * new one.
     */
    public void setPullEnabled(boolean enabled) {
        scrollContainerFlag = enabled;
        TwoDScrollView container = this.scrollContainer;
        if (container != null) {
            container.setPagingEnabled(enabled);
        }
    }

    /**
     * On orientation change the content scrolls back to the start on axis 2.
     */
    @Override
    public void handleOrientationChangeInternal() {
        scrollToPosition(2);
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        // While accessibility is marked active, only layouts flagged accessible or clickable run
        // actions; others report failure.
        if (!AccessibilityState.active) {
            return super.performAccessibilityAction(action, arguments);
        }
        if (!accessibleFlag && !clickableFlag) {
            return false;
        }
        return super.performAccessibilityAction(action, arguments);
    }

    /**
     * Only in nativeMode: direction 2 scrolls the container to (0, own height) when scrollPosition
     * is 1, else to (own scrollX, 0); direction 1 scrolls to (own width, 0) when scrollPosition is
     * 3, else to (0, own scrollY). The scroll container must exist.
     */
    public void updateScrollOffset() {
        if (nativeMode) {
            int scrollX = getScrollX();
            int scrollY = getScrollY();
            int direction = this.flexDirection;
            int offset = 0;
            if (direction == 2) {
                if (scrollPosition == 1) {
                    offset = getMeasuredHeight();
                    scrollX = 0;
                }
                scrollContainer.scrollToClamped(scrollX, offset);
            } else if (direction == 1) {
                if (scrollPosition == 3) {
                    offset = getMeasuredWidth();
                    scrollY = 0;
                }
                scrollContainer.scrollToClamped(offset, scrollY);
            }
        }
    }

    // Before attachment the runnable is handed to a fresh Handler through reflection.
    @Override
    public boolean post(Runnable action) {
        try {
            // While detached, the runnable goes to a new Handler on the calling thread's Looper,
            // so the caller's thread needs a Looper; once attached, View.post is used.
            if (action != null && !isAttachedToWindow()) {
                Handler newHandler = handler = new Handler(Looper.myLooper());
                // Builds a class name by lowering each ordinal by twice offset plus its position,
                // and a parameter type name by raising each ordinal by three times mask plus its
                // position.
                short offset = (short) (OffsetSeed.value() ^ 0x599a);
                int[] chars = new int[18];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                    chars[count] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (offset + offset + count));
                    count++;
                }
                Class<?> targetClass = Class.forName(new String(chars, 0, count));
                Class[] parameterTypes = new Class[1];
                short mask = (short) (MaskSeed.value() ^ 0xffffc7da);
                int[] typeChars = new int[18];
                CodePointReader typeReader = new CodePointReader("");
                int typeCount = 0;
                while (typeReader.hasNext()) {
                    int codePoint = typeReader.next();
                    GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                    typeChars[typeCount] = codec.fromOrdinal(mask + mask + mask + typeCount + codec.toOrdinal(codePoint));
                    typeCount++;
                }
                parameterTypes[0] = Class.forName(new String(typeChars, 0, typeCount));
                Object[] arguments = {action};
                Method method = targetClass.getMethod(NameDecoder.decode("", (short) (SaltSeed.value() ^ 0x2e43)),
                        parameterTypes);
                Object result;
                try {
                    method.setAccessible(true);
                    // The decoded method is invoked on the new handler with the runnable, and its
                    // result is returned as a Boolean.
                    result = method.invoke(newHandler, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                return (Boolean) result;
            }
            return super.post(action);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs the style's doLayout for the given child, or for this view when view is null; nothing
     * happens when there is no style.
     */
    @Override
    public void requestChildLayout(View view) {
        WidgetLayoutParams params;
        if (view != null) {
            params = (WidgetLayoutParams) view.getLayoutParams();
            if (params.style == null) {
                return;
            }
        } else {
            if (layoutParamsHolder.style == null) {
                return;
            }
            params = layoutParamsHolder;
        }
        params.style.doLayout();
    }

    public void setAccessibleFlag(boolean accessibleFlag) {
        this.accessibleFlag = accessibleFlag;
    }

    @Override
    public ViewGroup getParentView() {
        return this;
    }

    /**
     * Records request type 2 and its axis; the smooth path posts the alignment to the container's
     * queue.
     */
    public void scrollToPositionFit(int target) {
        pendingScrollType = 2;
        this.scrollTarget = target;
        TwoDScrollView container = this.scrollContainer;
        if (container == null) {
            return;
        }
        if (!smoothScroll) {
            applyScrollAlignment(container, target);
        } else {
            container.post(new DeferredInvalidate(this, container, target));
        }
    }

    public void setVisibleFlag(boolean visible) {
        // true maps to VISIBLE (0) and false to GONE (8); visibilityState is not updated.
        super.setVisibility(visible ? 0 : 8);
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibleFlag(visible);
    }

    /**
     * Duplicates are allowed, and a listener added twice receives each event twice.
     */
    public void addTouchDetector(TouchListener listener) {
        if (touchDetectors == null) {
            touchDetectors = new Vector<>();
        }
        touchDetectors.add(listener);
    }

    /**
     * Removes only the first occurrence of the listener.
     */
    public void removeTouchDetector(TouchListener listener) {
        Vector<TouchListener> detectors = touchDetectors;
        if (detectors == null) {
            return;
        }
        detectors.remove(listener);
    }

    /**
     * Like setTextValue, but sets the push text; it also affects whether setPushImage applies.
     */
    public void setPlaceholderText(String text) {
        if (flexDirection == 2 && nestedScrollFlag) {
            placeholderText = text != null ? resolveString(text) : null;
            FlexPullPushView pullView = this.scrollView;
            if (pullView != null) {
                pullView.setPushText(placeholderText);
            }
        }
    }

    @Override
    public void addViewAt(View view, int index) {
        // Indices past the end are clamped to the end. Example: index 10 with 3 children inserts
        // at 3.
        super.addView(view, index > getChildCount() ? getChildCount() : index);
        childrenDirty = true;
        if (accessibilityHidden) {
            setChildAccessibility(view);
        }
    }

    /**
     * Mirrors removeGestureDetector for scale detectors.
     */
    public void removeScaleDetector(ScaleGestureDetector detector, int key) {
        SparseArray<ScaleGestureDetector> detectors = scaleDetectors.get(key);
        if (detectors != null) {
            detectors.remove(detectors.keyAt(detectors.indexOfValue(detector)));
            if (detectors.size() == 0) {
                scaleDetectors.remove(key);
            }
        }
    }

    /**
     * True for scrollPosition 1 or 3; measureSelf skips its immediate style layout then, and
     * onLayout runs a helper pass instead.
     */
    public boolean isMeasuredVertical() {
        int position = this.scrollPosition;
        return position == 1 || position == 3;
    }

    /**
     * Records request type 3, the child and the animate flag; without a container nothing else
     * happens.
     */
    public void scrollToView(View view, boolean animate) {
        pendingScrollType = 3;
        focusedChild = view;
        hasChildFocus = animate;
        TwoDScrollView container = this.scrollContainer;
        if (container == null) {
            return;
        }
        if (!smoothScroll) {
            scrollToChild(container, view);
        } else {
            container.post(new InvalidateRunnable2(this, container, view));
        }
    }

    /**
     * Drops drawables, the decorator, the container's children (detaching this view) and the
     * global layout listener, then clears every child. The listener is removed only while
     * rootView's observer is alive. Afterwards rootView is null, so computeKeyboardHeight can no
     * longer be used, and getContainer would build a new container.
     */
    public void releaseResources() {
        Drawable normal = backgroundDrawable;
        if (normal != null) {
            normal.setCallback(null);
            SkinStyle.releaseDrawable(backgroundDrawable);
        }
        Drawable focused = focusDrawable;
        if (focused != null) {
            focused.setCallback(null);
        }
        clearDecorator();
        setBackgroundDrawable(null);
        backgroundDrawable = null;
        focusDrawable = null;
        decorator = null;
        ViewGroup container = this.scrollContainer;
        if (container != null) {
            container.removeAllViews();
        }
        View root = rootView;
        if (root != null && root.getViewTreeObserver().isAlive()) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            rootView = null;
        }
        if (inputMethodManager != null) {
            inputMethodManager = null;
        }
        focusedChild = null;
        this.scrollContainer = null;
        removeAllViews();
    }

    /**
     * Repeated calls with the same value neither change the field nor touch the container.
     */
    public void setScrollEnabledFlag(boolean enabled) {
        if (this.scrollBarEnabled == enabled) {
            return;
        }
        this.scrollBarEnabled = enabled;
        TwoDScrollView container = this.scrollContainer;
        if (container != null) {
            container.setEdgeScrollEnabled(enabled);
        }
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * The flag applies to both axes and is replayed by getContainer.
     */
    public void setFadingEdgeFlag(boolean enabled) {
        fadingEdgeFlag = enabled;
        View container = this.scrollContainer;
        if (container != null) {
            container.setHorizontalFadingEdgeEnabled(enabled);
            this.scrollContainer.setVerticalFadingEdgeEnabled(enabled);
        }
    }

    /**
     * Like setFocusSkinCache, but stores the push style in focusSkinCache.
     */
    public void setFocusSkinValue(SkinStyle skin) {
        boolean vertical = flexDirection == 2;
        boolean enabled = nestedScrollFlag;
        if (vertical & enabled) {
            focusSkinCache = skin;
            if (enabled) {
                FlexPullPushView pullView = this.scrollView;
                if (pullView != null) {
                    pullView.setPushStyle(skin);
                }
            }
        }
    }

    /**
     * Default width value used by measureSelf when the holder gives none.
     */
    @Override
    public long getEnd() {
        return ResourceSettings.lookupLongResource("FlexContainerWidth");
    }

    /**
     * Disabling saves the current direction and switches to 4; enabling restores the saved one. A
     * repeated call with the same value returns early, so the saved direction is not overwritten
     * by 4.
     */
    @Override
    public void setLoading(boolean enabled) {
        if (enabledFlag == enabled) {
            return;
        }
        enabledFlag = enabled;
        if (!enabled) {
            savedDirection = flexDirection;
            flexDirection = 4;
            if (scrollContainer == null) {
                return;
            }
        } else {
            flexDirection = savedDirection;
            if (scrollContainer == null) {
                return;
            }
        }
        scrollContainer.setScrollMode(flexDirection);
    }

    /**
     * In direction 1 it always applies with nested scrolling; in direction 2 only while no push
     * text or push release text has been set.
     */
    public void setPushImage(String image) {
        int direction = this.flexDirection;
        if (direction == 2 && nestedScrollFlag && placeholderText == null && labelText == null
                || direction == 1 && nestedScrollFlag) {
            FlexPullPushView pullView = this.scrollView;
            if (pullView != null) {
                pullView.setPushImage(image);
            }
        }
    }

    /**
     * Width that children resolve against: the container's measured width in nativeMode, the
     * constraints width before this view is measured, else the measured width.
     */
    @Override
    public int getParentWidth() {
        if (nativeMode) {
            View container = this.scrollContainer;
            if (container != null) {
                return container.getMeasuredWidth();
            }
        }
        if (getLayoutParams() instanceof WidgetLayoutParams && getMeasuredWidth() == 0) {
            return ((WidgetLayoutParams) getLayoutParams()).constraints.width;
        }
        return getMeasuredWidth();
    }

    /**
     * Same clamping and bookkeeping as addViewAt, with the caller's layout params.
     */
    @Override
    public void addViewAtWithParams(View view, int index, ViewGroup.LayoutParams params) {
        super.addView(view, index > getChildCount() ? getChildCount() : index, params);
        childrenDirty = true;
        if (accessibilityHidden) {
            setChildAccessibility(view);
        }
    }

    /**
     * Mirrors addGestureDetector for scale detectors.
     */
    public void addScaleDetector(ScaleGestureDetector detector, int key) {
        SparseArray<ScaleGestureDetector> detectors;
        if (scaleDetectors.indexOfKey(key) < 0) {
            detectors = new SparseArray<>();
        } else {
            detectors = scaleDetectors.get(key);
        }
        detectors.put(detectors.size(), detector);
        scaleDetectors.put(key, detectors);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
