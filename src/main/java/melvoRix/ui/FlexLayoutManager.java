/*
 * Lays out the items of a StickyHeaderRecyclerView at free two-dimensional positions and scrolls
 * them in one or both directions. A BaseLayoutHelper does the actual placement, calling back
 * through the ChildContainer methods for edges, measuring and stable ids. Each item's bounds are
 * kept in rectCache, keyed by adapter position, in current screen coordinates, and
 * removedPositions lists the cached positions whose views are detached. Every scroll updates
 * scrollX or scrollY, offsets the attached children, and then calls dispatchChildMoves to shift
 * the cache, re-attach items that came into view and recycle those that left. scrollToPosition and
 * onMeasureSpecs act at once only after a layout pass has set layoutCompleted and stored the
 * recycler and state; adapter inserts and removals shift the cache keys before the next pass.
 */
package melvoRix.ui;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavo.android.KonyApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Acts as the ChildContainer for its layout helper, so the helper reads the viewport edges,
 * measures children and queues relayouts through this object.
 */
public class FlexLayoutManager extends BaseLayoutManager implements ChildContainer {
    public static final String TAG = "KonyFlexLayoutManager";

    private StickyHeaderRecyclerView recyclerView;
    private BaseLayoutHelper layoutEngine;
    private Listener2 scrollListener;
    RecyclerView.Recycler recycler;
    RecyclerView.State layoutState = null;
    /**
     * Views waiting for a relayout; being a set, a view queued twice is relaid only once.
     */
    HashSet pendingViews;

    private long initialAnchor = ViewDimensions.defaultUnit;
    /**
     * Visible area in child coordinates; layoutAll sets its origin to 0,0, and every intersection
     * test in the cache walks compares against it.
     */
    private Rect viewport;
    /**
     * Size of the viewport after the last layout pass; it is the floor for layoutBounds and is
     * compared against the anchors on the next pass.
     */
    int contentWidth;
    int contentHeight;
    // 1 = both directions, 2 = vertical only, 3 = horizontal only
    int orientation = 1;
    /**
     * Current scroll offsets in pixels; the scroll methods hold them between 0 and maxScrollX or
     * maxScrollY.
     */
    int scrollX;
    int scrollY;
    /**
     * Pixel forms of minOffsetX and minOffsetY; a backward scroll that crosses one of them calls
     * onItemSelected on the scroll listener.
     */
    int thresholdX;
    int thresholdY;
    boolean skipNextLayout;
    boolean needsFullLayout;
    boolean pendingRestore;
    // Set once a layout pass has filled rectCache.
    boolean layoutCompleted;
    // Makes the next onLayoutChildren skip its pass once.
    boolean skipLayoutPass;
    /**
     * Cached positions whose views have been recycled; each one is expected to keep its Rect in
     * rectCache so it can be re-attached.
     */
    ArrayList<Integer> removedPositions;
    /**
     * Maps adapter position to the item's Rect. Scrolls shift these rects by the same delta as the
     * children, so they stay in screen coordinates.
     */
    SparseArray rectCache;
    private EventListener scrollCallback;
    /**
     * scrollDirection holds forwardDirection or backwardDirection; scrollSource is 0 for
     * horizontal and 1 for vertical scrolls and is passed to the listener.
     */
    int scrollDirection;
    int scrollSource;
    /**
     * Last offsets passed to onMeasureSpecs, in ViewDimensions units, converted to pixels with
     * toPixels against the list's measured size.
     */
    public long pendingOffsetX;
    public long pendingOffsetY;
    /**
     * Set by setAnchor; -1 means no anchor. The anchors take effect only when both are set.
     */
    private int anchorX;
    private int anchorY;
    /**
     * Unconverted sizes from setMinimumSize and setMaximumSize; a maximum of -1 means none is set.
     */
    long minOffsetX;
    long minOffsetY;
    long maxOffsetX;
    long maxOffsetY;
    /**
     * Pixel form of the maximum; while it stays -1, the forward end event fires on reaching
     * maxScrollX instead.
     */
    int maxBoundX;
    int maxBoundY;
    /**
     * Scroll range: the distance between layoutBounds and the content size.
     */
    int maxScrollX;
    int maxScrollY;
    /**
     * Content size returned by the helper, width at index 0 and height at 1; it is also passed
     * back into layoutAfterChange.
     */
    int[] layoutBounds;
    /**
     * Range of the last adapter insert or removal, handed to layoutAfterChange.
     */
    int changeStart;
    int changeCount;
    int backwardDirection;
    int forwardDirection;
    /**
     * Scroll offsets after the previous scroll, used to detect the step in which a bound or
     * threshold is crossed.
     */
    int lastScrollX;
    int lastScrollY;

