/*
 * Measures one week row so that its seven day cells divide the width evenly. It remeasures every
 * child against the rounded width.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/*package*/class WeekGridLayout extends LinearLayout {

	/*package*/final CalendarGridView calendar;

	public WeekGridLayout(final CalendarGridView argCalendar, Context context) {
		super(context);

		calendar = argCalendar;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int height = this.getMeasuredHeight();
		final int width = this.getMeasuredWidth();

		// Round the width down to a multiple of the seven day cells
		int widthToUse = width / 7;
		widthToUse = (int) Math.floor((double) widthToUse);
		// For example, 1000 px gives 142 * 7 = 994, so 6 px are left unused.
		widthToUse = widthToUse * 7;
		widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthToUse, MeasureSpec.EXACTLY);
		// UNSPECIFIED lets each child choose its own height.
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED);

		final int childCount = this.getChildCount();

		// For each view in this weeks layout
		for (int i = 0; i < childCount; i++) {
			View view = this.getChildAt(i);
			// Only the children are remeasured. The row keeps the size measured by super, since
			// setMeasuredDimension is not called again.
			measureChild(view, widthMeasureSpec, heightMeasureSpec);
		}
	}
}
