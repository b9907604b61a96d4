/*
 * Clears the calendar's chosen date by setting year, month and day to -1, then shows the date
 * pattern as the label; returning true marks the click handled.
 */
package melvoRix.ui;

import android.view.MenuItem;

class ClearMenuItemListener implements MenuItem.OnMenuItemClickListener {
	final CalendarView calendarView;

	ClearMenuItemListener(CalendarView calendarView) {
		this.calendarView = calendarView;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		CalendarView.setYear(this.calendarView, -1);
		CalendarView.setMonth(this.calendarView, -1);
		CalendarView.setDay(this.calendarView, -1);
		CalendarView view = this.calendarView;
		view.setLabel(CalendarView.getDatePattern(view));
		return true;
	}
}