    /**
     * Starts with nothing laid out: the -1 values mark no maximum bound and no anchor, and
     * scrollSource starts as vertical.
     */
    public FlexLayoutManager(StickyHeaderRecyclerView container) {
        super();
        this.viewport = new Rect();
        this.removedPositions = new ArrayList();
        this.rectCache = new SparseArray();
        this.backwardDirection = 0;
        this.forwardDirection = 1;
        this.lastScrollX = 0;
        this.lastScrollY = 0;
        this.thresholdX = 0;
        this.thresholdY = 0;
        this.scrollSource = 1;
        this.maxBoundX = -1;
        this.maxBoundY = -1;
        this.minOffsetX = 0;
        this.minOffsetY = 0;
        this.maxOffsetX = -1;
        this.maxOffsetY = -1;
        this.pendingViews = new HashSet();
        this.anchorX = -1;
        this.anchorY = -1;
        this.skipNextLayout = false;
        this.pendingRestore = false;
        this.recyclerView = container;
        this.layoutEngine = BaseLayoutHelper.create(1);
    }

    // Recycles attached views whose bounds no longer intersect the viewport
    private void recycleOutOfViewport(int dx, int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        ArrayList viewsToRemove = new ArrayList();
        for(int i = 0; i < this.getChildCount(); ++i) {
            View child = this.getChildAt(i);
            int position = this.recyclerView.getChildAdapterPosition(child);
            Rect rect = (Rect)this.rectCache.get(position);
            rect.left = child.getLeft();
            rect.right = child.getRight();
            rect.top = child.getTop();
            rect.bottom = child.getBottom();
            if (!rect.intersects(this.viewport.left, this.viewport.top, this.viewport.right, this.viewport.bottom)) {
                viewsToRemove.add(child);
                // The position is recorded so that shiftAndReattachViews can bring the view back
                // when a later scroll moves its rect into view.
                this.removedPositions.add(position);
            }
        }

        int removeCount = viewsToRemove.size();
        for(int i = 0; i < removeCount; ++i) {
            View removeChild = (View)viewsToRemove.get(i);
            this.removeAndRecycleView(removeChild, recycler);
        }

    }

    // Shifts cached bounds of detached items and re-attaches those that entered the viewport
    private void shiftAndReattachViews(int dx, int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        ArrayList viewsToAdd = new ArrayList();
        int cachedCount = this.removedPositions.size();
        for(int i = 0; i < cachedCount; ++i) {
            int position = (Integer)this.removedPositions.get(i);
            long rowId = this.getItemStableId(position);
            Rect cachedRect = (Rect)this.rectCache.get(position);
            cachedRect.left += dx;
            cachedRect.right += dx;
            cachedRect.top += dy;
            cachedRect.bottom += dy;
            if (cachedRect.intersects(this.viewport.left, this.viewport.top, this.viewport.right, this.viewport.bottom)) {
                this.rectCache.put(position, cachedRect);
                View view = recycler.getViewForPosition(position);
                // The view's tag must hold a FlexViewHolder; its widget supplies the flex params
                // for measuring and placement.
                FlexViewHolder holder = (FlexViewHolder)view.getTag();
                this.layoutEngine.addAndMeasureView(this, view, holder.gestureWidget.flexParams, rowId);
                this.layoutEngine.layoutView(this, view, holder.gestureWidget.flexParams, cachedRect);
                viewsToAdd.add(position);
            }
        }

        int addCount = viewsToAdd.size();
        for(int i = 0; i < addCount; ++i) {
            // The list holds Integer objects, so ArrayList.remove(Object) runs and removes by
            // value, not by index: with removedPositions [3, 7] and 7 re-attached, the element 7
            // goes and 3 stays.
            this.removedPositions.remove(viewsToAdd.get(i));
        }

    }

    /**
     * Sets skipNextLayout so the next insert that arrives while views are attached does not shift
     * the cache. rectCache is left as it is; the next full layout clears it.
     */
    @Override
    public void resetState() {
        this.skipNextLayout = true;
        this.scrollX = 0;
        this.scrollY = 0;
        this.removeAllViews();
        this.removedPositions.clear();
    }

    /**
     * Callers pass the amount the children were just moved. Re-attaching runs first, so the
     * recycle pass also checks and refreshes the views it just added.
     */
    public void dispatchChildMoves(int dX, int dY, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.shiftAndReattachViews(dX, dY, recycler, state);
        this.recycleOutOfViewport(dX, dY, recycler, state);
    }

