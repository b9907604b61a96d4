/*
 * Wraps a CalendarView in a LinearLayout and forwards skin, background and refresh calls to it. It
 * keeps a percentage level that scales the calendar's stored padding, and a visibility flag that
 * isActive reports. Drawing, layout and touch interception are relayed to the calendar's
 * rippleEffect and valueCallback when those are set.
 */
package melvoRix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.LinearLayout;

class CalendarInputView extends LinearLayout implements ViewStateControl {
	final CalendarView calendarView;
	private int level;
	private boolean visibleFlag = false;

	public CalendarInputView(CalendarView calendarView, Context context) {
		super(context);
		this.calendarView = calendarView;
	}

	@Override
	public String getWidgetName() {
		return "KonyCalendar";
	}

	@Override
	public void resetState() {
		// Reapplies the stored level, so the padding is recomputed from the calendar's padding
		// rectangle.
		this.setLevel(this.level);
	}

	public void setBackground(SkinStyle style) {
		this.calendarView.setBackground(style);
	}

	public void refresh() {
		this.calendarView.reloadContent();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (this.calendarView.rippleEffect != null) {
			// The ripple effect is marked hidden after each draw of the children.
			this.calendarView.rippleEffect.markHidden();
		}

	}

	public void applySkin(SkinStyle style) {
		this.calendarView.setLayoutParams2(style);
	}

	@Override
	public void setVisibleFlag(boolean visibleFlag) {
		this.visibleFlag = visibleFlag;
	}

	// Scales the calendar's padding by the given percentage.
	@Override
	public void setLevel(int level) {
		this.level = level;
		if (CalendarView.getPaddingRect(this.calendarView) != null) {
			int left = CalendarView.getPaddingRect(this.calendarView).left;
			int top = CalendarView.getPaddingRect(this.calendarView).top;
			int right = CalendarView.getPaddingRect(this.calendarView).right;
			int bottom = CalendarView.getPaddingRect(this.calendarView).bottom;
			// With a left padding of 20 and a level of 50, left becomes 20 * 50 / 100 = 10.
			// Multiplying before dividing keeps integer division from truncating small values to
			// zero.
			left = left * level / 100;
			top = top * level / 100;
			right = right * level / 100;
			bottom = bottom * level / 100;
			this.calendarView.setPadding(left, top, right, bottom);
		}

	}

	@Override
	public boolean isActive() {
		// Reports only the flag last passed to setVisibleFlag, which starts false.
		return this.visibleFlag;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// When isSecure is true, every touch is intercepted here, so the child views are skipped
		// and valueCallback is not notified.
		if (NativeBridge.isSecure()) {
			return true;
		} else {
			if (this.calendarView.valueCallback != null) {
				this.calendarView.valueCallback.onTouch(event);
			}

			return super.onInterceptTouchEvent(event);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (this.calendarView.rippleEffect != null) {
			// Keeps the ripple popup aligned with this view's new bounds after each layout pass.
			this.calendarView.rippleEffect.layoutPopup(left, top, right, bottom);
		}

	}
}
