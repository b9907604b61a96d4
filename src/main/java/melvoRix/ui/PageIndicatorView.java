/*
 * A vertical LinearLayout holding a ViewPager and an optional row of ImageView page indicators
 * drawn with active and inactive drawables. The pager and row become children only on the first
 * destroy() call, guarded by attached. onFlagResult creates or discards the row. The indicator
 * count is recomputed from screen width, margins, padding and maxIndicators whenever a drawable or
 * the cap changes. Static accessors let other package classes read and change private state.
 * Selection requests set pendingSelection before moving the pager.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.solvavo.android.KonyMain;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class PageIndicatorView extends LinearLayout implements ViewController, ResultListener4, TimeRange, CanvasComponent {
    private static String TAG = "KonySegUIPageView";

    /**
     * Horizontal padding on each side of an indicator; computeMaxVisible charges twice this per
     * slot.
     */
    private static final int INDICATOR_PADDING = SkinStyle.dpToPx(5);

    private static final String INACTIVE_ICON_NAME = "page_indicator_inactive.png";
    private static final String ACTIVE_ICON_NAME = "page_indicator_active.png";
    public static final int[] ENABLED_STATE = { android.R.attr.state_enabled };
    public static final int[] PRESSED_STATE = { android.R.attr.state_pressed };
    public static final int[] FOCUSED_STATE = { android.R.attr.state_focused };
    public static final int[] SELECTED_STATE = { android.R.attr.state_selected };

    private Context context;
    public ViewPager pager;
    private TabPagerAdapter adapter;
    private SegmentIndexMapper indexResolver;

    private boolean attached;
    private boolean wrapContent;
    private LinearLayout.LayoutParams containerParams;
    private LinearLayout.LayoutParams pagerParams;

    private View selectedView;
    private PagerPageListener pageChangeHandler;
    TouchListener touchListener;
    /**
     * Set true before each programmatic setCurrentItem call in setSize, selectPage and
     * selectIndex.
     */
    private boolean pendingSelection;
    private boolean selectionEnabled;

    /**
     * Stored by setAlpha and returned by getPosition. When it is 1, setProperties may set the
     * adapter's current index.
     */
    private int renderMode;
    private Drawable activeIndicator;
    private Drawable inactiveIndicator;
    private int maxIndicators;
    private int indicatorCount;
    /**
     * Position of the indicator that shows the active drawable. It starts at 0, and
     * clearIndicators resets it to 0.
     */
    private int selectedIndex;
    private LinearLayout indicatorContainer;
    private TabClickListener clickListener;
    private ResultCallback5 listener;
    private StateListener3 styleSource;
    private SkinStyle altSkin;
    private SkinStyle backgroundSkin;
    private SkinStyle placeholderSkin;
    private SkinStyle backgroundAltSkin;
    private Rect paddingRect;
    private String dataKey;
    private String dataLabel;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    static String getLogTag() {
        return TAG;
    }

    static int getSelectedIndex(PageIndicatorView view) {
        return view.selectedIndex;
    }

    static void setSelectedIndex(PageIndicatorView view, int index) {
        view.selectedIndex = index;
    }

    static View getSelectedView(PageIndicatorView view) {
        return view.selectedView;
    }

    static void setSelectedView(PageIndicatorView view, View selected) {
        view.selectedView = selected;
    }

    static boolean isPendingSelection(PageIndicatorView view) {
        return view.pendingSelection;
    }

    static void setPendingSelection(PageIndicatorView view, boolean pending) {
        view.pendingSelection = pending;
    }

    static boolean isSelectionEnabled(PageIndicatorView view) {
        return view.selectionEnabled;
    }

    static ResultCallback5 getListener(PageIndicatorView view) {
        return view.listener;
    }

    static StateListener3 getStyleSource(PageIndicatorView view) {
        return view.styleSource;
    }

    static TabPagerAdapter getAdapter(PageIndicatorView view) {
        return view.adapter;
    }

    static LinearLayout getIndicatorContainer(PageIndicatorView view) {
        return view.indicatorContainer;
    }

    static int getIndicatorCount(PageIndicatorView view) {
        return view.indicatorCount;
    }

    static Drawable getActiveIndicator(PageIndicatorView view) {
        return view.activeIndicator;
    }

    static Drawable getInactiveIndicator(PageIndicatorView view) {
        return view.inactiveIndicator;
    }

    static String getDataKey(PageIndicatorView view) {
        return view.dataKey;
    }

    static String getDataLabel(PageIndicatorView view) {
        return view.dataLabel;
    }

    static boolean isWrapContent(PageIndicatorView view) {
        return view.wrapContent;
    }

    static LinearLayout.LayoutParams getContainerParams(PageIndicatorView view) {
        return view.containerParams;
    }

    public PageIndicatorView(Context context, boolean wrapContent) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);

        pager = new TouchViewPager(this, context, context);
        pageChangeHandler = new PagerPageListener(this);
        pager.setOnPageChangeListener(pageChangeHandler);

        // Height follows the flag: true gives MATCH_PARENT, false gives WRAP_CONTENT.
        containerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, wrapContent ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT);

        this.wrapContent = wrapContent;
        // Height 0 with weight 1 lets the pager take all vertical space the indicator row leaves
        // free.
        pagerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
        // Default drawables are loaded up front so computeMaxVisible can read intrinsic widths
        // before any icon is set.
        activeIndicator = KonyMain.getActContext().lv(ACTIVE_ICON_NAME);
        inactiveIndicator = KonyMain.getActContext().lv(INACTIVE_ICON_NAME);
    }

    @Override
    public void reset() {
    }

    @Override
    public void setMargins(int[] margins) {
        // The array must hold at least four values (left, top, right, bottom). The left and right
        // margins also reduce the width computeMaxVisible works with.
        containerParams.leftMargin = margins[0];
        containerParams.topMargin = margins[1];
        containerParams.rightMargin = margins[2];
        containerParams.bottomMargin = margins[3];
    }

    @Override
    public void setGravity3(int visibility) {
        // The value goes to setVisibility, so VISIBLE, INVISIBLE or GONE are expected.
        super.setVisibility(visibility);
    }

    public void setIndexResolver(SegmentIndexMapper resolver) {
        this.indexResolver = resolver;
    }

    @Override
    public long getStart() {
        // getStart and getEnd call lookupLongResource with the same argument.
        return ResourceSettings.lookupLongResource("");
    }

    @Override
    public void onObjectResult(Object activeIcon) {
        // A non-null non-String is wrapped as a bitmap drawable; a String names an image for lv;
        // null falls back to the default active icon.
        if (activeIcon != null && !(activeIcon instanceof String)) {
            activeIndicator = SkinStyle.wrapBitmapDrawable(activeIcon);
        } else {
            activeIndicator = KonyMain.getActContext().lv(activeIcon == null ? ACTIVE_ICON_NAME : (String) activeIcon);
        }

        if (indicatorContainer != null) {
            // The count is refreshed first because the new drawable's width can change how many
            // indicators fit.
            updateIndicatorCount();
            // Skips highlighting when a shrunk row no longer reaches selectedIndex.
            if (selectedIndex < indicatorContainer.getChildCount()) {
                ((ImageView) indicatorContainer.getChildAt(selectedIndex)).setImageDrawable(activeIndicator);
            }
        }
    }

    @Override
    public void attachView(View preloadedView) {
    }

    @Override
    public int getPagerHeight() {
        // Pager height is this view's measured height minus the indicator row's.
        return getMeasuredHeight() - indicatorContainer.getMeasuredHeight();
    }

    @Override
    public void setOffsets(int[] margin) {
        // Stored as left, top, right, bottom; destroy applies it as padding and computeMaxVisible
        // subtracts its left and right.
        paddingRect = new Rect(margin[0], margin[1], margin[2], margin[3]);
    }

    @Override
    public void addListener(SkinStyle stateList) {
    }

    @Override
    public View getContentView() {
        return this;
    }

    @Override
    public void setSize(int displayIndex, int pageIndex) {
        if (indexResolver != null) {
            int index = indexResolver.toFlatIndex(displayIndex, pageIndex);
            // -1 means the resolver could not map the position, and it is ignored.
            if (index != -1) {
                if (selectionEnabled) {
                    // The adapter's index only follows when selection is enabled; the pager moves
                    // either way.
                    adapter.currentIndex = index;
                }
                if (index != pager.getCurrentItem()) {
                    pendingSelection = true;
                    // Scrolls with animation, unlike selectPage.
                    pager.setCurrentItem(index, true);
                }
            }
        }
    }

    public void setMaxIndicators(int maxVisibleIndicators) {
        // Caps computeMaxVisible. If the row does not exist yet, the cap takes effect when
        // onFlagResult creates it.
        maxIndicators = maxVisibleIndicators;
        if (indicatorContainer != null) {
            updateIndicatorCount();
            if (selectedIndex < indicatorCount) {
                ImageView currentItem = (ImageView) indicatorContainer.getChildAt(selectedIndex);
                currentItem.setImageDrawable(activeIndicator);
            }
        }
    }

    @Override
    public String getWidgetName() {
        return TAG;
    }

    @Override
    public void onFlagResult(boolean flag) {
        if (flag) {
            if (indicatorContainer == null) {
                // The listener must exist before addIndicators, which attaches it to each new
                // ImageView.
                clickListener = new TabClickListener(this);
                indicatorContainer = new LinearLayout(context);
                indicatorContainer.setGravity(Gravity.CENTER);
                indicatorContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

                int indicatorVerticalPadding = SkinStyle.dpToPx(2);
                indicatorContainer.setPadding(0, indicatorVerticalPadding, 0, indicatorVerticalPadding);
                // The new container is empty, so the full count is added.
                indicatorCount = computeMaxVisible();
                addIndicators(indicatorCount);
                if (selectedIndex < indicatorCount) {
                    ImageView currentItem = (ImageView) indicatorContainer.getChildAt(selectedIndex);
                    currentItem.setImageDrawable(activeIndicator);
                }

                // Before destroy() has run, the row is left for destroy to add, which avoids
                // adding it twice.
                if (attached && indicatorContainer != null) {
                    addView(indicatorContainer);
                }
            }
        } else {
            if (indicatorContainer != null) {
                removeView(indicatorContainer);
            }
            // With the container null, later icon and cap changes skip indicator updates until the
            // row is recreated.
            indicatorContainer = null;
            clickListener = null;
        }
    }

    private void updateIndicatorCount() {
        // Only the difference is added or removed at the end of the row, so existing indicators
        // and their tags stay.
        int oldCount = indicatorCount;
        int newCount = computeMaxVisible();
        if (newCount != oldCount) {
            if (newCount > oldCount) {
                addIndicators(newCount - oldCount);
            } else if (newCount < oldCount) {
                removeIndicators(oldCount - newCount);
            }

            indicatorCount = newCount;
        }
    }

    // Number of indicators that fit into the screen width, capped by maxIndicators
    private int computeMaxVisible() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float activeWidth = activeIndicator.getIntrinsicWidth();
        float inactiveWidth = inactiveIndicator.getIntrinsicWidth();
        int availableWidth = displayMetrics.widthPixels - (containerParams.leftMargin + containerParams.rightMargin);
        Rect padding = this.paddingRect;
        // Example: 1080 px wide, no margins or padding, 10 px padding and a 20 px inactive icon
        // give 1080/40 = 27 slots. A 45 px active icon gives ratio 2, leaving 25, and a cap of 10
        // returns 10. maxIndicators starts at 0, capping the result at 0 until set.
        int fitting = (int) ((availableWidth - (padding != null ? padding.left + this.paddingRect.right : 0)) / (INDICATOR_PADDING * 2 + inactiveWidth));
        int widthRatio = (int) Math.floor(activeWidth / inactiveWidth);
        if (widthRatio > 1) {
            fitting -= widthRatio;
        }
        int max = maxIndicators;
        return fitting > max ? max : fitting;
    }

    private void removeIndicators(int count) {
        int childCount = indicatorContainer.getChildCount();
        // Removes from the end; if more are requested than exist, the whole row is cleared.
        if (count <= childCount) {
            indicatorContainer.removeViews(childCount - count, count);
        } else {
            indicatorContainer.removeViews(0, childCount);
        }
    }

    private void addIndicators(int count) {
        int currentIndex = indicatorContainer.getChildCount();
        int maxCount= count;

        int added = 0;
        while (added < maxCount) {
            ImageView inflateInto = new ImageView(context);
            inflateInto.setImageDrawable(inactiveIndicator);
            inflateInto.setPadding(INDICATOR_PADDING, 0, INDICATOR_PADDING, 0);
            // The tag holds the indicator's position in the row, continuing after existing
            // children.
            inflateInto.setTag(Integer.valueOf(currentIndex));
            inflateInto.setOnClickListener(clickListener);

            added++;

            // Numbering counts within this batch only: adding 3 to a row of 5 labels them "1 slash
            // 3" to "3 slash 3".
            inflateInto.setContentDescription(added + " slash " + maxCount);

            indicatorContainer.addView(inflateInto, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            currentIndex++;
        }
    }

    @Override
    public void setSelectionEnabled(boolean enabled) {
        selectionEnabled = enabled;
        if (adapter != null) {
            // setAdapter does not copy this flag, so an adapter set later keeps its own selectable
            // value.
            adapter.selectable = enabled;
        }

        // Disabling selection un-highlights and forgets the current selected view.
        if (!enabled && selectedView != null) {
            selectedView.setSelected(false);
            selectedView = null;
        }
    }

    @Override
    public void removeListener(SkinStyle stateList) {
        backgroundSkin = stateList;
    }

    @Override
    public void removeCallback(SkinStyle styleList) {
        placeholderSkin = styleList;
    }

    @Override
    public void setVisible(boolean makeVisible) {
        super.setVisibility(makeVisible ? View.VISIBLE : View.GONE);
    }

    public void setAdapter(TabPagerAdapter value) {
        // The old selected view belongs to the previous adapter's pages, so it is dropped.
        selectedView = null;
        adapter = value;
        pager.setAdapter(adapter);
    }

    @Override
    public void setAlpha(int alphaValue) {
        renderMode = alphaValue;
    }

    @Override
    public void release() {
    }

    @Override
    public void setAdapter(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void setTitle(String title) {
        dataKey = title;
        if (adapter != null) {
            adapter.setSubtitle(title);
        }
    }

    public int resolveIndex(int displayIndex, int pageIndex) {
        return indexResolver != null ? indexResolver.toFlatIndex(displayIndex, pageIndex) : -1;
    }

    @Override
    public void setRenderer(StateListener3 value) {
        styleSource = value;
    }

    @Override
    public void addCallback(SkinStyle object) {
        // A null skin clears the background.
        setBackgroundDrawable(object != null ? object.buildDrawableState(true) : null);
    }

    @Override
    public void clearListeners() {
    }

    @Override
    public void cleanup() {
        touchListener = null;
    }

    @Override
    public void registerObserver(SkinStyle altBackground) {
        backgroundAltSkin = altBackground;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The listener sees each event first but cannot consume it; super always dispatches it
        // afterwards.
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public int getSelectedPosition() {
        return getSelectedIndex();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setProperties(LinkedHashMap<Integer, Object> props) {
        if (adapter != null && props != null && !props.isEmpty()) {
            if (renderMode == 1) {
                Iterator<Integer> iterator = props.keySet().iterator();
                if (iterator.hasNext()) { // The value stored under the first key becomes the selected index
                    // LinkedHashMap keeps insertion order, so this reads the earliest inserted
                    // key; its value is cast to Integer.
                    adapter.currentIndex = (Integer) props.get(iterator.next());
                }
            }
        }
    }

    public SkinStyle getBackgroundSkin() {
        return backgroundSkin;
    }

    @Override
    public void unregisterObserver(SkinStyle altSkin_) {
        altSkin = altSkin_;
    }

    @Override
    public void setBackgroundView(View view) {
    }

    @Override
    public void onValueResult(Object inactiveIndicatorObject) {
        // Same rules as onObjectResult: a non-String is wrapped, a String is loaded by name, and
        // null gives the default inactive icon.
        if (inactiveIndicatorObject != null && !(inactiveIndicatorObject instanceof String)) {
            inactiveIndicator = SkinStyle.wrapBitmapDrawable(inactiveIndicatorObject);
        } else {
            inactiveIndicator = KonyMain.getActContext().lv(inactiveIndicatorObject == null ? INACTIVE_ICON_NAME: (String) inactiveIndicatorObject);
        }

        if (indicatorContainer != null) {
            updateIndicatorCount();
            int index = 0;
            while (index < indicatorCount) {
                // The selected indicator is skipped so it keeps the active drawable.
                if (index != selectedIndex)
                {
                    ((ImageView) indicatorContainer.getChildAt(index)).setImageDrawable(inactiveIndicator);
                }
                index++;
            }
        }
    }

    public SkinStyle getAltSkinValue() {
        return altSkin;
    }

    @Override
    public void measure() {
    }

    public void clearIndicators() {
        if (indicatorContainer != null) {
            indicatorContainer.removeAllViews();
        }
        // The container stays but is empty, so the next updateIndicatorCount adds a full row from
        // zero.
        indicatorCount = 0;
        selectedIndex = 0;
    }

    @Override
    public int getPosition() {
        return renderMode;
    }

    @Override
    public void setHeight(int height) {
        containerParams.height = height;
        // Reapplies the params so the new height takes effect.
        setLayoutParams(containerParams);
    }

    @Override
    public void setLabel(String label) {
        dataLabel = label;
        if (adapter != null) {
            adapter.setTitle(label);
        }
    }

    public void selectPage(int index) {
        // Negative indices become 0; there is no upper clamp.
        if (index < 0) {
            index = 0;
        }

        if (pager.getCurrentItem() != index) {
            pendingSelection = true;
            // Jumps without animation.
            pager.setCurrentItem(index, false);
        }
    }

    public ResultCallback5 getListener() {
        return listener;
    }

    @Override
    public void setLocation(int x, int y) {
    }

    public SkinStyle getAltSkinBackground() {
        return backgroundAltSkin;
    }

    @Override
    public void onDataResult(ResultCallback5 viewTreeObserverOnPreDrawListener) {
        listener = viewTreeObserverOnPreDrawListener;
    }

    @Override
    public long getEnd() {
        return ResourceSettings.lookupLongResource("");
    }

    @Override
    public void destroy() {
        // Only the first call builds the layout; later calls return immediately.
        if (attached) {
            return;
        }

        setLayoutParams(containerParams);

        if (paddingRect != null) {
            setPadding(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom);
        }

        // The pager is added before the row, so in this vertical layout the indicators sit below
        // it.
        addView(pager, pagerParams);
        if (indicatorContainer != null) {
            addView(indicatorContainer);
        }

        attached = true;
    }

    public void selectIndex(int index) {
        // Same steps as setSize, for an index that is already resolved.
        if (index != -1) {
            if (selectionEnabled) {
                adapter.currentIndex = index;
            }
            if (index != pager.getCurrentItem()) {
                pendingSelection = true;
                pager.setCurrentItem(index, true);
            }
        }
    }

    @Override
    public void scrollToItem(int displayIndex, int pageIndex) {
        // Delegates to setSize, which resolves the pair through indexResolver.
        setSize(displayIndex, pageIndex);
    }

    public SkinStyle getPlaceholderSkin() {
        return placeholderSkin;
    }
}
