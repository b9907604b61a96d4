/*
 * Lays out adapter items as wrapping rows for a RecyclerView that scrolls along one axis: items
 * sit side by side across the cross axis until the next one would not fit, and then a new row
 * starts further along the scroll axis. onLayoutChildren picks an anchor and calls fill, which
 * calls layoutChunk repeatedly. layoutChildEnd or layoutChildStart put each item into the pending
 * row in layoutState.scrapViews, and layoutSpans then lays that row out, spreading spare
 * cross-axis space, centring items within the row and caching each item's Bounds in
 * layoutState.changedScrap. Scrolling goes through scrollByOffset, which reads that cache in
 * updateLayoutState, fills new rows, recycles children that left the viewport and shifts the rest.
 * Scrolls and scrollToPosition reuse the recycler and state saved by the last onLayoutChildren,
 * and horizontalOffset and verticalOffset hold the scroll position that pending fills restore.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Recycler;
import androidx.recyclerview.widget.RecyclerView.State;

import com.solvavo.android.KonyApplication;

public class GridLayoutManager extends BaseLayoutManager{
	
	private static final String LOG_TAG = "KonyGridLayoutManager";
	/**
	 * Orientation values as stored in orientation; the constructor stores the opposite of the one
	 * it is given, and canScrollVertically answers true only for VERTICAL.
	 */
	public static final int VERTICAL = 2;
	public static final int HORIZONTAL = 1;
	public static final int INVALID_OFFSET = Integer.MIN_VALUE;
	private static final boolean SUPPORTS_PREDICTIVE = true;
	/**
	 * Created lazily by ensureLayoutState from orientation; supplies the main-axis and cross-axis
	 * measurements that every placement, recycle and scroll step uses.
	 */
	private LayoutHelperBase orientationHelper;
	/**
	 * Read and written only through the static getLayoutRequested and setLayoutRequested
	 * accessors.
	 */
	private boolean layoutRequested;
	/** True once a layout pass has completed, so scrolls can move the laid-out children directly. */
	private boolean isLaidOut = false;
	/** Set by a direct scroll so the layout pass it triggers does not redo the move. */
	private boolean skipNextLayout = false;
	private EventListener positionListener;
	/**
	 * Compared with stackFromEnd in updateAnchorFromChildren; when the two differ, the existing
	 * children are not used as an anchor.
	 */
	private boolean lastStackFromEnd;
	private int orientation;
	/**
	 * Flips which end the reference-child and visible-child searches start from, and which padded
	 * edge a pending anchor uses.
	 */
	boolean reverseLayout = false;
	private boolean stackFromEnd = false;

	final AnchorInfo anchorInfo = new AnchorInfo(this);
	/**
	 * Set by layoutSpans(1) each time a forward row is finished and cleared by fill's pending
	 * blocks, so those blocks run once per completed row.
	 */
	boolean recycleNeeded = false;
	/**
	 * While true, fill keeps laying out rows from the anchor, past the viewport, until rows reach
	 * the stored scroll offset, and then shifts all children back by that offset.
	 */
	boolean pendingFill = false;
	/**
	 * Target of scrollToPosition; fill lays out until currentPosition passes pendingPosition and
	 * then takes the scroll offset from that item's cached Bounds. onItemsAdded and onItemsRemoved
	 * also set pendingPosition.
	 */
	boolean pendingScrollToPosition = false;
	int pendingPosition = -1;
	/**
	 * Raw size specs from onMeasureSpecs, turned into pixel scroll offsets against the host's
	 * measured width or height.
	 */
	public long pendingWidth;
	public long pendingHeight;
	private Listener2 scrollListener;
	/**
	 * Set by resetState so that the next onItemsAdded or onItemsRemoved returns early once,
	 * because the reset has already discarded the children and the cache.
	 */
	boolean dataSetChanged = false;
	/**
	 * Pending anchor item for the next layout; -1 means none. It is reset to -1 in
	 * onLayoutCompleted, or when it falls outside the item range.
	 */
	int anchorPosition = -1;
	/**
	 * Scroll offsets in pixels; scrolling changes only the one on the scroll axis, and fill's
	 * pending logic compares row positions with it.
	 */
	public int horizontalOffset;
	public int verticalOffset;
	private DividerItemDecoration callbacks;
	private StickyHeaderRecyclerView hostView;
	/**
	 * Set when size specs arrive before the first layout; onLayoutChildren then converts them into
	 * starting offsets once.
	 */
	boolean needsSizeRefresh = false;
	/**
	 * Passed to the scroll listener: 0 for horizontal scrolls, 1 for vertical ones.
	 */
	int scrollDirection = 1;

	/**
	 * Cleared by scrollByOffset when a scroll consumes nothing, and set again when one consumes
	 * space or when canScroll* answers true; the scroll listener is only called while the flag for
	 * its axis is set.
	 */
	boolean horizontalEnabled = true;
	boolean verticalEnabled = true;
	/**
	 * Offset left by the previous listener-checked scroll, used to detect when a scroll crosses
	 * the min and max thresholds.
	 */
	int lastHorizontalScroll = 0, lastVerticalScroll = 0;
	/**
	 * Pixel thresholds computed in onLayoutChildren from the spec fields below; a maximum of -1
	 * means that no maximum was set.
	 */
	int minWidthPx = 0, minHeightPx = 0, maxWidthPx = -1, maxHeightPx = -1;
	long minWidthSpec = 0, minHeightSpec = 0, maxWidthSpec = -1, maxHeightSpec = -1;

	/**
	 * Saved by onLayoutChildren so that scrolls and scrollToPosition, which run outside a layout
	 * pass, can call fill.
	 */
	RecyclerView.Recycler cachedRecycler;
	RecyclerView.State lastState;
	
	/**
	 * Row cursor and per-position Bounds cache shared by every placement, scroll and recycle
	 * method; created by ensureLayoutState.
	 */
	public LayoutState layoutState;
	
	/**
	 * Stores the opposite orientation to the one passed: HORIZONTAL (1) becomes VERTICAL (2), and
	 * any other value becomes HORIZONTAL. The divider is bound to this manager at each layout
	 * pass, and hostView supplies measured sizes and the scroll interceptor.
	 */
	public GridLayoutManager(int orientation, DividerItemDecoration divider, StickyHeaderRecyclerView hostView) {
		if(orientation == HORIZONTAL){
			this.orientation = VERTICAL;	
		}else{
			this.orientation = HORIZONTAL;
		}
		callbacks = divider;
		this.hostView = hostView;
		
	}
	
	/*
	 * Recycle from the end when we are scrolling up
	 */
	private void recycleFromEnd(Recycler recycler, int dt){
		// Used when scrolling toward the start: walks the children from the last one and, at the
		// first child whose row start lies above the end minus dt, recycles every child after it.
		// If no child qualifies, nothing is recycled. Example: end 1000 and dt 300 give a limit of
		// 700, so a last row starting at 750 is dropped and the walk stops at a child whose row
		// starts at 650. Every child's position must have Bounds cached in changedScrap.
		final int childCount = getChildCount();
		if(dt<0){
			//This is a problem as there might not be any views in the screen that actually have space to fill of there might be a bug in consructing the cache.
			//We want to handle the latter. So return.
			KonyApplication.getLogger().log(0, LOG_TAG, "Called recycle from end with a negative value. This might happen during layout changes but may be sign of a bug");
			return;
		}
		final int limit = orientationHelper.getEnd() - dt;
        for (int i = childCount - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int decoratedEnd = orientationHelper.getDecoratedStart(child);
            int dimension;
            	int position = getPosition(child);
            	Bounds bounds = layoutState.changedScrap.get(position);
            	dimension = bounds.dimension7;
            // Subtracting dimension7 moves from the child's edge to its row's edge, because
            // layoutSpans shifted the child by that amount inside the row. Example: a 60-deep
            // child in a 100-deep row has dimension7 20, so it sits at 20..80, and 20 - 20 gives
            // the row start 0.
            if (decoratedEnd-dimension < limit) {
                recycleRange(recycler, childCount - 1,i);
                return;
            }
        }
	}
	
	/**
	 * Reference child for anchoring at the start: the search runs from the last child when
	 * reverseLayout is set and from the first child otherwise.
	 */
	private View findFirstReferenceChild(Recycler recycler, State state) {
        return reverseLayout ? searchFromEnd(recycler, state) : searchFromStart(recycler, state);
    }
	
	/**
	 * Returns the first child in layout order that findOneVisibleChild accepts; reverseLayout
	 * reverses the scan.
	 */
	private View findFirstVisibleChild(boolean completelyVisible, boolean acceptPartiallyVisible) {
        if (reverseLayout) {
            return findOneVisibleChild(getChildCount()-1, -1, completelyVisible, acceptPartiallyVisible);
        } else {
            return findOneVisibleChild(0, getChildCount(), completelyVisible, acceptPartiallyVisible);
        }
    }
	
	private View findLastVisibleChild(boolean completelyVisible, boolean acceptPartiallyVisible) {
        if (reverseLayout) {
            return findOneVisibleChild(0, getChildCount(), completelyVisible, acceptPartiallyVisible);
        } else {
            return findOneVisibleChild(getChildCount()-1, -1, completelyVisible, acceptPartiallyVisible);
        }
    }
	
	static LayoutHelperBase getOrientationHelper(GridLayoutManager gridLayoutManager){
		return gridLayoutManager.orientationHelper;
	}

    /*
     * Lay out the rows after an expansion of span
     */
    private void layoutSpans(int direction){
    	// A direction of 1 finishes a row built forward by layoutChildEnd; any other value
    	// finishes a row built backward by layoutChildStart. Spare cross-axis space is spread over
    	// the gaps: a lone item is centred, and otherwise item j moves by j times space/(count-1).
    	// Each item also moves along the scroll axis by dimension7, which is half the gap between
    	// the row extent scrapCount and its own extent. Example: cross space 1000, three items 200
    	// wide and offset 600 give space 400 and spareSpace 200, so the shifts are 0, 200 and 400
    	// and the last item ends at 1000.
    	if(direction == 1){
    		int space = orientationHelper.getCrossAxisSpace() - layoutState.offset;
	    	recycleNeeded = true;
	    	int spareSpaceAt = layoutState.scrapViews.size() - 1;
	    	//Spare space is only distributed when the last item is not laid out
	    	int spareSpace = 0;
	    	int n = getChildCount();
	    	// The spread is skipped when the last child is the last adapter item, so the final row
	    	// keeps its items packed from the cross-axis start. Otherwise a lone item 300 wide in
	    	// a 1000 row gets spareSpace (1000-300)/2 = 350.
	    	if(getPosition(getChildAt(n-1)) != (lastState.getItemCount()-1)){
	    			if(spareSpaceAt == 0){
	    				//center align
	    				Bounds bounds = layoutState.scrapViews.valueAt(0);
	    				spareSpace = (orientationHelper.getCrossAxisSpace() - bounds.dimension5)/2;
	    			}else if(spareSpaceAt > 0 && space > 0){
	    				spareSpace = space/spareSpaceAt;
	    			}
	    	}
	    	int n1 = layoutState.scrapViews.size();
	    	for(int j=0; j<n1; j++){
	    		int position = layoutState.scrapViews.keyAt(j);
		    	View child = findViewByPosition(position);
		    	Bounds bounds = layoutState.scrapViews.get(position);
		    	// dimension0 and dimension2 record the row's scroll-axis extent and its filled
		    	// cross-axis end; layoutChunk and updateLayoutState read them back when this row
		    	// is rebuilt during a scroll toward the start.
		    	bounds.dimension0 = layoutState.scrapCount;
		    	bounds.dimension2 = layoutState.offset;
		    	bounds.dimension7 = (layoutState.scrapCount - bounds.dimension6)/2;
		    	if(n1 == 1){
		    		bounds.dimension3 = spareSpace;
		    	}else{
		    		bounds.dimension3 = j * spareSpace;
		    	}
		    	// In HORIZONTAL orientation the scroll axis is horizontal, so dimension7 moves the
		    	// left and right edges and dimension3 moves the top and bottom; VERTICAL swaps
		    	// them. The four fields go to layoutDecorated as left, top, right, bottom.
		    	if(orientation == HORIZONTAL){
		    		bounds.dimension8 += bounds.dimension7;
			    	bounds.dimension1 += bounds.dimension7;
		    		bounds.dimension4 += bounds.dimension3;
		    		bounds.dimension9 += bounds.dimension3;
		    	}
		    	else{
		    		bounds.dimension8 += bounds.dimension3;
		    		bounds.dimension1 += bounds.dimension3;
		    		bounds.dimension4 += bounds.dimension7;
			    	bounds.dimension9 += bounds.dimension7;
		    	}
		    	layoutDecorated(child, bounds.dimension8, bounds.dimension4, bounds.dimension1, bounds.dimension9);
		    	notifyPositionListener(position, child);
			    	
		    	// This Bounds object becomes the cache entry for the position, which recycling,
		    	// edge checks, anchor searches and scrolls all read.
		    	layoutState.changedScrap.put(position, bounds);;
	    	}
    	}else{
	    	// Backward rows measure spare space against itemCount, the cross extent the row had
	    	// filled when laid out forward, and spread it without the last-item check. These
	    	// Bounds already come from changedScrap, so the shifts update the cache in place.
	    	int space = orientationHelper.getCrossAxisSpace() - layoutState.itemCount;
	    	int spareSpaceAt = layoutState.scrapViews.size() - 1;
	    	int spareSpace = 0;
	    		if(spareSpaceAt == 0){
		    		//center align
		    		Bounds bounds = layoutState.scrapViews.valueAt(0);
		    		spareSpace = (orientationHelper.getCrossAxisSpace() - bounds.dimension5)/2;
		    	}else if(spareSpaceAt > 0 && space > 0){
		    			spareSpace = space/spareSpaceAt;
		    	}
	    	int n1 = layoutState.scrapViews.size();
	    	for(int j=0; j<n1; j++){
	    		int position = layoutState.scrapViews.keyAt(j);
		    	View child = findViewByPosition(position);
		    	Bounds bounds = layoutState.scrapViews.get(position);
		    	bounds.dimension7 = (layoutState.scrapCount - bounds.dimension6)/2;
		    	if(n1 == 1){
		    		bounds.dimension3 = spareSpace;
		    	}else{
		    		bounds.dimension3 = j * spareSpace;
		    	}
		    	if(orientation == HORIZONTAL){
		    		bounds.dimension8 += bounds.dimension7;
			    	bounds.dimension1 += bounds.dimension7;
		    		bounds.dimension4 += bounds.dimension3;
		    		bounds.dimension9 += bounds.dimension3;
		    	}
		    	else{
		    		bounds.dimension8 += bounds.dimension3;
		    		bounds.dimension1 += bounds.dimension3;
		    		bounds.dimension4 += bounds.dimension7;
			    	bounds.dimension9 += bounds.dimension7;
		    	}
		    	layoutDecorated(child, bounds.dimension8, bounds.dimension4, bounds.dimension1, bounds.dimension9);
		    	notifyPositionListener(position, child);
	    	}
    	}

    	// Emptying the pending row lets the next item start a fresh one.
    	layoutState.scrapViews.clear();
	}
	
	/**
	 * Reference child for anchoring at the end; the mirror of findFirstReferenceChild.
	 */
	private View findLastReferenceChild(Recycler recycler, State state) {
        return reverseLayout ? searchFromStart(recycler, state) : searchFromEnd(recycler, state);
	}
	
	/*
	 * Recycle from the start when we are scrolling down
	 */
	private void recycleFromStart(Recycler recycler, int dt){
		// Used when scrolling toward the end: finds the first child whose row end is past dt and
		// recycles every child before it. A negative dt is logged and nothing is recycled.
		if(dt<0){
			//This is a problem as there might not be any views in the screen that actually have space to fill of there might be a bug in consructing the cache.
			//We want to handle the latter. So return.
			KonyApplication.getLogger().log(0, LOG_TAG, "Called recycle from start with a negative value. This might happen during layout changes but may be sign of a bug");
			return;
		}
		final int childCount = getChildCount();
		for(int i=0; i<childCount; i++){
			View child = getChildAt(i);
			int dimension;;
			int position = getPosition(child);
            	Bounds bounds = layoutState.changedScrap.get(position);
            	dimension = bounds.dimension7;
			
			// A child's decorated end plus dimension7 is its row end; for a child at 20..80 in a
			// 0..100 row, that is 80 + 20 = 100.
			if(orientationHelper.getDecoratedEnd(child)+dimension > dt){ // stop here
				recycleRange(recycler,0, i);
				return;
			}
		}
	}
	
	/*
     * Recycles the views in the given range
     */
    private void recycleRange(Recycler recycler, int start, int end) {
    	// Removes children by index, highest first so that lower indexes stay valid: when end >
    	// start it removes end-1 down to start, and otherwise start down to end+1. In both cases
    	// the child at index end is kept. Example: recycleRange(r, 5, 2) removes indexes 5, 4 and
    	// 3.
    	if(start == end){
    		return;
    	}
    	KonyApplication.getLogger().log(0, LOG_TAG, "Recycling "+Math.abs(start-end) + " items");
    	if(end > start){
    		for(int i=end-1; i>=start; --i){
    			removeAndRecycleViewAt(i, recycler);
    		}
    	}else{
    		for(int i=start; i>end; --i){
    			removeAndRecycleViewAt(i, recycler);
    		}
    	}
    }
    
    private void layoutChildStart(State state, LayoutState layoutState, Bounds bounds, View view) {
		// Places an item into the row being built toward the start. The row is filled from its
		// recorded cross-axis end back toward the cross start: offset drops by each item's
		// dimension5, and the item's scroll-axis start is spanIndex minus scrapCount. Example:
		// offset 600 and items 200 wide give cross ranges 400..600 and then 200..400.
		if(layoutState.available >= 0){
	    	if(orientation == VERTICAL){
				bounds.dimension1 = layoutState.offset;
				bounds.dimension8 = bounds.dimension1 - bounds.dimension5;
				layoutState.offset = layoutState.offset - bounds.dimension5;
				bounds.dimension4 = layoutState.spanIndex - layoutState.scrapCount;
				bounds.dimension9 = bounds.dimension4 + bounds.dimension6;
				
	    	}else{
	    		bounds.dimension9 = layoutState.offset;
	    		bounds.dimension4 = bounds.dimension9 - bounds.dimension5;
	    		layoutState.offset = layoutState.offset - bounds.dimension5;
	    		bounds.dimension8 = layoutState.spanIndex - layoutState.scrapCount;
	    		bounds.dimension1 = bounds.dimension8 + bounds.dimension6;
	    	}
	    	layoutState.scrapViews.put(getPosition(view), bounds);
	    	
	    	// A row that fits exactly is flushed at once. spanIndex moves up by the row extent,
	    	// and the cross cursor is cleared so that layoutChunk reseeds it from the next item's
	    	// dimension2.
	    	if(layoutState.available == 0){
		    	layoutSpans(-1);
		    	layoutState.extraSpace = layoutState.extraSpace - layoutState.scrapCount;
		    	layoutState.spanIndex = layoutState.spanIndex - layoutState.scrapCount;
		    	layoutState.scrapCount = 0;
		    	layoutState.itemCount = 0;
	    	}
	    }else{
	    	// A negative available means layoutChunk has just flushed the previous row. spanIndex
	    	// moves up by scrapCount, and the cross cursor is reseeded from this item's cached
	    	// dimension2 before the item is placed.
	    	layoutState.spanIndex = layoutState.spanIndex - layoutState.scrapCount;
	    	layoutState.itemCount = bounds.dimension2;
	    	layoutState.available = bounds.dimension2;
	    	layoutState.offset = bounds.dimension2;
	    	layoutState.available = layoutState.available - bounds.dimension5;
	    	if(orientation == VERTICAL){
	    		bounds.dimension1 = layoutState.offset;
	    		bounds.dimension8 = bounds.dimension1 - bounds.dimension5;
	    		layoutState.offset = layoutState.offset - bounds.dimension5;
	    		bounds.dimension4 = layoutState.spanIndex - layoutState.scrapCount;
	    		bounds.dimension9 = bounds.dimension4 + bounds.dimension6;
	    	}else{
	    		bounds.dimension9 = layoutState.offset;
	    		bounds.dimension4 = bounds.dimension9 - bounds.dimension5;
	    		layoutState.offset = layoutState.offset - bounds.dimension5;
	    		bounds.dimension8 = layoutState.spanIndex - layoutState.scrapCount;
	    		bounds.dimension1 = bounds.dimension8 + bounds.dimension6;
	    	}
	    	layoutState.scrapViews.put(getPosition(view), bounds);
	    }
	}
    
    private boolean updateAnchorFromChildren(Recycler recycler, State state, AnchorInfo anchorInfo) {
        // Uses the first visible child as the anchor, or the last one when layoutFromEnd is set.
        // It fails when there are no children or when stackFromEnd has changed since the last
        // layout.
        if (getChildCount() == 0) {
            return false;
        }
        if (lastStackFromEnd != stackFromEnd) {
            return false;
        }
        final View referenceChild = anchorInfo.layoutFromEnd
                ? findLastReferenceChild(recycler, state)
                : findFirstReferenceChild(recycler, state);
        if (referenceChild != null) {
            anchorInfo.assignFromView(referenceChild);
            // Outside pre-layout, and when supportsPredictiveItemAnimations() holds, a reference
            // child lying wholly outside the padded area gets its coordinate moved to the nearer
            // padded edge, so the anchor is not off-screen.
            if (!state.isPreLayout() && supportsPredictiveItemAnimations()) {
                // validate this child is at least partially visible. if not, offset it to start/end
                final boolean notVisible =
                        orientationHelper.getDecoratedStart(referenceChild) >= orientationHelper.getEndAfterPadding()
                                || orientationHelper.getDecoratedEnd(referenceChild) < orientationHelper.getStartAfterPadding();
                if (notVisible) {
                    anchorInfo.coordinate = anchorInfo.layoutFromEnd
                            ? orientationHelper.getEndAfterPadding()
                            : orientationHelper.getStartAfterPadding();
                }
            }
            return true;
        }
        return false;
    }
    
    private void layoutChildEnd(State state, LayoutState layoutState, Bounds bounds, View view){
    	// Places an item into the row being built toward the end, at cross cursor offset and
    	// scroll-axis position spanIndex. scrapCount keeps the largest dimension6 seen in the row,
    	// so the row is as deep as its deepest item. Example in VERTICAL: offset 0, spanIndex 500
    	// and an item 300 by 120 give left 0, right 300, top 500 and bottom 620, and offset
    	// becomes 300.
    	if(layoutState.available >= 0){
    		if(bounds.dimension6 > layoutState.scrapCount){
    			layoutState.scrapCount = bounds.dimension6;
    		}
    		if(orientation == VERTICAL){
    			bounds.dimension8 = layoutState.offset;
	    		bounds.dimension1 = bounds.dimension8 + bounds.dimension5;
	    		
	    		bounds.dimension4 = layoutState.spanIndex;
	    		bounds.dimension9 = layoutState.spanIndex + bounds.dimension6;
    		}else{
    			bounds.dimension4 = layoutState.offset;
	    		bounds.dimension9 = bounds.dimension4 + bounds.dimension5;
	    		bounds.dimension8 = layoutState.spanIndex;
	    		bounds.dimension1 = bounds.dimension8 + bounds.dimension6;
    		}
    		layoutState.offset = layoutState.offset + bounds.dimension5;
    		
    		layoutState.scrapViews.put(getPosition(view), bounds);
    		
    		// The row is flushed when it is exactly full or when isPositionValid reports no
    		// further item. The cursor then moves past the row by scrapCount and returns to the
    		// cross start with the full cross space, and the row's extent is charged against
    		// extraSpace.
    		if(layoutState.available == 0 || !layoutState.isPositionValid(state)) {
    	    	layoutSpans(1);
    	    	layoutState.available = orientationHelper.getCrossAxisSpace();
    	    	layoutState.extraSpace = layoutState.extraSpace - layoutState.scrapCount;
    	    	layoutState.spanIndex = layoutState.spanIndex + layoutState.scrapCount;
    	    	layoutState.offset = orientationHelper.getCrossAxisStart();
    	    	layoutState.scrapCount = 0;
    	    }
    	}else{
    		// A negative available means the item did not fit the previous row, which layoutChunk
    		// has already flushed, so the item starts a new row. An item wider than the cross
    		// space is clamped to it: 1200 in a 1000 space becomes 1000 with available 0, so the
    		// item fills the row alone and is flushed just below.
    		layoutState.available = orientationHelper.getCrossAxisSpace() - bounds.dimension5;
    		if(layoutState.available < 0){
    			layoutState.available = 0;
    			bounds.dimension5 = orientationHelper.getCrossAxisSpace();
    		}
    		// scrapCount still holds the extent of the row layoutChunk just flushed, or 0 after a
    		// flush here, so spanIndex lands at the new row's start.
    		layoutState.spanIndex = layoutState.spanIndex + layoutState.scrapCount;
    		layoutState.scrapCount = bounds.dimension6;
    		layoutState.scrapViews.put(getPosition(view), bounds);
    		if(orientation == VERTICAL){
    			bounds.dimension8 = orientationHelper.getCrossAxisStart();
        		bounds.dimension1 = bounds.dimension8 + bounds.dimension5;
    			
    			bounds.dimension4 = layoutState.spanIndex;
        		bounds.dimension9 = bounds.dimension4 + bounds.dimension6;
    		}else{
    			bounds.dimension4 = orientationHelper.getCrossAxisStart();
        		bounds.dimension9 = bounds.dimension4 + bounds.dimension5;
	    		bounds.dimension8 = layoutState.spanIndex;
	    		bounds.dimension1 = bounds.dimension8 + bounds.dimension6;
    		}
    		layoutState.offset = orientationHelper.getCrossAxisStart();
			layoutState.offset = layoutState.offset + bounds.dimension5;
    		
    		// if this goes out of bounds
    		if(layoutState.available == 0 || !layoutState.isPositionValid(state)) {
    	    	layoutSpans(1);
    	    	layoutState.extraSpace = layoutState.extraSpace - layoutState.scrapCount;
    	    	layoutState.available = orientationHelper.getCrossAxisSpace();
    	    	layoutState.spanIndex = layoutState.spanIndex + layoutState.scrapCount;
    	    	layoutState.offset = orientationHelper.getCrossAxisStart();
    	    	layoutState.scrapCount = 0;
    	    }
    	}
    }
    
    private void setLayoutStateAnchor(int anchorPosition, int offset){
    	// Prepares a fresh forward fill from the anchor. extraSpace is the room from the
    	// coordinate to the padded end (for example 1000 - 0 = 1000), spanCount 1 marks the end
    	// direction, and lastPosition MIN_VALUE tells fill not to recycle.
    	layoutState.extraSpace = orientationHelper.getEndAfterPadding() - offset;
    	layoutState.step = 1;
    	layoutState.currentPosition = anchorPosition;
    	layoutState.spanCount = 1;
    	layoutState.spanIndex = offset;
    	layoutState.lastPosition = Integer.MIN_VALUE;
    }
    
    private void recycleByLayoutState(Recycler recycler, LayoutState layoutState){
        // spanCount holds the fill direction. lastPosition holds the scroll distance that
        // updateLayoutState found existing rows could cover, possibly reduced by fill.
        if(layoutState.spanCount == -1){
            recycleFromEnd(recycler, layoutState.lastPosition);
        }else{
            recycleFromStart(recycler, layoutState.lastPosition);
        }
    }
    
	static boolean getLayoutRequested(GridLayoutManager gridLayoutManager) {
		return gridLayoutManager.layoutRequested;
	}
	
	private void updateAnchorInfo(Recycler recycler, State state, AnchorInfo anchorInfo) {
        // Anchor sources are tried in this order: a pending anchorPosition, then the current
        // children, then the start or end edge with item 0 or the last item.
        if (updateAnchorFromPending(state, anchorInfo)) {
        	KonyApplication.getLogger().log(0, LOG_TAG,"updated anchor info from pending information");
            return;
        }

        if (updateAnchorFromChildren(recycler, state, anchorInfo)) {
        	KonyApplication.getLogger().log(0, LOG_TAG,"updated anchor info from existing children");
            return;
        }
        KonyApplication.getLogger().log(0, LOG_TAG,"deciding anchor info for fresh state");
        anchorInfo.assignCoordinateFromEdge();
        // With stackFromEnd unset, a fresh layout starts at item 0.
        anchorInfo.position = stackFromEnd ? state.getItemCount() -1  : 0;
    }


	private View searchFromEnd(Recycler recycler, State state) {
		return findVisibleChildInRange(recycler, state, getChildCount()-1, -1, state.getItemCount());
	}

	static void setLayoutRequested(GridLayoutManager gridLayoutManager, boolean b) {
		gridLayoutManager.layoutRequested = b;
	}
	
	private boolean updateAnchorFromPending(State state, AnchorInfo anchorInfo) {
        // Pre-layout passes never use the pending position. A valid one is anchored at the padded
        // start, or at the padded end when reverseLayout is set.
        if (state.isPreLayout()) {
            return false;
        }

        if (anchorPosition == -1) {
            return false;
        }

        // validate scroll position
        if (anchorPosition < 0 || anchorPosition >= state.getItemCount()) {
            KonyApplication.getLogger().log(2,LOG_TAG,"ignoring invalid scroll position " + anchorPosition);
            anchorPosition = -1;
            return false;
        }

        anchorInfo.position = anchorPosition;
        anchorInfo.layoutFromEnd = reverseLayout;
        anchorInfo.coordinate = reverseLayout ? orientationHelper.getEndAfterPadding()
                : orientationHelper.getStartAfterPadding();
        return true;
	}

	private void updateLayoutState(int layoutDirection, int requiredSpace,
            boolean canUseExistingSpace, State state) {
        // Sets up a fill that continues past the existing rows, toward the end for direction 1 and
        // toward the start for -1. scrollingOffset is how far the viewport can move before new
        // rows are needed, measured from the outer edge of the last or first row. Example toward
        // the end: the last row ends at 1100, the padded end is 1000 and the request is 250, so
        // scrollingOffset is 100 and, with canUseExistingSpace, extraSpace is 150. The edge
        // child's position must have cached Bounds.
        this.layoutState.spanCount = layoutDirection;
        int scrollingOffset;
        if (layoutDirection == 1/*LAYOUT_END*/) {
        	View view = getLastChild();
            final int position = getPosition(view);
            this.layoutState.step = 1;
        	int dimension;
            Bounds bounds = layoutState.changedScrap.get(position);
            dimension = bounds.dimension7;
            scrollingOffset = orientationHelper.getDecoratedEnd(view)+dimension - orientationHelper.getEndAfterPadding();

            this.layoutState.available = orientationHelper.getCrossAxisSpace();
            this.layoutState.offset = orientationHelper.getCrossAxisStart();
            // The new row starts right after the last row's outer edge, with the full cross space
            // and an empty cursor.
            this.layoutState.spanIndex = orientationHelper.getDecoratedEnd(view) + dimension;
            this.layoutState.currentPosition = position + layoutState.step;
            this.layoutState.scrapCount = 0;
            this.layoutState.itemCount = 0;
        } else {
        	View view = getFirstChild();
            final int position = getPosition(view);
            this.layoutState.step = -1;
            // Toward the start, the row before the first child is rebuilt from the cache: the
            // cached dimension2 minus the cross start gives the cross extent that row filled, and
            // layoutChildStart fills it back from that end. Without a cache entry the cursor
            // starts at 0, and layoutChunk seeds it from the first item fetched.
            this.layoutState.currentPosition = position + layoutState.step;
            int dimension;
            Bounds bounds = layoutState.changedScrap.get(position);
            dimension = bounds.dimension7;
            scrollingOffset = -orientationHelper.getDecoratedStart(view) + dimension + orientationHelper.getStartAfterPadding();

            Bounds currentBounds = layoutState.changedScrap.get(layoutState.currentPosition);
            if(currentBounds != null){
            	 this.layoutState.itemCount = currentBounds.dimension2 - orientationHelper.getCrossAxisStart();
	            this.layoutState.offset = this.layoutState.itemCount;
	            this.layoutState.available = this.layoutState.itemCount;
            }else{
	            this.layoutState.offset = 0;
	            this.layoutState.itemCount = 0;
	            this.layoutState.available = 0;
            }
            
            this.layoutState.spanIndex = orientationHelper.getDecoratedStart(view) - dimension;
        }
        this.layoutState.extraSpace = requiredSpace;
        if (canUseExistingSpace) {
            this.layoutState.extraSpace = this.layoutState.extraSpace - scrollingOffset;
        }
        // fill uses lastPosition both as the signal to recycle and as the distance that
        // scrollByOffset adds to what fill consumes.
        this.layoutState.lastPosition = scrollingOffset;
    }
	
	static StickyHeaderRecyclerView getHostView(GridLayoutManager gridLayoutManager) {
		return gridLayoutManager.hostView;
	}
	
	private View searchFromStart(Recycler recycler, State state) {
		return findVisibleChildInRange(recycler, state, 0, getChildCount(), state.getItemCount());
	}

	static int getOrientation(GridLayoutManager gridLayoutManager) {
		return gridLayoutManager.orientation;
	}
	
	private void applyAnchorToLayoutState(AnchorInfo anchorInfo) {
        setLayoutStateAnchor(anchorInfo.position, anchorInfo.coordinate);
    }
	
	@Override
	public RecyclerView.LayoutParams generateDefaultLayoutParams() {	
		return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public void setMinimumSize(long width, long height) {
		// Raw specs kept until onLayoutChildren converts them to minWidthPx and minHeightPx.
		minWidthSpec = width;
		minHeightSpec = height;
	}

	@Override
	public void setMaximumSize(long width, long height) {
		// Kept as given; a value of -1 leaves the matching pixel maximum unchanged in
		// onLayoutChildren.
		maxWidthSpec = width;
		maxHeightSpec = height;
	}

	
	@Override
	public void resetState() {
		// Does nothing when there are no children. Otherwise it clears the offsets, the anchor and
		// the Bounds cache and removes the children, so the next layout anchors at the edge.
		// dataSetChanged makes the next item-change callback skip its own handling.
		if (getChildCount() == 0) {
			return;
		}
		dataSetChanged = true;
		horizontalOffset = 0;
		verticalOffset = 0;
		anchorPosition = -1;
		if(layoutState != null){
			layoutState.currentPosition = 0;
			layoutState.changedScrap.clear();
		}
		removeAllViews();
	}

	@Override
	public boolean isLeftEdgeVisible() {
		// True only when the first child is item 0 and its row start (left minus dimension7) is at
		// or right of 0. Requires at least one child with cached Bounds.
		View child = getFirstChild();
		int pos = getPosition(child);
		if(pos == 0){
			Bounds bounds = layoutState.changedScrap.get(pos);
		    if(child.getLeft()-bounds.dimension7 >= 0) {
		    	return true;
		    }
		}
		return false;
	}

	@Override
	public boolean isBottomEdgeVisible() {
		// True only when the last child is the last item and its row end (decorated bottom plus
		// dimension7) does not pass the padded end; lastState must come from an earlier layout.
		View child = getLastChild();
		int pos = getPosition(child);
		if(pos == (lastState.getItemCount()-1)){
			Bounds bounds = layoutState.changedScrap.get(pos);
		    if(getDecoratedBottom(child)+bounds.dimension7 > orientationHelper.getEndAfterPadding()) {
		    	return false;
		    }else{
		    	return true;
		    }
		}
		return false;
	}
	
	public int getCurrentScrollOffset() {
		// Offset on the scroll axis, which fill's pending logic and scrollToPosition's offsets
		// work in.
		if(orientation == VERTICAL){
			return verticalOffset;
		}else{
			return horizontalOffset;
		}
	}
	
	@Override
	public void onAdapterChanged() {
		resetState();
	}

	@Override
	public void onMeasureSpecs(long widthSpec, long heightSpec) {
		
		// Only the spec for the scroll axis is stored. Once laid out, the spec becomes a pixel
		// offset clamped at 0, and the children are scrolled by its difference from the current
		// offset. Example: a target of 500 with current 200 scrolls by 300, and if only 250 is
		// consumed the offset ends at 450. Before the first layout, needsSizeRefresh and
		// pendingFill make onLayoutChildren apply the spec instead.
		if(orientation == HORIZONTAL){
			pendingWidth = widthSpec;
		}else{
			pendingHeight = heightSpec;
		}
		if(isLaidOut){
			// Both sizes are converted, although only the one on the scroll axis is used below.
			int width = (int) ViewDimensions.toPixels(pendingWidth, 268435456L, hostView.getMeasuredWidth());
	    	int height = (int) ViewDimensions.toPixels(pendingHeight, 268435456L, hostView.getMeasuredHeight());
            if(width < 0){
            	width = 0;
            }
            if(height < 0){
            	height = 0;
            }
	    	if (orientation == HORIZONTAL) {
				int scroll;
				if(width > horizontalOffset){
					scroll = width - horizontalOffset;
				}else{
					scroll = -(horizontalOffset - width);
				}
				// Set before scrolling so that the next onLayoutChildren returns at once and keeps
				// the children this scroll placed.
				skipNextLayout = true;
				scroll = scrollByOffset(scroll, true);
				horizontalOffset += scroll;
			} else if (orientation == VERTICAL) {
				int scroll;
				if(height > verticalOffset){
					scroll = height - verticalOffset;
				}else{
					scroll = -(verticalOffset - height);
				}
				skipNextLayout = true;
				scroll = scrollByOffset(scroll, true);
				verticalOffset += scroll;
			}
		}else{
			pendingFill = true;
			needsSizeRefresh = true;
		}
	}

	@Override
	public boolean isHorizontalScrollEnabled() {
		return horizontalEnabled;
	}

	@Override
	public boolean isVerticalScrollEnabled() {
		return verticalEnabled;
	}

	public View getFirstChild() {
		return getChildAt(0);
	}
	
	public View getLastChild() {
		return getChildAt(getChildCount()-1);
	}
	
	@Override
	public void onChildAttachedHook(View view) {
		// Do nothing
	}
	
	@Override
	public void setPositionListener(EventListener positionListener){
		this.positionListener = positionListener;
	}
	
	/**
	 * The child's tag is cast to FlexViewHolder before the listener check, so every laid-out child
	 * must carry one; the listener receives the position and the holder's gestureWidget.
	 */
	public void notifyPositionListener(int pos, View holder){
		FlexViewHolder viewHolder = (FlexViewHolder)holder.getTag();
		if(this.positionListener != null){
			this.positionListener.onEvent(pos, viewHolder.gestureWidget);
		}
	}
	
	public int getOrientationType(){
		return orientation;
	}

	@Override
	public int getLayoutOrientation() {
		return orientation;
	}
	
	@Override
	public boolean canScrollHorizontally() {
    	// Besides answering, it turns this axis' flag back on and the other one off, undoing a
    	// clear made by scrollByOffset.
    	if(orientation == HORIZONTAL) {
    		horizontalEnabled = true;
    		verticalEnabled = false;
    		return true;
    	}
    	return false;
    }
	
	@Override
	public boolean canScrollVertically() {
    	// Vertical mirror of canScrollHorizontally, with the same effect on both flags.
    	if(orientation == VERTICAL) {
    		verticalEnabled = true;
    		horizontalEnabled = false;
    		return true;
    	}
    	return false;
    }
	
	void layoutChunk(Recycler recycler, RecyclerView.State state, LayoutState layoutState){
		// Fetches the next view from layoutState and measures it. Toward the end (spanCount 1),
		// the item joins the current row if the remaining cross space stays at or above 0.
		// Otherwise the row is flushed and the item opens a new row, provided extraSpace remains
		// and no pending fill or scroll is waiting to check the finished row. An item held back is
		// recycled, and currentPosition is moved one step back.
		Bounds bounds = new Bounds();
		View view =  layoutState.nextView(recycler);
		ViewGroup.LayoutParams lParams = view.getLayoutParams();
		// A WRAP_CONTENT width is replaced with this manager's width, so such items are measured
		// at full width.
		if(lParams.width == RecyclerView.LayoutParams.WRAP_CONTENT) {
			lParams.width = getWidth();
		}
		measureChildWithMargins(view,0, 0);
		
		if(layoutState.spanCount == 1){ //Its going down
			bounds.dimension5 = orientationHelper.getDecoratedCrossMeasurement(view);
			bounds.dimension6 = orientationHelper.getDecoratedMeasurement(view);
			layoutState.available = layoutState.available - bounds.dimension5; //remaining space
			if (layoutState.available >= 0){
				addView(view);			   
				layoutChildEnd(state, layoutState, bounds, view);
			}else{
				if(layoutState.scrapViews.size() > 0){
					layoutSpans(1);
					layoutState.extraSpace = layoutState.extraSpace - layoutState.scrapCount;
				}
				// recycleNeeded is true right after a forward row is flushed. While a pending fill
				// or scroll is active, the item waits so that fill's loop can run its pending
				// check before the next row starts.
				if(layoutState.extraSpace > 0 && ((!pendingFill || !recycleNeeded) && (!pendingScrollToPosition || !recycleNeeded))){ //Can spans be laid
					addView(view);			   
					layoutChildEnd(state, layoutState, bounds, view);
				}else{
					recycler.recycleView(view);
					layoutState.currentPosition--;
				}
			}
		}else{ //Its going up
			// Toward the start, the item's earlier placement comes from the cache: dimension0
			// gives its row extent and, at the start of a row, dimension2 gives the cross extent
			// to fill back from.
			Bounds currentBounds = layoutState.changedScrap.get(getPosition(view));
			layoutState.scrapCount = currentBounds.dimension0;
			if(layoutState.itemCount == 0){
				layoutState.itemCount = currentBounds.dimension2 - orientationHelper.getCrossAxisStart();
				layoutState.available = layoutState.itemCount;
				layoutState.offset = layoutState.itemCount;
			}
			layoutState.available = layoutState.available - currentBounds.dimension5; //remaining space
			if (layoutState.available >= 0){
				addView(view, 0);			   
				layoutChildStart(state, layoutState, currentBounds, view);
			}else{
				// The item does not fit, so the row is flushed and its extent charged. A new row
				// opens only if extraSpace remains; otherwise the item is returned and
				// currentPosition moves one step forward.
				layoutSpans(-1);
				layoutState.extraSpace = layoutState.extraSpace - layoutState.scrapCount;
				if(layoutState.extraSpace > 0){
					addView(view, 0);		
					layoutChildStart(state, layoutState, currentBounds, view);
				}else{
					recycler.recycleView(view);
					layoutState.currentPosition++;
				}
			}
		}
	}
	
	@Override
	public boolean isTopEdgeVisible() {
		// True only when the first child is item 0 and its row start (top minus dimension7) is at
		// or below 0.
		View child = getFirstChild();
		int pos = getPosition(child);
		if(pos == 0){
			Bounds bounds = layoutState.changedScrap.get(pos);
			if(child.getTop() - bounds.dimension7 >= 0){
			    //we cannot scroll down anymore.
				return true;	
			}
		}
		return false;
	}

	@Override
	public void onItemsAdded(int positionStart, int itemCount) {
		// Ignored when there are no children, and once after resetState. Changes after the first
		// shown item leave all state as it is.
		if (getChildCount() == 0) {
    		return;
    	}
    	if(this.dataSetChanged) {
    		this.dataSetChanged = false;
    		return;	
    	}
    	int firstIndex = 0;
    	
    	View firstChild = getChildAt(0);
    	if(firstChild != null){
    		firstIndex = getPosition(firstChild);
    	}
    	
    	// A change at or before the first shown item invalidates every cached Bounds. Layout
    	// therefore restarts from item 0 through anchorPosition, pendingFill makes fill lay out
    	// until the stored scroll offset is reached, and pendingPosition becomes the first shown
    	// position shifted by itemCount.
    	if(positionStart <= firstIndex) {
    		// views were added at or above the current top
    		if (layoutState != null) {
    			layoutState.changedScrap.clear();
			}
    		anchorPosition = 0;
    		
    		pendingPosition = firstIndex+itemCount;
    		pendingFill = true;
    		
    		layoutState.currentPosition = positionStart;
    	}
	}
	
	int scrollByOffset(int dy, boolean reverse){
		// Returns the signed distance actually moved. dy sets the fill direction, and consumed is
		// the room existing rows offered (lastPosition) plus what fill added. Example: dy 250,
		// existing room 100 and fill adding 120 give consumed 220, so the children move by -220
		// and 220 is returned. A negative consumed means nothing more can be shown, so 0 is
		// returned and nothing moves. Needs cachedRecycler and lastState from an earlier layout
		// pass.
		if(getChildCount() == 0 || dy == 0){
	        return 0;
	    }
	    ensureLayoutState();
	    final int layoutDirection = dy > 0 ? 1/*LAYOUT_END*/ : -1/*LAYOUT_START*/;
	    final int absDt = Math.abs(dy);
	    updateLayoutState(layoutDirection, absDt, reverse, lastState);
	    final int consumed = this.layoutState.lastPosition + fill(cachedRecycler, layoutState, lastState, false);
	    // A value of zero or less clears this axis' flag, which stops listener callbacks until a
	    // scroll consumes space again.
	    if (consumed > 0) {
	        if (orientation == VERTICAL) {
				verticalEnabled = true;
			} else {
				horizontalEnabled = true;
			}
	    } else {
	    	if (orientation == VERTICAL) {
				verticalEnabled = false;
			} else {
				horizontalEnabled = false;
			}
	    }
	    if (consumed < 0) {
	    	KonyApplication.getLogger().log(0,LOG_TAG, "Don't have any more elements to scroll");
	        return 0;
	    }
	    final int scrolled = absDt > consumed ? layoutDirection * consumed : dy;
	    orientationHelper.offsetChildren(-scrolled);
	    return scrolled;
	}

	@Override
	public void setScrollListener(Listener2 scrollListener2) {
		this.scrollListener = scrollListener2;
	}
	
	void ensureLayoutState() {
	    // Each object is created once and then reused; orientationHelper follows the orientation
	    // fixed in the constructor.
	    if (this.layoutState == null) {
	    	this.layoutState = createLayoutState();
	    }

	    if(orientationHelper == null) {
	        orientationHelper = LayoutHelperBase.create(this, orientation);
	    }
	}
	public int getTotalSpace() {
		return this.orientationHelper.getTotalSpace();
	}

	/*
     * Fills the space in the current layout direction and returns the space consumed.
     */
    int fill(Recycler recycler, LayoutState layoutState, State state, boolean stopOnFocusable) {
        // Lays out items while extraSpace is positive, and also while a pending fill or scroll to
        // a position is active, as long as isPositionValid holds, and returns how much of
        // extraSpace was used. During a scroll (lastPosition not MIN_VALUE) it first recycles
        // children moved out of view, and a negative extraSpace shrinks that recycling distance.
        final int start = layoutState.extraSpace;
        if (layoutState.lastPosition != Integer.MIN_VALUE) {
            if (layoutState.extraSpace < 0) {
            	layoutState.lastPosition = layoutState.lastPosition+layoutState.extraSpace;
            }
            recycleByLayoutState(recycler, layoutState);
        }
        while ((layoutState.extraSpace > 0 || pendingFill || pendingScrollToPosition) && layoutState.isPositionValid(state)) {            
        	int loc = this.layoutState.spanIndex;
        	//we just filled the views to the inverse side.
        	//Now we have to fill till the required location.
        	if(pendingFill && this.layoutState.changedScrap.size() > 0 && recycleNeeded) {
        		boolean stretch = false;
        		recycleNeeded = false;
        		if(loc < getCurrentScrollOffset() && this.layoutState.extraSpace <= 0){
        			stretch = true;
        		}
        		
        		if(this.layoutState.extraSpace <= 0){
        			this.layoutState.extraSpace = orientationHelper.getEndAfterPadding();
        		}
        		if(loc < getCurrentScrollOffset() && stretch && layoutState.isPositionValid(state)){
        			removeAndRecycleAllViews(recycler);
        		}else if(loc >= (getCurrentScrollOffset() + orientationHelper.getEndAfterPadding())){
        			pendingFill = false;
        			orientationHelper.offsetChildren(-getCurrentScrollOffset()); //reset the offset
        			break;
        		}
	        }
        	
        	// Runs once per finished row during a scroll to a position. While currentPosition has
        	// not passed pendingPosition, everything is recycled each time the space runs out.
        	// Once it has passed, the offset is taken from the target's cached Bounds: its leading
        	// edge, or, when every item has been reached, a value that puts its row end at the
        	// total space. The job then passes to pendingFill.
        	if(pendingScrollToPosition && this.layoutState.changedScrap.size() > 0 && recycleNeeded) {
        		boolean stretch = false;
        		recycleNeeded = false;
        		if(this.layoutState.extraSpace <= 0){
        			this.layoutState.extraSpace = orientationHelper.getEndAfterPadding();
        			stretch = true;
        		}
        		if(this.layoutState.currentPosition <= (pendingPosition) && stretch){
        			removeAndRecycleAllViews(recycler);
        		}else if(this.layoutState.currentPosition > pendingPosition){
        			pendingScrollToPosition = false;
        			Bounds b = this.layoutState.changedScrap.get(pendingPosition);
        			if(orientation == HORIZONTAL){
            			if(this.layoutState.currentPosition == state.getItemCount()){
            				// Example: a row end of 5200 (dimension1 plus dimension7) with total
            				// space 1000 gives an offset of 4200, so that row ends at the
            				// viewport's far edge.
            				horizontalOffset = b.dimension1 + b.dimension7 - orientationHelper.getTotalSpace();
            			}else{
            				horizontalOffset = b.dimension8;
            			}
            		}else{
            			if(this.layoutState.currentPosition == state.getItemCount()){
            				verticalOffset = b.dimension9 + b.dimension7 - orientationHelper.getTotalSpace();
            			}else{
            				verticalOffset = b.dimension4;
            			}
            		}
        			pendingFill = true;
        		}
	        }
            layoutChunk(recycler, state, layoutState);
        }
        if(pendingFill){
    		pendingFill = false;
    		
    		// extra is how far the laid-out rows reach past the padded end.
    		int extra = this.layoutState.spanIndex - orientationHelper.getEndAfterPadding();
    		// With no items left and the first child's row start beyond extra, the content is
    		// scrolled back by the difference.
    		if(!layoutState.isPositionValid(state) && extra > 0){
    			int pos = getPosition(getChildAt(0));
    			Bounds bounds = this.layoutState.changedScrap.get(pos);
    			
    			if(orientation == VERTICAL){
    				int v = bounds.dimension4 - bounds.dimension7;
    				if(v > extra){
	    				scrollByOffset(-(v-extra), false);
	    			}
	    		}else{
	    			int v = bounds.dimension8 - bounds.dimension7;
	    			if(v > extra){
	    				scrollByOffset(-(v-extra), false);
	    			}
	    		}
    		}
    		// Clamping keeps the end of the laid-out rows from moving before the padded end.
    		// Example: rows reaching 1500 with end 1000 give extra 500, so an offset of 800
    		// becomes 500.
    		if(extra > 0 && getCurrentScrollOffset() > extra){
    			if(orientation == VERTICAL){
	        		verticalOffset = extra;
	        	}else{
	        		horizontalOffset = extra;
	        	}
    		}
    		// Children were laid out as if unscrolled, so they are moved back by the whole offset
    		// in one step.
    		orientationHelper.offsetChildren(-getCurrentScrollOffset());
    		
    	}
        // If the loop ended while a scroll to a position was still pending, the offset is set from
        // the target's cached Bounds in the same way.
        if(pendingScrollToPosition){
    		pendingScrollToPosition = false;
    		Bounds bounds = this.layoutState.changedScrap.get(pendingPosition);
    		if(orientation == HORIZONTAL){
    			if(this.layoutState.currentPosition == state.getItemCount()){
    				horizontalOffset = bounds.dimension1 + bounds.dimension7 - orientationHelper.getTotalSpace();
    			}else{
    				horizontalOffset = bounds.dimension8;
    			}
    		}else{
    			if(this.layoutState.currentPosition == state.getItemCount()){
    				verticalOffset = bounds.dimension9 + bounds.dimension7 - orientationHelper.getTotalSpace();
    			}else{
    				verticalOffset = bounds.dimension4;
    			}
    		}
        	orientationHelper.offsetChildren(-getCurrentScrollOffset());
    	}
        return start - layoutState.extraSpace;
    } 

	@Override
	public boolean isRightEdgeVisible() {
		// True only when the last child is the last item and its row end (decorated right plus
		// dimension7) does not pass the padded end.
		View child = getLastChild();
		int pos = getPosition(child);
		if(pos == (lastState.getItemCount()-1)){
			Bounds bounds = layoutState.changedScrap.get(pos);
		    if(getDecoratedRight(child)+bounds.dimension7 > orientationHelper.getEndAfterPadding()) {
		    	return false;
		    }else{
		    	return true;
		    }
		}
		return false;
	}
	
	LayoutState createLayoutState() {                                    
        return new LayoutState();
    }
	
	public int getLayoutEnd() {
		return orientationHelper.getCrossAxisSpace();
	}

	@Override
	public void onItemsRemoved(int positionStart, int itemCount) {
		// Handled the same way as onItemsAdded: a removal at or before the first shown item clears
		// the cache and restarts layout from item 0 toward the stored offset.
		if (getChildCount() == 0) {
    		return;
    	}
    	if(this.dataSetChanged) {
    		this.dataSetChanged = false;
    		return;
    	}
    	
    	int firstIndex = 0;
    	
    	View firstChild = getChildAt(0);
    	if(firstChild != null){
    		firstIndex = getPosition(firstChild);
    	}
    	
    	if(positionStart <= firstIndex) { 
			// views were removed at or above the current top
			if (layoutState != null) {
    			layoutState.changedScrap.clear();
			}
			anchorPosition = 0;
			
			pendingPosition = firstIndex+itemCount;
    		pendingFill = true;
			
			layoutState.currentPosition = positionStart;
		}
	}

	@Override
	public int getHorizontalOffset() {
		return horizontalOffset;
	}

	@Override
	public int getVerticalOffset() {
		return verticalOffset;
	}

	View findOneVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
		// Scans indexes from fromIndex toward toIndex (exclusive) in either direction. Returns the
		// first child overlapping the padded area when completelyVisible is false; otherwise the
		// first child wholly inside it, then, if acceptPartiallyVisible, the first partly visible
		// child, or else null.
		ensureLayoutState();
		final int start = orientationHelper.getStartAfterPadding();
		final int end = orientationHelper.getEndAfterPadding();
		final int next = toIndex > fromIndex ? 1 : -1;
		View partiallyVisible = null;
		for (int i = fromIndex; i != toIndex; i += next) {
			View child = getChildAt(i);
			int childStart = orientationHelper.getDecoratedStart(child);
			int childEnd = orientationHelper.getDecoratedEnd(child);
			if (childStart < end && childEnd > start) {
				if (!completelyVisible) {
					return child;
				}
				if (childStart >= start && childEnd <= end) {
					return child;
				}
				if (acceptPartiallyVisible && partiallyVisible == null) {
					partiallyVisible = child;
				}
			}
		}
		return partiallyVisible;
	}

	View findVisibleChildInRange(Recycler recycler, State state, int start, int end, int itemCount) {
		// Returns the first child in the range whose row, with edges widened by dimension7,
		// overlaps the padded area, skipping positions outside 0..itemCount-1 and removed items.
		// If there is none, it returns the first valid child outside the area, then the first
		// removed one, or null. Cached Bounds are read before the range check, so every child must
		// have them.
		ensureLayoutState();
		final int boundsStart = orientationHelper.getStartAfterPadding();
		final int boundsEnd = orientationHelper.getEndAfterPadding();
		final int diff = end > start ? 1 : -1;
		View outOfBoundsMatch = null;
		View invalidMatch = null;
		for (int i = start; i != end; i += diff) {
			View child = getChildAt(i);
			int position = getPosition(child);
			int dimension = layoutState.changedScrap.get(position).dimension7;
			if (position >= 0 && position < itemCount) {
				if (((RecyclerView.LayoutParams) child.getLayoutParams()).isItemRemoved()) {
					if (invalidMatch == null) {
						invalidMatch = child;
					}
				} else {
					if (orientationHelper.getDecoratedStart(child) - dimension < boundsEnd
							&& orientationHelper.getDecoratedEnd(child) + dimension >= boundsStart) {
						return child;
					}
					if (outOfBoundsMatch == null) {
						outOfBoundsMatch = child;
					}
				}
			}
		}
		return outOfBoundsMatch == null ? invalidMatch : outOfBoundsMatch;
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		KonyApplication.getLogger().log(0, LOG_TAG, "onLayoutChildren");
		// a layout already done by a direct scroll is skipped once
		if (skipNextLayout) {
			skipNextLayout = false;
			return;
		}
		cachedRecycler = recycler;
		lastState = state;
		ensureLayoutState();
		DividerItemDecoration callbacks = this.callbacks;
		if (callbacks != null) {
			callbacks.bindLayoutManager(this);
			this.callbacks.prepareForLayout(this);
		}
		// First layout after size specs arrived: the specs become the starting offsets, clamped at
		// 0. With both offsets at 0 there is nothing to scroll to, so the pending fill is dropped.
		if (needsSizeRefresh) {
			horizontalOffset = (int) ViewDimensions.toPixels(pendingWidth, 268435456L, hostView.getMeasuredWidth());
			int height = verticalOffset = (int) ViewDimensions.toPixels(pendingHeight, 268435456L, hostView.getMeasuredHeight());
			if (horizontalOffset < 0) {
				horizontalOffset = 0;
			}
			if (height < 0) {
				verticalOffset = 0;
			}
			if (horizontalOffset == 0 && verticalOffset == 0) {
				pendingFill = false;
			}
			needsSizeRefresh = false;
		}
		// Listener thresholds; a maximum keeps its previous value, initially -1, when its spec is
		// -1.
		minWidthPx = (int) ViewDimensions.toPixels(minWidthSpec, 268435456L, hostView.getMeasuredWidth());
		minHeightPx = (int) ViewDimensions.toPixels(minHeightSpec, 268435456L, hostView.getMeasuredHeight());
		if (maxWidthSpec != -1L) {
			maxWidthPx = (int) ViewDimensions.toPixels(maxWidthSpec, 268435456L, hostView.getMeasuredWidth());
		}
		if (maxHeightSpec != -1L) {
			maxHeightPx = (int) ViewDimensions.toPixels(maxHeightSpec, 268435456L, hostView.getMeasuredHeight());
		}
		// With no items, every child is recycled and nothing is laid out.
		if (state.getItemCount() == 0) {
			removeAndRecycleAllViews(recycler);
			return;
		}
		anchorInfo.reset();
		// layoutFromEnd is true when exactly one of reverseLayout and stackFromEnd is set.
		anchorInfo.layoutFromEnd = reverseLayout ^ stackFromEnd;
		updateAnchorInfo(recycler, state, anchorInfo);
		KonyApplication.getLogger().log(0, LOG_TAG, "Anchor info:" + anchorInfo);
		// Children are scrapped only after the anchor is chosen, because the anchor may be read
		// from them.
		detachAndScrapAttachedViews(recycler);
		applyAnchorToLayoutState(anchorInfo);
		// Starts an empty row at the cross-axis start; clearing recycleNeeded makes fill's pending
		// checks wait for the first finished row.
		layoutState.available = orientationHelper.getCrossAxisSpace();
		layoutState.offset = orientationHelper.getCrossAxisStart();
		layoutState.scrapCount = 0;
		layoutState.scrapViews.clear();
		recycleNeeded = false;
		fill(recycler, layoutState, state, false);
	}

	@Override
	public void onLayoutCompleted(RecyclerView.State state) {
		// isLaidOut becomes true only if this pass produced children, and the pending anchor is
		// cleared so that later layouts anchor on the children.
		super.onLayoutCompleted(state);
		isLaidOut = getChildCount() > 0;
		anchorPosition = -1;
		anchorInfo.reset();
	}

	@Override
	public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
		// While the host's scrollInterceptor is intercepting, nothing moves and 0 is returned.
		if (hostView.scrollInterceptor != null && hostView.scrollInterceptor.isIntercepting()) {
			return 0;
		}
		scrollDirection = 0;
		int scrolled = scrollByOffset(dx, true);
		// horizontalOffset is updated by the distance actually moved, not by dx.
		int newOffset = horizontalOffset + scrolled;
		horizontalOffset = newOffset;
		Listener2 listener = this.scrollListener;
		// onItemSelected fires when a backward scroll crosses minWidthPx from above (for example
		// 150 to 90 with a minimum of 100), and onProgress when a forward scroll reaches
		// maxWidthPx. With no maximum set, onProgress fires once the last item is laid out and the
		// last child's right edge sits exactly on the padded end.
		if (listener != null && horizontalEnabled) {
			if (dx < 0 && lastHorizontalScroll > minWidthPx && minWidthPx >= newOffset) {
				listener.onItemSelected(scrollDirection);
			} else if (dx > 0 && maxWidthPx != -1 && lastHorizontalScroll < maxWidthPx && newOffset >= maxWidthPx) {
				listener.onProgress(scrollDirection);
			}
			if (maxWidthPx == -1 && layoutState.currentPosition == state.getItemCount()
					&& getDecoratedRight(getChildAt(getChildCount() - 1)) == orientationHelper.getEndAfterPadding()) {
				this.scrollListener.onProgress(scrollDirection);
			}
			// Updated only while the listener is checked, so crossings are measured from the last
			// checked offset.
			lastHorizontalScroll = horizontalOffset;
		}
		return scrolled;
	}

	@Override
	public void scrollToPosition(int position) {
		this.pendingPosition = position;
		pendingScrollToPosition = true;
		if (isLaidOut) {
			int lastPosition = getPosition(getLastChild());
			// Only targets at or after the last shown item can be reached by continuing forward
			// from the current rows.
			if (this.pendingPosition >= lastPosition && layoutState.isPositionValid(lastState)) {
				skipNextLayout = true;
				layoutState.spanCount = 1;
				updateLayoutState(layoutState.spanCount, orientationHelper.getEndAfterPadding(), false, lastState);
				fill(cachedRecycler, layoutState, lastState, false);
				return;
			}
		}
		resetState();
	}

	@Override
	public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
		if (hostView.scrollInterceptor != null && hostView.scrollInterceptor.isIntercepting()) {
			return 0;
		}
		scrollDirection = 1;
		int scrolled = scrollByOffset(dy, true);
		int newOffset = verticalOffset + scrolled;
		verticalOffset = newOffset;
		Listener2 listener = this.scrollListener;
		if (listener != null && verticalEnabled) {
			if (dy < 0 && lastVerticalScroll > minHeightPx && minHeightPx >= newOffset) {
				listener.onItemSelected(scrollDirection);
			} else if (dy > 0 && lastVerticalScroll < maxHeightPx && newOffset >= maxHeightPx) {
				listener.onProgress(scrollDirection);
			}
			if (maxHeightPx == -1 && layoutState.currentPosition == state.getItemCount()
					&& getDecoratedBottom(getChildAt(getChildCount() - 1)) == orientationHelper.getEndAfterPadding()) {
				this.scrollListener.onProgress(scrollDirection);
			}
			lastVerticalScroll = verticalOffset;
		}
		return scrolled;
	}

}
