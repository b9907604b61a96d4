package melvoRix.ui;

import android.view.View;

class ChildMeasureTask implements Runnable {

	final SegRecyclerView owner;
	final int index;

	ChildMeasureTask(SegRecyclerView owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void run() {
		int idx = index;
		int max = owner.segmentAdapter.getItemCount() - owner.getChildCount();
		if (index > max)
			idx = max;
		View v = SegRecyclerView.getSegmentSource(owner) != null
				? SegRecyclerView.getSegmentSource(owner).findView(idx)
				: null;
		if (v != null && owner.getMeasuredWidth() > 0) {
			owner.measureChild(v, View.MeasureSpec.makeMeasureSpec(owner.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		}
	}
}
