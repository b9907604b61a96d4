/*
 * Keeps a section header pinned over the top of a RecyclerView, draws bitmap snapshots of start
 * and end header and footer views as they are dragged in, and decides whether each drag belongs to
 * the list or to its parent. On each measure pass, onMeasure calls updatePinnedHeader with the
 * first visible row; it asks the ViewLookup for that row's section, lays the pinned view at the
 * top or pushed partly off it, and dispatchDraw paints it above the rows. The scrollHeader and
 * scrollFooter methods add scroll offsets, snapshot the current header or footer into headerShadow
 * or footerShadow, and onDraw paints those snapshots. onInterceptTouchEvent records the down
 * point, and both touch handlers give the gesture back to the parent when it runs across the
 * scroll axis beyond touchSlop. Several methods cast getLayoutManager() to BaseLayoutManager, so
 * one must be set before measuring or touching.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The four interfaces are implemented by this one view. The static accessors below give package
 * classes such as the scroll listeners and runnables, which get this view in their constructors,
 * read and write access to its private state.
 */
public class StickyHeaderRecyclerView extends RecyclerView implements
		ListViewContract, TimeRange, ItemCollection, CanvasComponent {

	/**
	 * Single-entry state arrays, in the form that StateListDrawable and the View drawable-state
	 * APIs take.
	 */
	public static final int STATE_SELECTED_SET[] = { android.R.attr.state_selected };
	public static final int STATE_ENABLED_SET[] = { android.R.attr.state_enabled };
	public static final int STATE_PRESSED_SET[] = { android.R.attr.state_pressed };
	public static final int STATE_FOCUSED_SET[] = { android.R.attr.state_focused };

	public static final int STATE_NONE = 0;
	public static final int STATE_NORMAL = 1;

	/**
	 * Same value as View.OVER_SCROLL_NEVER, so the constructor's setOverScrollMode call turns off
	 * overscroll glow.
	 */
	public static final int OVER_SCROLL_NEVER = 2;
	
	/**
	 * Maps a position to a section id (resolveViewId) and supplies that section's header view
	 * (findView). While it is null, getRowType must not be called, and onMeasure skips pinning.
	 */
	private ViewLookup headerProvider;

	/**
	 * Header view that pinView measured and laid out. dispatchDraw draws it over the rows, and
	 * dispatchTouchEvent offers it touches before the rows.
	 */
	private View pinnedView;

	/**
	 * Section id of the header now pinned, or -1 for none. onMeasure resets it to -1 on every
	 * pass, so the next updatePinnedHeader call always re-pins.
	 */
	private int pinnedPosition = -1;

	protected static final String EMPTY = "";

	/**
	 * Its states 0, 1 and 2 are read and written in onTouchEvent. An up event in state 1 moves it
	 * to state 2.
	 */
	protected SwipeController swipeController;

	/**
	 * Holds only the most recently added decoration, and only when that decoration is a
	 * SectionItemDecoration. Adding any other kind sets it back to null.
	 */
	SectionItemDecoration headerDecoration = null;

	/**
	 * Horizontal size of the last SectionItemDecoration added. Adding another kind of decoration
	 * leaves it unchanged.
	 */
	int decorationOffset = 0;

	/**
	 * Set by applyLayoutParamsOnce so that layoutParams is applied to this view at most once
	 * through that method.
	 */
	private boolean layoutApplied = false;
	private boolean wrapContent = false;
	/**
	 * Set by updatePinnedHeader. dispatchDraw draws the pinned view only while this is true.
	 */
	private boolean headerVisible;
	/**
	 * Shift between this view's adapter positions and the positions headerProvider resolves.
	 * onMeasure subtracts it from the first visible position, and getRowType adds it back before
	 * the lookup.
	 */
	private int basePosition = 0;

	/**
	 * Created once, so that detachScrollHandler removes the same instance that attachScrollHandler
	 * added.
	 */
	RecyclerView.OnScrollListener scrollHandler = new RecyclerScrollListener(this);

	/**
	 * The header being dragged in, either headerStart or headerEnd. selectHeader chooses it, and
	 * the header scroll methods fall back to headerStart when it is null.
	 */
	public View currentHeader;
	/**
	 * These four offsets are running sums of the scroll deltas passed to the header and footer
	 * scroll methods. resetHeader and resetFooterLayout set them back to zero.
	 */
	int headerOffsetY = 0;
	int footerOffsetY = 0;
	int headerOffsetX = 0;
	int footerOffsetX = 0;

	/**
	 * Parameters owned by this view, filling the parent with 2-pixel margins by default.
	 * setWrapContent, setMarginValues and setHeightAndRelayout edit them, and they reach the view
	 * only through setLayoutParams calls in applyLayoutParamsOnce and setHeightAndRelayout.
	 */
	private LinearLayout.LayoutParams layoutParams;

	/**
	 * BitmapDrawable snapshots of the current header and footer. The scroll methods set their
	 * bounds, and onDraw paints them while they are non-null.
	 */
	public Drawable headerShadow;
	public Drawable footerShadow;

	/**
	 * Sees every event that reaches onInterceptTouchEvent before any other handling. Its result
	 * does not affect interception.
	 */
	TouchListener touchInterceptor;

	/**
	 * Start and end headers and footers. updateHeaderLayout measures them, and selectHeader and
	 * selectFooter pick among them.
	 */
	private FlexLayoutView headerStart;
	private FlexLayoutView headerEnd;

	private FlexLayoutView footerStart;
	private FlexLayoutView footerEnd;

	private RowClickListener2 rowClickListener;
	/**
	 * isReady gates the header scroll methods and isVisible gates the footer ones; neither is
	 * checked for null there, so setScrollDelegate must be called before any of them.
	 * notifyScrollStart calls onDestroy, notifyScrollEnd calls onCreate, and a touch down calls
	 * onStart.
	 */
	private LifecycleListener scrollDelegate;

	/**
	 * When true, postLayoutIfNeeded posts a LayoutRequester2. Nothing in this class clears it.
	 */
	boolean layoutPending = false;

	private boolean scrollLocked;

	public View currentFooter;
	private OnScrollListener scrollListener;
	private ResultListener touchCallback;
	/**
	 * Built by updateHeaderLayout. Once it exists, it receives every intercepted and touch event,
	 * and onTouchEvent skips its own gesture tests.
	 */
	public HeaderHelper headerHelper;

	private int cachedScrollState;
	private int cachedWidth;
	private int cachedHeaderHeight;
	private boolean overlayEnabled;

	/**
	 * Optional table whose entries parse into widthValue and heightValue. While it is set, each
	 * measure pass converts those into clipWidth and clipHeight, and dispatchDraw clips drawing to
	 * that rectangle.
	 */
	private LuaTable luaLayout;
	private long widthValue;
	private long heightValue;

	/**
	 * Clip size in pixels, relative to the parent's measured size. It keeps its previous value
	 * when either dimension is unset.
	 */
	private int clipWidth;
	private int clipHeight;
	/**
	 * Four values, filled by setPaddingValues.
	 */
	private int[] paddingValues = new int[4];

	/**
	 * Sets up a non-fading view with no overscroll, then replaces the system scaled touch slop
	 * with a density-based fraction of it: half above 320 dpi, 0.4 above 240 up to 320, and 0.3 at
	 * 240 or below. Any throwable, including the cause unwrapped from a reflective call, leaves
	 * the constructor unchecked through sneakyThrow.
	 */
	public StickyHeaderRecyclerView(Context context) {
		super(context);
		try {
			setVerticalFadingEdgeEnabled(false);
			setHorizontalFadingEdgeEnabled(false);
			setOverScrollMode(OVER_SCROLL_NEVER);
			setClipChildren(true);
			// Color 0 is transparent, so the drawing-cache bitmaps taken later by the scroll
			// methods keep a see-through background.
			setDrawingCacheBackgroundColor(0);

			layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);

			// Default margin of 2 pixels on every side, until setMarginValues replaces it.
			layoutParams.bottomMargin = 2;
			layoutParams.rightMargin = 2;
			layoutParams.topMargin = 2;
			layoutParams.leftMargin = 2;

			Context viewContext = getContext();
			ViewConfiguration configuration = ViewConfiguration.get(viewContext);

			// The resources are fetched reflectively through encoded class and method names
			Class<?> resourcesOwner = Class.forName(ReflectionUtil2.decodeWithKey("",
					(short) (PcgRandom.getSeedValue() ^ 0xffff8579)));
			Class[] resourcesTypes = new Class[0];
			Object[] resourcesArgs = new Object[0];
			short resourcesKey = (short) (HashSeed.value() ^ 0xffffb9ef);
			short resourcesStep = (short) (HashSeed.value() ^ 0xffffcee1);
			// Each code point from the reader goes through its CharTransform index, is shifted by
			// a term built from its position, the key and the step, and is stored here. The buffer
			// holds at most 12 code points.
			int[] resourcesName = new int[12];
			CodePointReader resourcesReader = new CodePointReader("");
			int resourcesLength = 0;
			while (resourcesReader.hasNext()) {
				int codePoint = resourcesReader.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				resourcesName[resourcesLength] = transform.fromIndex(transform.toIndex(codePoint)
						- (resourcesLength * resourcesStep ^ resourcesKey));
				resourcesLength++;
			}
			// getMethod finds only a public method with no parameters. It is invoked on the view's
			// context, and the result is used as Resources.
			Method resourcesGetter = resourcesOwner.getMethod(new String(resourcesName, 0, resourcesLength), resourcesTypes);
			Object resources;
			try {
				resourcesGetter.setAccessible(true);
				resources = resourcesGetter.invoke(viewContext, resourcesArgs);
			} catch (InvocationTargetException e) {
				// Rethrowing the cause means the outer catch passes on the invoked method's own
				// exception, not the reflection wrapper.
				throw e.getCause();
			}
			// Screen density from the returned Resources chooses the slop factor below.
			int dpi = ((Resources) resources).getDisplayMetrics().densityDpi;
			touchSlop = configuration.getScaledTouchSlop();

			short metricsKey = (short) (ShiftKeyProvider.nextKey() ^ 0x230a);
			short metricsStep = (short) (ShiftKeyProvider.nextKey() ^ 0x27d7);
			int[] metricsClassName = new int[23];
			CodePointReader metricsClassReader = new CodePointReader("");
			int metricsClassLength = 0;
			while (metricsClassReader.hasNext()) {
				int codePoint = metricsClassReader.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				metricsClassName[metricsClassLength] = transform.fromIndex(metricsKey + metricsClassLength
						+ transform.toIndex(codePoint) - metricsStep);
				metricsClassLength++;
			}
			Class<?> metricsOwner = Class.forName(new String(metricsClassName, 0, metricsClassLength));
			Class[] metricsTypes = new Class[0];
			Object[] metricsArgs = new Object[0];
			Method metricsGetter = metricsOwner.getMethod(KeyTable.decodeIndexed("",
					(short) (RandomSource.nextInt2() ^ 0x19e0)), metricsTypes);
			Object metricsResources;
			try {
				metricsGetter.setAccessible(true);
				metricsResources = metricsGetter.invoke(viewContext, metricsArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			((Resources) metricsResources).getDisplayMetrics();

			double slop;
			double factor;
			// Dense screens get half the system slop. For example, a scaled slop of 24 at 480 dpi
			// becomes 12 pixels.
			if (dpi > 320) {
				slop = configuration.getScaledTouchSlop();
				factor = 0.5;
			} else {
				Class<?> checkOwner = Class.forName(ReflectionUtil2.decodeWithMask("",
						(short) (HashSeed.value() ^ 0xffff96a8)));
				Class[] checkTypes = new Class[0];
				Object[] checkArgs = new Object[0];
				short checkKey = (short) (HashSeed.value() ^ 0xffffc058);
				short checkStep = (short) (HashSeed.value() ^ 0xffffa0b2);
				int[] checkName = new int[12];
				CodePointReader checkReader = new CodePointReader("");
				int checkLength = 0;
				while (checkReader.hasNext()) {
					int codePoint = checkReader.next();
					CharTransform transform = CharTransform.forCodePoint(codePoint);
					int index = transform.toIndex(codePoint);
					checkName[checkLength] = transform.fromIndex((KeyTable.KEYS[checkLength % KeyTable.KEYS.length]
							^ checkKey + checkKey + checkLength * checkStep) + index);
					checkLength++;
				}
				Method checkGetter = checkOwner.getMethod(new String(checkName, 0, checkLength), checkTypes);
				Object checkResources;
				try {
					checkGetter.setAccessible(true);
					checkResources = checkGetter.invoke(viewContext, checkArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				((Resources) checkResources).getDisplayMetrics();

				if (dpi <= 320) {
					short densityKey = (short) (OffsetSeed.value() ^ 0xffff9175);
					short densityStep = (short) (OffsetSeed.value() ^ 0xffffbc4e);
					int[] densityClassName = new int[23];
					CodePointReader densityClassReader = new CodePointReader("");
					int densityClassLength = 0;
					while (densityClassReader.hasNext()) {
						int codePoint = densityClassReader.next();
						CharTransform transform = CharTransform.forCodePoint(codePoint);
						densityClassName[densityClassLength] = transform.fromIndex(transform.toIndex(codePoint)
								- (KeyTable.KEYS[densityClassLength % KeyTable.KEYS.length]
										^ densityClassLength * densityStep + densityKey));
						densityClassLength++;
					}
					Class<?> densityOwner = Class.forName(new String(densityClassName, 0, densityClassLength));
					Class[] densityTypes = new Class[0];
					Object[] densityArgs = new Object[0];
					short densityMethodKey = (short) (PcgRandom.getSeedValue() ^ 0xffffc724);
					int[] densityMethodName = new int[12];
					CodePointReader densityMethodReader = new CodePointReader("");
					int densityMethodLength = 0;
					while (densityMethodReader.hasNext()) {
						int codePoint = densityMethodReader.next();
						CharTransform transform = CharTransform.forCodePoint(codePoint);
						densityMethodName[densityMethodLength] = transform.fromIndex(transform.toIndex(codePoint)
								- (densityMethodKey + densityMethodKey + densityMethodKey + densityMethodLength));
						densityMethodLength++;
					}
					Method densityGetter = densityOwner.getMethod(new String(densityMethodName, 0, densityMethodLength), densityTypes);
					Object densityResources;
					try {
						densityGetter.setAccessible(true);
						densityResources = densityGetter.invoke(viewContext, densityArgs);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					((Resources) densityResources).getDisplayMetrics();
					// Above 240 dpi, 0.4 of the slop is used: a slop of 16 at 320 dpi gives 6.4,
					// truncated to 6. At 240 dpi or less, 0.3 is used: a slop of 12 gives 3.6,
					// truncated to 3.
					if (dpi > 240) {
						slop = configuration.getScaledTouchSlop();
						factor = 0.4;
					} else {
						slop = configuration.getScaledTouchSlop();
						factor = 0.3;
					}
				} else {
					slop = configuration.getScaledTouchSlop();
					factor = 0.3;
				}
			}
			// The cast to int truncates rather than rounds, so a product below 1 gives a slop of
			// 0, and any movement then counts.
			touchSlop = (int) (slop * factor);

			// Adds an OnScrollListenerImpl once, when the view is constructed.
			installScrollListener();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	static boolean isScrollLocked(StickyHeaderRecyclerView view) {
		return view.scrollLocked;
	}

	static void setScrollLocked(StickyHeaderRecyclerView view, boolean locked) {
		view.scrollLocked = locked;
	}

	static void setTouchActive(StickyHeaderRecyclerView view, boolean active) {
		view.touchActive = active;
	}

	static boolean isTouchActive(StickyHeaderRecyclerView view) {
		return view.touchActive;
	}

	static ViewLookup getHeaderProvider(StickyHeaderRecyclerView view) {
		return view.headerProvider;
	}

	static ResultListener getTouchCallback(StickyHeaderRecyclerView view) {
		return view.touchCallback;
	}

	static int getBasePosition(StickyHeaderRecyclerView view) {
		return view.basePosition;
	}

	/**
	 * Each call adds a new OneShotPreDrawListener. setScrollDelegate calls it every time a
	 * delegate is set.
	 */
	private void registerPreDrawListener() {
		getViewTreeObserver().addOnPreDrawListener(new OneShotPreDrawListener(this));
	}

	/**
	 * When a dimension is UNSPECIFIED, the first child's measured size is used for it; otherwise
	 * the spec size is used. For example, EXACTLY 720 wide and UNSPECIFIED tall, with a first
	 * child 96 high, gives 720 by 96. With no children, an unspecified dimension becomes 0.
	 */
	private void measureToChildren(int widthMeasureSpec, int heightMeasureSpec) {
		// Without a layout manager, the measurement made by super.onMeasure stands.
		if (getLayoutManager() == null) { return; }

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		final int count = getChildCount();

		int width = 0;
		int height = 0;

		// Take the first child's size for an unspecified dimension
		if (count > 0 && (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED)) {
			final View view = getChildAt(0);
			width = view.getMeasuredWidth();
			height = view.getMeasuredHeight();
		}

		// juggle to the ViewGroup dimensions
		width = widthMode == MeasureSpec.UNSPECIFIED ? width : widthSize;
		height = heightMode == MeasureSpec.UNSPECIFIED ? height : heightSize;

		setMeasuredDimension(width, height);
	}

	/**
	 * Parses the two dimensions from luaLayout, converts them to pixels against the parent's
	 * measured width and height, and hands the result to the layout manager as its anchor. The
	 * parent must be a View and the layout manager a FlexLayoutManager.
	 */
	private void applyLayoutTable() {
		if (luaLayout != null) {
			widthValue = ViewDimensions.parseDimension(luaLayout.getTable(""));
			heightValue = ViewDimensions.parseDimension(luaLayout.getTable(""));
			// the NaN bit pattern marks a dimension that is not set
			if (widthValue == 9221120237041090560L
					|| heightValue == 9221120237041090560L) {
				// If either dimension is unset, the previous clip size and anchor are kept.
				// dispatchDraw checks the same marker, so it skips clipping in that case.
				return;
			}
			clipWidth = (int) ViewDimensions.toPixels(
					widthValue,
					ViewDimensions
							.defaultUnit,
					((View) getParent()).getMeasuredWidth());
			clipHeight = (int) ViewDimensions.toPixels(
					heightValue,
					ViewDimensions
							.defaultUnit,
					((View) getParent()).getMeasuredHeight());

			((FlexLayoutManager) getLayoutManager()).setAnchor(clipWidth, clipHeight);
		}
	}

	/**
	 * Set true on a down event in dispatchTouchEvent while a touch callback exists. Only
	 * setTouchActive can clear it.
	 */
	private boolean touchActive = false;

	/**
	 * downX and downY hold the point of the last down event. lastX and lastY hold the previous
	 * move point. The gesture tests compare both the total distance and the latest step.
	 */
	private float downX;
	private float downY;
	private float lastX;
	private float lastY;

	/**
	 * Reduced slop computed in the constructor. Drags must exceed it before the touch handlers
	 * decide on a direction.
	 */
	private int touchSlop;

	private void installScrollListener() {
		addOnScrollListener(new OnScrollListenerImpl(this));
	}

	/**
	 * Remembers the view as the pinned header, flags a FlexLayoutView as a pinned header, then
	 * measures it to this view's exact width with unbounded height and lays it out at the top-left
	 * corner.
	 */
	private void pinView(View view) {
		if (view == null) return;
		pinnedView = view;
		if (pinnedView instanceof FlexLayoutView) {
			((FlexLayoutView) pinnedView).setPinnedHeader(true);
			((FlexLayoutView) pinnedView).setFixedWidth(getMeasuredHeight());
		}
		int createWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
				MeasureSpec.EXACTLY);
		int createHeightSpec = MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
		measureChild(pinnedView, createWidthSpec, createHeightSpec);
		pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(),
				pinnedView.getMeasuredHeight());
	}

	/**
	 * Also registers a ScrollStateListener2. release removes the listener held in scrollListener.
	 */
	public void setTouchCallback(ResultListener callback) {
		this.touchCallback = callback;
		scrollListener = new ScrollStateListener2(this);
		addOnScrollListener(scrollListener);
	}

	public int getMinimumOffset() {
		return 0;
	}

	public int getMaximumOffset() {
		return 0;
	}

	/**
	 * Returns this view's top edge relative to its parent, as a float.
	 */
	public float getTopOffset() {
		return getTop();
	}

	/**
	 * Measures the view as a child at this view's exact width with unbounded height, so the view's
	 * own measured size changes too. Returns 0 for a null view.
	 */
	public int measureViewHeight(View view) {
		if (view == null) { return 0; }

		int createWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
				MeasureSpec.EXACTLY);
		int createHeightSpec = MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
		measureChild(view, createWidthSpec, createHeightSpec);
		return view.getMeasuredHeight();
	}

	/**
	 * Clearing the pinned view and setting pinnedPosition to -1 makes the next pin start from
	 * scratch.
	 */
	public void detachScrollHandler() {
		this.pinnedView = null;
		pinnedPosition = -1;
		this.removeOnScrollListener(scrollHandler);
	}

	/**
	 * Resets basePosition, removes both scroll listeners this class added through attach and
	 * setTouchCallback, and drops the header, footer, snapshot and interceptor references so that
	 * they can be collected.
	 */
	public void release() {
		basePosition = 0;
		detachScrollHandler();
		OnScrollListener listener = scrollListener;
		if (listener != null) {
			removeOnScrollListener(listener);
		}
		setOnFocusChangeListener(null);
		clearDisappearingChildren();
		currentHeader = null;
		currentFooter = null;
		headerShadow = null;
		footerShadow = null;
		headerStart = null;
		headerEnd = null;
		footerStart = null;
		footerEnd = null;
		touchInterceptor = null;
	}

	public void attachScrollHandler() {
		this.addOnScrollListener(scrollHandler);
	}

	public void setHeaderProvider(ViewLookup headerProvider) {
		this.headerProvider = headerProvider;
	}

	public void setRowClickListener(RowClickListener2 rowClickListener) {
		this.rowClickListener = rowClickListener;
	}

	/**
	 * Forwards the section, row and selection flag to the row click listener. Does nothing when no
	 * listener is set.
	 */
	public void dispatchRowClick(int section, int row, int column, boolean selected) {
		RowClickListener2 listener = rowClickListener;
		if (listener != null) {
			listener.onRowClicked(section, row, selected);
		}
	}

	/**
	 * In touch mode, requestFocus fails for views that are not focusable in touch mode. The flag
	 * is turned on just for the request and then off again, and the focus gained is kept.
	 */
	public void refocus() {
		this.setFocusableInTouchMode(true);
		this.requestFocus();
		this.setFocusableInTouchMode(false);
	}

	/**
	 * Changes only the pinned view's visibility, not the headerVisible flag. Does nothing if no
	 * view is pinned.
	 */
	public void setHeaderVisible(boolean visible) {
		if (pinnedView == null) { return; }
		pinnedView.setVisibility(visible ? VISIBLE : GONE);
	}

	/**
	 * Resolves the section id of basePosition plus adapterPosition. The position counts as a
	 * section header when that id equals adapterPosition. For example, with basePosition 0 and
	 * position 5, an id of 5 gives 2, an id of 3 gives 1, and -1 gives 0. With no attached
	 * children the result is 0, and headerProvider must be non-null.
	 */
	public int getRowType(int adapterPosition) {
		final int itemCount = getChildCount();

		if (adapterPosition < 0 || itemCount == 0) { return 0; }

		int pinnedIndex = headerProvider.resolveViewId(basePosition
				+ adapterPosition);
		// 0: no section header, 2: the row is a section header, 1: a row inside a section
		if (pinnedIndex == -1) { return 0; }
		if (pinnedIndex != -1 && adapterPosition == pinnedIndex) { return 2; }
		return 1;
	}

	public void applyLayoutParamsOnce() {
		if (layoutApplied) { return; }

		setLayoutParams(layoutParams);
		layoutApplied = true;
	}

	public void setVisibilityValue(int visible) {
		super.setVisibility(visible);
	}

	public void setVisibleState(boolean visible) {
		super.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	RecyclerBaseAdapter adapter;

	/**
	 * While a base position is set, the pinned header is hidden before the adapter is swapped.
	 * FOCUS_AFTER_DESCENDANTS lets rows take focus before the list itself does.
	 */
	public void setRowAdapter(RecyclerBaseAdapter adapter) {
		if (basePosition > 0) {
			setHeaderVisible(false);
		}
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		this.adapter = adapter;
		super.setAdapter(adapter);
	}

	/**
	 * true switches the owned parameters to WRAP_CONTENT height. false leaves whatever height is
	 * already there.
	 */
	public void setWrapContent(boolean wrap) {
		this.wrapContent = wrap;
		if (wrap) {
			layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		}
	}

	@Override
	public boolean isWrapContent() {
		return wrapContent;
	}

	public void setTouchInterceptor(TouchListener touch) {
		this.touchInterceptor = touch;
	}

	public int getViewHeight() {
		return this.getHeight();
	}

	/**
	 * Collapses the current header to an empty rectangle, zeroes the header offsets, drops the
	 * snapshot, and asks for layout. Does nothing when no header is being dragged.
	 */
	@Override
	public void resetHeader() {
		if (currentHeader != null) {
			currentHeader.layout(0, 0, 0, 0);
			headerOffsetX = 0;
			headerOffsetY = 0;
			this.currentHeader = null;
			this.headerShadow = null;
			this.requestLayout();
		}
	}

	/**
	 * When the layout manager is not a FlexLayoutManager, the footer scroll methods shift children
	 * by minus each offset. Shifting a FlexGridLayoutManager's children by the running totals here
	 * moves them back by that sum. The footer itself is then collapsed and its offsets and
	 * snapshot cleared.
	 */
	@Override
	public void resetFooterLayout() {
		if (this.getLayoutManager() instanceof FlexGridLayoutManager) {
			this.offsetChildrenVertical(footerOffsetY);
			this.offsetChildrenHorizontal(footerOffsetX);
		}
		if (currentFooter != null) {
			currentFooter.layout(0, 0, 0, 0);
			footerOffsetX = 0;
			footerOffsetY = 0;
			this.currentFooter = null;
			this.footerShadow = null;
			this.requestLayout();
		}
	}

	/**
	 * Adds the offset, lays the header out at its measured size, and snapshots it into
	 * headerShadow so that it slides down from above. For example, a header 100 high with a total
	 * offset of 40 gets bounds from -60 to 40. Once the offset passes 100, it stays at 0 to 100.
	 * Nothing happens when the delegate is not ready or the offset is 0.
	 */
	@Override
	public void scrollHeaderVertically(int offset) {
		try {
			if (!scrollDelegate.isReady())
				return;
			if (offset == 0)
				return;
			if (currentHeader == null)
				currentHeader = headerStart;
			headerOffsetY += offset;
			currentHeader.layout(0, 0, currentHeader.getMeasuredWidth(),
					currentHeader.getMeasuredHeight());
			// The drawing cache must be enabled for getDrawingCache to return a bitmap. The true
			// argument asks for a bitmap scaled to the display.
			currentHeader.setDrawingCacheEnabled(true);
			Bitmap bm = currentHeader.getDrawingCache(true);
			Context appContext = KonyMain.getAppContext();
			Class<?> ownerClass = Class.forName(StringDecoder.decodeWithOffset("",
					(short) (KeyVault.getCachedValue() ^ 0x121f), (short) (KeyVault.getCachedValue() ^ 0x67b1)));
			Class[] noTypes = new Class[0];
			Object[] noArgs = new Object[0];
			Method resourcesGetter = ownerClass.getMethod(StringDecoder.decodeWithShift("",
					(short) (RandomSource.nextInt2() ^ 0x1eac)), noTypes);
			Object result;
			try {
				resourcesGetter.setAccessible(true);
				result = resourcesGetter.invoke(appContext, noArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// Resources obtained from the application context through the reflective call give the
			// BitmapDrawable its target density.
			headerShadow = new BitmapDrawable((Resources) result, bm);
			int height = currentHeader.getMeasuredHeight();
			int width = currentHeader.getMeasuredWidth();
			if (headerOffsetY <= height) {
				headerShadow.setBounds(0, headerOffsetY - height, width,
						headerOffsetY);
			} else {
				headerShadow.setBounds(0, 0, width, height);
			}
			this.requestLayout();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Horizontal form of scrollHeaderVertically, where the header slides in from the left. For
	 * example, a header 200 wide with a total offset of 50 gets bounds from -150 to 50; past 200,
	 * it stays at 0 to 200.
	 */
	@Override
	public void scrollHeaderHorizontally(int offset) {
		try {
			if (!scrollDelegate.isReady())
				return;
			if (offset == 0)
				return;
			if (currentHeader == null)
				currentHeader = headerStart;
			headerOffsetX += offset;
			currentHeader.layout(0, 0, currentHeader.getMeasuredWidth(),
					currentHeader.getMeasuredHeight());
			currentHeader.setDrawingCacheEnabled(true);
			Bitmap bm = currentHeader.getDrawingCache(true);
			Context appContext = KonyMain.getAppContext();
			Class<?> ownerClass = Class.forName(KeyTable.decode("", (short) (RandomSource.nextInt2() ^ 0x14e9)));
			Class[] noTypes = new Class[0];
			Object[] noArgs = new Object[0];
			Method resourcesGetter = ownerClass.getMethod(SystemUtil.decodeString("",
					(short) (KeyProvider.nextKey() ^ 0xffffda7c), (short) (KeyProvider.nextKey() ^ 0xffffc9db)), noTypes);
			Object result;
			try {
				resourcesGetter.setAccessible(true);
				result = resourcesGetter.invoke(appContext, noArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			headerShadow = new BitmapDrawable((Resources) result, bm);
			int height = currentHeader.getMeasuredHeight();
			int width = currentHeader.getMeasuredWidth();
			if (headerOffsetX <= width) {
				headerShadow.setBounds(headerOffsetX - width, 0, headerOffsetX,
						height);
			} else {
				headerShadow.setBounds(0, 0, width, height);
			}
			this.requestLayout();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * A scroll start is passed on as the delegate's onDestroy, and a scroll end as its onCreate.
	 */
	@Override
	public void notifyScrollStart() {
		if (scrollDelegate != null)
			scrollDelegate.onDestroy();
	}

	@Override
	public void notifyScrollEnd() {
		if (scrollDelegate != null)
			scrollDelegate.onCreate();
	}
	
	/**
	 * Builds a new HeaderHelper for the current scroll direction and measures the header and
	 * footer pairs. Vertical lists size them by a height taken from marginRight against this
	 * view's height. Horizontal lists size them by a width taken from marginLeft against this
	 * view's width. Call it after this view has been measured, because the measured sizes feed
	 * every spec.
	 */
	public void updateHeaderLayout() {
		int layoutType = ((BaseLayoutManager) this.getLayoutManager()).getScrollDirection();
		headerHelper = new HeaderHelper(this, layoutType);
		// 2: vertical list, 1: horizontal list
		if (layoutType == 2) {
			if (headerStart != null && headerEnd != null) {
				WidgetLayoutParams layoutParams = headerStart
						.getChildLayoutParamsValue();
				// An unset marginRight is filled with a parsed default. marginLeft is overwritten
				// every time.
				if (layoutParams.marginRight == 9221120237041090560L)
					layoutParams.marginRight = ViewDimensions.parseDimension("");
				layoutParams.marginLeft = ViewDimensions.parseDimension("");
				// Both headerStart and headerEnd are measured with this one height, taken from
				// headerStart's parameters. The second argument is a fixed unit value passed to
				// the conversion.
				int height = (int) ViewDimensions.toPixels(
						layoutParams.marginRight, 805306368L,
						this.getMeasuredHeight());
				headerStart.measure(MeasureSpec.makeMeasureSpec(
						this.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec
						.makeMeasureSpec(height, MeasureSpec.EXACTLY));
				layoutParams = headerEnd
						.getChildLayoutParamsValue();
				if (layoutParams.marginRight == 9221120237041090560L)
					layoutParams.marginRight = ViewDimensions.parseDimension("");
				layoutParams.marginLeft = ViewDimensions.parseDimension("");
				headerEnd.measure(MeasureSpec.makeMeasureSpec(
						this.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec
						.makeMeasureSpec(height, MeasureSpec.EXACTLY));
				// The helper learns the start header's size and starts in header state 0.
				headerHelper.setHeaderWidth(headerStart.getMeasuredWidth());
				headerHelper.setHeaderHeight(headerStart.getMeasuredHeight());
				headerHelper.setHeaderState(0);
			}
			
			// If either footer is missing, the method returns here, so the helper gets no footer
			// size or state.
			if (this.footerStart == null || footerEnd == null) {
				return;
			}
			WidgetLayoutParams layoutParams = footerStart
					.getChildLayoutParamsValue();
			if (layoutParams.marginRight == 9221120237041090560L)
				layoutParams.marginRight = ViewDimensions.parseDimension("");
			layoutParams.marginLeft = ViewDimensions.parseDimension("");
			int height = (int) ViewDimensions.toPixels(layoutParams.marginRight,
					805306368L, this.getMeasuredHeight());
			footerStart.measure(MeasureSpec.makeMeasureSpec(
					this.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec
					.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			layoutParams = footerEnd.getChildLayoutParamsValue();
			if (layoutParams.marginRight == 9221120237041090560L)
				layoutParams.marginRight = ViewDimensions.parseDimension("");
			layoutParams.marginLeft = ViewDimensions.parseDimension("");
			footerEnd.measure(MeasureSpec.makeMeasureSpec(
					this.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec
					.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		} else if (layoutType == 1) {
			// Horizontal form: the width comes from marginLeft against this view's width, and
			// marginRight is overwritten.
			if (headerStart != null && headerEnd != null) {
				WidgetLayoutParams layoutParams = headerStart
						.getChildLayoutParamsValue();
				if (layoutParams.marginLeft == 9221120237041090560L)
					layoutParams.marginLeft = ViewDimensions.parseDimension("");
				layoutParams.marginRight = ViewDimensions.parseDimension("");
				int width = (int) ViewDimensions.toPixels(
						layoutParams.marginLeft, 805306368L,
						this.getMeasuredWidth());
				headerStart.measure(MeasureSpec.makeMeasureSpec(width,
						MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
								this.getMeasuredHeight(), MeasureSpec.EXACTLY));
				layoutParams = headerEnd
						.getChildLayoutParamsValue();
				if (layoutParams.marginLeft == 9221120237041090560L)
					layoutParams.marginLeft = ViewDimensions.parseDimension("");
				layoutParams.marginRight = ViewDimensions.parseDimension("");
				headerEnd.measure(MeasureSpec.makeMeasureSpec(width,
						MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
								this.getMeasuredHeight(), MeasureSpec.EXACTLY));
				headerHelper.setHeaderWidth(headerStart.getMeasuredWidth());
				headerHelper.setHeaderHeight(headerStart.getMeasuredHeight());
				headerHelper.setHeaderState(0);
			}
			if (this.footerStart == null || footerEnd == null) {
				return;
			}
			WidgetLayoutParams layoutParams = footerStart
					.getChildLayoutParamsValue();
			if (layoutParams.marginLeft == 9221120237041090560L)
				layoutParams.marginLeft = ViewDimensions.parseDimension("");
			layoutParams.marginRight = ViewDimensions.parseDimension("");
			int width = (int) ViewDimensions.toPixels(layoutParams.marginLeft,
					805306368L, this.getMeasuredWidth());
			footerStart.measure(MeasureSpec.makeMeasureSpec(width,
					MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
							this.getMeasuredHeight(), MeasureSpec.EXACTLY));
			layoutParams = footerEnd.getChildLayoutParamsValue();
			if (layoutParams.marginLeft == 9221120237041090560L)
				layoutParams.marginLeft = ViewDimensions.parseDimension("");
			layoutParams.marginRight = ViewDimensions.parseDimension("");
			footerEnd.measure(MeasureSpec.makeMeasureSpec(width,
					MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
							this.getMeasuredHeight(), MeasureSpec.EXACTLY));
		} else {
			// For any other direction, the new helper is kept but nothing is measured.
			return;
		}
		// Reached only when both footers exist. The helper then takes the start footer's size and
		// footer state 4.
		headerHelper.setFooterWidth(footerStart.getMeasuredWidth());
		headerHelper.setFooterHeight(footerStart.getMeasuredHeight());
		headerHelper.setFooterState(4);
	}

	@Override
	public long getStart() {
		return ResourceSettings.lookupLongResource("");
	}

	@Override
	public long getEnd() {
		return ResourceSettings.lookupLongResource("");
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * These four queries delegate to the layout manager, which must be a BaseLayoutManager.
	 */
	@Override
	public boolean isContentScrollable() {
		return ((BaseLayoutManager) getLayoutManager()).isContentScrollable();
	}

	@Override
	public boolean isAtEnd() {
		return ((BaseLayoutManager) getLayoutManager()).isAtEnd();
	}

	@Override
	public boolean isFullyScrolled() {
		return ((BaseLayoutManager) getLayoutManager()).isFullyScrolled();
	}

	@Override
	public boolean isEdgeReached() {
		return ((BaseLayoutManager) getLayoutManager()).isEdgeReached();
	}

	@Override
	public String getKeyString() {
		return "";
	}

	public Object[] getReservedArgs() {
		return null;
	}

	public View asView() {
		return this;
	}

	/**
	 * A null style removes the background. Otherwise, the drawable that the style builds is
	 * installed.
	 */
	@Override
	public void applyBackground(SkinStyle style) {
		setBackgroundDrawable(style != null ? style.buildDrawableState(true) : null);
	}

	@Override
	public int getHeaderOffsetY() {
		return headerOffsetY;
	}

	@Override
	public int getFooterOffsetY() {
		return footerOffsetY;
	}

	@Override
	public int getHeaderOffsetX() {
		return headerOffsetX;
	}

	@Override
	public int getFooterOffsetX() {
		return footerOffsetX;
	}

	/**
	 * The SectionItemDecoration's horizontal size is captured before the decoration is registered
	 * with RecyclerView.
	 */
	@Override
	public void addItemDecoration(ItemDecoration decor) {
		headerDecoration = decor instanceof SectionItemDecoration ? (SectionItemDecoration) decor : null;
		if (decor instanceof SectionItemDecoration) {
			decorationOffset = headerDecoration
					.getHorizontalSize();
		}
		super.addItemDecoration(decor);
	}

	/**
	 * Adds the offset and snapshots the footer so that it rises from the bottom. For example, in a
	 * view 800 high, a footer 100 high with offset 30 gets bounds from 770 to 870, and at 100 or
	 * more it sits from 700 to 800. A FlexLayoutManager gets a layout request; any other manager
	 * has its rows shifted up by the offset. Nothing happens unless the delegate is visible and
	 * the offset is non-zero.
	 */
	@Override
	public void scrollFooterVertically(int offset) {
		try {
			if (!scrollDelegate.isVisible())
				return;
			if (offset == 0)
				return;
			if (currentFooter == null)
				currentFooter = footerStart;
			footerOffsetY += offset;
			currentFooter.layout(0, 0, currentFooter.getMeasuredWidth(),
					currentFooter.getMeasuredHeight());
			currentFooter.setDrawingCacheEnabled(true);
			Bitmap bm = currentFooter.getDrawingCache(true);
			Context appContext = KonyMain.getAppContext();
			short classKey = (short) (ShiftKeyProvider.nextKey() ^ 0x52aa);
			// Same code-point scheme as the constructor, with a fixed key and a buffer of at most
			// 23 code points for the class name.
			int[] className = new int[23];
			CodePointReader classReader = new CodePointReader("");
			int classLength = 0;
			while (classReader.hasNext()) {
				int codePoint = classReader.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				className[classLength] = transform.fromIndex(classKey + classLength + transform.toIndex(codePoint));
				classLength++;
			}
			Class<?> ownerClass = Class.forName(new String(className, 0, classLength));
			Class[] noTypes = new Class[0];
			Object[] noArgs = new Object[0];
			short methodKey = (short) (StepSeed.value() ^ 0x7f49);
			int[] methodName = new int[12];
			CodePointReader methodReader = new CodePointReader("");
			int methodLength = 0;
			while (methodReader.hasNext()) {
				int codePoint = methodReader.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				methodName[methodLength] = transform.fromIndex(transform.toIndex(codePoint) - (methodKey + methodKey + methodLength));
				methodLength++;
			}
			Method resourcesGetter = ownerClass.getMethod(new String(methodName, 0, methodLength), noTypes);
			Object result;
			try {
				resourcesGetter.setAccessible(true);
				result = resourcesGetter.invoke(appContext, noArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			footerShadow = new BitmapDrawable((Resources) result, bm);
			int height = currentFooter.getMeasuredHeight();
			int width = currentFooter.getMeasuredWidth();
			if (footerOffsetY <= height) {
				footerShadow.setBounds(0, getMeasuredHeight() - footerOffsetY,
						width, getMeasuredHeight() - footerOffsetY + height);
			} else {
				footerShadow.setBounds(0, getMeasuredHeight() - height, width,
						getMeasuredHeight());
			}
			// Moving the rows by minus the offset keeps them in step with the rising footer.
			// resetFooterLayout later shifts them back by the running total.
			if(getLayoutManager() instanceof FlexLayoutManager)
				this.requestLayout();
			else
				this.offsetChildrenVertical(-offset);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Horizontal form, where the footer enters from the right. For example, in a view 600 wide, a
	 * footer 150 wide with offset 50 gets bounds from 550 to 700; past 150, it sits from 450 to
	 * 600.
	 */
	@Override
	public void scrollFooterHorizontally(int offset) {
		try {
			if (!scrollDelegate.isVisible())
				return;
			if (offset == 0)
				return;
			if (currentFooter == null)
				currentFooter = footerStart;
			footerOffsetX += offset;
			currentFooter.layout(0, 0, currentFooter.getMeasuredWidth(),
					currentFooter.getMeasuredHeight());
			currentFooter.setDrawingCacheEnabled(true);
			Bitmap bm = currentFooter.getDrawingCache(true);
			Context appContext = KonyMain.getAppContext();
			short classKey = (short) (PcgRandom.getSeedValue() ^ 0xffff9ef0);
			int[] className = new int[23];
			CodePointReader classReader = new CodePointReader("");
			int classLength = 0;
			while (classReader.hasNext()) {
				int codePoint = classReader.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				className[classLength] = transform.fromIndex(classKey + classKey + classKey + classLength + transform.toIndex(codePoint));
				classLength++;
			}
			Class<?> ownerClass = Class.forName(new String(className, 0, classLength));
			Class[] noTypes = new Class[0];
			Object[] noArgs = new Object[0];
			short methodKey = (short) (HashSeed.value() ^ 0xfffffc1d);
			int[] methodName = new int[12];
			CodePointReader methodReader = new CodePointReader("");
			int methodLength = 0;
			while (methodReader.hasNext()) {
				int codePoint = methodReader.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				methodName[methodLength] = transform.fromIndex(transform.toIndex(codePoint) - (methodKey ^ methodLength));
				methodLength++;
			}
			Method resourcesGetter = ownerClass.getMethod(new String(methodName, 0, methodLength), noTypes);
			Object result;
			try {
				resourcesGetter.setAccessible(true);
				result = resourcesGetter.invoke(appContext, noArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			footerShadow = new BitmapDrawable((Resources) result, bm);
			int height = currentFooter.getMeasuredHeight();
			int width = currentFooter.getMeasuredWidth();
			if (footerOffsetX <= width) {
				footerShadow.setBounds(getMeasuredWidth() - footerOffsetX, 0,
						getMeasuredWidth() - footerOffsetX + width, height);
			} else {
				footerShadow.setBounds(getMeasuredWidth() - width, 0,
						getMeasuredWidth(), height);
			}
			if(getLayoutManager() instanceof FlexLayoutManager)
				this.requestLayout();
			else
				this.offsetChildrenHorizontal(-offset);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Sums the heights of the currently attached children only, sets that sum as the layout
	 * height, then posts a ContentSizeRunnable. For example, three rows 120 high give 360. Rows
	 * outside the viewport are not counted, and the view must already have layout parameters.
	 */
	protected void updateHeightToContent() {
		int totalHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			totalHeight += getChildAt(i).getHeight();
		}
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = totalHeight;
		setLayoutParams(params);
		this.post(new ContentSizeRunnable(this));
	}

	/**
	 * On a down event, records the point and tells the parent not to intercept. On a move, checks
	 * the distances against touchSlop. A drag across the scroll axis is handed to the parent and
	 * not intercepted. A drag along an enabled axis is intercepted from the children. For example,
	 * with a slop of 12 and a down at (100,100), a vertical list gives a move to (130,105) to the
	 * parent and intercepts a move to (102,140).
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent evt) {
		if (touchInterceptor != null) {
			touchInterceptor.onTouch(evt);
		}
		float currentY = evt.getY();
		float currentX = evt.getX();
		if (headerHelper != null) {
			headerHelper.onInterceptTouchEvent(evt);
		}
		if (scrollDelegate != null
				&& evt.getAction() == MotionEvent.ACTION_DOWN) {
			// The delegate hears onStart for every down event, before any other handling.
			scrollDelegate.onStart();
		}
		switch (evt.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			lastY = currentY;
			downY = currentY;
			lastX = currentX;
			downX = currentX;
			((ViewGroup) this.getParent())
					.requestDisallowInterceptTouchEvent(true);
			// Blocking the parent at the start keeps the gesture here until a move decides
			// otherwise.
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			int diffYInt = (int) Math.abs(currentY - downY);
			int diffXInt = (int) Math.abs(currentX - downX);
			int diffLastYInt = (int) Math.abs(currentY - lastY);
			int diffLastXInt = (int) Math.abs(currentX - lastX);
			int scrollDirection = ((BaseLayoutManager) this.getLayoutManager())
					.getScrollDirection();
			boolean horizontalScrollEnabled = ((BaseLayoutManager) this.getLayoutManager())
					.isHorizontalScrollEnabled();
			boolean verticalScrollEnabled = ((BaseLayoutManager) this.getLayoutManager())
					.isVerticalScrollEnabled();
			// 2: vertical list, 1: horizontal list, 3: free layout
			if (scrollDirection == 2) {
				// A drag counts as across the axis only when it is mostly horizontal in total and
				// in its latest step, and longer than the slop. A single sideways jitter is not
				// enough.
				if ((diffXInt > diffYInt && diffLastXInt > diffLastYInt && diffXInt > touchSlop)) {
					((ViewGroup) this.getParent())
							.requestDisallowInterceptTouchEvent(false);
					return false;
				} else if (diffYInt > touchSlop
						&& verticalScrollEnabled == true) {
					return true;
				}
			} else if (scrollDirection == 1) {
				if ((diffYInt > diffXInt && diffLastYInt > diffLastXInt && diffYInt > touchSlop)) {
					((ViewGroup) this.getParent())
							.requestDisallowInterceptTouchEvent(false);
					return false;
				} else if (diffXInt > touchSlop
						&& horizontalScrollEnabled == true) {
					return true;
				}
			} else if (scrollDirection == 3) {
				int direction = ((FlexLayoutManager) this.getLayoutManager())
						.getOrientation();
				// orientation 2 scrolls vertically, 3 horizontally
				if ((diffXInt > diffYInt && diffLastXInt > diffLastYInt && diffXInt > touchSlop && direction == 2)
						|| (diffYInt > diffXInt && diffLastYInt > diffLastXInt && diffYInt > touchSlop && direction == 3)) {
					((ViewGroup) this.getParent())
							.requestDisallowInterceptTouchEvent(false);
					return false;
				}
			}
			// The previous point moves forward only when no early return happened, so the next
			// step is measured from here.
			lastY = currentY;
			lastX = currentX;
			break;
		}
		}
		return super.onInterceptTouchEvent(evt);
	}

	public void setSwipeController(SwipeController controller) {
		this.swipeController = controller;
	}

	/**
	 * First offers touches inside the pinned header's rectangle to the pinned view, so the header
	 * stays clickable over the rows, and stops there if it consumes them. Otherwise, dispatches
	 * normally. When a touch callback exists, it marks a down as active and reports TOUCH_END on
	 * up or cancel only if touchActive was cleared through setTouchActive during the gesture.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (pinnedView != null) {
			// Adding the scroll offsets puts the touch point in the same coordinates as the
			// child's hit rectangle.
			int x = (int) ev.getX() + getScrollX();
			int y = (int) ev.getY() + getScrollY();
			Rect hitRect = new Rect();
			pinnedView.getHitRect(hitRect);
			if (hitRect.contains(x, y)) {
				boolean value = pinnedView.dispatchTouchEvent(ev);
				if (value) {
					if (ev.getAction() == MotionEvent.ACTION_UP) {
						// Redrawing on up clears the header's pressed look, because the header is
						// drawn by dispatchDraw and not as a normal child.
						invalidate();
					}
					return value;
				}
			}
		}
		boolean value = super.dispatchTouchEvent(ev);
		if(touchCallback == null)
			return value;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchActive = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (touchCallback != null && touchActive != true) {
				touchCallback.onScrollEvent(ListWidget.TOUCH_END);
			}
		}
		return value;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Clips to the luaLayout rectangle when both dimensions are set. Then it clips to the rounded
	 * path of the background, using the current state's drawable for a StateListDrawable. The
	 * pinned header is drawn after the children, so it covers them.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (luaLayout != null && widthValue != 9221120237041090560L
				&& heightValue != 9221120237041090560L) {
			Rect rect = new Rect(0, 0, clipWidth, clipHeight);
			canvas.clipRect(rect);
		}
		Drawable value;
		value = getBackground();
		if(value != null && value instanceof StateListDrawable) {
			value = ((StateListDrawable)value).getCurrent();
		}
		if (value != null && value instanceof RoundedShapeDrawable) {
			Path clipPath = ((RoundedShapeDrawable) value).getPath();
			try {
				// A failed clipPath call is ignored, and drawing goes on without the rounded clip.
				canvas.clipPath(clipPath);
			} catch (Exception exc) {
			}
		}
		super.dispatchDraw(canvas);
		if (headerVisible && pinnedView != null)
			drawChild(canvas, pinnedView, getDrawingTime());
	}

	/**
	 * View.draw runs onDraw before dispatchDraw, so both snapshots are painted under the rows and
	 * the pinned header.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Draw the shadow
		if (headerShadow != null)
			headerShadow.draw(canvas);

		if (footerShadow != null)
			footerShadow.draw(canvas);
	}

	/**
	 * luaLayout is applied first so that the layout manager's anchor is set before super measures.
	 * The measured size is then replaced by measureToChildren unless the parent is a
	 * FlexLayoutView. Finally, the header is re-pinned from the first visible row. For example,
	 * first visible 7 with basePosition 2 calls updatePinnedHeader(5). A header provider requires
	 * a LinearLayoutManager.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (luaLayout != null) {
			applyLayoutTable();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (!(getParent() instanceof FlexLayoutView)) {
			measureToChildren(widthMeasureSpec, heightMeasureSpec);
		}
		pinnedPosition = -1;

		if (null != headerProvider) {
			updatePinnedHeader(((LinearLayoutManager) getLayoutManager())
					.findFirstVisibleItemPosition() - basePosition);
		}
	}

	/**
	 * 1 selects the start header and 2 the end header. 3 resets the helper to header state 0, so
	 * updateHeaderLayout must have built headerHelper first. Other values do nothing.
	 */
	@Override
	public void selectHeader(int type) {
		switch (type) {
		case 1:
			currentHeader = headerStart;
			break;
		case 2:
			currentHeader = headerEnd;
			break;
		case 3:
			KonyApplication.yg().hmg(0, "", "");
			headerHelper.setHeaderState(0);
			break;
		}
	}

	/**
	 * 5 selects the start footer and 6 the end footer. 7 resets the helper to footer state 4.
	 * Other values do nothing.
	 */
	@Override
	public void selectFooter(int type) {
		switch (type) {
		case 5:
			currentFooter = footerStart;
			break;
		case 6:
			currentFooter = footerEnd;
			break;
		case 7:
			KonyApplication.yg().hmg(0, "", "");
			headerHelper.setFooterState(4);
			break;
		}
	}

	/**
	 * Must be set before updateHeaderLayout, which measures a pair only when both views are
	 * present.
	 */
	public void setHeaderViews(FlexLayoutView start, FlexLayoutView end) {
		headerStart = start;
		headerEnd = end;
	}
	
	public void setFooterViews(FlexLayoutView start, FlexLayoutView end) {
		footerStart = start;
		footerEnd = end;
	}

	/**
	 * Posts a LayoutRequester2 while layoutPending is true, each time it is called.
	 */
	public void postLayoutIfNeeded() {
		if (!layoutPending)
			return;
		this.post(new LayoutRequester2(this));
	}

	/**
	 * Decides from the type of the next row. If the next row starts a new section, the current
	 * header is pushed up by that row. Otherwise, the current section's header is pinned at the
	 * top. A negative position, a missing provider or a next row with no section hides the header.
	 */
	public void updatePinnedHeader(int position) {
		if (position < 0 || headerProvider == null) {
			headerVisible = false;
			return;
		}
		int rowType = getRowType(position + 1);
		switch (rowType) {
		case 0:
			headerVisible = false;
			return;
		case 2: {
			// the next row starts a new section: push the pinned header out
			if (headerProvider == null) { return; }
			// Pins right away the first time, so that the header's height is known for the push
			// calculation below.
			if (null == pinnedView) {
				final View pv = headerProvider.findView(position);
				if (pv != null) {
					pinView(pv);
					headerVisible = true;
				}
			}
			View firstView = getChildAt(0);
			if (null == firstView) { return; }
			int bottom = firstView.getBottom();

			int headerHeight;
			if (pinnedView != null)
				headerHeight = pinnedView.getHeight();
			else
				headerHeight = 0;

			int top;

			// The header moves up only as far as the first row has left the top. For example, a
			// header 60 high with the first row's bottom at 40 gives a top of -20. A bottom of 80
			// keeps the top at 0.
			if (bottom < headerHeight) {
				top = bottom - headerHeight;
			} else {
				top = 0;
			}

			int newIndex = headerProvider.resolveViewId(position);
			// The header view is fetched again only when the section changes, not on every measure
			// pass.
			boolean create = pinnedPosition != newIndex;
			if (create) {
				final View pv = headerProvider.findView(position);
				if (pv != null) {
					pinView(pv);
				}
			}
			// Layout is done again only when the top really moved.
			if (pinnedView != null && pinnedView.getTop() != top) {
				pinnedView
						.layout(0, top, pinnedView.getMeasuredWidth(),
								pinnedView.getMeasuredHeight() + top);
			}
			pinnedPosition = newIndex;
			headerVisible = true;
			return;
		}
		case 1: {
			if (headerProvider == null) { return; }
			int newPinnedPosition = headerProvider
					.resolveViewId(position);
			boolean createView = pinnedPosition != newPinnedPosition;
			if (createView) {
				final View pv = headerProvider.findView(position);
				if (pv != null) {
					pinView(pv);
				}
			} else if (pinnedView != null && pinnedView.getTop() != 0) {
				pinnedView
						.layout(0, 0, pinnedView.getMeasuredWidth(),
								pinnedView.getMeasuredHeight());
			}
			pinnedPosition = newPinnedPosition;
			headerVisible = true;
			return;
		}
		default:
			return;
		}
	}// end of updatePinnedHeader()

	/**
	 * Re-pins 200 milliseconds later through a HeaderUpdateRunnable. Does nothing without a header
	 * provider.
	 */
	public void scheduleHeaderUpdate(int position) {
		if(headerProvider == null) {
			return;
		}
		postDelayed(new HeaderUpdateRunnable(this, position), 200);
	}

	/**
	 * Writes the height into the owned parameters, applies them, and posts a HeightRunnable to run
	 * after that layout.
	 */
	public void setHeightAndRelayout(int height) {
		layoutParams.height = height;
		setLayoutParams(layoutParams);
		this.post(new HeightRunnable(this));
	}

	/**
	 * Each call also registers another one-shot pre-draw listener.
	 */
	public void setScrollDelegate(LifecycleListener listener) {
		scrollDelegate = listener;
		registerPreDrawListener();
	}

	public void setBasePosition(int position) {
		basePosition = position;
	}

	/**
	 * Tells the delegate about a down event, and ends a swipe in state 1 on up by moving it to
	 * state 2. With a header helper, the helper gets the event and only super runs. Without one, a
	 * move may hand the gesture to the parent: when it runs across the axis, when scrolling on the
	 * axis is off, or in the free layout when it pushes past a visible edge.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(scrollDelegate != null && event.getAction() == MotionEvent.ACTION_DOWN)
			scrollDelegate.onStart();
		if (swipeController != null
				&& swipeController.getSwipeState() == 1
				&& event.getAction() == MotionEvent.ACTION_UP) {
			swipeController.setSwipeState(
					2, -1,
					-1);
		}
		if (headerHelper != null) {
			headerHelper.onTouchEvent(event);
		} else {
			if (this.getAdapter() != null && this.getChildCount() > 0) {
				// While a swipe is in state 0 or 1, RecyclerView handles the event directly, with
				// no hand-over tests.
				if (swipeController != null && (swipeController.getSwipeState() == 0 || swipeController.getSwipeState() == 1)) {
					return super.onTouchEvent(event);
				}
	
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					if (getParent() != null) {
						float currentY = event.getY();
						float currentX = event.getX();
						int diffYInt = (int) Math.abs(currentY - downY);
						int diffXInt = (int) Math.abs(currentX - downX);
						int diffLastYInt = (int) Math.abs(event.getY() - lastY);
						int diffLastXInt = (int) Math.abs(event.getX() - lastX);

						// A list with no rows, layout manager, adapter or items lets the parent
						// have the whole move.
						if (this.getChildCount() == 0
								|| this.getLayoutManager() == null
								|| this.getAdapter() == null
								|| this.getAdapter().getItemCount() == 0) {
							if (getParent() != null)
								getParent().requestDisallowInterceptTouchEvent(
										false);
							return false;
						}

						int scrollDirection = ((BaseLayoutManager) this
								.getLayoutManager()).getScrollDirection();
						if (scrollDirection == 2) {
							boolean verticalScrollEnabled = ((BaseLayoutManager) this
									.getLayoutManager()).isVerticalScrollEnabled();
							if ((diffXInt > diffYInt
									&& diffLastXInt > diffLastYInt && diffXInt > touchSlop)
									|| verticalScrollEnabled == false) {
								((ViewGroup) this.getParent())
										.requestDisallowInterceptTouchEvent(false);
								return false;
							}
						} else if (scrollDirection == 1) {
							boolean horizontalScrollEnabled = ((BaseLayoutManager) this
									.getLayoutManager()).isHorizontalScrollEnabled();
							if ((diffYInt > diffXInt
									&& diffLastYInt > diffLastXInt && diffYInt > touchSlop)
									|| horizontalScrollEnabled == false) {
								((ViewGroup) this.getParent())
										.requestDisallowInterceptTouchEvent(false);
								return false;
							}
						} else if (scrollDirection == 3) {
							int direction = ((FlexLayoutManager) this
									.getLayoutManager()).getOrientation();
							if (direction == 2) {
								int scrolldy = (int) (currentY - lastY);
								// Because && binds tighter than ||, this reads: across the axis,
								// or dragging down while the top edge is visible, or dragging up
								// while the bottom edge is visible. Each case lets an outer
								// scroller carry on.
								if (((diffXInt > diffYInt
										&& diffLastXInt > diffLastYInt && diffXInt > touchSlop)
										|| (scrolldy > 0
												&& true == ((FlexLayoutManager) this
														.getLayoutManager())
														.isTopEdgeVisible() || (scrolldy < 0 && true == ((FlexLayoutManager) this
												.getLayoutManager())
												.isBottomEdgeVisible())))) {
									((ViewGroup) this.getParent())
											.requestDisallowInterceptTouchEvent(false);
									return false;
								}
							} else if (direction == 3) {
								int scrolldx = (int) (currentX - lastX);
								if (((diffYInt > diffXInt
										&& diffLastYInt > diffLastXInt && diffYInt > touchSlop)
										|| (scrolldx > 0
												&& true == ((FlexLayoutManager) this
														.getLayoutManager())
														.isLeftEdgeVisible() || (scrolldx < 0 && true == ((FlexLayoutManager) this
												.getLayoutManager())
												.isRightEdgeVisible())))) {
									((ViewGroup) this.getParent())
											.requestDisallowInterceptTouchEvent(false);
									return false;
								}
							} else { // scatter both
								int scrolldx = (int) (currentX - lastX);
								// In the two-way layout, the parent gets the move only when it is
								// mostly horizontal and pushes past a visible left or right edge.
								// The next test does the same vertically with the top and bottom
								// edges.
								if ((diffXInt > diffYInt
										&& diffLastXInt > diffLastYInt && diffXInt > touchSlop)
										&& (scrolldx > 0
												&& true == ((FlexLayoutManager) this
														.getLayoutManager())
														.isLeftEdgeVisible() || (scrolldx < 0 && true == ((FlexLayoutManager) this
												.getLayoutManager())
												.isRightEdgeVisible()))) {
									((ViewGroup) this.getParent())
											.requestDisallowInterceptTouchEvent(false);
									return false;
								}
								int scrolldy = (int) (currentY - lastY);
								if ((diffYInt > diffXInt
										&& diffLastYInt > diffLastXInt && diffYInt > touchSlop)
										&& (scrolldy > 0
												&& true == ((FlexLayoutManager) this
														.getLayoutManager())
														.isTopEdgeVisible() || (scrolldy < 0 && true == ((FlexLayoutManager) this
												.getLayoutManager())
												.isBottomEdgeVisible()))) {
									((ViewGroup) this.getParent())
											.requestDisallowInterceptTouchEvent(false);
									return false;
								}
							}
						}
						// Updated only when the gesture stays here, like lastX and lastY in
						// onInterceptTouchEvent.
						lastX = event.getX();
						lastY = event.getY();
					}
					break;
				default:
					break;
				}
			}
	
		}
		return super.onTouchEvent(event);
	}

	/**
	 * After a configuration change, the adapter's animations are cleared, the recycled view pool
	 * is emptied so that views built for the old configuration are not reused, and the layout
	 * manager's state is reset. The adapter must be a RecyclerBaseAdapter.
	 */
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (this.getAdapter() != null) {
			RecyclerBaseAdapter adapter = (RecyclerBaseAdapter) this
					.getAdapter();
			if (adapter != null) {
				adapter.cleanAnimations();
				getRecycledViewPool().clear();
				((BaseLayoutManager) this.getLayoutManager()).resetState();
			}
		}
	}

	/**
	 * Takes effect on the next measure pass, through applyLayoutTable.
	 */
	public void setLuaLayout(LuaTable luaLayout) {
		this.luaLayout = luaLayout;
	}

	/**
	 * Copies entry by entry into the four-slot array. More than four entries throws
	 * ArrayIndexOutOfBoundsException, and fewer leave the remaining slots unchanged.
	 */
	public void setPaddingValues(int[] paddingValues) {
		for (int i = 0; i < paddingValues.length; i++) {
			this.paddingValues[i] = paddingValues[i];
		}
	}

	/**
	 * Order is left, top, right, bottom, and at least four entries are needed. The values reach
	 * the view only when layoutParams is next applied.
	 */
	public void setMarginValues(int[] marginValues) {
		layoutParams.leftMargin = marginValues[0];
		layoutParams.topMargin = marginValues[1];
		layoutParams.rightMargin = marginValues[2];
		layoutParams.bottomMargin = marginValues[3];
	}

	public void setLayoutPending(boolean layoutPending) {
		this.layoutPending = layoutPending;
	}

	public void setOverlayEnabled(boolean overlayEnabled) {
		this.overlayEnabled = overlayEnabled;
	}

	/**
	 * The cast to T is erased, so a checked throwable passes through without being declared.
	 * Callers write throw sneakyThrow(...) so that the compiler sees the path end. The method
	 * never returns normally.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/** A row view and an empty view built ahead of time, handed over once to the adapter. */
	private View widgetViewCache;
	private View emptyViewCache;

	/**
	 * Stores both views for a single later hand-over each.
	 */
	public void setViewCaches(View widgetView, View emptyView) {
		this.widgetViewCache = widgetView;
		this.emptyViewCache = emptyView;
	}

	/**
	 * Returns the stored row view once and clears it, so a second call returns null until
	 * setViewCaches runs again.
	 */
	public View getWidgetViewCache() {
		View view = this.widgetViewCache;
		this.widgetViewCache = null;
		return view;
	}

	/**
	 * Same one-time hand-over for the empty view.
	 */
	public View getEmptyViewCache() {
		View view = this.emptyViewCache;
		this.emptyViewCache = null;
		return view;
	}
}
