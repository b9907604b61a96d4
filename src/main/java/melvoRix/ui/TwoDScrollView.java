package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TwoDScrollView extends FrameLayout {

	//If true the touches are consumed by this layout and not passed to any of its descendants.
	private boolean consumeDescendantTouches = true;
	static final float DRAG_THRESHOLD_FACTOR = 0.5f;
	private static final String LOG_TAG = "Kony2DScrollView";
	private static final int SNAP_DURATION_MS = 500;
	static final int INSTANT_SCROLL_THRESHOLD_MS = 250;

	/**
	 * View under the initial touch that should handle the scrolling
	 */
	private View touchTargetView = null;

	/**
	 * Set when a horizontal move happens while paging is enabled
	 */
	private boolean pendingPageFlip = false;

	/** downTouchX determines the X coordinate on the down of the touch */
	private float downTouchX;

	/** downTouchY determines the Y coordinate on the down of the touch */
	private float downTouchY;

	/** lastTouchX determines the X coordinate on the last move of the touch */
	private float lastTouchX;

	/** lastTouchY determines the Y coordinate on the last move of the touch */
	private float lastTouchY;

	/** isHorizontalDragging determines whether the user is scrolling horizontally. */
	private boolean isHorizontalDragging = false;

	/** isVerticalDragging determines whether the user is scrolling vertically. */
	private boolean isVerticalDragging = false;

	/** downScrollX determines the X offset on the down of the touch */
	private int downScrollX;

	/** downScrollY determines the Y offset on the down of the touch */
	private int downScrollY;

	/**
	 * Cleared when an intercepted move could not record the last touch position, so the next move records it again
	 */
	private boolean hasValidTouch = true;

	private MotionEvent lastDownEvent;

	private static final long INVALIDATE_DELAY_MS = 10;

	/** lastScrollX the scroll X position at the down of the touch, refreshed when scrolling at an edge */
	private int lastScrollX;

	/** lastScrollY the scroll Y position at the down of the touch, refreshed when scrolling at an edge */
	private int lastScrollY;

	private long lastAnimationTime;

	/** touchSlop Distance to drag before we intercept touch events. */
	private int touchSlop;

	/** mMinimumFlingVelocity Determined velocity to initiate a fling as reported by the ViewConfiguration. */
	private int minFlingVelocity;

	/** scrollMode Whether the 2DScrollView is scrolling horizontally, vertically or in both directions. */
	protected int scrollMode = MODE_HORIZONTAL;

	/** If enabled Controls scroll only via paging. */
	private boolean pagingEnabled = false;

	/** verticalPage Used to determine whether the user has moved far enough to change Kony2DScrollView pages. */
	private int verticalPage = 0;

	/** horizontalPage Used to determine whether the user has moved far enough to change Kony2DScrollView pages. */
	private int horizontalPage = 0;

	/** lastEdgeScrollX Scroll X seen when the last scroll finished, used to detect reaching an edge. */
	private float lastEdgeScrollX;

	/** touchSlopSquared Touch slop squared. */
	private int touchSlopSquared;

	/** velocityTracker Tracks the speed of flings so that we know whether a fling event occurred. */
	private VelocityTracker velocityTracker;

	/** layoutPending Set whenever a layout is requested and cleared once the layout is done. */
	private boolean layoutPending = true;

	/** fillViewport If layout will fill viewport. */
	private boolean fillViewport = false;

	/** isSnapBackActive was true when the Kony2DScrollView is in a over scroll position and returning to valid range. */
	private boolean isSnapBackActive;
	private boolean isDragging = false;
	protected Scroller scroller;

	private View pendingFocusView = null;
	public boolean isSmoothScrolling = false;
	
	private static final int MAX_SCROLL_DURATION_MS   = 600;

	public static final int MODE_NONE = 0x4;

	public static final int MODE_HORIZONTAL = 0x1;

	public static final int MODE_VERTICAL = 0x2;

	public static final int MODE_BOTH = 0x3;

	/** Edge mode: at an edge the gesture is released to the parent. */
	public static final int EDGE_MODE_RELEASE = 1;

	/** Edge mode: at an edge the content bounces if it moved since the touch down, else the gesture goes to the parent. */
	public static final int EDGE_MODE_BOUNCE = 2;

	/** Edge mode: at an edge the gesture is always kept by this view. */
	public static final int EDGE_MODE_BOUNCE_HOLD = 3;

	private boolean verticalScrollEnabled = true;

	private boolean edgeScrollEnabled = true;
	/**
	 * If Enabled Controls the scrolling via touch java constant.
	 */
	private boolean scrollEnabled = true;
	private boolean horizontalScrollEnabled = true;

	private int horizontalEdgeMode = EDGE_MODE_RELEASE;
	private int verticalEdgeMode = EDGE_MODE_RELEASE;

	private boolean snapPending = false;
	
	/**
	 * Rethrows any throwable without declaring it.
	 */
	private static <T extends java.lang.Throwable> RuntimeException asThrowable(Throwable thrown) throws T {
		throw (T) thrown;
	}

    public TwoDScrollView(Context context) {
        this(context, null);
    }

    public TwoDScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoDScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        short tagKey = (short) (StringSeed.key() ^ 0x51f);
        int[] tagCodePoints = new int[16];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            tagCodePoints[tagLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (tagKey ^ tagLength));
            tagLength++;
        }
        String logTag = new String(tagCodePoints, 0, tagLength);
        
        try {
            // Default values
            initTouchParameters();
			
			// Register scrollbar attributes
	       if (KonyMain.zy <= 19 || KonyMain.zy >= 21) {
            int[] scrollbarAttributeIds = getScrollbarAttributeIds();

            short classKey = (short) (StringSeed.key() ^ 0x60ec);
            short classOffset = (short) (StringSeed.key() ^ 0x6851);
            int[] classCodePoints = new int[23];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                classCodePoints[classLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (classKey + classLength) - classOffset);
                classLength++;
            }
            String className = new String(classCodePoints, 0, classLength);

            short methodKey = (short) (ClassSeed.key() ^ 0xffff8059);
            short methodOffset = (short) (ClassSeed.key() ^ 0xffff8a41);
            int[] methodCodePoints = new int[22];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                methodCodePoints[methodLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (methodKey + methodLength) + methodOffset);
                methodLength++;
            }
            String obtainMethodName = new String(methodCodePoints, 0, methodLength);
            String initializeMethodName = StringCodec.decodeMethodName("", (short) (MethodSeed.key() ^ 0x26a2));

            String errorMessage;
            try {
                Class<?> contextClass = Class.forName(className);
                Method obtainStyledAttributes = contextClass.getMethod(obtainMethodName, new Class[]{int[].class});
                Object attributesResult;
                try {
                    obtainStyledAttributes.setAccessible(true);
                    attributesResult = obtainStyledAttributes.invoke(context, new Object[]{scrollbarAttributeIds});
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                TypedArray styledAttributes = (TypedArray) attributesResult;

				Method initializeScrollbars = View.class.getDeclaredMethod(initializeMethodName, TypedArray.class);
				if(initializeScrollbars != null) {
					initializeScrollbars.invoke(this, styledAttributes);
				}
				styledAttributes.recycle();
				return;
			} catch (ArrayIndexOutOfBoundsException e) {
                short messageKey = (short) (StringSeed.key() ^ 0x6f36);
                short messageOffset = (short) (StringSeed.key() ^ 0x307c);
                int[] messageCodePoints = new int[86];
                CodePointReader messageReader = new CodePointReader("");
                int messageLength = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    messageCodePoints[messageLength] = mapper.fromIndex(messageKey + messageLength + mapper.toIndex(codePoint) - messageOffset);
                    messageLength++;
                }
                errorMessage = new String(messageCodePoints, 0, messageLength);
			}
			catch (Exception e) {
                short messageKey = (short) (MessageSeed.key() ^ 0xffff9ccf);
                short messageOffset = (short) (MessageSeed.key() ^ 0xffffb153);
                int[] messageCodePoints = new int[75];
                CodePointReader messageReader = new CodePointReader("");
                int messageLength = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    messageCodePoints[messageLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (messageLength * messageOffset ^ messageKey));
                    messageLength++;
                }
                errorMessage = new String(messageCodePoints, 0, messageLength);
			}
            KonyApplication.getLogger().log(0, logTag, errorMessage);
          }
		
		} catch (Throwable t) {
			throw asThrowable(t);
		}
    }

	private boolean scrollRectIntoView(Rect rect, boolean immediate) {
		int dx = computeHorizontalScrollDelta(rect);
		int dy = computeVerticalScrollDelta(rect);
		if (dx != 0 || dy != 0) {
			if (immediate) {
				scrollByMode(dx, dy);
			} else {
				smoothScrollByMode(dx, dy);
			}
		}
		return dx != 0 || dy != 0;
	}
	
	private View findTouchTarget(View cv, Rect cvr, int x, int y) {
		View childRet = null;
		
				ViewGroup vg = (ViewGroup) ((cv instanceof ViewGroup) ? ((ViewGroup) cv).getChildAt(0) : cv);
				int nrOfChild = vg.getChildCount();
				boolean childDraw = isChildrenDrawingOrderEnabled();
				for (int i = nrOfChild - 1; i >= 0; --i) {
					View child = vg.getChildAt(childDraw ? getChildDrawingOrder(nrOfChild, i) : i);
					Rect vgRect = new Rect();
					child.getHitRect(vgRect);

					if (vgRect.contains(x, y)) {
						View vgView = child;
						if (!(vgView instanceof TwoDScrollView)) {
							View nestedScrollView = findNestedScrollView(vgView);
							if (nestedScrollView != null) {
								vgView = nestedScrollView;
							} else {
								continue;
							}
						}
						childRet = findTouchTarget(vgView, cvr, x, y);
					}
				}
		
		if (childRet != null) {
			return childRet;
		} else {
			return cv;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		
		int action = event.getAction();
		
		/* On touch down find the nested scroll view under the touch; it decides which view scrolls during the gesture. */
		
		if (action == MotionEvent.ACTION_DOWN) {
			lastDownEvent = event;
			int x = (int) event.getX() + getScrollX();
			int y = (int) event.getY() + getScrollY();
			Rect r = new Rect();
			getHitRect(r);
			
			View handlerView = findTouchTarget((View) this, r, x, y);
			touchTargetView = handlerView;
		}
		
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			lastDownEvent = null;
		}
		
		boolean isTouchEventConsumed = false;
				
		if (action == MotionEvent.ACTION_MOVE) {
			isTouchEventConsumed = super.dispatchTouchEvent(event);
			// forward the event as source is Descendant consumed this event
			if (isTouchEventConsumed || lastDownEvent == null) {
				return isTouchEventConsumed;
			}
			
			// source is not consumed by children clear it
			if (lastDownEvent != null) {
				lastDownEvent = null;
			}
			
			// source is not consumed by children and this view does not
			// consumeDescendantTouches , pass this to parent
			if (!consumeDescendantTouches) {
				event.setAction(MotionEvent.ACTION_MOVE);
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				View dup = (View) getParent();
				isTouchEventConsumed = dup.dispatchTouchEvent(event);
				return isTouchEventConsumed;
			}
			
			// a nested scroll view was under the touch down
			if (touchTargetView != null && touchTargetView != this) {
				KonyApplication.getLogger().log(0, LOG_TAG, "Sending to parent 2d as this is not able to handle");
				touchTargetView = null;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				isTouchEventConsumed = dispatchTouchEvent(event);
				return isTouchEventConsumed;
							
			} else if(touchTargetView == this || touchTargetView == null) { // only in the case of this view is consuming the event decrement the scroll position
				int dx = (int) (lastTouchX - event.getX());
				int dy = (int) (lastTouchY - event.getY());
				// keep the gesture from the parent only while this view can still scroll in the drag direction
				if ((Math.abs(dy) > Math.abs(dx) && scrollMode == MODE_VERTICAL && canMoveVertically(this, dy)) || (Math.abs(dx) > Math.abs(dy) && scrollMode == MODE_HORIZONTAL && canMoveHorizontally(this, dx))
						|| (scrollMode == MODE_BOTH && (canMoveVertically(this, dy) || canMoveHorizontally(this, dx)))) {
					if (getParent() != null) {
						getParent().requestDisallowInterceptTouchEvent(true);
					}

				} else {
					return isTouchEventConsumed;
				}
			}
			
		}
		isTouchEventConsumed = super.dispatchTouchEvent(event);
		return isTouchEventConsumed;
	}

	private View findNestedScrollView(View child) {
		if (!(child instanceof ViewGroup)) {
			return null;
		}

		View vgView = null;
		ViewGroup vg = (ViewGroup) child;
		int nrOfChild = vg.getChildCount();
		boolean childDraw = isChildrenDrawingOrderEnabled();
		for (int j = nrOfChild - 1; j >= 0 && vgView == null; j--) {
			View grandChild = vg.getChildAt(childDraw ? getChildDrawingOrder(nrOfChild, j) : j);
			if (grandChild instanceof TwoDScrollView) {
				vgView = grandChild;
				break;
			} else if (grandChild instanceof ViewGroup) {
				vgView = findNestedScrollView(grandChild);
			}
		}
		return vgView;
	}

	private boolean downTouchIsInside(View v) {

		ViewGroup mcv = (ViewGroup) v;
		View vawDescendant = mcv.getChildAt(0);
		boolean hasOverflow = false;

		if (vawDescendant != null) {
			int childHeight = vawDescendant.getHeight();
			int childWidth = vawDescendant.getWidth();
			if (this.getHeight() < childHeight + this.getPaddingTop() + this.getPaddingBottom() || this.getWidth() < childWidth + this.getPaddingLeft() + this.getPaddingRight()) {
				hasOverflow = true;
			}
		}
		return hasOverflow;
	}

	private boolean hasHorizontalOverflow(View v, int x, int dx) {

		ViewGroup mcv = (ViewGroup) v;
		View vawDescendant = mcv.getChildAt(0);
		boolean hasOverflow = false;

		if (vawDescendant != null) {
			int childWidth = vawDescendant.getWidth();
			int parentWidth = v.getWidth();
			if (parentWidth <= childWidth + v.getPaddingLeft() + v.getPaddingRight()) {
				hasOverflow = true;
			} 
		}
		return hasOverflow;
	}

	private boolean hasVerticalOverflow(View v, int y, int dy) {

		ViewGroup mcv = (ViewGroup) v;
		View vawDescendant = mcv.getChildAt(0);
		boolean hasOverflow = false;

		if (vawDescendant != null) {
			int childHeight = vawDescendant.getHeight();
			int parentHeight = v.getHeight();
			if (parentHeight <= childHeight + v.getPaddingTop() + v.getPaddingBottom()) {
				hasOverflow = true;
			} 
		} 

		return hasOverflow;
	}

	public static int[] getScrollbarAttributeIds() {
		int[] ret;
		
		ret = new int[] {android.R.attr.scrollbarSize, android.R.attr.scrollbarThumbHorizontal, android.R.attr.scrollbarThumbVertical, android.R.attr.scrollbarStyle,
					android.R.attr.scrollbarAlwaysDrawHorizontalTrack,
					android.R.attr.scrollbarAlwaysDrawVerticalTrack, android.R.attr.scrollbarDefaultDelayBeforeFade,
					android.R.attr.scrollbarFadeDuration, android.R.attr.scrollbars, android.R.attr.scrollbarStyle,
					android.R.attr.scrollbarTrackHorizontal, android.R.attr.scrollbarTrackVertical, android.R.attr.scrollHorizontally,
					android.R.attr.scrollingCache, android.R.attr.scrollViewStyle, android.R.attr.fadeScrollbars };

		return ret;
	}
	
	public final void animateScrollBy(int dx, int dy) {
		long elapsed = AnimationUtils.currentAnimationTimeMillis() - lastAnimationTime;
		if (elapsed > INSTANT_SCROLL_THRESHOLD_MS) {
			final int duration;
			duration = (int) Math.min(elapsed, MAX_SCROLL_DURATION_MS);
			scroller.startScroll(getScrollX(), getScrollY(), dx, dy, duration);
			invalidate();
		} else {
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		scrollBy(dx, dy);
		}
		lastAnimationTime = AnimationUtils.currentAnimationTimeMillis();
	}
	
	/**
	 * Make vertical scrolling being enabled.
	 * 
	 * @param enabled
	 */
	public void setVerticalScrollEnabled(boolean enabled) {
		this.verticalScrollEnabled = enabled;
	}

	/**
	 * Check If can move horizontally or not
	 * 
	 * @param view
	 * @param deltaX
	 * @return
	 */
	public boolean canMoveHorizontally(View view, int deltaX) {
		final int rightScrolledX = getScrollX() + getMeasuredWidth();
		final int leftScrolledX = getScrollX();
		if (deltaX > 0 && rightScrolledX == getChildAt(0).getMeasuredWidth() + view.getPaddingLeft() + view.getPaddingRight()) {
			return false;
		}
		if (deltaX < 0 && leftScrolledX == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Make scrolling being enabled.
	 * 
	 * @param enabled
	 */
	public void setScrollEnabled(boolean enabled) {
		this.scrollEnabled = enabled;
	}

	/**
	 * Enables Controls scroll only via paging if enabled is true.
	 * 
	 * @param enabled
	 */
	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}

	/**
	 * Check If can move vertically or not
	 * 
	 * @param view
	 * @param deltaY
	 * @return
	 */
	public boolean canMoveVertically(View view, int deltaY) {
		final int bottomScrolledY = getScrollY() + getMeasuredHeight();
		final int topScrolledY = getScrollY();
		if (deltaY > 0 && bottomScrolledY == getChildAt(0).getMeasuredHeight() + view.getPaddingTop() + view.getPaddingBottom()) {
			return false;
		}
		if (deltaY < 0 && topScrolledY == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Computes the vertical scroll delta for bringing into view the given child rectangle.
	 *
	 * @param childRect The rectangle representing the region of the child to bring into view.
	 * @return The vertical scroll delta.
	 */
		protected int computeVerticalScrollDelta(Rect childRect) {
			final int childCount = (getChildCount());

			if (childCount == 0) {
				return 0;
			}

			final int height = getHeight();
			int delta = 0;
			int screenTop = getScrollY();
			int screenBottom = screenTop + height;
			final int fadingEdge = (getVerticalFadingEdgeLength());

			// set delta to the amount that is required to bring the
			// focus exactly inside the screen
			if (childRect.top > 0) {
				screenTop += fadingEdge;
			}

			if (childRect.bottom < getChildAt(0).getHeight()) {
				screenBottom -= fadingEdge;
			}

			if (childRect.bottom > screenBottom && childRect.top > screenTop) {
				// The child is below the screen: align its top if it is taller than the screen, else its bottom.

				final int distanceToTop = childRect.top - screenTop;
				final int distanceToBottom = childRect.bottom - screenBottom;

				final int bottomDelta = getChildAt(0).getBottom() - screenBottom;
				if(childRect.height() > height) {
					delta = distanceToTop;
				} else {
					delta = distanceToBottom;
				}
				delta = Math.min(delta, bottomDelta);
			} else if (childRect.top < screenTop && childRect.bottom < screenBottom) {
				// The child is above the screen: align its bottom if it is taller than the screen, else its top.

				final int distanceToTop = screenTop - childRect.top;
				final int distanceToBottom = screenBottom - childRect.bottom;
				final int topDelta = distanceToBottom;

				if(childRect.height() > height) {
					delta = -(topDelta);
				} else {
					delta = -(distanceToTop);
				}
				
				delta = Math.max(delta, -getScrollY());
			}
			return delta;
		}

	/**
	 * Make horizontal scrolling being enabled.
	 * 
	 * @param enabled
	 */
	public void setHorizontalScrollEnabled(boolean enabled) {
		this.horizontalScrollEnabled = enabled;
	}

	/**
	 * Computes the horizontal scroll delta for bringing into view the given child rectangle.
	 *
	 * @param childRect The rectangle representing the region of the child to bring into view.
	 * @return The horizontal scroll delta.
	 */
		protected int computeHorizontalScrollDelta(Rect childRect) {
			final int childCount = (getChildCount());

			if (childCount == 0) {
				return 0;
			}

			final int width = getWidth();
			int delta = 0;
			int screenLeft = getScrollX();
			int screenRight = screenLeft + width;
			final int fadingEdge = (getHorizontalFadingEdgeLength());

			// set delta to the amount that is required to bring the
			// focus exactly inside the screen
			if (childRect.left > 0) {
				screenLeft += fadingEdge;
			}

			if (childRect.right < getChildAt(0).getWidth()) {
				screenRight -= fadingEdge;
			}

			if (childRect.right > screenRight && childRect.left > screenLeft) {
				// The child is right of the screen: align its left if it is wider than the screen, else its right.

				final int distanceToLeft = childRect.left - screenLeft;
				final int distanceToRight = childRect.right - screenRight;

				final int bottomDelta = getChildAt(0).getRight() - screenRight;

				if(childRect.width() > width) {
					delta = distanceToLeft;
				} else {
					delta = distanceToRight;
				}
				
				delta = Math.min(delta, bottomDelta);
			} else if (childRect.left < screenLeft && childRect.right < screenRight) {
				// The child is left of the screen: align its right if it is wider than the screen, else its left.

				final int distanceToLeft = screenLeft - childRect.left;
				final int distanceToRight = screenRight - childRect.right;
				final int topDelta = distanceToRight;

				if(childRect.width() > width) {
					delta = -(topDelta);
				} else {
					delta = -(distanceToLeft);
				}

				delta = Math.max(delta, -getScrollX());
			}
			return delta;
		}

	/**
	 * Sets horizontal scroll rebound mode.
	 * 
	 * @param mode
	 */
	public void setHorizontalEdgeMode(int mode) {
		horizontalEdgeMode = mode;
	}

	/**
	 * Sets vertical scroll rebound mode.
	 * 
	 * @param mode
	 */
	public void setVerticalEdgeMode(int mode) {
		verticalEdgeMode = mode;
	}

	@Override
	protected int computeHorizontalScrollRange() {
		int count = this.getChildCount();
		int contentWidth = getWidth();
		if (count == 0) {
			return contentWidth;
		}
		int scrollRange = getChildAt(0).getRight();
		return scrollRange;
	}

	@Override
	protected int computeVerticalScrollRange() {
		int count = this.getChildCount();
		int contentHeight = getHeight();
		if (count == 0) {
			return contentHeight;
		}

		int scrollRange = getChildAt(0).getBottom();
		return scrollRange;
	}

	@Override
	public void addView(View child) {
		if (getChildCount() > 0) {
			throw new IllegalStateException("Kony2DScrollView can host only one direct child");
		}
		super.addView(child);
	}

	@Override
	public void addView(View child, int index) {
		if (getChildCount() > 0) {
			throw new IllegalStateException("Kony2DScrollView can host only one direct child");
		}
		super.addView(child, index);
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		if (getChildCount() > 0) {
			throw new IllegalStateException("Kony2DScrollView can host only one direct child");
		}
		super.addView(child, params);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (getChildCount() > 0) {
			throw new IllegalStateException("Kony2DScrollView can host only one direct child");
		}
		super.addView(child, index, params);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {

			int oldX = getScrollX();
			int oldY = getScrollY();
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();

			if (getChildCount() > 0) {
				View child = getChildAt(0);
				int scrollableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
				int calculatedScrollX = clampScrollOffset(x, scrollableWidth, child.getWidth());
				int scrollableHeight = getHeight() - getPaddingBottom() - getPaddingTop();
				int calculatedScrollY = clampScrollOffset(y, scrollableHeight, child.getHeight());	
				scrollTo(calculatedScrollX, calculatedScrollY);
			} else {
				scrollTo(x, y);
			}

			if (oldX != getScrollX() || oldY != getScrollY()) {
				onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
			}

			// Keep on drawing until the animation has finished.
			postInvalidate();
		} else {
			if (!this.consumeDescendantTouches) {
				if (pagingEnabled) {
					if (getScrollX() != lastEdgeScrollX) {
						if (getScrollX() == 0) {
							if (this.getParent() != null && this.getParent() instanceof PullPushLayout) {
								PullPushLayout scrollContainer = (PullPushLayout) this.getParent();
								scrollContainer.triggerTopRefresh();
							}
						} else if (getScrollX() + getMeasuredWidth() == getChildAt(0).getMeasuredWidth() && this.getParent() != null && this.getParent() instanceof PullPushLayout) {
							PullPushLayout scrollContainer = (PullPushLayout) this.getParent();
							scrollContainer.triggerBottomRefresh();
						}

						horizontalPage = getScrollX() / this.getWidth();
					}

					lastEdgeScrollX = getScrollX();
				}
			}
			isSnapBackActive = false;
		}
	}
	
	private void clampScrollToBounds() {
		snapPending = false;
		
		if (getScrollX() < 0) {
			scrollTo(0, scroller.getCurrY());
		} else if(getScrollX() > 0) {
			int boundScroll = getChildAt(0).getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
			if (getScrollX() + getMeasuredWidth() > boundScroll) {
				scrollTo(boundScroll, scroller.getCurrY());
			}
		}
		
		if(getScrollY() < 0) {
			scrollTo(scroller.getCurrX(), 0);
		} else if(getScrollY() > 0) {
			int boundScroll = getChildAt(0).getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			if (getScrollY() + getMeasuredHeight() > boundScroll) {
				scrollTo(scroller.getCurrX(), boundScroll);
			}
		}
		
		isSnapBackActive = true;
	}

	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
		if (scrollMode == MODE_VERTICAL) {
			event.setClassName(ScrollView.class.getName());
			event.setScrollable(getMaxScrollY() > 0);
			event.setScrollX(getScrollX());
			event.setScrollY(getScrollY());
			event.setMaxScrollX(getScrollX());
			event.setMaxScrollY(getMaxScrollY());
		} else if (scrollMode == MODE_HORIZONTAL) {
			event.setClassName(HorizontalScrollView.class.getName());
			event.setScrollable(getMaxScrollX() > 0);
			event.setScrollX(getScrollX());
			event.setScrollY(getScrollY());
			event.setMaxScrollX(getMaxScrollX());
			event.setMaxScrollY(getScrollY());
		}
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		if (!isEnabled()) {
			return;
		}
		if (scrollMode == MODE_VERTICAL) {
			info.setClassName(ScrollView.class.getName());
			final int maxScrollY = getMaxScrollY();
			if (maxScrollY > 0) {
				info.setScrollable(true);
				if (getScrollY() > 0) {
					info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
				}
				if (getScrollY() < maxScrollY) {
					info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
				}
			}
		} else if (scrollMode == MODE_HORIZONTAL) {
			final int maxScrollX = getMaxScrollX();
			info.setClassName(HorizontalScrollView.class.getName());
			if (maxScrollX > 0) {
				info.setScrollable(true);
				if (isEnabled() && getScrollX() > 0) {
					info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
				}
				if (isEnabled() && getScrollX() < maxScrollX) {
					info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
				}
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// if not currently drag then behave as usual otherwise return true to interupt here so it can be processed later.
		if (action == MotionEvent.ACTION_MOVE && isDragging) {
			return true;
		}
			
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}

		float y = ev.getY();
		float x = ev.getX();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = y;
				downTouchY = y;
				lastTouchX = x;
				downTouchX = x;
				isDragging = !this.scroller.isFinished();
				lastScrollX = getScrollX();
				lastScrollY = getScrollY();
				break;
			case MotionEvent.ACTION_MOVE:
				final int yDiff = (int) Math.abs(y - downTouchY);
				final int xDiff = (int) Math.abs(x - downTouchX);
				if (yDiff > this.touchSlop || xDiff > this.touchSlop) {
					isDragging = true;
				}
				if ((xDiff > yDiff && scrollMode == MODE_VERTICAL && xDiff > touchSlop) || (yDiff > xDiff && scrollMode == MODE_HORIZONTAL && yDiff > touchSlop) || scrollMode == MODE_NONE || !scrollEnabled) {
					if (getParent() != null) {
						getParent().requestDisallowInterceptTouchEvent(false);
					}
					isDragging = false;
				}
				
				if (KonyMain.zy >= 14) {
					lastTouchY = y;
					lastTouchX = x;
				} else {
					hasValidTouch = false;
				}
				
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				isDragging = false;
				break;
		}
		return isDragging;
	}

	@Override
	protected void onLayout(boolean changed, int l,int t,int r,int b){
		super.onLayout(changed, l, t, r, b);
		layoutPending = false;
		if (pendingFocusView != null && isDescendantOf(pendingFocusView, this)) {
			scrollToDescendant(pendingFocusView);
		}
		pendingFocusView = null;
		this.scrollTo(getScrollX(), getScrollY());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int actualHeight;

		// Check that this Kony2DScrollView has a valid child.
		final View child = getChildAt(0);
		if (child == null) {
			return;
		}

		// Get view dimensions.
		final int width = getMeasuredWidth();
		final int height = getMeasuredHeight();
			if (scrollMode == MODE_HORIZONTAL || scrollMode == MODE_NONE) {
				final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

				if (widthMode == MeasureSpec.UNSPECIFIED) {
					return;
				}

				// Stretch the child to the viewport width when it is narrower.
				if (getChildCount() > 0 && child.getMeasuredWidth() < width) {
					final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();

					final int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
					final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
					child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
				}
			} else if (scrollMode == MODE_VERTICAL) {
				final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

				if (heightMode == MeasureSpec.UNSPECIFIED) {
					return;
				}

				// Stretch the child to the viewport height when it is shorter.
				if (getChildCount() > 0 && child.getMeasuredHeight() < height) {
					final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();

					final int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
					actualHeight = height - getPaddingTop() - getPaddingBottom();
					final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(actualHeight, MeasureSpec.EXACTLY);
					child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
				}
			} else if (scrollMode == MODE_BOTH) {
				final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

				if (widthMode == MeasureSpec.UNSPECIFIED) {
					return;
				}

				final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

				if (heightMode == MeasureSpec.UNSPECIFIED) {
					return;
				}

				// Stretch the child on each axis where it is smaller than the viewport.
				if (getChildCount() > 0) {

					int childWidthMeasureSpec;
					if (child.getMeasuredWidth() < width) {
						actualHeight = width - getPaddingLeft() - getPaddingRight();
						childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(actualHeight, MeasureSpec.EXACTLY);
					} else {
						childWidthMeasureSpec = 0;
					}

					int childHeightMeasureSpec;
					if (child.getMeasuredHeight() < height) {
						actualHeight = height - getPaddingTop() - getPaddingBottom();
						childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(actualHeight, MeasureSpec.EXACTLY);
					} else {
						childHeightMeasureSpec = 0;
					}

					child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
				}
			}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		int action = ev.getAction();
		int xDiff = 0, yDiff = 0, deltaX = 0, deltaY = 0;
		
		if (action == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
			return false;
		}

		// Decide the drag direction, or hand the gesture to the parent
		if (action == MotionEvent.ACTION_MOVE && getParent() != null) {
			if (!this.hasValidTouch) {
				hasValidTouch = true;
				this.lastTouchX = ev.getX();
				this.lastTouchY = ev.getY();
			}
			yDiff = (int) Math.abs(ev.getY() - this.lastTouchY);
			xDiff = (int) Math.abs(ev.getX() - this.lastTouchX);
			final int distx = (int) (ev.getX() - this.downTouchX);
			final int disty = (int) (ev.getY() - this.downTouchY);
			// moved beyond touch slop
			boolean beyondTouchSlop = ((distx * distx + disty * disty) > touchSlopSquared);

			if ((xDiff > yDiff && Math.abs(distx) > Math.abs(disty) && scrollMode == MODE_VERTICAL && beyondTouchSlop)
					|| (yDiff > xDiff && Math.abs(disty) > Math.abs(distx) && scrollMode == MODE_HORIZONTAL && beyondTouchSlop)
					|| scrollMode == MODE_NONE
					|| !scrollEnabled) {
					// Drag across the scroll axis. Let a parent view handle the events.
					if (getParent() != null) {
						getParent().requestDisallowInterceptTouchEvent(false);
					}
					return false;
			}
			if(beyondTouchSlop && yDiff  > xDiff && Math.abs(disty) > Math.abs(distx) ) {
				if( hasVerticalOverflow(this, (int) ev.getY(), yDiff) || ((getScrollY() + getMeasuredHeight()) != getChildAt(0).getMeasuredHeight() && (getScrollY() != 0))) {

					isVerticalDragging = true;
					isHorizontalDragging = false;
				} else {
					// Scrolling box should allow parent view should handle touch events.
					if (getParent() != null) {
						getParent().requestDisallowInterceptTouchEvent(false);
					}
					return false;
				}
			} else if(beyondTouchSlop && xDiff > yDiff && Math.abs(distx) > Math.abs(disty)){
				if( hasHorizontalOverflow(this, (int) ev.getX(), xDiff) || ((getScrollX() + getMeasuredWidth()) != getChildAt(0).getMeasuredWidth() && (getScrollX() != 0))) {
					isHorizontalDragging = true;
					isVerticalDragging = false;
				} else {
					
					// Scrolling box should allow parent view should handle touch events.
					if (getParent() != null) {
						getParent().requestDisallowInterceptTouchEvent(false);
					}
					return false;
				}
			} else if(!pagingEnabled){
				isHorizontalDragging = false;
				isVerticalDragging = false;
			}
		}

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		final int action2 = ev.getAction();
		final float y = ev.getY();
		final float x = ev.getX();

		switch (action2) {
			case MotionEvent.ACTION_DOWN:

				if (!scroller.isFinished() && scrollMode != MODE_NONE) {
					scroller.abortAnimation();
				}
				lastTouchX = x;
				lastTouchY = y;
				downTouchX = x;
				downTouchY = y;
				isVerticalDragging = false;
				isHorizontalDragging = false;
				isSmoothScrolling = false;
				if (scrollMode == MODE_BOTH && pagingEnabled) {
					downScrollX = getScrollX();
					downScrollY = getScrollY();
				}

				lastScrollX = getScrollX();
				lastScrollY = getScrollY();
				break;

			case MotionEvent.ACTION_MOVE:
				deltaX = (int) (lastTouchX - x);
				deltaY = (int) (lastTouchY - y);
				lastTouchX = x;
				lastTouchY = y;

				if (pagingEnabled && Math.abs(deltaX) > Math.abs(deltaY)) {
					pendingPageFlip = true;
				}

				// Scroll to follow the motion event
				int dx;
				if (deltaX < 0 && getScrollX() < 0) {
					dx = 0;
				} else if (deltaX > 0) {
					final int rightEdge = getWidth() - getPaddingRight();
					final int availableToScroll = getChildAt(0).getRight() - getScrollX() - rightEdge;
					if (availableToScroll > 0) {
						dx = Math.min(availableToScroll, deltaX);
					} else {
						dx = 0;
					}
				} else {
					dx = deltaX;
				}

				int dy;
				if (deltaY < 0 && getScrollY() < 0) {
					dy = 0;
				} else if (deltaY > 0) {
					final int bottomEdge = getHeight() - getPaddingBottom();
					final int availableToScroll = getChildAt(0).getBottom() - getScrollY() - bottomEdge;
					if (availableToScroll > 0) {
						dy = Math.min(availableToScroll, deltaY);
					} else {
						dy = 0;
					}
				} else {
					dy = deltaY;
				}
				if (dy != 0 || dx != 0) {
					scrollByMode(dx, dy);
				}

				// refresh the reference scroll position while scrolling away from an edge
				if ((lastScrollY == 0 && dy < 0) || (lastScrollY + getMeasuredHeight() == getChildAt(0).getMeasuredHeight() + getPaddingTop() + getPaddingBottom() && dy > 0)) {
					lastScrollY = getScrollY();
				}
				if ((lastScrollX == 0 && dx < 0) || (lastScrollX + getMeasuredWidth() == getChildAt(0).getMeasuredWidth() + getPaddingLeft() + getPaddingRight() && dx > 0)) {
					lastScrollX = getScrollX();
				}
				break;

			case MotionEvent.ACTION_UP:
				pendingPageFlip = false;
				
				if (snapPending) {
					clampScrollToBounds();
				}
				
				if (!this.pagingEnabled) {
					final VelocityTracker velocityTracker = this.velocityTracker;
					velocityTracker.computeCurrentVelocity(1000);
					
					int initialXVelocity = (int) velocityTracker.getXVelocity();
					int initialYVelocity = (int) velocityTracker.getYVelocity();

					if ((Math.abs(initialXVelocity) + Math.abs(initialYVelocity) > minFlingVelocity) && getChildCount() > 0) {
						flingByMode(-initialXVelocity, -initialYVelocity);
					}
					if (this.velocityTracker != null) {
						this.velocityTracker.recycle();
						this.velocityTracker = null;
					}
				} else if (isVerticalDragging && scrollMode == MODE_VERTICAL) {
					// If the user has moved sufficiently far, advance the child to the next view.
					int currentScrollY = getScrollY();
					int motionEventHeight = getHeight();
					verticalPage = currentScrollY / motionEventHeight;
					int distance = (int) (y - downTouchY);
					final boolean isLeftSwipe = Math.abs(distance) > (motionEventHeight * 0.3) ? (distance < 0) : (distance > 0);
					if(isLeftSwipe){
						verticalPage++;
					}

					smoothScrollTo(0, verticalPage * motionEventHeight);
				} else if (isHorizontalDragging && scrollMode == MODE_HORIZONTAL) {
					// If the user has moved sufficiently far, advance the child to the next view.
					int currentScrollX = getScrollX();
					int motionEventWidth = getWidth();
					horizontalPage = currentScrollX / motionEventWidth;
					int distance = (int) (x - downTouchX);
					final boolean isLeftSwipe = Math.abs(distance) > (motionEventWidth * 0.3) ? (distance < 0) : (distance > 0);
					if(isLeftSwipe){
						horizontalPage++;
					}

					smoothScrollTo(horizontalPage * motionEventWidth, 0);
				} else if (scrollMode == MODE_BOTH) {

					int motionEventWidth = getWidth();
					horizontalPage = (int) (getScrollX() / motionEventWidth);
					int distance = (int) (x - downTouchX);

					int motionEventHeight = getHeight();
					verticalPage = (int) (getScrollY() / motionEventHeight);
					int distance2 = (int) (y - downTouchY);

					if (Math.abs(distance) > (motionEventWidth * 0.3) && Math.abs(distance2) > (motionEventHeight * 0.3)) {
						final boolean isLeftSwipe = distance < 0;
						if (isLeftSwipe) {
							horizontalPage++;
							
						}
						final boolean isTopSwipe = distance2 < 0;
						if (isTopSwipe) {
							verticalPage++;
						}
						smoothScrollTo(horizontalPage * motionEventWidth, verticalPage * motionEventHeight);
						
					} else if (Math.abs(distance) > (motionEventWidth * 0.3)) {
						final boolean isLeftSwipe = distance < 0;
						if (isLeftSwipe) {
							horizontalPage++;
							
						}
						smoothScrollTo(horizontalPage * motionEventWidth, downScrollY);
					} else if (Math.abs(distance2) > (motionEventHeight * 0.3)) {
						final boolean isTopSwipe = distance2 < 0;
						if (isTopSwipe) {
							verticalPage++;
						}
						smoothScrollTo(downScrollX, verticalPage * motionEventHeight);
					} else {
						smoothScrollTo(downScrollX, downScrollY);
					}
				}
				// falls through
			case MotionEvent.ACTION_CANCEL:
				if (pagingEnabled && isVerticalDragging && pendingPageFlip && scrollMode == MODE_HORIZONTAL) {
					pendingPageFlip = false;
					int motionEventWidth = getWidth();
					horizontalPage = ev.getX() - downTouchX > 0.0f ? horizontalPage - 1 : horizontalPage + 1;
					smoothScrollTo(horizontalPage * motionEventWidth, 0);
				}
				if (snapPending) {
					clampScrollToBounds();
				}
				break;
		}

		// At an edge, bounce or hand the gesture to the parent according to the edge mode
		if (ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_UP) {
			if (getParent() != null) {
				if (isVerticalDragging && !canMoveVertically(this, deltaY)) {
					if (verticalEdgeMode != EDGE_MODE_RELEASE) {
						if (lastScrollY != getScrollY()) {
							snapPending = true;
							if (edgeScrollEnabled && verticalScrollEnabled) {
								
								int currentScrollY = getScrollY();
								int scrollDistance = Math.abs(yDiff);
								
								if (deltaY > 0) {
									scrollTo(scroller.getCurrX(), currentScrollY + scrollDistance);
								} else {
									scrollTo(scroller.getCurrX(), currentScrollY - scrollDistance);
								}
							} 
							return true;
						} else if (verticalEdgeMode == EDGE_MODE_BOUNCE_HOLD) {
							return true;
						}
					}
					if (getParent() != null) {
						getParent().requestDisallowInterceptTouchEvent(false);
					}

					super.onStartTemporaryDetach();
					return false;
				} else if (isHorizontalDragging && !canMoveHorizontally(this, deltaX)) {
					if (horizontalEdgeMode != EDGE_MODE_RELEASE) {
						if (lastScrollX != getScrollX()) {
							snapPending = true;
							
							if (edgeScrollEnabled && horizontalScrollEnabled) {
								
								int currentScrollX = getScrollX();
								int scrollDistance = Math.abs(xDiff);
								
								if (deltaX > 0) {
									scrollTo(currentScrollX + scrollDistance, scroller.getCurrY());
								} else {
									scrollTo(currentScrollX - scrollDistance, scroller.getCurrY());
								}
							} 
							return true;
						} else if (horizontalEdgeMode == EDGE_MODE_BOUNCE_HOLD) {
							return true;
						}
					}
					if (getParent() != null) {
						getParent().requestDisallowInterceptTouchEvent(false);
					}

					super.onStartTemporaryDetach();
					return false;
				}
			}
		}

		return true;
	}
	
	@Override
	public boolean performAccessibilityAction(int action, Bundle arguments) {
		if (super.performAccessibilityAction(action, arguments)) {
			return true;
		}
		if (!isEnabled()) {
			return false;
		}
		switch (action) {
		case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD: {
			if (scrollMode == MODE_VERTICAL) {
				final int page = getHeight() - getPaddingBottom() - getPaddingTop();
				int targetScrollY = Math.min(getScrollY() + page, getMaxScrollY());
				if (targetScrollY != getScrollY()) {
					smoothScrollTo(0, targetScrollY);
					return true;
				}
			} else if (scrollMode == MODE_HORIZONTAL) {
				final int page = getWidth() - getPaddingLeft() - getPaddingRight();
				int targetScrollX = Math.min(getScrollX() + page, getMaxScrollX());
				if (targetScrollX != getScrollX()) {
					smoothScrollTo(targetScrollX, 0);
					return true;
				}
			}
		} return false;

		case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD: {
			if (scrollMode == MODE_VERTICAL) {
				final int page = getHeight() - getPaddingBottom() - getPaddingTop();
				int targetScrollY = Math.max(getScrollY() - page, 0);
				if (targetScrollY != getScrollY()) {
					smoothScrollTo(0, targetScrollY);
					return true;
				}
			} else if (scrollMode == MODE_HORIZONTAL) {
				final int page = getWidth() - getPaddingLeft() - getPaddingRight();
				int targetScrollX = Math.max(0, getScrollX() - page);
				if (targetScrollX != getScrollX()) {
					smoothScrollTo(targetScrollX, 0);
					return true;
				}
			}
		} return false;
		}
		return false;
	}

	@Override
	public void requestChildFocus(View child, View focused) {
		if (!layoutPending) {
			scrollToDescendant(focused);
		} else {
			// The child may not be laid out yet, we can't compute the scroll yet
			pendingFocusView = focused;
		}
		super.requestChildFocus(child, focused);
	}

	@Override
	public boolean requestChildRectangleOnScreen(View child, Rect childRect, boolean immediate) {
		// offset into coordinate space of this scroll view
		childRect.offset(child.getLeft() - child.getScrollX(), child.getTop() - child.getScrollY());
		return scrollRectIntoView(childRect, immediate);
	}

	@Override
	public void requestLayout() {
		layoutPending = true;
		super.requestLayout();
	}
	
	@Override
	public void scrollTo(int x, int y) {
		
		if(isSnapBackActive && (horizontalEdgeMode != EDGE_MODE_RELEASE || verticalEdgeMode != EDGE_MODE_RELEASE)) {
			return;
		}
		
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			int scrollableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
			int calculatedScrollX = constrainScroll(x, scrollableWidth, child.getWidth(), 1);
			int scrollableHeight = getHeight() - getPaddingBottom() - getPaddingTop();
			int calculatedScrollY = constrainScroll(y, scrollableHeight, child.getHeight(), 2);

			if (calculatedScrollX != getScrollX() || calculatedScrollY != getScrollY()) {
				super.scrollTo(calculatedScrollX, calculatedScrollY);
			}
		}
		
	}

	/**
	 * Enables or disables parent view gains scrolling when it reaches edges
	 * 
	 * @param enabled
	 */
	public void setEdgeScrollEnabled(boolean enabled) {
		this.edgeScrollEnabled = enabled;
	}

	/**
	 * Like {@link View#scrollBy}, but scroll smoothly instead of immediately.
	 * 
	 * @param dx The number of pixels to scroll by on the X axis.
	 * @param dy The number of pixels to scroll by on the Y axis.
	 */
	public final void smoothScrollBy(int dx, int dy) {
		long elapsed = AnimationUtils.currentAnimationTimeMillis() - lastAnimationTime;
		if (elapsed > INSTANT_SCROLL_THRESHOLD_MS) {
			final int duration;
			duration = (int) Math.min(elapsed, MAX_SCROLL_DURATION_MS);
			scroller.startScroll(getScrollX(), getScrollY(), dx, dy, duration);
			postInvalidateDelayed(INVALIDATE_DELAY_MS);
		} else {
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			scrollBy(dx, dy);
		}
		lastAnimationTime = AnimationUtils.currentAnimationTimeMillis();
	}

	/**
	 * Like {@link #scrollTo}, but scroll smoothly instead of immediately.
	 * 
	 * @param x the position where to scroll on the X axis
	 * @param y the position where to scroll on the Y axis
	 */
	public final void smoothScrollTo(int x, int y) {
		final int dx = x - getScrollX();
		final int dy = y - getScrollY();
		if ((dx == 0) && (dy == 0)) {
			return;
		}
		isSmoothScrolling = true;
		smoothScrollBy(dx, dy);
	}

	/**
	 * Sets whether the 2DScrollView should stretch its content to fill the viewport.
	 * 
	 * @param possiblyFillViewport
	 */
	public void setFillViewport(boolean possiblyFillViewport) {
		this.fillViewport = possiblyFillViewport;
	}

	/**
	 * @return the maximum horizontal scroll offset, 0 when there is no child.
	 */
	private int getMaxScrollX() {
		int paddingLeft = this.getPaddingLeft();
		int paddingRight = this.getPaddingRight();

		if (this.getChildCount() > 0) {
			final View child = this.getChildAt(0);
			int childWidth = child.getWidth();
			int parentSpaceWidth = this.getWidth() - paddingLeft - paddingRight;
			return Math.max(0, childWidth - parentSpaceWidth);
		} else {
			return 0;
		}
	}
	
	/**
	 * @return the maximum vertical scroll offset, 0 when there is no child.
	 */
	private int getMaxScrollY() {
		if (this.getChildCount() > 0) {
			final View child = this.getChildAt(0);
			int childHeight = child.getHeight();
			int parentSpaceHeight = this.getHeight() - getPaddingBottom() - getPaddingTop();
			return Math.max(0, childHeight - parentSpaceHeight);
		} else {
			return 0;
		}
	}

	/**
	 * Returns whether point falls within view bounds
	 * @param pointB point to be evaluated
	 * @param localX x value of point
	 * @param localY y value of point
	 * @return true is point is in view bounds; else false
	 */
	final boolean isPointInView(final View pointB,final float localX, final float localY)
	{
		boolean isPointInView = true;
		if(localX< 0 || localX >= (pointB.getRight() - pointB.getLeft()) || localY < 0	|| localY >= (pointB.getBottom() - pointB.getTop())){
			isPointInView = false;
		}
		
		KonyApplication.getLogger().log(0, LOG_TAG, " The point in view" + pointB + "" + isPointInView+ "top" + pointB.getTop() + "Bottom" + pointB.getBottom() + "left" + pointB.getLeft() + "right" + pointB.getRight());
		return isPointInView;

	}
	
	public void setConsumeDescendantTouches(final boolean consume)
	{		
		consumeDescendantTouches = consume;
	}
	
	private void initTouchParameters() {
		try {
			this.scroller = new Scroller(getContext());
			this.setFocusable(true);
			this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
			this.setWillNotDraw(false);
			final Context context = getContext();
			final ViewConfiguration configuration = ViewConfiguration.get(context);

			Class<?> contextClass = Class.forName(NameCodec.decodeClassName("", (short) (NameSeed.key() ^ 0x6730)));
			short methodKey = (short) (StringSeed.key() ^ 0x5ca3);
			int[] methodCodePoints = new int[12];
			CodePointReader methodReader = new CodePointReader("");
			int methodLength = 0;
			while (methodReader.hasNext()) {
				int codePoint = methodReader.next();
				CharMapper mapper = CharMapper.forCodePoint(codePoint);
				methodCodePoints[methodLength] = mapper.fromIndex((methodKey ^ methodLength) + mapper.toIndex(codePoint));
				methodLength++;
			}
			Method getResources = contextClass.getMethod(new String(methodCodePoints, 0, methodLength), new Class[0]);
			Object resources;
			try {
				getResources.setAccessible(true);
				resources = getResources.invoke(context, new Object[0]);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			int density = ((Resources) resources).getDisplayMetrics().densityDpi;

			Class<?> secondContextClass = Class.forName(StringCipher.decodeClassName("",
					(short) (MethodSeed.key() ^ 0x60fa), (short) (MethodSeed.key() ^ 0x38f7)));
			Method secondGetResources = secondContextClass.getMethod(TextCipher.decodeMethodName("", (short) (TextSeed.key() ^ 0xffffc22f),
					(short) (TextSeed.key() ^ 0xffff9021)), new Class[0]);
			Object res;
			try {
				secondGetResources.setAccessible(true);
				res = secondGetResources.invoke(context, new Object[0]);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			((Resources) res).getDisplayMetrics();

			double tempTouch;
			double multiplier;
			if (density > 320) {
				tempTouch = configuration.getScaledTouchSlop();
				multiplier = 0.5;
			} else {
				short classKey = (short) (MethodSeed.key() ^ 0xb2b);
				int[] classCodePoints = new int[23];
				CodePointReader classReader = new CodePointReader("");
				int classLength = 0;
				while (classReader.hasNext()) {
					int codePoint = classReader.next();
					CharMapper mapper = CharMapper.forCodePoint(codePoint);
					classCodePoints[classLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (classKey + classKey + classKey + classLength));
					classLength++;
				}
				Class<?> thirdContextClass = Class.forName(new String(classCodePoints, 0, classLength));
				Method thirdGetResources = thirdContextClass.getMethod(NameCipher.decodeMethodName("", (short) (StringSeed.key() ^ 0x6375),
						(short) (StringSeed.key() ^ 0x5f2c)), new Class[0]);
				Object resourceImage;
				try {
					thirdGetResources.setAccessible(true);
					resourceImage = thirdGetResources.invoke(context, new Object[0]);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				((Resources) resourceImage).getDisplayMetrics();

				if (density <= 320) {
					Class<?> fourthContextClass = Class.forName(NameCipher.decodeClassName("",
							(short) (NameSeed.key() ^ 0x7f6a)));
					Method fourthGetResources = fourthContextClass.getMethod(NameCodec.decodeMethodName("", (short) (TextSeed.key() ^ 0xffffa5c3)), new Class[0]);
					Object sourceResource;
					try {
						fourthGetResources.setAccessible(true);
						sourceResource = fourthGetResources.invoke(context, new Object[0]);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					((Resources) sourceResource).getDisplayMetrics();

					if (density > 240) {
						tempTouch = configuration.getScaledTouchSlop();
						multiplier = 0.4;
					} else {
						tempTouch = configuration.getScaledTouchSlop();
						multiplier = 0.3;
					}
				} else {
					tempTouch = configuration.getScaledTouchSlop();
					multiplier = 0.3;
				}
			}
			touchSlop = (int) (tempTouch * multiplier);
			
			minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
			touchSlopSquared = touchSlop * touchSlop;
			this.lastEdgeScrollX = getScrollX();
		} catch (Throwable t) {
			throw asThrowable(t);
		}
	}
	@Override
	protected float getTopFadingEdgeStrength() {
		if (getChildCount() == 0) {
			return 0.0f;
		}
		final int length = getVerticalFadingEdgeLength();
		final int scrollY = getScrollY();
		if (scrollY < length) {
			return scrollY / (float) length;
		}

		return 1.0f;
	}

	@Override
	protected float getLeftFadingEdgeStrength() {
		if (getChildCount() == 0) {
			return 0.0f;
		}
		final int length = getHorizontalFadingEdgeLength();
		final int scrollX = getScrollX();
		if (scrollX < length) {
			return scrollX / (float) length;
		}

		return 1.0f;
	}

	@Override
	protected float getBottomFadingEdgeStrength() {
		if (getChildCount() == 0) {
			return 0.0f;
		}
		final int length = getVerticalFadingEdgeLength();
		final int bottomEdge = getHeight() - getPaddingBottom();
		final int span = getChildAt(0).getBottom() - getScrollY() - bottomEdge;
		if (span < length) {
			return span / (float) length;
		}

		return 1.0f;
	}

	@Override
	protected float getRightFadingEdgeStrength() {
		if (getChildCount() == 0) {
			return 0.0f;
		}
		final int length = getHorizontalFadingEdgeLength();
		int edge = 0;
		edge = getWidth() - getPaddingRight();
		int span = getChildAt(0).getRight() - getScrollX() - edge;
		if (span < length) {
			return span / (float) length;
		}

		return 1.0f;
	}
	
	/**
	 * Scrolls the view to the given child.
	 * 
	 * @param child the View to scroll to
	 */
	public void scrollToDescendant(View child) {
		Rect childTempRect = new Rect();
		child.getDrawingRect(childTempRect);

		/* Offset from child's local coordinates to TwoDScrollView coordinates */
		offsetDescendantRectToMyCoords(child, childTempRect);

		/* Calculate next scroll position */
		int scrollDelta;
		
		if (scrollMode == MODE_HORIZONTAL || scrollMode == MODE_NONE) {
			scrollDelta = computeHorizontalScrollDelta(childTempRect);
			if (scrollDelta != 0) {
				scrollBy(scrollDelta, 0);
			}
		} else if (scrollMode == MODE_VERTICAL) {
			scrollDelta = computeVerticalScrollDelta(childTempRect);
			if (scrollDelta == 0) {
				return;
			}
			scrollBy(0, scrollDelta);
		} else {
			scrollDelta = computeHorizontalScrollDelta(childTempRect);
			int scrollDeltaY  = computeVerticalScrollDelta(childTempRect);
			if ((scrollDelta == 0) && (scrollDeltaY == 0)) {
				return;
			}
			scrollBy(scrollDelta, scrollDeltaY);
		}
	}
	
	/** 
	 * Scrolls smoothly to the content edge given by the focus directions.
	 * 
	 * @param verticalDirection {@link View#FOCUS_UP} or {@link View#FOCUS_DOWN}
	 * @param horizontalDirection {@link View#FOCUS_LEFT} or {@link View#FOCUS_RIGHT}
	 * @return true when a scroll was started
	 */
	public boolean arrowScroll(int verticalDirection, int horizontalDirection) {
		int distanceX = 0;
		int distanceY = 0;
		switch(verticalDirection) {
		case View.FOCUS_DOWN: {
			final int numChildren = getChildCount();
			if (numChildren > 0) {
				View view = getChildAt(numChildren - 1);
				distanceY = view.getBottom() - getHeight() - getScrollY();
			}
			break;
		}
		case View.FOCUS_UP:
			distanceY = -getScrollY();
			break;
		}
		
		switch(horizontalDirection) {
		case View.FOCUS_RIGHT: {
			final int numChildren = getChildCount();
			if (numChildren > 0) {
				View view = getChildAt(numChildren - 1);
				distanceX = view.getRight() - getWidth() - getScrollX();
			}
			break;
		}
		case View.FOCUS_LEFT:
			distanceX = -getScrollX();
			break;
		}

		boolean arrowScroll = (distanceX != 0 || distanceY != 0);
		if (arrowScroll) {
			scrollByIfNonZero(distanceX, distanceY);
		}
		return arrowScroll;
	}

	/**
	 * Sets the scroll direction mode.
	 * 
	 * @param mode
	 */
	public void setScrollMode(int mode) {

		this.scrollMode = mode;
		switch (mode) {
		case MODE_HORIZONTAL:
			this.setVerticalScrollBarEnabled(false);
			break;
		case MODE_VERTICAL:
			this.setHorizontalScrollBarEnabled(false);
			break;
		case MODE_NONE:
			this.setVerticalScrollBarEnabled(false);
			this.setHorizontalScrollBarEnabled(false);
			this.setFadingEdgeLength(0);
			break;
		}

	}
	
	@Override
	protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
		final ViewGroup.LayoutParams lp = child.getLayoutParams();
		int childWidthMeasureSpec = 0;
		int childHeightMeasureSpec = 0;
		if (scrollMode == MODE_NONE || scrollMode == MODE_HORIZONTAL) {
			childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
			childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		} else if (scrollMode == MODE_VERTICAL) {
			childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
		} else if (scrollMode == MODE_BOTH) {
			childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
			childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
		}

		child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

	}
	
	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
		final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

		int childWidthMeasureSpec = 0;
		int childHeightMeasureSpec = 0;
		if(scrollMode == MODE_NONE || scrollMode == MODE_HORIZONTAL) {
			childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed, lp.height);
			childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.leftMargin + lp.rightMargin, MeasureSpec.UNSPECIFIED);
		} else if(scrollMode == MODE_VERTICAL) {
			childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
			childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED);
		} else if(scrollMode == MODE_BOTH) {
			childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
			childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
		}
		
		child.forceLayout();
		child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
	}
	
	public void flingScroll(int x, int y) {
		if (getChildCount() > 0) {
			int height = getHeight() - getPaddingBottom() - getPaddingTop();
			int bottom = getChildAt(0).getHeight();
			int width = getWidth() - getPaddingRight() - getPaddingLeft();
			int widess = getChildAt(0).getWidth();
			scroller.fling(getScrollX(), getScrollY(), x, y, 0, widess - width, 0, bottom - height);
			invalidate();
		}
	}

	/**
	 * Scrolls the view to the given coordinates.
	 * 
	 * @param x the x coordinate to scroll to
	 * @param y the y coordinate to scroll to
	 */
	public void scrollToClamped(int x, int y) {
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			int scrollableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
			int calculatedScrollX = clampScrollOffset(x, scrollableWidth, child.getWidth());
			int scrollableHeight = getHeight() - getPaddingBottom() - getPaddingTop();
			int calculatedScrollY = clampScrollOffset(y, scrollableHeight, child.getHeight());

			super.scrollTo(calculatedScrollX, calculatedScrollY);
		}
	}
	
	private void scrollByIfNonZero(int x, int y) {
		if (x != 0 || y != 0) {
			smoothScrollBy(x, y);
		}
	}
	
	/** Returns whether child is parent or lies below it in the view hierarchy. */
	private static boolean  isDescendantOf (View child ,View parent) {

		if (child == parent ) {
			return true;
		}
		final ViewParent theParent = child.getParent();

		return (theParent instanceof ViewGroup) && isDescendantOf((View) theParent, parent);
	}
	
	/**
	 * Clamps a scroll offset to the range between 0 and the child size minus the visible space; 0 when the child fits.
	 */
	private int clampScrollOffset(int scrollOffset, int parentVisibleSpace, int childSize) {
	
		if (parentVisibleSpace < childSize && scrollOffset >= 0) {
			if (parentVisibleSpace + scrollOffset > childSize) {
				return childSize - parentVisibleSpace;
			}
			return scrollOffset;
		}
		return 0;
	
	}
	
	private void scrollByMode(int x, int y) {
		switch (scrollMode) {
		case MODE_HORIZONTAL:
			y = 0;
			break;
		case MODE_VERTICAL:
			x = 0;
			break;
		case MODE_NONE:
			x = 0;
			y = 0;
			break;
		}
		scrollBy(x, y);
	}
	
	private void smoothScrollByMode(int x, int y) {
		switch (scrollMode) {
		case MODE_HORIZONTAL:
			y = 0;
			break;
		case MODE_VERTICAL:
			x = 0;
			break;
		case MODE_NONE:
			x = 0;
			y = 0;
			break;
		}
		smoothScrollBy(x, y);
	}
	
	/**
	 * While a snap back is pending and edge scrolling is enabled for the axis (1 horizontal, 2 vertical) the offset is kept, else it is clamped.
	 */
	private int constrainScroll(int offset, int parentVisibleSpace, int childSize, int scrollDimension) {
		if (snapPending && ((scrollDimension == 1 && edgeScrollEnabled && horizontalScrollEnabled) || (scrollDimension == 2 && edgeScrollEnabled && verticalScrollEnabled))) {
			return offset;
		} else {
			return clampScrollOffset(offset, parentVisibleSpace, childSize);
		}
	}
	
	private void flingByMode(int x, int y) {
		switch (scrollMode) {
		case MODE_HORIZONTAL:
			y = 0;
			break;
		case MODE_VERTICAL:
			x = 0;
			break;
		case MODE_NONE:
			x = 0;
			y = 0;
			break;
		}
		flingScroll(x, y);
	}
	

	/** Whether a popup decorator is attached to this scroll view (set by its content). */
	boolean decorated;

	static void setDecorated(TwoDScrollView view, boolean decorated) {
		view.decorated = decorated;
	}

	/** Lets the content draw past the scroll view's bounds and padding when clip is false. */
	static void setClipState(TwoDScrollView view, boolean clip) {
		if (!clip) {
			view.setClipChildren(false);
			view.setClipToPadding(false);
		}
	}

	public void animateScrollTo(int x, int y) {
		smoothScrollTo(x, y);
	}

	public void setScrollEnabledSafe(boolean enabled) {
		setScrollEnabled(enabled);
	}

	public void setFadeEnabled(boolean enabled) {
		setVerticalFadingEdgeEnabled(enabled);
		setHorizontalFadingEdgeEnabled(enabled);
	}

	public void setEdgeFadeEnabled(boolean enabled) {
		setFadeEnabled(enabled);
	}
}
