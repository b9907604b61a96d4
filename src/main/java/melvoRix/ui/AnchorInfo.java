package melvoRix.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class AnchorInfo {
	boolean layoutFromEnd;
	int position;
	int coordinate;
	final WidgetLayoutManager layoutManager;
	AnchorInfo(WidgetLayoutManager manager) {
		super();
		this.layoutManager = manager;
		return;
	}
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
	void assignCoordinateFromEdge() {
		int keepBounds;
		if (this.layoutFromEnd) {
			keepBounds = WidgetLayoutManager.getOrientationHelper(this.layoutManager).getEndAfterPadding();
		}  else {
			keepBounds = WidgetLayoutManager.getOrientationHelper(this.layoutManager).getStartAfterPadding();
		}
		this.coordinate = keepBounds;
		return;
	}
	public void assignFromView(View view) {
		boolean layoutRequested;
		int size;
		WidgetLayoutManager owner;
		 SpanSet info;
		this.position = this.layoutManager.getPosition(view);
		info = this.layoutManager.layoutState.spanSets.get(this.position);
		if (this.layoutFromEnd) {
			int convertedPosition = WidgetLayoutManager.getOrientationHelper(this.layoutManager).getDecoratedEnd(view) + info.offset;
			size = convertedPosition + WidgetLayoutManager.getOrientationHelper(this.layoutManager).getTotalSpaceChange();
		} else {
			int convertedPosition = WidgetLayoutManager.getOrientationHelper(this.layoutManager).getDecoratedStart(view);
			size = convertedPosition - info.offset;
		}
		this.coordinate = size;
		if ((WidgetLayoutManager.getHostView(this.layoutManager).lastState != null)) {
			int value;
			if ((WidgetLayoutManager.getHostView(this.layoutManager).lastState.getCount() != 0)) {
				if ((WidgetLayoutManager.orientationOf(this.layoutManager) == 2)) {
					value = WidgetLayoutManager.getHostView(this.layoutManager).pendingPosition;
					this.coordinate = value;
				}  else {
					value = WidgetLayoutManager.getHostView(this.layoutManager).minWidthPx;
					this.coordinate = value;
				}
				owner = this.layoutManager;
				layoutRequested = true;
				WidgetLayoutManager.setLayoutRequested(owner, layoutRequested);
			} else if (!WidgetLayoutManager.getLayoutRequested(this.layoutManager)) {
			} else {
				if ((WidgetLayoutManager.orientationOf(this.layoutManager) == 2)) {
					value = WidgetLayoutManager.getHostView(this.layoutManager).pendingPosition;
					this.coordinate = value;
				}  else {
					value = WidgetLayoutManager.getHostView(this.layoutManager).minWidthPx;
					this.coordinate = value;
				}
				owner = this.layoutManager;
				layoutRequested = false;
				WidgetLayoutManager.setLayoutRequested(owner, layoutRequested);
			}
		}
		return;
	}
	public void assignFromViewKeepBounds(View view) {
		int delta;
		int oldKept;
		int scrolledBy;
		int space2;
		int keepBounds = WidgetLayoutManager.getOrientationHelper(this.layoutManager).getTotalSpaceChange();
		if (keepBounds >= 0) {
			this.assignFromView(view);
		} else {
			this.position = this.layoutManager.getPosition(view);
			if (this.layoutFromEnd) {
				scrolledBy = WidgetLayoutManager.getOrientationHelper(this.layoutManager).getEndAfterPadding() - keepBounds - WidgetLayoutManager.getOrientationHelper(this.layoutManager).getDecoratedEnd(view);
				this.coordinate = WidgetLayoutManager.getOrientationHelper(this.layoutManager).getEndAfterPadding() - scrolledBy;
				if ((scrolledBy > 0)) {
					int space = WidgetLayoutManager.getOrientationHelper(this.layoutManager).getDecoratedMeasurement(view);
					delta = this.coordinate - space;
					int startMargin = WidgetLayoutManager.getOrientationHelper(this.layoutManager).getStartAfterPadding();
					int viewStart = WidgetLayoutManager.getOrientationHelper(this.layoutManager).getDecoratedStart(view);
					oldKept = startMargin + Math.min(viewStart - startMargin, 0);
					int startReference = delta - oldKept;
					if ((startReference < 0)) {
						scrolledBy = Math.min(scrolledBy, (-startReference));
						this.coordinate += scrolledBy;
					}
				}
			}  else {
				oldKept = WidgetLayoutManager.getOrientationHelper(this.layoutManager).getDecoratedStart(view);
				delta = oldKept - WidgetLayoutManager.getOrientationHelper(this.layoutManager).getStartAfterPadding();
				this.coordinate = oldKept;
				if ((delta > 0)) {
					space2 = oldKept + WidgetLayoutManager.getOrientationHelper(this.layoutManager).getDecoratedMeasurement(view);
					scrolledBy = (WidgetLayoutManager.getOrientationHelper(this.layoutManager).getEndAfterPadding() - keepBounds) - WidgetLayoutManager.getOrientationHelper(this.layoutManager).getDecoratedEnd(view);
					keepBounds = WidgetLayoutManager.getOrientationHelper(this.layoutManager).getEndAfterPadding();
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
