/*
 * A RecyclerView with a LinearLayoutManager that shows segment rows, draws a pinned section header
 * over them, and runs pull-to-refresh and push-to-refresh header and footer views. Touches reach
 * the pinned header first in dispatchTouchEvent. They then pass through onInterceptTouchEvent and
 * onTouchEvent into PullPushEventHandler, which calls back into the state and offset methods here
 * to move and relabel the header and footer. The header and footer contents are hidden by negative
 * margins derived from their measured heights. setRefreshHandler must run before any method that
 * reads refreshHandler or the header and footer views, because it builds those views and the
 * controller. positionOffset converts layout positions into data positions for the section lookup.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

public class SegRecyclerView extends RecyclerView
        implements StateFlags, TimeRange, ItemCollection, CanvasComponent {

    protected static final String LOG_TAG = "KonyRecyclerSegUI";

    /**
     * Receives the lifecycle-named calls (onStart, onStop, onPause, onCreate, onDestroy) on
     * touches and refresh events. Its isReady and isVisible answers decide header and footer
     * geometry. Several methods use it without a null check, so it must be set first.
     */
    private LifecycleListener refreshHandler;
    private int viewMode;
    /**
     * Guard for applyLayoutParams, so segmentParams is applied through that path only once.
     */
    private boolean layoutApplied = false;
    /**
     * When true, segmentParams.height becomes WRAP_CONTENT and onMeasure resets the layout
     * manager's measured height.
     */
    private boolean wrapContent = false;

    private boolean stickyEnabled;
    /**
     * The pinned header is a view obtained from segmentSource and is never added as a child: this
     * class measures it, lays it out and draws it. stickyPosition caches the section id it was
     * built for, with -1 meaning none, so it is rebuilt only when the id changes. stickyVisible
     * decides whether dispatchDraw paints it.
     */
    private View stickyHeader;
    private int stickyPosition = -1;
    private boolean stickyVisible;

    /**
     * Maps row positions to section ids through resolveViewId and supplies section header views
     * through findView.
     */
    private ViewLookup segmentSource;
    private RowClickListener rowClickListener;

    /**
     * Four-slot buffer that setInsets fills.
     */
    private int insets[] = new int[4];

    /**
     * The last decoration passed to addItemDecoration, and its divider size when it is a
     * DividerDecoration.
     */
    RecyclerView.ItemDecoration decoration = null;
    int decorationOffset = 0;
    /**
     * Count of rows placed ahead of the data rows. onMeasure subtracts it and getRowType adds it
     * back. updateHeaderHeight increments it and release resets it to zero.
     */
    private int positionOffset = 0;
    /**
     * Created once. attachScrollWatcher adds it and resetStickyHeader removes it, so it can be
     * attached and detached repeatedly.
     */
    RecyclerView.OnScrollListener scrollWatcher = new StickyScrollListener(this);
    protected LayoutListener2 swipeController;
    TouchListener touchInterceptor;

    KonyRecyclerBaseAdapter segmentAdapter;
    /**
     * Layout params applied to this view by applyLayoutParams and setSegmentHeight. They start as
     * MATCH_PARENT with 2 px margins, and setSegmentMargins and setWrapContent only change the
     * object until it is applied again.
     */
    private LinearLayout.LayoutParams segmentParams;

    /** header view and its content */
    private LinearLayout headerContainer, headerContent;
    /**
     * Each container wraps a content layout that wraps a label. The top margin of headerContent
     * and the bottom margin of footerContent slide them out of view or into view.
     */
    private LinearLayout footerContainer, footerContent;

    private TextView headerLabel, bottomLabel;
    private Drawable headerBackground, footerBackground;
    private SkinStyle headerSkin, footerSkin;

    /** callback for touch and scroll events */
    private StringCallback3 scrollCallback;
    /**
     * The ScrollTracker registered by setScrollCallback, kept so that release can remove it.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * defining pullMode
     */
    public static final int IDLE_STATE = 0;
    /**
     * Header states handled by onHeaderStateChanged. That method also handles state 3, which
     * finishes a pull.
     */
    public static final int PULL_STATE = 1;
    public static final int RELEASE_STATE = 2;

    /** default content */
    private final String defaultPullText = "Pull to refresh";
    /**
     * Fallback label texts, used when no lookup path is given or the lookup finds nothing.
     */
    private final String defaultPushText = "Push to refresh";
    private final String defaultReleaseText = "Release to refresh";

    private String pullText = defaultPullText;
    private String releaseText = defaultReleaseText;
    private String pushText = defaultPushText;
    private String bottomReleaseText = defaultReleaseText;

    /** header and footer view heights */
    int headerHeight = 0;
    /**
     * Measured heights of the header and footer contents. They feed the controller and the
     * negative margins that hide those views.
     */
    int footerHeight = 0;

    /** Gesture */
    private PullPushEventHandler pullController;
    /**
     * lastX/lastY hold the previous event position, used for per-step deltas. downX/downY hold the
     * ACTION_DOWN point, used for total travel against touchSlop.
     */
    private float lastX, lastY;
    private float downX, downY;
    private boolean touchActive;
    private boolean pullAllowed;
    /**
     * Gates scheduleAutoRefresh.
     */
    boolean refreshEnabled = false;

    private int pendingPosition;
    private int pendingHeight;
    private int pendingOffset;

    /** touch slop used during events interception */
    private int touchSlop = 0;


    // drawable state sets
    public static final int[] SELECTED_STATE_SET = { android.R.attr.state_selected };
    public static final int[] ENABLED_STATE_SET = { android.R.attr.state_enabled };
    public static final int[] PRESSED_STATE_SET = { android.R.attr.state_pressed };
    public static final int[] FOCUSED_STATE_SET = { android.R.attr.state_focused };

    /**
     * The constructor disables fading edges, builds segmentParams, reads the touch slop and
     * registers a DefaultScrollListener. scrollWatcher is not added here; attachScrollWatcher must
     * be called to add it.
     */
    public SegRecyclerView(Context context) {
        super(context);
        setVerticalFadingEdgeEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        setDrawingCacheBackgroundColor(0);

        // Kept unfocusable in touch mode so a tap does not steal focus. requestFocusTouch turns
        // this on only around its requestFocus call.
        setFocusableInTouchMode(false);

        segmentParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        segmentParams.bottomMargin = 2;
        segmentParams.rightMargin = 2;
        segmentParams.topMargin = 2;
        segmentParams.leftMargin = 2;

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        attachDefaultScrollListener();
    }

    /**
     * Adopts v as the pinned header, flagging a FlexLayoutView as pinned first. The view is
     * measured to exactly this list's width with unbounded height and laid out at (0,0). A null v
     * leaves the current header untouched.
     */
    private void layoutStickyHeader(View v) {

        if (v == null)
            return;

        stickyHeader = v;
        int newWidth = this.getMeasuredHeight();
        if (stickyHeader instanceof FlexLayoutView) {
            FlexLayoutView flView = (FlexLayoutView) stickyHeader;
            flView.setPinnedHeader(true);
            flView.setFixedWidth(newWidth);
        }
        int widthSpecHead = View.MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(),
                MeasureSpec.EXACTLY);
        int heightSpecHead = View.MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        measureChild(stickyHeader, widthSpecHead, heightSpecHead);
        // Because the header is not a child, nothing else lays it out. It starts at the top, and
        // updateStickyHeader later shifts it up when the next section arrives.
        stickyHeader.layout(0, 0, stickyHeader.getMeasuredWidth(),
                stickyHeader.getMeasuredHeight());
    }

    /**
     * Builds header container, content and label, then the same for the footer. Called by
     * initPullController, so each call replaces the earlier views. A skin background set earlier
     * through setHeaderSkin or setFooterSkin is applied here; otherwise the default label style is
     * used.
     */
    private void createHeaderViews() {
        Context context = KonyMain.getAppContext();
        headerContainer = new LinearLayout(context);
        headerContainer.setId(549);
        headerContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        headerContent = new LinearLayout(context);
        headerContent.setId(550);
        headerContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        headerLabel = new TextView(context);
        headerLabel.setId(551);
        // This params object is shared by both labels, so changing it on one label changes the
        // other.
        LinearLayout.LayoutParams content_params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        content_params.gravity = Gravity.CENTER_VERTICAL;
        headerLabel.setLayoutParams(content_params);
        headerLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        headerLabel.setPadding(25, 3, 0, 3);
        if (headerBackground != null) {
            applyHeaderBackground();
        } else {
            styleLabel(headerLabel);
        }
        headerContent.addView(headerLabel);
        headerContainer.addView(headerContent);

        // footer information
        footerContainer = new LinearLayout(context);
        footerContainer.setId(552);
        footerContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        footerContent = new LinearLayout(context);
        footerContent.setId(553);
        // Only the footer content gets the fixed background color; the header content has none of
        // its own.
        footerContent.setBackgroundColor(Color.argb(255, 234, 243, 248));

        footerContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        bottomLabel = new TextView(context);
        bottomLabel.setId(554);
        bottomLabel.setLayoutParams(content_params);
        bottomLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        bottomLabel.setPadding(25, 3, 0, 3);
        if (footerBackground != null) {
            applyFooterBackground();
        } else {
            styleLabel(bottomLabel);
        }
        footerContent.addView(bottomLabel);
        footerContainer.addView(footerContent);
    }

    /**
     * With both a label and a skin drawable present, the drawable and the skin's text settings are
     * applied. Otherwise an existing label falls back to the fixed background color. Before
     * createHeaderViews runs, nothing happens, and the stored drawable is applied when the views
     * are built.
     */
    private void applyFooterBackground() {
        if (bottomLabel != null && footerBackground != null) {
            bottomLabel.setBackgroundDrawable(footerBackground);
            if (footerSkin != null) {
                bottomLabel.setTextColor(footerSkin.getTextColor());
                footerSkin.applyToTextView(bottomLabel);
            }
        } else {
            if (bottomLabel != null) {
                bottomLabel.setBackgroundColor(Color.argb(255, 234, 243, 248));
            }
        }
    }

    /**
     * Header counterpart of applyFooterBackground, with the same fallback rules.
     */
    private void applyHeaderBackground() {
        if (headerLabel != null && headerBackground != null) {
            headerLabel.setBackgroundDrawable(headerBackground);
            if (headerSkin != null) {
                headerLabel.setTextColor(headerSkin.getTextColor());
                headerSkin.applyToTextView(headerLabel);
            }
        } else {
            if (headerLabel != null) {
                headerLabel.setBackgroundColor(Color.argb(255, 234, 243, 248));
            }
        }
    }

    /**
     * A negative top margin slides the header content up out of view. For example, with
     * headerHeight 60, a margin of -60 hides it fully and -15 shows its bottom 45 px.
     * requestLayout is needed for the new margin to take effect. createHeaderViews must have run.
     */
    private void setHeaderMargin(int margin) {
        ViewGroup.MarginLayoutParams linparam = (ViewGroup.MarginLayoutParams) headerContent.getLayoutParams();
        linparam.setMargins(0, margin, 0, 0);
        headerContent.setLayoutParams(linparam);
        requestLayout();
    }

    /**
     * Same as setHeaderMargin for the footer, using the bottom margin.
     */
    private void setFooterMargin(int margin) {
        ViewGroup.MarginLayoutParams linparam = (ViewGroup.MarginLayoutParams) footerContent.getLayoutParams();
        linparam.setMargins(0, 0, 0, margin);
        footerContent.setLayoutParams(linparam);
        requestLayout();
    }

    /**
     * Static accessors like this one let other classes in the package, such as the scroll
     * listeners, read and write this view's private state.
     */
    static StringCallback3 getScrollCallback(SegRecyclerView view) {
        return view.scrollCallback;
    }

    /**
     * utility to set the attributes of the label shown in the header and footer
     * component
     */
    private void styleLabel(TextView labelTextView) {
        // Default label style: black 14 sp normal text on the fixed background color. A null label
        // is ignored.
        if (labelTextView == null)
            return;
        labelTextView.setTextColor(getResources().getColor(android.R.color.black));
        labelTextView.setTextSize(14f);
        labelTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        labelTextView.setBackgroundColor(Color.argb(255, 234, 243, 248));
    }

    static boolean isWrapContent(SegRecyclerView view) {
        return view.wrapContent;
    }

    /**
     * this is used to identify whether we need to enable the footer
     */
    private boolean isListAtBottom() {
        // Pixel test for the bottom: the last attached child's bottom plus the divider size must
        // equal the layout manager height. With no decoration the added width is -1, so a child
        // bottom of 801 in an 800 px list counts as at the bottom. When refreshHandler reports
        // visible, the footer is shown as a side effect. An empty list returns false.
        boolean listAtBottom = false;
        int decorationWidth = -1;
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        View childView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        if (childView == null) {
            return listAtBottom;
        }
        if (decoration != null) {
            decorationWidth = ((DividerDecoration) decoration).getDividerSize();
        }
        int childBottom = childView.getBottom();
        int bottom = childBottom + decorationWidth;
        if (bottom == layoutManager.getHeight()) {
            listAtBottom = true;
            if (refreshHandler.isVisible()) {
                footerContainer.setVisibility(View.VISIBLE);
            }
        }

        return listAtBottom;
    }

    /**
     * Replaces the measured size for each UNSPECIFIED axis with the first child's measured size,
     * or 0 with no children. Other axes keep the spec size. For example, width EXACTLY 1080 and
     * height UNSPECIFIED with a first child 120 tall gives 1080×120. Does nothing without a layout
     * manager.
     */
    private void measureContent(int widthSpecIni, int heightSpecIni) {

        if (getLayoutManager() == null)
            return;
        int widthMode = MeasureSpec.getMode(widthSpecIni);
        int heightMode = MeasureSpec.getMode(heightSpecIni);
        int widthSize = MeasureSpec.getSize(widthSpecIni);
        int heightSize = MeasureSpec.getSize(heightSpecIni);
        final int numberOfCards = getChildCount();

        int width = 0;
        int height = 0;
        if (numberOfCards > 0
                && (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED)) {
            final View child = getChildAt(0);

            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        }

        widthSize = widthMode == MeasureSpec.UNSPECIFIED ? width : widthSize;
        heightSize = heightMode == MeasureSpec.UNSPECIFIED ? height : heightSize;

        setMeasuredDimension(widthSize, heightSize);
    }

    static void setPullAllowed(SegRecyclerView view, boolean allowed) {
        view.pullAllowed = allowed;
    }

    static void setTouchActive(SegRecyclerView view, boolean active) {
        view.touchActive = active;
    }

    static ViewLookup getSegmentSource(SegRecyclerView view) {
        return view.segmentSource;
    }

    static boolean isTouchActive(SegRecyclerView view) {
        return view.touchActive;
    }

    /**
     * utility to resolve the size for a child view
     */
    private void measureView(View header) {
        // Measures a header or footer content with an unconstrained width spec, because
        // getChildMeasureSpec is given a zero spec. A positive fixed height is measured exactly;
        // otherwise height is unbounded. Missing params default to MATCH_PARENT by WRAP_CONTENT.
        // Callers then read getMeasuredHeight.
        ViewGroup.LayoutParams params = header.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
        }
        int widthSpec = getChildMeasureSpec(0, 0, params.width);
        int heightSpec = MeasureSpec.UNSPECIFIED;
        if (params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height,
                    MeasureSpec.EXACTLY);
        } else if (params.height == LayoutParams.WRAP_CONTENT) {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        header.measure(widthSpec, heightSpec);
    }

    /**
     * adding pre-draw listener
     */

    private void registerPreDrawListener() {
        // Each call adds another LayoutHolder to the current ViewTreeObserver.
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new LayoutHolder(this));
    }

    static int getPositionOffset(SegRecyclerView view) {
        return view.positionOffset;
    }

    /**
     * When refreshHandler is ready, the header row sits at slot 0, and the method returns 0, or -1
     * if there is no second child. Otherwise it returns the first child's top relative to the top
     * padding. For example, top 10 with padding 10 gives 0 at rest, and a negative value once
     * scrolled.
     */
    private int getHeaderScrollOffset() {
        int retVal = 0;
        if (refreshHandler.isReady()) {
            if (getChildAt(1) == null) {
                retVal = -1;
            }
            return retVal;
        }
        View view = getChildAt(0);
        if (view != null) {
            retVal = view.getTop() - getPaddingTop();
        }
        return retVal;
    }

    static boolean isPullAllowed(SegRecyclerView view) {
        return view.pullAllowed;
    }

    public int getHeightPx() {
        return getHeight();
    }

    /**
     * Returns the laid-out height of the footer content, which can differ from the measured
     * footerHeight.
     */
    @Override
    public int getFooterHeight() {
        return footerContent.getHeight();
    }

    /**
     * Returns 0 for a negative index, no attached children or no section id. Returns 2 when the id
     * resolved for rowIndex + positionOffset equals rowIndex, and 1 otherwise. For example,
     * rowIndex 4 with offset 1 looks up 5: an id of 4 gives 2 and an id of 3 gives 1. When
     * children exist, segmentSource must be set.
     */
    public int getRowType(int rowIndex) {
        int viewId = -1;
        int childCount = getChildCount();
        if (rowIndex < 0 || childCount == 0) {
            return 0;
        }
        viewId = segmentSource.resolveViewId(rowIndex + positionOffset);
        if (viewId == -1) {
            return 0;
        } else {
            if (viewId != -1 && rowIndex == viewId) {
                return 2;
            }
            return 1;
        }

    }

    /**
     * The path is a lookup key for PreferenceAccessor.findEntry. A non-null result becomes the
     * text; a null path or a missing entry restores the default. setPullText, setPushText and
     * setBottomReleaseText follow the same pattern.
     */
    public void setReleaseText(String path) {
        if (path != null) {
            PreferenceAccessor cache = PreferenceAccessor.getInstance(KonyMain.getAppContext());
            String msg = (String) cache.findEntry(new Object[] { path });
            if (msg != null && msg.length() >= 0) {
                releaseText = msg;
                return;
            }
        }
        releaseText = defaultReleaseText;
    }

    /**
     * getStart and getEnd implement TimeRange by reading the long resources named SegUIHeight and
     * SegUIWidth.
     */
    @Override
    public long getStart() {
        return ResourceSettings.lookupLongResource("SegUIHeight");
    }

    /**
     * Hides the header with margin -(laid-out height + measured height), so a header enlarged
     * while pulling is still fully hidden. For example, 60 + 60 gives -120. Then, if ready and the
     * first child is taller than headerHeight, the list scrolls back to position 0, but only when
     * position 0 is already the first visible one.
     */
    @Override
    public void resetHeader() {
        int topMargin = -(headerContent.getHeight() + headerHeight);
        setHeaderMargin(topMargin);
        if (refreshHandler.isReady()
                && (getHeaderHeight() > headerHeight)) {
            if (((LinearLayoutManager) getLayoutManager())
                    .findFirstVisibleItemPosition() != 0) {
                return;
            }
            ((LinearLayoutManager) getLayoutManager()).scrollToPosition(0);
        }
    }

    /**
     * Measures the header content, passes the height to the controller and hides the header with
     * -headerHeight. It also counts the header as one more leading row in positionOffset, so each
     * call increments it again.
     */
    public void updateHeaderHeight() {
        measureView(headerContent);
        headerHeight = headerContent.getMeasuredHeight();
        if (pullController != null) {
            pullController.setPullViewHeight(headerHeight);
        }
        int topMargin = -headerHeight;
        setHeaderMargin(topMargin);
        positionOffset++;
    }

    /**
     * The views are built first because the controller's later callbacks and the margin methods
     * use them. The controller starts idle with the footer state INVISIBLE and a last visible
     * index of 1.
     */
    public void initPullController() {
        createHeaderViews();
        pullController = new PullPushEventHandler(this);
        pullController.setLastVisibleIndex(1);
        pullController.setPullViewHeight(headerHeight);
        pullController.setFooterPadding(footerHeight);
        pullController.setHeaderState(IDLE_STATE);
        pullController.setFooterState(View.INVISIBLE);
    }

    public void setRowClickListener(RowClickListener clickEvent) {
        rowClickListener = clickEvent;
    }

    /**
     * Drops the pinned header, clears the cached section and detaches scrollWatcher.
     * attachScrollWatcher re-attaches it.
     */
    public void resetStickyHeader() {
        stickyHeader = null;
        stickyPosition = -1;
        this.removeOnScrollListener(scrollWatcher);
    }

    /**
     * false maps to GONE, not INVISIBLE, so the list also gives up its space.
     */
    public void setVisibleFlag(boolean visibility) {
        super.setVisibility(visibility == true ? View.VISIBLE
                : View.GONE);

    }

    @Override
    public String getWidgetName() {
        return "KonyRecyclerView";
    }

    /**
     * A push-end event is forwarded as refreshHandler.onPause and logged. invokePullCallback does
     * the same with onStop.
     */
    @Override
    public void invokePushCallback() {
        if (null != refreshHandler) {
            refreshHandler.onPause();
        }
        KonyApplication.yg().hmg(0, LOG_TAG,
                " Reaching End callback");
    }

    public void attachScrollWatcher() {
        addOnScrollListener(scrollWatcher);
    }

    public int getBaseOffset() {
        return 0;
    }

    /**
     * Returns the view to an empty state: offset and pinned header reset, the tracked scroll
     * listener and focus listener removed, and drawable callbacks cleared so the skins no longer
     * point back at this view. After this, getHeaderView and getFooterView return null.
     */
    public void release() {
        positionOffset = 0;
        resetStickyHeader();
        if (this.scrollListener != null) {
            this.removeOnScrollListener(scrollListener);
        }
        setOnFocusChangeListener(null);
        clearDisappearingChildren();
        if (headerBackground != null) {
            headerBackground.setCallback(null);
        }
        if (footerBackground != null) {
            footerBackground.setCallback(null);
        }
        headerContainer = null;
        footerContainer = null;
        touchInterceptor = null;
    }

    public View getSelfView() {
        return this;
    }

    /**
     * Sets the height, reapplies segmentParams and posts LayoutRequestTask4 so it runs after the
     * current layout pass.
     */
    public void setSegmentHeight(int height) {
        segmentParams.height = height;
        setLayoutParams(segmentParams);
        post(new LayoutRequestTask4(this));
    }

    /**
     * Only acts when ready and the distance is non-zero. The margin is -distance - headerHeight.
     * For example, distance -45 with headerHeight 60 gives 45 - 60 = -15, leaving the bottom 45 px
     * showing.
     */
    @Override
    public void setHeaderOffset(int distance) {
        if (refreshHandler.isReady() && distance != 0) {
            KonyApplication.yg().hmg(0, LOG_TAG,
                    " -------- diff value --- " + distance);
            int margin = -distance;
            margin = margin - headerHeight;
            KonyApplication.yg().hmg(0, LOG_TAG,
                    " -------- new margin value --- " + margin);
            setHeaderMargin(margin);
        }
    }

    public void setVisibilityRaw(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Expects at least four values in left, top, right, bottom order. They take effect only when
     * segmentParams is next applied.
     */
    public void setSegmentMargins(int[] margins) {
        segmentParams.leftMargin = margins[0];
        segmentParams.topMargin = margins[1];
        segmentParams.rightMargin = margins[2];
        segmentParams.bottomMargin = margins[3];
    }

    /**
     * Maps the controller's state to the header label. State 3 logs, returns the controller to
     * IDLE_STATE and shows a fixed text. Any other unlisted state clears the label. headerLabel
     * must exist.
     */
    @Override
    public void onHeaderStateChanged(int state) {
        String label = "";
        switch (state) {
        case PULL_STATE:
            label = pullText;
            break;
        case RELEASE_STATE:
            label = releaseText;
            break;
        case 3:
            KonyApplication.yg().hmg(0, LOG_TAG,
                    " Pull to Refresh callback");
            pullController.setHeaderState(IDLE_STATE);
            label = "Refresh .. ";
            break;
        default:
            break;
        }
        headerLabel.setText(label);
    }

    /**
     * Stores the skin and builds its drawable. A null skin falls back to the default label style.
     * Because the skin can change the footer's size, the footer content is remeasured and the
     * controller updated, but only once the footer views exist.
     */
    public void setFooterSkin(SkinStyle skin) {
        footerSkin = skin;
        if (skin != null) {
            footerBackground = skin.buildDrawable();
            applyFooterBackground();
        } else {
            footerBackground = null;
            styleLabel(bottomLabel);
        }

        if (footerContent == null) {
            return;
        }
        measureView(footerContent);
        footerHeight = footerContent.getMeasuredHeight();
        if (pullController != null) {
            pullController.setFooterPadding(footerHeight);
        }
    }

    /**
     * Header counterpart of setFooterSkin.
     */
    public void setHeaderSkin(SkinStyle skin) {
        headerSkin = skin;
        if (skin != null) {
            headerBackground = skin.buildDrawable();
            applyHeaderBackground();
        } else {
            headerBackground = null;
            styleLabel(headerLabel);
        }

        if (headerContent == null) {
            return;
        }
        measureView(headerContent);
        headerHeight = headerContent.getMeasuredHeight();
        if (pullController != null) {
            pullController.setPullViewHeight(headerHeight);
        }
    }

    @Override
    public int getViewMode() {
        return viewMode;
    }

    /**
     * Measures a view at exactly this list's measured width with unbounded height and returns its
     * height. A null view gives 0.
     */
    public int measureViewHeight(View view) {
        if (view == null) {
            return 0;
        }
        int widthSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(),
                MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        // measure the child view
        this.measureChild(view, widthSpec, heightSpec);
        return view.getMeasuredHeight();

    }

    public View getFooterView() {
        View view = null;
        if (footerContainer != null) {
            view = footerContainer;
        }
        return view;
    }

    /**
     * Sums the heights of the currently attached children only, not all adapter items, and uses
     * that as this view's layout height. For example, children of 100, 120 and 80 give 300. A
     * ViewLayoutTask2 is posted afterwards. The view must already have layout params.
     */
    protected void recalculateHeight() {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            height = height + view.getHeight();
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
        post(new ViewLayoutTask2(this));
    }

    @Override
    public int getExtraOffset() {
        return 0;
    }

    /**
     * false leaves segmentParams.height as it was rather than restoring a fixed height.
     */
    public void setWrapContent(boolean isWrapContent) {
        wrapContent = isWrapContent;
        if (wrapContent) {
            segmentParams.height = LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * checks whether the last rows are reached and the footer should be shown
     */
    @Override
    public boolean isAtBottom(int visCount) {
        // Compares attached-child count plus first visible position with the item count. For
        // example, first 17 with 3 children and 20 items gives 20 == 20, so the last item is
        // attached. Then, if refreshHandler is visible, the footer is shown and true is returned;
        // otherwise the pixel check decides. When one item short and visible, the pixel check also
        // decides.
        LinearLayoutManager llManager = (LinearLayoutManager) getLayoutManager();
        int childCount = llManager.getChildCount();
        int firstVisibleItem = llManager.findFirstVisibleItemPosition();
        int totalCount = llManager.getItemCount();
        if ((childCount + firstVisibleItem) == totalCount) {
            if (refreshHandler.isVisible()) {
                footerContainer.setVisibility(View.VISIBLE);
                return true;
            }
            return isListAtBottom();
        }
        int visibleItem = childCount + firstVisibleItem;
        if (refreshHandler.isVisible()
                && visibleItem == totalCount - 1) {
            return isListAtBottom();
        }
        return false;
    }

    /**
     * Focusable-in-touch-mode is enabled only for this requestFocus call, so normal taps still do
     * not take focus.
     */
    public void requestFocusTouch() {
        setFocusableInTouchMode(true);
        requestFocus();
        setFocusableInTouchMode(false);
    }

    /**
     * Returns -1 unless the first visible position is 0 or 1. At 0, it returns the header scroll
     * offset. At 1, with a divider size of exactly 0 and the second child flush with the top
     * padding, it also returns the header offset. Otherwise it hides the header through
     * resetHeader and returns 1. No decoration leaves the size at -1, which takes that last
     * branch.
     */
    @Override
    public int getScrollEdge() {
        int result = -1;
        int scrollPosition = ((LinearLayoutManager) getLayoutManager())
                .findFirstVisibleItemPosition();
        if (scrollPosition == 0) {
            result = getHeaderScrollOffset();
        } else if (scrollPosition == 1) {
            int decorationHeight = -1;
            if (decoration != null) {
                decorationHeight = ((DividerDecoration) decoration)
                        .getDividerSize();
            }
            View view = getChildAt(1);
            if (decorationHeight == 0 && view != null
                    && (view.getTop() - getPaddingTop()) == 0) {
                result = getHeaderScrollOffset();
            } else {
                resetHeader();
                result = 1;
            }
        }
        return result;
    }

    /**
     * updates the sticky header for the first visible item
     */
    public void updateStickyHeader(int firstVisibleItem) {
        // Receives a data position, already reduced by positionOffset in onMeasure. The type of
        // the next row decides the case. Type 0 hides the pinned header. Type 1, an ordinary row,
        // pins the first row's section header at the top. Type 2, a section header arriving next,
        // pushes the current header up by the overlap.
        if (firstVisibleItem < 0 || segmentSource == null) {
            stickyVisible = false;
            return;
        }
        // we have header and its visible , get the right view
        int firstVisibleRow = getRowType(firstVisibleItem+1);
        switch (firstVisibleRow) {
        case 0:
            stickyVisible = false;
            break;
        case 1:
            if (segmentSource == null) {
                break;
            }
            int currentPostion = segmentSource.resolveViewId(firstVisibleItem);
            if (stickyPosition != currentPostion) {
                View currView = segmentSource.findView(firstVisibleItem);
                if (currView != null) {
                    layoutStickyHeader(currView);
                }
            } else {
                // if this is not rendered and need to be reset
                if (stickyHeader != null && stickyHeader.getTop() != 0) {
                    stickyHeader.layout(0, 0, stickyHeader.getMeasuredWidth(),
                            stickyHeader.getMeasuredHeight());
                }
            }
            stickyVisible = true;
            stickyPosition = currentPostion;
            break;
        case 2:
            if (segmentSource == null) {
                break;
            }
            if (stickyHeader == null) {
                // one time we need to initalize
                View initView = segmentSource.findView(firstVisibleItem);
                if (initView != null) {
                    layoutStickyHeader(initView);
                    stickyVisible = true;
                }
            }
            View child = this.getChildAt(0);
            if (child == null) {
                break;
            }
            int childBottom = child.getBottom();
            int hHeight = 0;
            if (stickyHeader != null) {
                hHeight = stickyHeader.getHeight();
            }
            // For example, a first child bottom of 30 with a header height of 50 gives -20. The
            // header then spans -20 to 30 and appears pushed up by the incoming section.
            int headerPosition = childBottom < hHeight ? (childBottom - hHeight) : 0;
            // determine if we need to change the header
            int stickyCurrPos = segmentSource.resolveViewId(firstVisibleItem);
            if (stickyPosition != stickyCurrPos) {
                // read the view and build the header
                View currView = segmentSource.findView(firstVisibleItem);
                if (currView != null) {
                    layoutStickyHeader(currView);
                }
            }
            // adjust header based on position of the header
            if (stickyHeader != null && stickyHeader.getTop() != headerPosition) {
                stickyHeader.layout(0, headerPosition, stickyHeader.getMeasuredWidth(),
                        stickyHeader.getMeasuredHeight() + headerPosition);
            }

            stickyVisible = true;
            stickyPosition = stickyCurrPos;
            break;
        default:
            break;
        }
    }

    /**
     * call back to set the segment source
     */
    public void setSegmentSource(ViewLookup segmentSource) {
        // Without a source, updateStickyHeader hides the pinned header and scrollToPositionDelayed
        // does nothing.
        this.segmentSource = segmentSource;
    }

    /**
     * Ignored unless refreshHandler is visible. diff is used directly as the footer's bottom
     * margin.
     */
    @Override
    public void setFooterOffset(int diff) {
        if (!refreshHandler.isVisible()) {
            return;
        }
        setFooterMargin(diff);
    }

    /**
     * Remembers only the last decoration and its divider size. isListAtBottom and getScrollEdge
     * cast the stored decoration to DividerDecoration.
     */
    @Override
    public void addItemDecoration(ItemDecoration decoration) {
        this.decoration = decoration;
        if (decoration instanceof DividerDecoration) {
            DividerDecoration divider = (DividerDecoration) decoration;
            decorationOffset = divider.getDividerSize();
        }
        super.addItemDecoration(decoration);
    }

    /**
     * Forwards the group index, row index and selected flag when a listener is set.
     */
    public void onRowClick(int groupIndex, int rowIndex, int selectedIndex,
            boolean selected) {
        if (rowClickListener != null) {
            rowClickListener.onRowClicked(groupIndex, rowIndex, selected);
        }
    }

    public Object[] getRowValues() {
        return null;
    }

    @Override
    public void invokePullCallback() {
        if (null != refreshHandler) {
            refreshHandler.onStop();
        }
        KonyApplication.yg().hmg(0, LOG_TAG,
                " Reaching Begining callback");
    }

    public void setStickyEnabled(boolean isEnabled) {
        stickyEnabled = isEnabled;
    }

    /**
     * Reports whether the list sits at its very top. When ready, the header occupies slot 0, so
     * either position 0 is completely visible or the second child is flush with the top padding.
     * Otherwise the first child must be flush.
     */
    @Override
    public boolean hasPullCallback() {
        if (refreshHandler.isReady()) {
            if (((LinearLayoutManager) getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition() == 0) {
                return true;
            }
            View view = this.getChildAt(1);
            if (view != null && (view.getTop() - getPaddingTop()) == 0) {
                return true;
            }
            return false;
        }
        View view = this.getChildAt(0);
        if (view != null && (view.getTop() - getPaddingTop()) == 0) {
            return true;
        }
        return false;
    }

    /**
     * The pinned header is painted after the children so it lies on top, using the coordinates
     * from its own layout call.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (stickyVisible && stickyHeader != null) {
            drawChild(canvas, stickyHeader, getDrawingTime());
        }
    }

    /**
     * touches on the sticky header are dispatched to it first
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Event coordinates are shifted by the scroll offset and tested against the pinned
        // header's hit rect. If the header consumes the event, the list never sees it, and
        // ACTION_UP redraws to clear the pressed look. After normal dispatch, with a scroll
        // callback set, DOWN sets touchActive. UP or CANCEL reports TOUCH_RELEASE only when
        // touchActive has since been cleared through setTouchActive.
        if (stickyHeader != null) {
            final int action = ev.getAction();
            int translatedX = (int) ev.getX() + getScrollX();
            int translatedY = (int) ev.getY() + getScrollY();
            Rect rect = new Rect();
            stickyHeader.getHitRect(rect);
            if (rect.contains(translatedX, translatedY)) {
                boolean result = stickyHeader.dispatchTouchEvent(ev);
                if (result) {
                    if (action == MotionEvent.ACTION_UP) {
                        invalidate();
                    }
                    return result;
                }
            }
        }
        final boolean result = super.dispatchTouchEvent(ev);
        if (scrollCallback == null) {
            return result;
        }
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchActive = true;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (scrollCallback != null && !touchActive) {
                scrollCallback.onScrollEvent(ListWidget.TOUCH_RELEASE);
            }
            break;
        }
        return result;
    }

    public void setPullText(String path) {
        if (path != null) {
            PreferenceAccessor cache = PreferenceAccessor.getInstance(KonyMain.getAppContext());
            String msg = (String) cache.findEntry(new Object[] { path });
            if (msg != null && msg.length() >= 0) {
                pullText = msg;
                return;
            }
        }
        pullText = defaultPullText;
    }

    @Override
    public void resetFooter() {
        // This mirrors resetHeader for the footer, using the laid-out height plus the
        // measured height.
        setFooterMargin(-(footerContent.getHeight() + footerHeight));
        // INVISIBLE rather than GONE, so the container keeps its place for the next push.
        footerContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Unlike updateHeaderHeight, this leaves positionOffset unchanged. The footer is hidden with
     * -footerHeight as its bottom margin and made INVISIBLE.
     */
    public void updateFooterHeight() {
        measureView(footerContent);
        footerHeight = footerContent.getMeasuredHeight();
        if (pullController != null) {
            pullController.setFooterPadding(footerHeight);
        }
        int topMargin = -footerHeight;
        setFooterMargin(topMargin);
        footerContainer.setVisibility(View.INVISIBLE);
    }

    public int getFirstItemOffset() {
        return 0;
    }

    /**
     * Height of the first attached child, which in ready mode is the header row; -1 when empty.
     * resetHeader compares this with the measured headerHeight.
     */
    @Override
    public int getHeaderHeight() {
        View view = getChildAt(0);
        return view != null ? view.getHeight() : -1;
    }

    /**
     * Also runs initPullController, so calling it again rebuilds the header and footer views and
     * replaces the controller.
     */
    public void setRefreshHandler(LifecycleListener refreshHandler) {
        this.refreshHandler = refreshHandler;
        initPullController();
    }

    @Override
    public boolean isWrapContentEnabled() {
        return wrapContent;
    }

    public void setBottomReleaseText(String path) {
        if (path != null) {
            PreferenceAccessor cache = PreferenceAccessor.getInstance(KonyMain.getAppContext());
            String msg = (String) cache.findEntry(new Object[] { path });
            if (msg != null && msg.length() >= 0) {
                bottomReleaseText = msg;
                return;
            }
        }
        bottomReleaseText = defaultReleaseText;
    }

    /**
     * Each call adds another DefaultScrollListener; the constructor already adds one.
     */
    public void attachDefaultScrollListener() {
        this.addOnScrollListener(new DefaultScrollListener(this));
    }

    public void setPushText(String path) {
        if (path != null) {
            PreferenceAccessor cache = PreferenceAccessor.getInstance(KonyMain.getAppContext());
            String msg = (String) cache.findEntry(new Object[] { path });
            if (msg != null && msg.length() >= 0) {
                pushText = msg;
                return;
            }
        }
        pushText = defaultPushText;
    }

    public View getHeaderView() {
        View view = null;
        if (headerContainer != null) {
            view = headerContainer;
        }
        return view;
    }

    /**
     * Uses the skin's state-aware background drawable. A null skin removes the background.
     */
    public void setSegmentSkin(SkinStyle skin) {
        Drawable drawable = null;
        if (skin != null) {
            drawable = skin.buildBackgroundState(true);
        }
        this.setBackgroundDrawable(drawable);
    }

    /**
     * Forwards value to pullController.setLastVisibleIndex; it does nothing before
     * initPullController.
     */
    public void setHeaderState(int value) {
        if (pullController != null) {
            pullController.setLastVisibleIndex(value);
        }
    }

    /**
     * Posts a ChildMeasureTask after 200 ms so rows can lay out first. It does nothing without
     * segmentSource.
     */
    public void scrollToPositionDelayed(int index) {
        if (null != segmentSource) {
            this.postDelayed(new ChildMeasureTask(this, index), 200);
        }
    }

    /**
     * Header refreshing is forwarded as refreshHandler.onCreate; footer refreshing in
     * showFooterRefreshing as onDestroy.
     */
    @Override
    public void showHeaderRefreshing() {
        if (refreshHandler != null) {
            refreshHandler.onCreate();
        }
    }

    /**
     * Each call registers a new ScrollTracker, and only the latest one is kept for release to
     * remove.
     */
    public void setScrollCallback(StringCallback3 callback) {
        scrollCallback = callback;
        scrollListener = new ScrollTracker(this);
        addOnScrollListener(scrollListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * touchInterceptor and pullController see every event first. On DOWN the start point is stored
     * and the parent is told not to intercept. On MOVE, mostly horizontal travel past touchSlop
     * hands the gesture back to the parent. Vertical travel past the slop, when canScrollBy allows
     * that direction, makes this view intercept. For example, a down at y 100 and a move to 130
     * with slop 24 gives dy 30 and diff +30.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean retVal = false;
        if (touchInterceptor != null) {
            touchInterceptor.onTouch(event);
        }
        float currentX = event.getY();
        final float x = event.getX();
        if (null != pullController) {
            pullController.handleInterceptTouch(event);
        }
        if (refreshHandler != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            refreshHandler.onStart();
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = currentX;
            downY = currentX;
            lastX = x;
            downX = x;
            ((ViewGroup) getParent()).requestDisallowInterceptTouchEvent(true);
            break;
        case MotionEvent.ACTION_MOVE:
            int dy = (int) Math.abs(currentX - downY);
            int dx = (int) Math.abs(x - downX);
            int diff = (int) (currentX - lastY);
            boolean canScrollOut = canScrollBy(diff);
            int moveY = (int) Math.abs(currentX - lastY);
            int moveX = (int) Math.abs(x - lastX);
            lastY = currentX;
            lastX = x;
            if (dx > dy && moveX > moveY && dx > touchSlop) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            if (dy > touchSlop && canScrollOut) {
                retVal = true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        default:
            break;

        }
        return retVal || super.onInterceptTouchEvent(event);
    }

    /**
     * A widthSpec other than 0 with a heightSpec of 0, meaning UNSPECIFIED with size 0, resets the
     * OverScrollLayoutManager's height in wrap mode; that layout manager type is required there.
     * Outside a FlexLayoutView parent, measureContent overrides the size. stickyPosition is
     * cleared so every measure rebuilds the pinned header for the current first row.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (wrapContent && widthSpec != 0 && heightSpec == 0) {
            OverScrollLayoutManager manger = (OverScrollLayoutManager) getLayoutManager();
            manger.resetMeasuredHeight();
        }
        if (!(getParent() instanceof FlexLayoutView)) {
            measureContent(widthSpec, heightSpec);

        }
        stickyPosition = -1;
        if (segmentSource != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            updateStickyHeader(firstVisibleItem - positionOffset);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth,
            int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    /**
     * Every touch is consumed with no other effect when NativeBridge.isSecure() is true. With a
     * pullController, the event goes to it and then to normal scrolling. Without one, swipe
     * indices 0 and 1 go straight to normal scrolling. A MOVE the list cannot scroll returns false
     * and re-allows parent interception, so the parent can take over.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (NativeBridge.isSecure()) {
            return true;
        }
        if (refreshHandler != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            refreshHandler.onStart();
        }

        if (swipeController != null && swipeController.getCurrentIndex() == 1
                && event.getAction() == MotionEvent.ACTION_UP) {
            swipeController.setGeometry(2, -1, -1);
        }

        if (null != pullController) {
            pullController.handleTouchMove(event);
        } else if (getAdapter() != null && getChildCount() > 0) {
            if (swipeController != null
                    && (swipeController.getCurrentIndex() == 0 || swipeController.getCurrentIndex() == 1)) {
                return super.onTouchEvent(event);
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
                int diff = (int) (event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                if (!canScrollBy(diff)) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * When enabled, posts LayoutRequester3 so it runs after the current layout pass.
     */
    public void scheduleAutoRefresh() {
        if (!refreshEnabled) {
            return;
        }

        this.post(new LayoutRequester3(this));

    }

    public void setPositionOffset(int positionOffset) {
        this.positionOffset = positionOffset;
    }

    /**
     * Copies as many entries as given. More than four throws ArrayIndexOutOfBoundsException; fewer
     * leaves the rest unchanged.
     */
    public void setInsets(int insets[]) {
        for (int i = 0; i < insets.length; i++) {
            this.insets[i] = insets[i];
        }
    }

    /**
     * A negative offset asks whether content can move up: true if items exist past the last
     * attached one or the last child extends below the padded bottom. A positive offset checks the
     * start instead, and zero accepts either. For example, 20 items, first visible 15 and 5
     * children give lastVisible 20; a last bottom of 790 in an 800 px list gives false.
     */
    public boolean canScrollBy(int pullOffset) {
        int childCount = getChildCount();
        if (childCount == 0 || getLayoutManager() == null) {
            return false;
        }
        if (getAdapter() == null || getAdapter().getItemCount() == 0) {
            return false;
        }
        boolean result = false;
        LinearLayoutManager llManager = (LinearLayoutManager) this
                .getLayoutManager();
        int firstVisibleItemPosition = llManager
                .findFirstVisibleItemPosition();
        int lastItemFarY = getChildAt(childCount - 1).getBottom();
        int lastVisible = firstVisibleItemPosition + childCount;
        int firstItemTopY = getChildAt(0).getTop();
        if (pullOffset < 0) {
            if ((lastVisible < getAdapter().getItemCount())
                    || (lastItemFarY > getHeight() - getPaddingBottom())) {
                result = true;
            }
        } else if (pullOffset > 0) {
            if ((firstVisibleItemPosition > 0)
                    || (firstItemTopY < getPaddingTop())) {
                result = true;
            }

        } else {
            if (((lastVisible < getAdapter().getItemCount())
                    || (lastItemFarY > getHeight() - getPaddingBottom()) || (firstVisibleItemPosition > 0))
                    || (firstItemTopY < getPaddingTop())) {
                result = true;
            }
        }
        return result;
    }

    /**
     * States 5 and 6 show the push and release texts. State 7 logs, sets the controller's footer
     * state to View.INVISIBLE and shows a fixed text. Any other state clears the label.
     */
    @Override
    public void onFooterStateChanged(int state) {
        String label = "";
        switch (state) {
        case 5:
            label = pushText;
            break;
        case 6:
            label = bottomReleaseText;
            break;
        case 7:
            KonyApplication.yg().hmg(0, LOG_TAG,
                    " Push to Refresh callback");
            pullController.setFooterState(View.INVISIBLE);
            label = "Refresh .. ";
            break;
        default:
            break;
        }
        bottomLabel.setText(label);
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public void setSwipeController(LayoutListener2 controller) {
        swipeController = controller;
    }

    /**
     * A leading header row means the pinned header is hidden first. FOCUS_AFTER_DESCENDANTS lets
     * rows take focus before the list itself.
     */
    public void setSegmentAdapter(KonyRecyclerBaseAdapter adapter) {
        if (positionOffset > 0) {
            setStickyVisible(false);
        }
        this.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        segmentAdapter = adapter;
        super.setAdapter(adapter);
    }

    /**
     * Applies the segment layout params only once.
     */
    public void applyLayoutParams() {
        // Later changes to segmentParams are applied through setSegmentHeight, which does not
        // check this flag.
        if (layoutApplied) {
            return;
        }
        this.setLayoutParams(segmentParams);
        layoutApplied = true;
    }

    public float getTopOffset() {
        return getTop();
    }

    @Override
    public long getEnd() {
        return ResourceSettings.lookupLongResource("SegUIWidth");
    }

    @Override
    public void showFooterRefreshing() {
        if (refreshHandler != null) {
            refreshHandler.onDestroy();
        }
    }

    /**
     * updates the sticky header visibility.
     *
     * @param visibleFlag
     */
    public void setStickyVisible(boolean visibleFlag) {
        // Changes only the header view's own visibility. The stickyVisible flag that gates drawing
        // is left as it is. A missing header is ignored.
        if (stickyHeader == null) {
            return;
        }
        stickyHeader.setVisibility(visibleFlag == true ? View.VISIBLE
                : View.GONE);
    }

    /**
     * The interceptor sees every event in onInterceptTouchEvent before any other handling; release
     * clears it.
     */
    public void setTouchInterceptor(TouchListener touchListener){
        touchInterceptor= touchListener;
    }
}
