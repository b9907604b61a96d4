/*
 * Extends a linear layout manager so a RecyclerView can wrap its content. When either measure spec
 * is not EXACTLY, onMeasure measures children one by one, sums their sizes along the scrolling
 * axis, adds padding and clamps to the spec. The result is cached in accumulatedWidth and
 * accumulatedHeight, and a zero height marks the cache invalid; adapter change callbacks,
 * orientation changes and resetMeasuredHeight clear it. A shared two-slot buffer carries each
 * child's size and falls back to a placeholder size when measuring is skipped.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

public class OverScrollLayoutManager extends LinearLayoutManager {

    private static final int ORIENTATION_VERTICAL = 1;
    /**
     * Placeholder extent along the scrolling axis, used before any child has been measured.
     */
    private static final int DEFAULT_OVERSCROLL_SIZE = 100;
    private static final int DEFAULT_OVERSCROLL_MODE = 0;
    boolean flagUnused;
    private final RecyclerView recyclerView;
    private int overScrollMode;
    private int anchorPosition;
    private int loadMoreOverscroll;
    /**
     * Width and height of the last measured child, reused unchanged for items that are not
     * measured.
     */
    private int[] childSizeBuffer;
    /**
     * Index of the last child that onMeasure asked measureChild to measure.
     */
    int lastMeasuredIndex;
    private boolean pendingRefresh;
    /**
     * Cached measured size; onMeasure reuses it while both values are nonzero and no item animator
     * is set.
     */
    private int accumulatedWidth;
    private int accumulatedHeight;
    /**
     * When true, onMeasure sums the buffered placeholder sizes instead of measuring children.
     */
    private boolean skipMeasure;
    private int anchorOffset;

    /**
     * Cached reflective handle shared by all instances; reflectionEnabled turns false for good
     * after the first lookup or write fails.
     */
    private static Field insetsDirtyField = null;
    private static boolean reflectionEnabled = true;
    private final Rect tempDecorInsets;

    /**
     * Takes the view's current overscroll mode, replacing the default.
     */
    public OverScrollLayoutManager(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        this.tempDecorInsets = new Rect();
        this.childSizeBuffer = new int[2];
        this.loadMoreOverscroll = DEFAULT_OVERSCROLL_SIZE;
        this.overScrollMode = DEFAULT_OVERSCROLL_MODE;
        this.pendingRefresh = false;
        this.overScrollMode = recyclerView.getOverScrollMode();
    }

    /**
     * Without a RecyclerView, setOverScrollMode throws IllegalStateException.
     */
    public OverScrollLayoutManager(Context context) {
        super(context);
        this.recyclerView = null;
        this.tempDecorInsets = new Rect();
        this.childSizeBuffer = new int[2];
        this.loadMoreOverscroll = DEFAULT_OVERSCROLL_SIZE;
        this.overScrollMode = DEFAULT_OVERSCROLL_MODE;
        this.pendingRefresh = false;
    }

    /**
     * Marks the params' decoration insets stale so calculateItemDecorationsForChild recomputes
     * them instead of returning cached values.
     */
    private static void setInsetsDirty(RecyclerView.LayoutParams params) {
        if (!reflectionEnabled) {
            return;
        }

        try {
            if (insetsDirtyField == null) {
                insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                insetsDirtyField.setAccessible(true);
            }
            insetsDirtyField.set(params, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            disableReflection();
        }
    }

    /**
     * Writes the child's measured size, including decorations and margins, into output; on an
     * early return output keeps its previous values.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int availableWidth, int availableHeight, int[] output, int widthMode, int heightMode) {
        View child;
        try {
            child = this.recyclerView.getChildAt(position);
            // A child at this index that shows a different adapter position invalidates the cached
            // height and skips measuring.
            if (child != null && this.recyclerView.getChildViewHolder(child) != null &&
                    this.recyclerView.getChildViewHolder(child).getLayoutPosition() != position) {
                accumulatedHeight = 0;
                return;
            }
            if (child == null) {
                child = recycler.getViewForPosition(position);
            }
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();

        int marginH = layoutParams.leftMargin + layoutParams.rightMargin;
        int marginV = layoutParams.topMargin + layoutParams.bottomMargin;

        setInsetsDirty(layoutParams);
        calculateItemDecorationsForChild(child, tempDecorInsets);

        int decorationH = getRightDecorationWidth(child) + getLeftDecorationWidth(child);
        int decorationV = getTopDecorationHeight(child) + getBottomDecorationHeight(child);

        // The space taken by padding, margins and decorations is subtracted from the available
        // size before the child spec is built from its layout params.
        int childWidthSpec = getChildMeasureSpec(
                availableWidth,
                widthMode,
                paddingH + marginH + decorationH,
                layoutParams.width,
                canScrollHorizontally()
        );
        int childHeightSpec = getChildMeasureSpec(
                availableHeight,
                heightMode,
                paddingV + marginV + decorationV,
                layoutParams.height,
                canScrollVertically()
        );

        child.measure(childWidthSpec, childHeightSpec);

        output[0] = getDecoratedMeasuredWidth(child) + layoutParams.leftMargin + layoutParams.rightMargin;
        output[1] = getDecoratedMeasuredHeight(child) + layoutParams.bottomMargin + layoutParams.topMargin;

        // Marked stale again so the next layout pass also recomputes insets.
        setInsetsDirty(layoutParams);
    }

    /**
     * Seeds the buffer only while both slots are zero: vertical lists get the available width by
     * the placeholder size, horizontal ones the placeholder size by the height.
     */
    private void applyDefaultSize(int width, int height, boolean isVertical) {
        if (childSizeBuffer[0] == 0 && childSizeBuffer[1] == 0) {
            if (isVertical) {
                childSizeBuffer[0] = width;
                childSizeBuffer[1] = loadMoreOverscroll;
            } else {
                childSizeBuffer[0] = loadMoreOverscroll;
                childSizeBuffer[1] = height;
            }
        }
    }

    private static void disableReflection() {
        reflectionEnabled = false;
    }

    static RecyclerView getRecyclerView(OverScrollLayoutManager manager) {
        return manager.recyclerView;
    }

    /**
     * A zero-size UNSPECIFIED spec, passed for the scrolling axis so children report their natural
     * extent.
     */
    public static int unspecifiedMeasureSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * Switches onMeasure to placeholder sizes; a layout is requested only when the size actually
     * changes.
     */
    public void setPlaceholderSize(int newSize) {
        this.skipMeasure = true;
        if (this.loadMoreOverscroll != newSize) {
            this.loadMoreOverscroll = newSize;
            requestLayout();
        }
    }

    /**
     * A zero height makes the next onMeasure without an animator measure the children again.
     */
    public void resetMeasuredHeight() {
        this.accumulatedHeight = 0;
    }

    /**
     * With an item animator the cache is left alone, since onMeasure then decides reuse from item
     * and child counts.
     */
    void onItemsChangedNoAnimator() {
        if (recyclerView.getItemAnimator() != null) {
            return;
        }
        this.accumulatedHeight = 0;
        // Posted to the view's message queue rather than run immediately.
        LayoutRequestTask3 layoutRequestTask = new LayoutRequestTask3(this);
        recyclerView.post(layoutRequestTask);
    }

    /**
     * Accepts only View.OVER_SCROLL_ALWAYS (0), OVER_SCROLL_IF_CONTENT_SCROLLS (1) and
     * OVER_SCROLL_NEVER (2), storing the mode and applying it to the view.
     */
    public void setOverScrollMode(int overScrollMode) {
        switch (overScrollMode) {
            case 0:
            case 1:
            case 2:
                View view = this.recyclerView;
                if (view != null) {
                    this.overScrollMode = overScrollMode;
                    view.setOverScrollMode(overScrollMode);
                    return;
                }
                throw new IllegalStateException("view == null");
            default:
                throw new IllegalArgumentException("Unknown overscroll mode: " + overScrollMode);
        }
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsAdded(recyclerView, positionStart, itemCount);
        onItemsChangedNoAnimator();
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        super.onItemsMoved(recyclerView, from, to, itemCount);
        onItemsChangedNoAnimator();
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount);
        onItemsChangedNoAnimator();
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsUpdated(recyclerView, positionStart, itemCount);
        onItemsChangedNoAnimator();
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount, Object payload) {
        super.onItemsUpdated(recyclerView, positionStart, itemCount, payload);
        onItemsChangedNoAnimator();
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthModeVal = View.MeasureSpec.getMode(widthSpec);
        int heightModeVal = View.MeasureSpec.getMode(heightSpec);
        // Mode value 0 is UNSPECIFIED; any other mode supplies a size limit for the early break
        // and the final clamp.
        boolean widthSpecified = (widthModeVal != 0);
        boolean heightSpecified = (heightModeVal != 0);
        boolean widthExact = (widthModeVal == View.MeasureSpec.EXACTLY);
        boolean heightExact = (heightModeVal == View.MeasureSpec.EXACTLY);
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);

        int itemCount = state.getItemCount();
        int currentItemCount = getItemCount();
        int childCount = recyclerView.getChildCount();
        int unspecifiedSpec = unspecifiedMeasureSpec();

        boolean vertical = getOrientation() == 1;
        // When the parent fixes both dimensions, the base manager measures and the cache is not
        // touched.
        if (widthExact && heightExact) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        // With an animator, the cached size is kept as long as fewer items exist than attached
        // children, as when removed views are still animating out.
        if (recyclerView.getItemAnimator() != null) {
            if (currentItemCount < recyclerView.getChildCount()) {
                setMeasuredDimension(this.accumulatedWidth, accumulatedHeight);
                return;
            }
        } else if (accumulatedHeight != 0 && this.accumulatedWidth != 0) {
            setMeasuredDimension(this.accumulatedWidth, accumulatedHeight);
            return;
        }
        applyDefaultSize(width, height, vertical);

        // Empties the recycler's scrap and cached views before the measuring pass.
        recycler.clear();
        this.accumulatedWidth = 0;
        accumulatedHeight = 0;

        for (int i = 0; i < currentItemCount; i++) {
            if (vertical) {

                // Only positions the state still knows about are measured; the others reuse the
                // buffer from the previous item.
                if (!this.skipMeasure && i < itemCount) {

                    // If the child at anchorPosition (0 or 1, from setPositionMode) shows a
                    // different position, the attached views are stale, so the running height is
                    // reset and this item adds nothing.
                    View view = recyclerView.getChildAt(anchorPosition);
                    if (view != null
                            && recyclerView.getChildViewHolder(view) != null
                            && recyclerView.getChildViewHolder(view).getLayoutPosition() != anchorPosition) {
                        accumulatedHeight = 0;
                        continue;
                    }
                    measureChild(recycler, i, width, unspecifiedSpec, childSizeBuffer, widthModeVal, heightModeVal);
                    lastMeasuredIndex = i;
                }
                // Heights add up; the width comes from the first item only.
                accumulatedHeight += childSizeBuffer[1];
                if (i == 0) {
                    this.accumulatedWidth = childSizeBuffer[0];
                }
                // Example: with an AT_MOST height of 500 and items 120 tall, the loop stops after
                // the fifth item at 600, which the clamp below cuts to 500.
                if (heightSpecified && accumulatedHeight >= height) break;
            } else {
                if (!this.skipMeasure && i < itemCount) {
                    measureChild(recycler, i, unspecifiedSpec, height, childSizeBuffer, widthModeVal, heightModeVal);
                    lastMeasuredIndex = i;
                }
                this.accumulatedWidth = this.accumulatedWidth + childSizeBuffer[0];
                if (i == 0) {
                    accumulatedHeight = childSizeBuffer[1];
                }
                if (widthSpecified && this.accumulatedWidth >= width) break;
            }
        }
        // EXACTLY takes the spec size; otherwise padding is added and, under AT_MOST, the result
        // is capped at the spec size.
        if (widthExact) {
            this.accumulatedWidth = width;
        } else {
            this.accumulatedWidth = this.accumulatedWidth + getPaddingLeft() + getPaddingRight();
            if (widthSpecified) {
                this.accumulatedWidth = Math.min(this.accumulatedWidth, width);
            }
        }
        // Example: three 120-pixel rows with 10 pixels of top and bottom padding under AT_MOST 500
        // give 360 + 20 = 380.
        if (heightExact) {
            accumulatedHeight = height;
        } else {
            accumulatedHeight += getPaddingTop() + getPaddingBottom();
            if (heightSpecified) {
                accumulatedHeight = Math.min(accumulatedHeight, height);
            }
        }
        setMeasuredDimension(this.accumulatedWidth, accumulatedHeight);
        // More attached children than items clears the cached height so the next measure
        // recomputes.
        if (childCount > currentItemCount) {
            accumulatedHeight = 0;
        }
    }

    /**
     * Chooses which child index onMeasure checks for a stale position.
     */
    public void setPositionMode(boolean positionMode) {
        this.anchorPosition = positionMode ? 1 : 0;
    }

    /**
     * A new orientation changes which axis is summed, so the cached height is cleared.
     */
    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        this.accumulatedHeight = 0;
    }

    /**
     * Clears skipMeasure, then passes the placeholder size 100 to setPlaceholderSize, which sets
     * skipMeasure again and requests a layout only if the size changed.
     */
    public void resetFixedSize() {
        this.skipMeasure = false;
        setPlaceholderSize(100);
    }
}
