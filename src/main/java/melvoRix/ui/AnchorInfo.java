/*
 * Records where a grid layout pass anchors: an adapter position, a pixel coordinate along the
 * layout axis, and whether filling runs from the end. The coordinate comes either from a padded
 * edge of the orientation helper or from a child view's decorated bounds shifted by that
 * position's span-set offset. Saved host-view state can override the view-based coordinate and
 * toggles the manager's layout-requested flag.
 */
package melvoRix.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class AnchorInfo {
	boolean layoutFromEnd;
	int position;
	int coordinate;
	final GridLayoutManager layoutManager;
	AnchorInfo(GridLayoutManager manager) {
		super();
		this.layoutManager = manager;
		return;
	}
	/**
	 * True only when the item is not removed and its layout position lies in [0, itemCount); a
	 * negative position leaves valid false.
	 */
	private boolean isViewValid(View view, RecyclerView.State state) {
		boolean valid = false;
		 RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
		if (!lp.isItemRemoved()) {
			if ((lp.getViewLayoutPosition() < 0)) {
			} else if ((lp.getViewLayoutPosition() < state.getItemCount())) {
				valid = true;
			}
		} else {
		   valid = false;
		}
		return valid;
	}
	/**
	 * From-end layout anchors at the padded end edge, otherwise at the padded start edge.
	 */
	void assignCoordinateFromEdge() {
		int keepBounds;
		if (this.layoutFromEnd) {
			keepBounds = GridLayoutManager.getOrientationHelper(this.layoutManager).getEndAfterPadding();
		}  else {
			keepBounds = GridLayoutManager.getOrientationHelper(this.layoutManager).getStartAfterPadding();
		}
		this.coordinate = keepBounds;
		return;
	}
	public void assignFromView(View view) {
		boolean layoutRequested;
		int size;
		GridLayoutManager owner;
		 SpanSet info;
		this.position = this.layoutManager.getPosition(view);
		// The span-set offset pushes the coordinate outward: added to the decorated end (plus the
		// total space change), or subtracted from the decorated start.
		info = this.layoutManager.layoutState.spanSets.get(this.position);
		if (this.layoutFromEnd) {
			int convertedPosition = GridLayoutManager.getOrientationHelper(this.layoutManager).getDecoratedEnd(view) + info.offset;
			size = convertedPosition + GridLayoutManager.getOrientationHelper(this.layoutManager).getTotalSpaceChange();
		} else {
			int convertedPosition = GridLayoutManager.getOrientationHelper(this.layoutManager).getDecoratedStart(view);
			size = convertedPosition - info.offset;
		}
		this.coordinate = size;
		// A saved state with a non-zero count replaces the coordinate with pendingPosition for
		// orientation 2, else minWidthPx, and sets layout-requested; an empty saved state does the
		// same only if the flag was already set, then clears it.
		if ((GridLayoutManager.getHostView(this.layoutManager).lastState != null)) {
			int value;
			if ((GridLayoutManager.getHostView(this.layoutManager).lastState.getCount() != 0)) {
				if ((GridLayoutManager.getOrientation(this.layoutManager) == 2)) {
					value = GridLayoutManager.getHostView(this.layoutManager).pendingPosition;
					this.coordinate = value;
				}  else {
					value = GridLayoutManager.getHostView(this.layoutManager).minWidthPx;
					this.coordinate = value;
				}
				owner = this.layoutManager;
				layoutRequested = true;
				GridLayoutManager.setLayoutRequested(owner, layoutRequested);
			} else if (!GridLayoutManager.getLayoutRequested(this.layoutManager)) {
			} else {
				if ((GridLayoutManager.getOrientation(this.layoutManager) == 2)) {
					value = GridLayoutManager.getHostView(this.layoutManager).pendingPosition;
					this.coordinate = value;
				}  else {
					value = GridLayoutManager.getHostView(this.layoutManager).minWidthPx;
					this.coordinate = value;
				}
				owner = this.layoutManager;
				layoutRequested = false;
				GridLayoutManager.setLayoutRequested(owner, layoutRequested);
			}
		}
		return;
	}
	public void assignFromViewKeepBounds(View view) {
		int delta;
		int oldKept;
		int scrolledBy;
		int space2;
		// A non-negative space change needs no bounds correction, so the plain view-based anchor
		// is used.
		int keepBounds = GridLayoutManager.getOrientationHelper(this.layoutManager).getTotalSpaceChange();
		if (keepBounds >= 0) {
			this.assignFromView(view);
		} else {
			this.position = this.layoutManager.getPosition(view);
			if (this.layoutFromEnd) {
				// Example: endAfterPadding 1000, change -50, view end 900 gives scrolledBy 150 and
				// coordinate 850.
				scrolledBy = GridLayoutManager.getOrientationHelper(this.layoutManager).getEndAfterPadding() - keepBounds - GridLayoutManager.getOrientationHelper(this.layoutManager).getDecoratedEnd(view);
				this.coordinate = GridLayoutManager.getOrientationHelper(this.layoutManager).getEndAfterPadding() - scrolledBy;
				if ((scrolledBy > 0)) {
					int space = GridLayoutManager.getOrientationHelper(this.layoutManager).getDecoratedMeasurement(view);
					delta = this.coordinate - space;
					int startMargin = GridLayoutManager.getOrientationHelper(this.layoutManager).getStartAfterPadding();
					int viewStart = GridLayoutManager.getOrientationHelper(this.layoutManager).getDecoratedStart(view);
					// The limit is the padded start, or the view's own start if already before it;
					// if the view ending at the coordinate would start before that limit, the
					// coordinate moves endward by at most scrolledBy. With measurement 900 the
					// start is -50 against limit 0, so coordinate becomes 900.
					oldKept = startMargin + Math.min(viewStart - startMargin, 0);
					int startReference = delta - oldKept;
					if ((startReference < 0)) {
						scrolledBy = Math.min(scrolledBy, (-startReference));
						this.coordinate += scrolledBy;
					}
				}
			}  else {
				oldKept = GridLayoutManager.getOrientationHelper(this.layoutManager).getDecoratedStart(view);
				delta = oldKept - GridLayoutManager.getOrientationHelper(this.layoutManager).getStartAfterPadding();
				this.coordinate = oldKept;
				if ((delta > 0)) {
					space2 = oldKept + GridLayoutManager.getOrientationHelper(this.layoutManager).getDecoratedMeasurement(view);
					// Mirror of the end case: if the view's end would pass the end edge, widened
					// by a negative scrolledBy, the coordinate moves startward by at most delta.
					// Start 100, size 1000, end 1100, endAfterPadding 1000, change -20 gives
					// result -20 and coordinate 80.
					scrolledBy = (GridLayoutManager.getOrientationHelper(this.layoutManager).getEndAfterPadding() - keepBounds) - GridLayoutManager.getOrientationHelper(this.layoutManager).getDecoratedEnd(view);
					keepBounds = GridLayoutManager.getOrientationHelper(this.layoutManager).getEndAfterPadding();
					int result = (keepBounds - Math.min(0, scrolledBy)) - space2;
					if ((result < 0)) {
						delta = Math.min(delta, (-result));
						this.coordinate -= delta;
					}
				}
			}
		}
		return;
	}
	/**
	 * -1 and Integer.MIN_VALUE mark position and coordinate as unset.
	 */
	void reset() {
		this.position = -1;
		this.coordinate = Integer.MIN_VALUE;
		this.layoutFromEnd = false;
		return;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder().append("AnchorInfo{mPosition=").append(this.position).append(", mCoordinate=").append(this.coordinate);
		return builder.append(", mLayoutFromEnd=").append(this.layoutFromEnd).append('}').toString();
	}
}