    /**
     * The adapter must be a RecyclerBaseAdapter; this method, getItemStableId and isFlexibleItem
     * all cast to it.
     */
    public WidgetLayoutParams getFlexParams(int position) {
        return ((RecyclerBaseAdapter)this.recyclerView.getAdapter()).getItemAt(position);
    }

    @Override
    public long getBaseId() {
        return this.initialAnchor;
    }

    public long getItemStableId(int position) {
        return ((RecyclerBaseAdapter)this.recyclerView.getAdapter()).getRowId(position);
    }

    /**
     * Always reports 3, whatever the orientation field holds.
     */
    @Override
    public int getLayoutOrientation() {
        return 3;
    }

    /**
     * The item area begins at the origin, matching the viewport origin that layoutAll sets.
     */
    @Override
    public int getLeftEdge() {
        return 0;
    }

    @Override
    public int getTopEdge() {
        return 0;
    }

    public int getOrientation() {
        return this.orientation;
    }

    @Override
    public int getParentHeight() {
        return this.getHeight();
    }

    @Override
    public int getParentWidth() {
        return this.getWidth();
    }

    // Right and bottom edges of the item area, which is the viewport itself.
    @Override
    public int getRightEdge() {
        return this.getWidth();
    }

    @Override
    public int getBottomEdge() {
        return this.getHeight();
    }

    // Views queued by requestChildLayout wait for the next layout pass.
    @Override
    public boolean hasPendingLayout() {
        return !this.pendingViews.isEmpty();
    }

    /**
     * True only strictly inside the range: with maxScrollX 500, a scrollX of 0 or 500 gives false
     * and 200 gives true. The scroll methods use it to gate the bound and threshold events.
     */
    @Override
    public boolean isHorizontalScrollEnabled() {
        if (this.orientation != 3 && this.orientation != 1) {
            return false;
        } else {
            return this.scrollX != 0 && this.scrollX < this.maxScrollX && this.scrollX < this.maxScrollX;
        }
    }

    @Override
    public boolean isVerticalScrollEnabled() {
        if (this.orientation != 2 && this.orientation != 1) {
            return false;
        } else {
            return this.scrollY != 0 && this.scrollY < this.maxScrollY && this.scrollY < this.maxScrollY;
        }
    }

    /**
     * For orientation 1 the right edge follows scrollX, while isBottomEdgeVisible follows scrollY;
     * each edge reads its own axis.
     */
    @Override
    public boolean isRightEdgeVisible() {
        return this.isNearEndExact();
    }

    /**
     * Checks X only when scrolling is horizontal only; for both directions and vertical only it
     * checks Y.
     */
    public boolean isNearEndBounds() {
        if (this.orientation == 3) {
            return this.scrollX >= this.maxScrollX;
        } else if (this.orientation == 2 || this.orientation == 1) {
            return this.scrollY >= this.maxScrollY;
        } else {
            return false;
        }
    }

    /**
     * Checks X for orientations 1 and 3 and Y for orientation 2; any other value gives false.
     */
    public boolean isNearEndExact() {
        if (this.orientation != 3 && this.orientation != 1) {
            return this.orientation == 2 && this.scrollY >= this.maxScrollY;
        } else {
            return this.scrollX >= this.maxScrollX;
        }
    }

    /**
     * Start-side counterpart of isNearEndBounds: X only for orientation 3, Y for 1 and 2.
     */
    public boolean isNearStartBounds() {
        if (this.orientation == 3) {
            return this.scrollX == 0;
        } else if (this.orientation == 2 || this.orientation == 1) {
            return this.scrollY == 0;
        } else {
            return false;
        }
    }

    @Override
    public boolean isBottomEdgeVisible() {
        return this.isNearEndBounds();
    }

    @Override
    public boolean isTopEdgeVisible() {
        return this.isNearStartBounds();
    }

    /**
     * Start-side counterpart of isNearEndExact, used for the left edge.
     */
    public boolean isAtStartExact() {
        if (this.orientation != 3 && this.orientation != 1) {
            return this.orientation == 2 && this.scrollY == 0;
        } else {
            return this.scrollX == 0;
        }
    }

    public boolean isFlexibleItem(int position) {
        return ((RecyclerBaseAdapter)this.recyclerView.getAdapter()).canItemRemove(position);
    }

    @Override
    public boolean isLeftEdgeVisible() {
        return this.isAtStartExact();
    }

    /**
     * The view's tag must be a FlexViewHolder; nothing happens when no position listener is set.
     */
    public void notifyViewSelected(View view) {
        FlexViewHolder holder = (FlexViewHolder)view.getTag();
        if (this.scrollCallback != null) {
            this.scrollCallback.onEvent(holder.getAdapterPosition(), holder.gestureWidget);
        }

    }

    // Moves cached bounds of items at or after positionStart forward by itemCount
    @Override
    public void onItemsAdded(int positionStart, int itemCount) {
        // Cleared on every insert, so the layout pass that follows runs even if a removal or
        // scrollToPosition had set the flag.
        this.skipLayoutPass = false;
        if (this.getChildCount() != 0) {
            // An insert that follows resetState is absorbed without shifting the cache. The
            // flag is cleared by the first insert that arrives while views are attached.
            if (this.skipNextLayout) {
                this.skipNextLayout = false;
            } else {
                // Makes the next onLayoutChildren call layoutAfterChange with this range instead
                // of a full rebuild.
                this.needsFullLayout = true;
                this.changeStart = positionStart;
                this.changeCount = itemCount;

                int k;
                int cachedCount = this.rectCache.size();
                // Keys are walked from the highest down to positionStart, so each rect moves to k
                // + itemCount before a lower key writes into that slot. The entry count is used as
                // the highest key, so the keys are taken to run from 0 to size - 1. Example: keys
                // 0 to 4 and two items inserted at 1 give 4 to 6, 3 to 5, 2 to 4 and 1 to 3.
                for(k = cachedCount - 1; k > positionStart - 1; --k) {
                    Rect temp = (Rect)this.rectCache.get(k);
                    if (temp != null) {
                        this.rectCache.remove(k);
                    }

                    int speed = k + itemCount;
                    this.rectCache.put(speed, temp);
                    int idx = this.removedPositions.indexOf(k);
                    if (idx != -1) {
                        this.removedPositions.remove(idx);
                    }

                    // Every shifted position ends up in removedPositions exactly once, whether or
                    // not it was listed before.
                    this.removedPositions.add(speed);
                }

            }
        }
    }

    // Drops the removed items and moves cached bounds of the following items back by itemCount
    @Override
    public void onItemsRemoved(int positionStart, int itemCount) {
        // Only acts while views are attached. It sets skipLayoutPass so the next layout pass does
        // not rebuild, because the cache is corrected here.
        if (this.getChildCount() != 0) {
            this.skipLayoutPass = true;
            this.changeStart = positionStart;
            this.changeCount = itemCount;

            // First loop: drops the cache entry and detached mark of each removed position and
            // recycles its view through the recycler kept from the last layout pass.
            for(int k = positionStart; k < positionStart + itemCount; ++k) {
                if (this.rectCache.get(k) != null) {
                    this.rectCache.remove(k);
                }

                int index = this.removedPositions.indexOf(k);
                if (index != -1) {
                    this.removedPositions.remove(index);
                }

                View temp = this.findViewByPosition(k);
                if (temp != null) {
                    this.removeAndRecycleView(temp, this.recycler);
                }
            }

            int cachedCount = this.rectCache.size();
            if (cachedCount > 0) {
                int lastKey = this.rectCache.keyAt(cachedCount - 1);
                // Second loop: moves each later key down by itemCount in ascending order, so each
                // write lands on a slot already emptied. Example: keys 0 to 5 with two removed at
                // 1 drop 1 and 2, then move 3 to 1, 4 to 2 and 5 to 3. A position keeps its
                // detached mark under its new key.
                for(int k = positionStart + itemCount; k <= lastKey; ++k) {
                    Rect temp = (Rect)this.rectCache.get(k);
                    if (temp != null) {
                        this.rectCache.remove(k);
                    }

                    this.rectCache.put(k - itemCount, temp);
                    int index = this.removedPositions.indexOf(k);
                    if (index != -1) {
                        this.removedPositions.remove(index);
                        this.removedPositions.add(k - itemCount);
                    }
                }

            }
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        KonyApplication.getLogger().log(0, "KonyFlexLayoutManager", "onLayoutChildren");
        // A pass requested after a removal or scrollToPosition does nothing but clear the flag at
        // the bottom.
        if (!this.skipLayoutPass) {
            // An offset given through onMeasureSpecs before the first layout is converted to
            // pixels here, against the measured size of the list.
            if (this.pendingRestore) {
                this.scrollX = (int)ViewDimensions.toPixels(this.pendingOffsetX, 268435456L, this.recyclerView.getMeasuredWidth());
                this.scrollY = (int)ViewDimensions.toPixels(this.pendingOffsetY, 268435456L, this.recyclerView.getMeasuredHeight());
                this.pendingRestore = false;
            }

            // Thresholds and bounds are converted again on every pass because the measured size
            // may have changed; a bound stays -1 while no maximum is set.
            this.thresholdX = (int)ViewDimensions.toPixels(this.minOffsetX, 268435456L, this.recyclerView.getMeasuredWidth());
            this.thresholdY = (int)ViewDimensions.toPixels(this.minOffsetY, 268435456L, this.recyclerView.getMeasuredHeight());
            if (this.maxOffsetX != -1) {
                this.maxBoundX = (int)ViewDimensions.toPixels(this.maxOffsetX, 268435456L, this.recyclerView.getMeasuredWidth());
            }

            if (this.maxOffsetY != -1) {
                this.maxBoundY = (int)ViewDimensions.toPixels(this.maxOffsetY, 268435456L, this.recyclerView.getMeasuredHeight());
            }

            int childCount = this.getChildCount();
            // Views queued by requestChildLayout are relaid at the current scroll and their cached
            // rects refreshed, with no full layout. Views with no adapter position are skipped.
            if (this.pendingViews.size() > 0 && childCount > 0) {
                Iterator iterator = this.pendingViews.iterator();

                View view;
                Rect rect;
                while(iterator.hasNext()) {
                    view = (View)iterator.next();
                    int position = this.getPosition(view);
                    if (position >= 0) {
                        this.layoutEngine.relayoutView(this, view, this.scrollX, this.scrollY);
                        rect = (Rect)this.rectCache.get(position);
                        rect.left = view.getLeft();
                        rect.right = view.getRight();
                        rect.top = view.getTop();
                        rect.bottom = view.getBottom();
                    }
                }

                this.pendingViews.clear();
            } else if (state.getItemCount() == 0) {
                this.removeAndRecycleAllViews(recycler);
            } else {
                // Kept for calls made outside a layout pass: scrollToPosition, onMeasureSpecs,
                // onItemsRemoved and relayoutPosition.
                this.recycler = recycler;
                this.layoutState = state;

                // After an insert, the helper adjusts the existing layout using the change range
                // and the shifted cache.
                if (this.needsFullLayout) {
                    this.layoutBounds = (int[])this.layoutEngine.layoutAfterChange(this, recycler, state, this.viewport, this.removedPositions, this.rectCache, this.changeStart, this.changeCount, this.layoutBounds);
                    this.needsFullLayout = false;
                } else {
                    // Full rebuild: every view is scrapped, both caches are cleared, and the
                    // viewport takes the list's hit rect size with its origin at 0,0.
                    this.detachAndScrapAttachedViews(recycler);
                    this.removedPositions.clear();
                    this.rectCache.clear();
                    this.recyclerView.getHitRect(this.viewport);
                    this.viewport.left = 0;
                    this.viewport.top = 0;
                    // When both anchors are set and each is at least the previous content size,
                    // the viewport keeps the full hit rect size. Otherwise each axis whose anchor
                    // is below the content size is cut to the anchor. Example: content 1080 by
                    // 1920 with anchor (600, 3000) sets right to 600 and leaves bottom as it is.
                    if (this.anchorX != -1 && this.anchorY != -1) {
                        if (this.anchorX >= this.contentWidth && this.anchorY >= this.contentHeight) {
                            this.viewport = new Rect(0, 0, this.viewport.right - this.viewport.left, this.viewport.bottom - this.viewport.top);
                        } else {
                            if (this.anchorX < this.contentWidth) {
                                this.viewport.right = this.anchorX;
                            }

                            if (this.anchorY < this.contentHeight) {
                                this.viewport.bottom = this.anchorY;
                            }
                        }
                    } else {
                        this.viewport.right -= this.viewport.left;
                        this.viewport.bottom -= this.viewport.top;
                    }

                    this.layoutBounds = (int[])this.layoutEngine.layoutAll(this, recycler, state, this.viewport, this.removedPositions, this.rectCache);
                }

                // layoutBounds is floored at the viewport size, so the scroll range computed below
                // is never negative content.
                this.contentWidth = this.viewport.right - this.viewport.left;
                this.contentHeight = this.viewport.bottom - this.viewport.top;
                if (this.layoutBounds[0] < this.contentWidth) {
                    this.layoutBounds[0] = this.contentWidth;
                }

                if (this.layoutBounds[1] < this.contentHeight) {
                    this.layoutBounds[1] = this.contentHeight;
                }

                // Set anchors replace the laid-out bounds, again floored at the viewport size.
                if (this.anchorX != -1 && this.anchorY != -1) {
                    this.layoutBounds[0] = this.anchorX;
                    this.layoutBounds[1] = this.anchorY;
                    if (this.layoutBounds[0] < this.contentWidth) {
                        this.layoutBounds[0] = this.contentWidth;
                    }

                    if (this.layoutBounds[1] < this.contentHeight) {
                        this.layoutBounds[1] = this.contentHeight;
                    }
                }

                // Example: a content height of 3000 in a viewport of 1920 gives maxScrollY 1080.
                this.maxScrollX = Math.abs(this.layoutBounds[0] - this.contentWidth);
                this.maxScrollY = Math.abs(this.layoutBounds[1] - this.contentHeight);
                this.layoutCompleted = true;
                boolean adjusted = false;
                int deltaX = 0;
                int deltaY = 0;
                // If the content shrank below the current scroll, the scroll is pulled back to the
                // new maximum and the cache is moved by the difference. Example: scrollY 1500 with
                // maxScrollY 1080 gives deltaY 420 and scrollY 1080.
                if (this.scrollX > this.maxScrollX) {
                    deltaX = this.scrollX - this.maxScrollX;
                    this.scrollX = this.maxScrollX;
                    adjusted = true;
                }

                if (this.scrollY > this.maxScrollY) {
                    deltaY = this.scrollY - this.maxScrollY;
                    this.scrollY = this.maxScrollY;
                    adjusted = true;
                }

                if (adjusted) {
                    this.dispatchChildMoves(deltaX, deltaY, recycler, state);
                }

            }
        } else {
            this.skipLayoutPass = false;
        }
    }

    @Override
    public void removeChildView(View child) {
    }

    /**
     * Any adapter swap resets scroll, views and the detached list.
     */
    @Override
    public void onAdapterChanged() {
        this.resetState();
    }

    /**
     * Uses the recycler stored by the last layout pass, so a layout pass must have run first.
     */
    public void relayoutPosition(int position) {
        this.layoutEngine.relayoutPosition(this, this.recycler, this.viewport, this.rectCache, position, this.removedPositions);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return this.scrollHorizontalInternal(dx, recycler, state);
    }

    /**
     * Going forward, onProgress fires when the step crosses maxBoundX from below, checked before
     * the clamp, or, with no bound, when the scroll first reaches maxScrollX. Example: scrollX
     * 900, maxScrollX 1000 and dx 300 give 1200, clamped so scrolled is 100 and scrollX is 1000.
     * Going backward, crossing thresholdX fires onItemSelected; scrollX 50 with dx -200 gives
     * scrolled -50 and scrollX 0. Returning the amount actually consumed tells RecyclerView when
     * an edge is reached.
     */
    int scrollHorizontalInternal(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (dx == 0) {
            return 0;
        } else {
            this.scrollDirection = dx > 0 ? this.forwardDirection : this.backwardDirection;
            this.scrollSource = 0;
            int scrolled = dx;
            if (this.scrollDirection == this.forwardDirection) {
                this.scrollX += dx;
                if (this.scrollListener != null && this.isHorizontalScrollEnabled() && this.lastScrollX < this.maxBoundX && this.scrollX >= this.maxBoundX) {
                    this.scrollListener.onProgress(this.scrollSource);
                }

                if (this.scrollX > this.maxScrollX) {
                    scrolled = this.maxScrollX - Math.abs(this.scrollX - dx);
                    this.scrollX = this.maxScrollX;
                }

                if (this.scrollListener != null && this.maxBoundX == -1 && this.lastScrollX != this.maxScrollX && this.scrollX == this.maxScrollX) {
                    this.scrollListener.onProgress(this.scrollSource);
                }
            } else {
                this.scrollX += dx;
                if (this.scrollListener != null && this.isHorizontalScrollEnabled() && this.lastScrollX > this.thresholdX && this.thresholdX >= this.scrollX) {
                    this.scrollListener.onItemSelected(this.scrollSource);
                }

                if (this.scrollX < 0) {
                    scrolled = -(this.scrollX - dx);
                    this.scrollX = 0;
                }

                if (this.scrollListener != null && this.thresholdX == -1 && this.lastScrollX != 0 && this.scrollX == 0) {
                    this.scrollListener.onItemSelected(this.scrollSource);
                }
            }

            // Recorded after clamping, so the next step tests its crossing against the real
            // resting offset.
            this.lastScrollX = this.scrollX;
            // Children and cached rects are both moved by the consumed amount, keeping rectCache
            // in screen coordinates.
            this.recyclerView.offsetChildrenHorizontal(-scrolled);
            this.dispatchChildMoves(-scrolled, 0, recycler, state);
            return scrolled;
        }
    }

    // Scrolls so the cached bounds of the item start at the viewport origin, clamped to the scroll range
    @Override
    public void scrollToPosition(int position) {
        // Requires a finished layout and a rectCache entry for the position. It sets
        // skipLayoutPass so the pass that follows does not rebuild. Because the rect is in screen
        // coordinates, adding the scroll gives the content coordinate, and each delta works out to
        // minus the rect's offset. Example: scrollX 100 and rect.left 250 give targetX 350 and
        // deltaX -250, moving the item to the left edge.
        if (this.layoutCompleted) {
            this.skipLayoutPass = true;
            Rect rect = (Rect)this.rectCache.get(position);
            int targetX = rect.left + this.scrollX;
            int targetY = rect.top + this.scrollY;
            int deltaX;
            if (this.scrollX > targetX) {
                deltaX = this.scrollX - targetX;
            } else {
                deltaX = -(targetX - this.scrollX);
            }

            int deltaY;
            if (this.scrollY > targetY) {
                deltaY = this.scrollY - targetY;
            } else {
                deltaY = -(targetY - this.scrollY);
            }

            this.scrollX = targetX;
            this.scrollY = targetY;
            if (deltaX == 0 && deltaY == 0) {
                return;
            }

            // A target past the range is held at maxScrollX and the delta shortened by the
            // overflow. Example: with maxScrollX 300, the target 350 above gives overflow 50,
            // deltaX -200 and scrollX 300.
            if (targetX > this.maxScrollX) {
                int overflow = targetX - this.maxScrollX;
                if (deltaX > 0) {
                    deltaX -= overflow;
                } else {
                    deltaX += overflow;
                }
                this.scrollX = this.maxScrollX;
            }

            this.recyclerView.offsetChildrenHorizontal(deltaX);
            if (this.scrollY > this.maxScrollY) {
                int overflow = this.scrollY - this.maxScrollY;
                if (deltaY > 0) {
                    deltaY -= overflow;
                } else {
                    deltaY += overflow;
                }
                this.scrollY = this.maxScrollY;
            }

            this.recyclerView.offsetChildrenVertical(deltaY);
            this.dispatchChildMoves(deltaX, deltaY, this.recycler, this.layoutState);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return this.scrollVerticalInternal(dy, recycler, state);
    }

    /**
     * Applies the horizontal steps to the Y fields with scrollSource 1. Forward, onProgress fires
     * on crossing maxBoundY or, with no bound, on reaching maxScrollY. Backward, crossing
     * thresholdY fires onItemSelected, and the scroll is clamped at 0. Example: scrollY 30 with dy
     * -100 gives scrolled -30 and scrollY 0.
     */
    int scrollVerticalInternal(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (dy == 0) {
            return 0;
        } else {
            this.scrollDirection = dy > 0 ? this.forwardDirection : this.backwardDirection;
            this.scrollSource = 1;
            int scrolled = dy;
            if (this.scrollDirection == this.forwardDirection) {
                this.scrollY += dy;
                if (this.scrollListener != null && this.isVerticalScrollEnabled() && this.lastScrollY < this.maxBoundY && this.scrollY >= this.maxBoundY) {
                    this.scrollListener.onProgress(this.scrollSource);
                }

                if (this.scrollY > this.maxScrollY) {
                    scrolled = this.maxScrollY - Math.abs(this.scrollY - dy);
                    this.scrollY = this.maxScrollY;
                }

                if (this.scrollListener != null && this.maxBoundY == -1 && this.lastScrollY != this.maxScrollY && this.scrollY == this.maxScrollY) {
                    this.scrollListener.onProgress(this.scrollSource);
                }
            } else {
                this.scrollY += dy;
                if (this.scrollListener != null && this.isVerticalScrollEnabled() && this.lastScrollY > this.thresholdY && this.thresholdY >= this.scrollY) {
                    this.scrollListener.onItemSelected(this.scrollSource);
                }

                if (this.scrollY < 0) {
                    scrolled = -(this.scrollY - dy);
                    this.scrollY = 0;
                }

                // With no threshold, arriving at 0 from elsewhere notifies the listener through
                // onProgress.
                if (this.scrollListener != null && this.thresholdY == -1 && this.lastScrollY != 0 && this.scrollY == 0) {
                    this.scrollListener.onProgress(this.scrollSource);
                }
            }

            this.lastScrollY = this.scrollY;
            this.recyclerView.offsetChildrenVertical(-scrolled);
            this.dispatchChildMoves(0, -scrolled, recycler, state);
            return scrolled;
        }
    }

    /**
     * Takes effect at the next full layout, and only when both values are other than -1.
     */
    public void setAnchor(int x, int y) {
        this.anchorX = x;
        this.anchorY = y;
    }

    @Override
    public void requestChildLayout(View view) {
        // Relaid at the next onLayoutChildren, but only while at least one view is attached.
        this.pendingViews.add(view);
    }

    @Override
    public void setMaximumSize(long x, long y) {
        // Converted to maxBoundX and maxBoundY at the next layout pass; -1 leaves that axis
        // without a bound.
        this.maxOffsetX = x;
        this.maxOffsetY = y;
    }

    @Override
    public void setMinimumSize(long x, long y) {
        this.minOffsetX = x;
        this.minOffsetY = y;
    }

    public void setOrientation(int ori) {
        // Controls canScrollHorizontally, canScrollVertically and the edge checks; the values are
        // the ones listed at the field.
        this.orientation = ori;
    }

    // Applies the offset immediately once laid out, otherwise defers it to the next layout pass
    @Override
    public void onMeasureSpecs(long x, long y) {
        // The offset is converted to pixels and turned into a delta from the current scroll, then
        // clamped to the range as in the scroll methods. Example: scrollX 200, target 500 and
        // maxScrollX 400 give a delta of 300, clamped to 200, leaving scrollX at 400 with the
        // children moved by -200. Before the first layout it only sets pendingRestore.
        this.pendingOffsetX = x;
        this.pendingOffsetY = y;
        if (this.layoutCompleted) {
            int totalWidth = this.recyclerView.getMeasuredWidth();
            int oldX = (int)ViewDimensions.toPixels(this.pendingOffsetX, 268435456L, totalWidth);
            int totalHeight = this.recyclerView.getMeasuredHeight();
            int oldY = (int)ViewDimensions.toPixels(this.pendingOffsetY, 268435456L, totalHeight);
            if (oldX > this.scrollX) {
                oldX -= this.scrollX;
            } else {
                oldX = -(this.scrollX - oldX);
            }

            if (oldY > this.scrollY) {
                oldY -= this.scrollY;
            } else {
                oldY = -(this.scrollY - oldY);
            }

            if (oldX == 0 && oldY == 0) {
                return;
            }

            this.scrollX += oldX;
            if (oldX > 0) {
                if (this.scrollX > this.maxScrollX) {
                    oldX = this.maxScrollX - Math.abs(this.scrollX - oldX);
                    this.scrollX = this.maxScrollX;
                }
            } else if (this.scrollX < 0) {
                oldX = -(this.scrollX - oldX);
                this.scrollX = 0;
            }

            this.recyclerView.offsetChildrenHorizontal(-oldX);
            this.scrollY += oldY;
            if (oldY > 0) {
                if (this.scrollY > this.maxScrollY) {
                    oldY = this.maxScrollY - Math.abs(this.scrollY - oldY);
                    this.scrollY = this.maxScrollY;
                }
            } else if (this.scrollY < 0) {
                oldY = -(this.scrollY - oldY);
                this.scrollY = 0;
            }

            this.recyclerView.offsetChildrenVertical(-oldY);
            this.dispatchChildMoves(oldX, oldY, this.recycler, this.layoutState);
        } else {
            this.pendingRestore = true;
        }

    }

    @Override
    public void setPositionListener(EventListener callback) {
        this.scrollCallback = callback;
    }

    @Override
    public void setScrollListener(Listener2 listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With false, RecyclerView runs no predictive pre-layout pass, so each adapter change
        // reaches onLayoutChildren only once.
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Orientation 1 allows both axes, 3 only horizontal and 2 only vertical.
        return this.orientation == 1 || this.orientation == 3;
    }

    @Override
    public boolean canScrollVertically() {
        return this.orientation == 1 || this.orientation == 2;
    }

    @Override
    public int getHorizontalOffset() {
        return this.scrollX;
    }

    @Override
    public int getVerticalOffset() {
        return this.scrollY;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // -2 is WRAP_CONTENT in RecyclerView.LayoutParams, for both width and height.
        return new RecyclerView.LayoutParams(-2, -2);
    }

    @Override
    public int[] measureChild(View view, WidgetLayoutParams lp) {
        // A view that is GONE (8) is not measured again, but its size from any earlier measure is
        // still reported and stored.
        if (view.getVisibility() != 8) {
            view.measure(this.getWidth(), this.getHeight());
        }

        // The measured size is written into the flex params as well as returned, width first.
        lp.width = view.getMeasuredWidth();
        lp.height = view.getMeasuredHeight();
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }
}
